package app.ads;

public class BonusCalculator {

    /**
     * 计算应纳税额
     *
     * @param income 年收入，先扣除60000
     * @return 扣除后按区间税率计算的税额
     */
    public static int calcBonus(int income) {

        // The first 60000 units are excluded; any input of 60000 or less yields 0.
        income -= 60000;
        if (income <= 0) return 0;

        // For example, 120000 leaves 60000 remaining, and 60000 at rate 0.10 gives 6000.
        return (int) (calcBonusRate(income) * income);

    }

    /**
     * 计算税率
     */
    public static float calcBonusRate(int income) {

        if (income <= 36000) return 0.03f;
        if (income <= 144000) return 0.10f;
        if (income <= 300000) return 0.20f;
        if (income <= 420000) return 0.25f;
        if (income <= 660000) return 0.30f;
        if (income <= 960000) return 0.35f;

        return 0.45f;

    }

}

package app.ads;

public class BonusCalculator {

    /**
     * 计算总奖励金额
     *
     * @param playTime 输入值，先扣除60000
     * @return 扣除后按区间比例计算的金额
     */
    public static int calcBonus(int playTime) {

        // The first 60000 units are excluded; any input of 60000 or less yields 0.
        playTime -= 60 * 1000;
        if (playTime <= 0) return 0;

        // For example, 120000 leaves 60000 remaining, and 60000 at rate 0.20 gives 12000.
        return (int) (calcBonusRate(playTime) * playTime);

    }

    /**
     * 计算奖励倍率
     */
    public static float calcBonusRate(int time) {

        // Annual brackets: 36000, 144000, 300000, 420000, 660000 and 960000.
        if (time <= 10 * 60 * 60) return 0.03f;
        if (time <= 40 * 60 * 60) return 0.10f;
        if (time <= 5 * 60 * 1000) return 0.20f;
        if (time <= 7 * 60 * 1000) return 0.25f;
        if (time <= 11 * 60 * 1000) return 0.30f;
        if (time <= 16 * 60 * 1000) return 0.35f;

        return 0.45f;

    }

}

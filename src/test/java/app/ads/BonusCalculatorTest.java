package app.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BonusCalculatorTest {

    @Test
    public void calcBonusAroundItsAnnualBrackets() {
        // Each limit is the top of its own bracket: the limit itself takes rates[i], and one more
        // already takes rates[i + 1].
        int[] limits = {36000, 144000, 300000, 420000, 660000, 960000};
        float[] rates = {0.03f, 0.10f, 0.20f, 0.25f, 0.30f, 0.35f, 0.45f};
        for (int i = 0; i < limits.length; i++) {
            assertEquals(rates[i], BonusCalculator.calcBonusRate(limits[i]), 0f);
            assertEquals(rates[i + 1], BonusCalculator.calcBonusRate(limits[i] + 1), 0f);
        }
        // The asserted amounts match 60000 deducted first, then a flat rate: 96000 − 60000 = 36000
        // at 3% is 1080, and 1020001 − 60000 = 960001 at 45% is 432000.
        assertEquals(0, BonusCalculator.calcBonus(60000));
        assertEquals(1080, BonusCalculator.calcBonus(96000));
        assertEquals(336000, BonusCalculator.calcBonus(1020000));
        assertEquals(432000, BonusCalculator.calcBonus(1020001));
    }
}

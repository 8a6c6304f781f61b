package app.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdUtilsTest {

    @Test
    public void formatPriceTaxesTheBonusByItsMonthlyBracket() {
        int[] bonuses = {36000, 144000, 300000, 420000, 660000, 960000, 960012};
        String[] taxes = {"1080.00", "14190.00", "58590.00", "102340.00", "193590.00", "328840.00", "416845.00"};
        for (int i = 0; i < bonuses.length; i++) {
            assertEquals(taxes[i], AdUtils.formatPrice(bonuses[i]));
        }
        assertEquals("3391.00", AdUtils.formatPrice(36012));
    }

    @Test
    public void getPriceForLevelTiers() {
        String[] levels = {"799", "800", "3000", "3001", "5000", "5001", "123456789012345678901"};
        String[] prices = {"694.12", "1283.28", "1283.28", "2845.23", "2845.23", "5634.00", "5634.00"};
        for (int i = 0; i < levels.length; i++) {
            assertEquals(prices[i], AdUtils.getPriceForLevel(levels[i]));
        }
    }
}

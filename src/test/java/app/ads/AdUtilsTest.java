package app.ads;

import static com.sylaza.usq7r.o8h.TestUtil.await;
import static com.sylaza.usq7r.o8h.TestUtil.whileServerDown;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.sylaza.usq7r.o8h.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import app.config.AppConfig;
import app.util.device.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    /**
     * Waits until checkUpdate's callback has set the flag.
     */
    private static void checkUpdate() {
        AtomicBoolean done = new AtomicBoolean();
        AdUtils.checkUpdate(isNeedAmend -> done.set(true));
        await(done::get);
    }

    @Test
    public void checkUpdateStoresTheServerParams() {
        checkUpdate();
        // Values expected from the test server's answer.
        assertEquals("11", AppConfig.getUpdateVersion());
        assertEquals("5", AppConfig.getParam("wakeupPushMaxNum", ""));
        assertEquals("2", AppConfig.getParam("PrivacyPolicy", ""));
    }

    @Test
    public void wrongSignOrUnreachableServerKeepsTheStoredParams() throws Exception {
        PrefsUtil.saveString("params", "{\"update_version\":\"1.0\"}");
        // With a wrong secret the request fails, and the saved "1.0" must still read back as "10".
        AppConfig.setStatisticalAppSecret("wrong");
        checkUpdate();
        assertEquals("10", AppConfig.getUpdateVersion());

        AppConfig.setStatisticalAppSecret(MyApplication.STATISTICAL_APP_SECRET);
        // Same expectation while the server is down.
        whileServerDown(AdUtilsTest::checkUpdate);
        assertEquals("10", AppConfig.getUpdateVersion());
    }

    @Test
    public void formatPriceTaxesTheBonusByItsMonthlyBracket() {
        // bonus / 12 picks the bracket, and the whole bonus is taxed at that rate less one quick
        // deduction: 144000 / 12 = 12000, 144000 * 0.10 - 210 = 14190.
        int[] bonuses = {36000, 144000, 300000, 420000, 660000, 960000, 960012};
        String[] taxes = {"1080.00", "14190.00", "58590.00", "102340.00", "193590.00", "328840.00", "416845.00"};
        for (int i = 0; i < bonuses.length; i++) {
            assertEquals(taxes[i], AdUtils.formatPrice(bonuses[i]));
        }
        // One unit over a bound moves to the next bracket; 3601.2 - 210 = 3391.2 is expected as
        // "3391.00", so cents are dropped.
        assertEquals("3391.00", AdUtils.formatPrice(36012));
    }

    @Test
    public void getPriceForLevelTiers() {
        // Tier upper bounds are inclusive; the 21-digit level, beyond long's range, must still
        // land in the top tier.
        String[] levels = {"799", "800", "3000", "3001", "5000", "5001", "123456789012345678901"};
        String[] prices = {"694.12", "1283.28", "1283.28", "2845.23", "2845.23", "5634.00", "5634.00"};
        for (int i = 0; i < levels.length; i++) {
            assertEquals(prices[i], AdUtils.getPriceForLevel(levels[i]));
        }
    }

    @Test
    public void scaleBitmapShrinksIntoTheBoxByTheTighterSide() {
        // The smaller box ratio wins: min(100/300, 1000/400) = 1/3 gives 100 x 133; 600 x 400 into
        // 500 x 100 uses 1/4.
        Bitmap portrait = AdUtils.scaleBitmap(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888), 100, 1000);
        assertEquals(100, portrait.getWidth());
        assertEquals(133, portrait.getHeight());
        Bitmap landscape = AdUtils.scaleBitmap(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888), 500, 100);
        assertEquals(150, landscape.getWidth());
        assertEquals(100, landscape.getHeight());
    }
}

package app.util.device;

import static com.sylaza.usq7r.o8h.TestUtil.await;
import static com.sylaza.usq7r.o8h.TestUtil.whileServerDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class TenseCityCheckerTest {

    /**
     * adEnabled is static and these tests switch it, so it is put back on after each one.
     */
    @After
    public void adsOn() {
        AppConfig.setAdEnabled(true);
    }

    private static List<Object> check() {
        AtomicReference<List<Object>> result = new AtomicReference<>();
        TenseCityChecker.checkTenseCity(AppConfig.getStatisticalAppid(), AppConfig.getStatisticalAppSecret(), "1700000000",
                (success, isTenseCity, ipCity, error) -> result.set(Arrays.asList(success, isTenseCity, ipCity)));
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void answerSetsTheAdFlagAndStopsLaterChecks() {
        assertEquals(Arrays.asList(true, false, "北京市"), check());
        // The flag and needCityRequest are saved after the callback, hence the await.
        // needCityRequest "false" stops later checks.
        await(() -> !AppConfig.adEnabled && "false".equals(PrefsUtil.getString("needCityRequest", "")));
    }

    @Test
    public void wrongSignOrUnreachableServerKeepsAdsEnabled() throws Exception {
        // Starting from false shows that a failure sets ads back on.
        AppConfig.setAdEnabled(false);
        AppConfig.setStatisticalAppSecret("wrong");
        assertEquals(Arrays.asList(false, true, ""), check());
        assertTrue(AppConfig.adEnabled);

        AppConfig.setAdEnabled(false);
        whileServerDown(() -> assertEquals(Arrays.asList(false, true, ""), check()));
        assertTrue(AppConfig.adEnabled);
        // Neither failure stores needCityRequest, so the next start checks again.
        assertEquals("", PrefsUtil.getString("needCityRequest", ""));
    }
}

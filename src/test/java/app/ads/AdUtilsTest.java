package app.ads;

import static com.sylaza.usq7r.o8h.TestUtil.await;
import static com.sylaza.usq7r.o8h.TestUtil.whileServerDown;
import static org.junit.Assert.assertEquals;

import com.sylaza.usq7r.o8h.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import app.config.AppConfig;
import app.util.device.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    private static void checkUpdate() {
        AtomicBoolean done = new AtomicBoolean();
        AdUtils.checkUpdate(isNeedAmend -> done.set(true));
        await(done::get);
    }

    @Test
    public void checkUpdateStoresTheServerParams() {
        checkUpdate();
        assertEquals("11", AppConfig.getUpdateVersion());
        assertEquals("5", AppConfig.getParam("wakeupPushMaxNum", ""));
        assertEquals("2", AppConfig.getParam("PrivacyPolicy", ""));
    }

    @Test
    public void wrongSignOrUnreachableServerKeepsTheStoredParams() throws Exception {
        PrefsUtil.saveString("params", "{\"update_version\":\"1.0\"}");
        AppConfig.setStatisticalAppSecret("wrong");
        checkUpdate();
        assertEquals("10", AppConfig.getUpdateVersion());

        AppConfig.setStatisticalAppSecret(MyApplication.STATISTICAL_APP_SECRET);
        whileServerDown(AdUtilsTest::checkUpdate);
        assertEquals("10", AppConfig.getUpdateVersion());
    }
}

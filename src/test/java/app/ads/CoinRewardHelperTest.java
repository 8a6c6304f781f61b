package app.ads;

import static com.sylaza.usq7r.o8h.TestUtil.await;

import android.content.Context;

import com.sylaza.usq7r.o8h.TestMyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CoinRewardHelperTest {

    @Test
    public void reportDeviceInfoPostsTheEventToTheMonitorCallback() {
        Context context = RuntimeEnvironment.getApplication();
        // The OAID set here is static app state, so it stays set for later tests in the same JVM.
        AppConfig.setOaid("oaid-42");
        CoinRewardHelper.reportDeviceInfo(context, 25);
        // The report arrives off the main thread, so await polls the server's recorded events;
        // event_type reaches the server as the string "25".
        await(() -> TestMyApplication.server.monitorEvents().stream()
                .anyMatch(e -> "oaid-42".equals(e.get("oaid")) && "25".equals(e.get("event_type"))));
    }
}

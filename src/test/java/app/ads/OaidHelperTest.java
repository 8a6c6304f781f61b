package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.annotation.NonNull;

import com.sylaza.usq7r.o8h.MyApplication;
import com.sylaza.usq7r.o8h.TestMyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {

    @Test
    public void theAppKeepsTheDeviceOaidAndAnUnsupportedAnswerIsAnError() {
        MyApplication app = MyApplication.getAppInstance();
        // Resetting the flag and rerunning onCreate repeats the app's OAID setup from the start.
        app.oaidReady = false;
        app.onCreate();
        // The OAID kept is the ANDROID_ID that TestMyApplication writes before super.onCreate().
        assertEquals(TestMyApplication.ANDROID_ID, AppConfig.getOaid());
        assertTrue(app.oaidReady);

        String[] error = new String[1];
        new OaidHelper(new OaidHelper.IdCallback() {
            @Override
            public void onIdSuccess(@NonNull String id) {
                fail("no OAID without a supplier");
            }

            @Override
            public void onIdError(@NonNull String msg) {
                error[0] = msg;
            }
        }).OnSupport(false, null);
        assertEquals("不支持", error[0]);
    }
}

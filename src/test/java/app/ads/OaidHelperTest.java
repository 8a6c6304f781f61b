package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.provider.Settings;

import androidx.annotation.NonNull;

import com.sylaza.usq7r.o8h.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {

    @Test
    public void theAppKeepsTheDeviceOaidAndAnUnsupportedAnswerIsAnError() {
        MyApplication app = MyApplication.getAppInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a0e1c2d3b4f6789");
        app.oaidReady = false;
        app.onCreate();
        assertEquals("5a0e1c2d3b4f6789", AppConfig.getOaid());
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

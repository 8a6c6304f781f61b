package app.util.device;

import android.content.Context;
import android.provider.Settings;

import app.config.AppConfig;

/**
 * Caches the Android ID in AppConfig, so a non-empty cached value is returned without asking the
 * system again.
 */
public class AndroidIdUtil {
    public static String getAndroidId(Context context) {
        if (!AppConfig.getAndroidId().equals("")) {
            return AppConfig.getAndroidId();

        } else {
            String androidId = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // A null result from the system is stored as is, so the next call reads the cache
            // again.
            AppConfig.setAndroidId(androidId);
            return androidId;
        }
    }
}

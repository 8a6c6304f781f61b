package app.util.device;

import android.content.Context;
import android.provider.Settings;

import app.config.AppConfig;

/**
 * Caches the Android ID in the app-channel field of AppConfig, so any non-empty channel value is
 * returned instead of the device's own ID.
 */
public class AndroidIdUtil {
    public static String getAndroidId(Context context) {
        if (!AppConfig.getAppChannel().equals("")) {
            return AppConfig.getAppChannel();

        } else {
            String androidId = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // A null result from the system is stored as is, so the next call reads the cache
            // again.
            AppConfig.setAppChannel(androidId);
            return androidId;
        }
    }
}

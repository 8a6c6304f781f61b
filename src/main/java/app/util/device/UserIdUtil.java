/*
 * Picks a user identifier in priority order. It takes the OAID from AppConfig unless that is empty
 * or "error". Otherwise it uses the Android ID when the "read_phone_state" preference is true, and
 * failing both it uses a random identifier that is generated once and kept under "bfyUserId".
 */
package app.util.device;

import android.content.Context;
import android.text.TextUtils;

import java.util.Random;

import app.config.AppConfig;

public class UserIdUtil {
    public static String getUserId(Context c) {
        if (!TextUtils.isEmpty(AppConfig.getOaid()) && !AppConfig.getOaid().equals("error")) {
            return AppConfig.getOaid();
        } else {
            if (PrefsUtil.getBoolean("read_phone_state", false)) {
                return AndroidIdUtil.getAndroidId(c);
            } else {
                return createUserId();
            }
        }
    }

    public static String createUserId() {
        if (PrefsUtil.getString("bfyUserId", "").equals("")) {
            // The current time is appended as a float, so it prints in exponent form with only
            // about seven significant digits.
            String userId = "bfyUser" + new Random().nextInt(10000) + "a" + new Random().nextInt(1000) + "time" + (float) System.currentTimeMillis();
            PrefsUtil.saveString("bfyUserId", userId);
            return userId;
        } else {
            return PrefsUtil.getString("bfyUserId", "");
        }
    }
}

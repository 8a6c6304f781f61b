/*
 * Returns a device identifier and caches it in AppConfig, so later calls return the cached value
 * unless it is empty. On Android Q and later it uses the Android ID. On M through P it reads the
 * IMEI when READ_PHONE_STATE is granted and uses the Android ID otherwise.
 */
package app.util.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.config.AppConfig;

public class DeviceIdUtil {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        @SuppressLint({"MissingPermission", "HardwareIds"})
        String deviceId = "";
//        已有缓存的设备码则直接返回
        if (!AppConfig.getDeviceId().equals("")) return AppConfig.getDeviceId();

//        androidQ以上使用androidID获取设备码
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            deviceId = AndroidIdUtil.getAndroidId(context);
        } else {
//            androidQ以下使用telephonyManager方式获取设备码imei
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below M neither branch runs, so the result stays "" and is cached as empty, which
            // lets the next call try again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
//                没有read_phone_state权限时使用androidID
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    deviceId = AndroidIdUtil.getAndroidId(context);
                } else {
//                    获取imei
                    try {
                        deviceId = telephonyManager.getDeviceId();
                    } catch (RuntimeException e) {
//                        获取失败时保留原值
                    }
                }
            }
        }
        // A null from either source is stored as the text "null". That text is not empty, so later
        // calls return it from the cache.
        if (deviceId == null) {
            deviceId = "null";
        }
        AppConfig.setDeviceId(deviceId);//给静态变量赋值，方便后面调用
        return deviceId;
    }
}

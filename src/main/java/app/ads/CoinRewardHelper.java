/*
 * Reports this device to an ad monitor and, when the monitor answers with a callback address,
 * sends an event to that address. reportDeviceInfo gathers identifiers on a new thread and sends
 * them as query parameters in a GET to monitorUrl. Only a reply with code 1000 and non-null data
 * goes on through handleEngineData to postEvent. Both requests are enqueued with OkHttp, so their
 * replies arrive on its callback threads and are only logged.
 */
package app.ads;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.sylaza.usq7r.o8h.bean.EngineBean;
import com.sylaza.usq7r.o8h.bean.EngineData;

import app.config.AppConfig;
import app.util.device.DeviceUtil;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.security.MessageDigest;

public class CoinRewardHelper {

    /**
     * Address of the ad monitor's info endpoint; a setting so that a run can point it at a local
     * server.
     */
    public static String monitorUrl = "https://support.vendor.example/app/comm/monitor/info";

    /**
     * Forwards straight to postEvent; postType is the event type carried from reportDeviceInfo
     * into the callback query string.
     */
    public static void handleEngineData(EngineData engineData, int postType) {
        postEvent(engineData, postType);
    }

    /**
     * 上报设备信息，取得回调地址后再上报事件。
     */
    @SuppressLint("HardwareIds")
    public static void reportDeviceInfo(Context context, int postType) {
        // The identifier lookups and the request run off the caller's thread, so the method
        // returns at once and tells the caller nothing about success or failure.
        new Thread(() -> {

            String deviceId = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String imei = "";
            // imei depends on the API level. Above Android 9 it is the ANDROID_ID string. On 6.0
            // through 9 it is the telephony device id when READ_PHONE_STATE is granted, and
            // ANDROID_ID otherwise. Below 6.0 no branch assigns it, so it stays empty.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                imei = Settings.System.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.
                        getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //android6.0以后需要动态获取权限
                    if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        imei = Settings.System.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    } else {
                        try {
                            imei = telephonyManager.getDeviceId();
                        } catch (Exception e) {
                            imei = "";
                        }
                    }
                }
            }
            // A null here would make md5(imei) throw and would put "null" into the URL, so it
            // becomes an empty string.
            if (imei == null) {
                imei = "";
            }
            String macId = DeviceUtil.getMacAddress(context);
            Log.i("222fff11", "deviceId: " + deviceId);
            Log.i("222fff11", "imei: " + imei);
            Log.i("222fff11", "macId: " + macId);
            // Strips colons and upper-cases the address, so "aa:bb:cc:dd:ee:ff" becomes
            // "AABBCCDDEEFF". This form and the md5 values are only logged; the URL carries the
            // raw macId.
            String macIdUpper = macId.toUpperCase().replaceAll(":", "");
            Log.i("222fff11", "macId2: " + macIdUpper);
            Log.i("222fff11", "macId-md5: " + md5(macIdUpper));
            Log.i("222fff11", "imei-md5: " + md5(imei));
            Log.i("222fff11", "deviceId-md5: " + md5(deviceId));

            OkHttpClient client = new OkHttpClient();
            // The query joins the raw identifiers and the OAID held by AppConfig in this fixed
            // order.
            String url = monitorUrl + "?deviceId=" + deviceId + "&IMEI=" + imei + "&MacId=" + macId + "&oaid=" + AppConfig.getOaid();
            Log.e("222fff11", "url= " + url);

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.get();
            client.newCall(requestBuilder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("222fff11", "获取参数错误: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // An empty body, a null parse, a code other than 1000, or null data each end
                    // the flow with a log line only. postEvent therefore runs only for a complete,
                    // successful answer.
                    String content = response.body().string();
                    Log.i("222fff11", "获取参数成功: " + content);

                    if (TextUtils.isEmpty(content)) {
                        Log.i("222fff11", "1111: ");
                        return;
                    }
                    Gson gson = new Gson();
                    EngineBean engineBean = gson.fromJson(content, EngineBean.class);
                    if (engineBean == null) {
                        Log.i("222fff11", "222: ");
                        return;
                    }
                    if (engineBean.code != 1000) {
                        Log.i("222fff11", "333: " + engineBean.code + "  " + engineBean.message);
                        return;
                    }
                    EngineData data = engineBean.data;
                    if (data == null) {
                        Log.i("222fff11", "444: ");
                        return;
                    }
                    handleEngineData(data, postType);
                }
            });
        }).start();


    }


    /**
     * Returns the hex MD5 of the string, or an empty string if MD5 is unavailable. Each char is
     * narrowed to its low byte before hashing, so ASCII text hashes as its ASCII bytes while chars
     * above 0xFF lose their high byte.
     */
    public static String md5(String string) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] ss = string.toCharArray();
        byte[] bs = new byte[ss.length];
        for (int i = 0; i < ss.length; i++)
            bs[i] = (byte) ss[i];
        byte[] digest = messageDigest.digest(bs);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking gives a value from 0 to 255, and values below 0x10 get a leading zero, so
            // each byte yields two digits: 0x0A gives "0a" and a full digest gives 32 characters.
            int i = b & 0xFF;
            if (i < 0x10) sb.append("0");
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();

    }

    /**
     * Appends "&event_type=<postType>" to callback_url, so that URL must already hold a query
     * string. For example, postType 2 on "...?id=7" gives "...?id=7&event_type=2".
     */
    public static void postEvent(EngineData data, int postType) {
        OkHttpClient client = new OkHttpClient();
        String url = data.callback_url + "&event_type=" + postType;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("content-type", "application/json");
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("222fff11", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i("222fff11", "onResponse: " + response.body().string());
            }
        });
    }
}

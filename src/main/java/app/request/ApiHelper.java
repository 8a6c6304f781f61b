/*
 * Wraps calls to the app's statistics backend: it fetches a server timestamp, reports device and
 * ad data, fetches stored parameters, and fetches a list of banner image URLs. report and
 * getParams each build a map that includes appSecret and hash it with buildSign (sorted key=value
 * pairs, then md5). They then send a second map that carries the sign but not appSecret. Every
 * request is subscribed on the RxJava io scheduler, and results reach the caller only through the
 * callback interfaces. The timestamp string passed to report and getParams is both signed and
 * sent.
 */
package app.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.config.AppConfig;
import app.request.http.RetrofitClient;
import app.util.device.DeviceIdUtil;
import app.util.device.EcpmUtil;
import app.util.device.PrefsUtil;
import app.util.device.UserIdUtil;

import com.bafenyi.zh.bafenyilib.request.Bean.BaseEntity;
import com.bafenyi.zh.bafenyilib.request.Bean.MoreAppBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 固定方法
 * getTimestamp 获取时间戳
 * report 数据上报
 */
public class ApiHelper {

    /***
     * 获取时间戳
     */
    public static void getTimestamp(TimestampCallback callback) {
        // No observeOn is applied, so the callback runs on an io-scheduler thread, not the main
        // thread; callers that touch views must switch threads themselves.
        RetrofitClient.create(ApiService.class)
                .getTimestamp()
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HashMap<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HashMap<String, String> stringStringHashMap) {
                        // Passes the reply's "data" entry as the timestamp; if that key is absent
                        // this is null even though success is true.
                        callback.onResult(true, stringStringHashMap.get("data"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the second argument carries the error message, not a
                        // timestamp, so callers must check success first.
                        callback.onResult(false, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static void report(Context context, String timeStamp, ReportCallback callback) {
        // Plain report with no ad shown: both ad flags are false, so ecpm is ignored and no
        // adPrice field is signed or sent.
        report(context, timeStamp, false, false, "", callback);
    }

    /***
     * 上报数据
     */

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static void report(Context context, String timeStamp, boolean isShowAd, boolean isShowAdVideo, String ecpm, ReportCallback callback) {
        String deviceId = UserIdUtil.getUserId(context);
        String imei;
        // The hardware device id is read only when the "read_phone_state" preference is true;
        // otherwise IMEI is sent as the literal "0".
        if (PrefsUtil.getBoolean("read_phone_state", false)) {
            imei = DeviceIdUtil.getDeviceId(context);
        } else {
            imei = "0";
        }

        String appId = AppConfig.getStatisticalAppid();
        String appSecret = AppConfig.getStatisticalAppSecret();
        String appVersion = AppConfig.getAppVersion();
        String phoneModel = android.os.Build.MODEL;
        String systemVersion = Build.VERSION.RELEASE;
        String appVersionCode = AppConfig.getAppVersionCode();
        String oaid = AppConfig.getOaid();
        // Defaults to "0" but is used only when an ad flag is set, since adPrice is added to both
        // maps under that same condition.
        String adPrice = "0";

        if (isShowAd || isShowAdVideo) {
            adPrice = EcpmUtil.getECPM(ecpm);
        }
        // Signing map: it holds appSecret, which goes into the md5 sign but is never put into the
        // request map below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appSecret", appSecret);
        map.put("appVersion", appVersion);
        map.put("deviceId", deviceId);
        map.put("phoneModel", phoneModel);
        map.put("systemVersion", systemVersion);
        map.put("timeStamp", timeStamp);
        map.put("IMEI", imei);
        map.put("appVersionCode", appVersionCode);
        map.put("oaid", oaid);
        map.put("showAd", isShowAd);
        map.put("showAdVideo", isShowAdVideo);
        if (isShowAd || isShowAdVideo) {
            map.put("adPrice", adPrice);
        }
        // Any field added to the request should go into both maps, so the signed set and the sent
        // set stay the same apart from appSecret and sign.
        String sign = buildSign(map);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("sign", sign);
        map1.put("appId", appId);
        map1.put("appVersion", appVersion);
        map1.put("deviceId", deviceId);
        map1.put("phoneModel", phoneModel);
        map1.put("systemVersion", systemVersion);
        map1.put("timeStamp", timeStamp);
        map1.put("IMEI", imei);
        map1.put("appVersionCode", appVersionCode);
        map1.put("oaid", oaid);
        map1.put("showAd", isShowAd);
        map1.put("showAdVideo", isShowAdVideo);
        if (isShowAd || isShowAdVideo) {
            map1.put("adPrice", adPrice);
        }

        // Sent as a form POST; showAd and showAdVideo go out in their string form, matching the
        // "true" or "false" text that buildSign concatenated.
        RetrofitClient.create(ApiService.class)
                .reportData(map1)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HashMap<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HashMap<String, String> stringStringHashMap) {
                        // Success means code equals the string "0"; any other code, or none,
                        // reports false without touching the stored isAudit flag.
                        if (stringStringHashMap.get("code") != null && Objects.equals(stringStringHashMap.get("code"), "0")) {
                            if (stringStringHashMap.get("data") != null) {
                                // isAudit becomes true only when data is exactly the string
                                // "true"; any other value, including "false", stores false.
                                PrefsUtil.saveBoolean("isAudit", Objects.equals(stringStringHashMap.get("data"), "true"));
                            } else {
                                PrefsUtil.saveBoolean("isAudit", false);
                            }
                            // Called after isAudit has been saved, so the callback can already
                            // read the new flag.
                            callback.onResult(true);
                        } else {
                            callback.onResult(false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures go to onError rather than onResult(false),
                        // which lets callers tell a refused report from a failed request.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /***
     * 获取服务参数
     */
    public static void getParams(final String timestamp, String lastUpdateTime, ParamsCallback callback) {
        // A mismatch between the stored record_code (default 0) and the current version code
        // clears lastUpdateTime, so the request goes out without a last update time. The version
        // code must parse as an int, or this throws NumberFormatException.
        int recordCode = PrefsUtil.getInt("record_code", 0);
        if (recordCode != Integer.parseInt(AppConfig.getAppVersionCode())) {
            lastUpdateTime = "";
        }
        String appId = AppConfig.getStatisticalAppid();
        String appSecret = AppConfig.getStatisticalAppSecret();
        // As in report, appSecret is signed here but left out of the query map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appSecret", appSecret);
        map.put("timeStamp", timestamp);
        map.put("lastUpdateTime", lastUpdateTime);
        String sign = buildSign(map);
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("sign", sign);
        map1.put("appId", appId);
        map1.put("timeStamp", timestamp);
        map1.put("lastUpdateTime", lastUpdateTime);
        RetrofitClient.create(ApiService.class)
                .getParams(map1)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HashMap<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HashMap<String, Object> stringStringHashMap) {
                        if (stringStringHashMap.get("msg").equals("success")) {
                            // The data value is re-serialised to JSON with Gson and cached under
                            // "params". record_code is saved only here, so a non-success reply
                            // leaves the next call clearing lastUpdateTime again.
                            PrefsUtil.saveString("params", new Gson().toJson(stringStringHashMap.get("data")));
                            PrefsUtil.saveInt("record_code", Integer.parseInt(AppConfig.getAppVersionCode()));
                        }
                        // Reports true for any reply that arrives, even when msg is not "success"
                        // and nothing was cached; only transport or parse errors give false.
                        callback.onResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /***
     * 获取列表
     */
    public static void getMoreAppBanner(MoreAppCallback callback) {
        HashMap<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("language", "cn");
        stringStringMap.put("system", "none");
        stringStringMap.put("x-oss-process", "image/resize,w_300");
        RetrofitClient.create(ApiService.class)
                .getMoreAppBanner(stringStringMap)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity<ArrayList<MoreAppBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<ArrayList<MoreAppBean>> entity) {
                        // Collects each item's picUrl in list order; null URLs are kept as null
                        // entries.
                        ArrayList<String> strings = new ArrayList<>();
                        if (entity.getData() != null){
                            for (int i = 0; i < entity.getData().size(); i++) {
                                strings.add(entity.getData().get(i).getPicUrl());
                            }
                            if (strings.size() > 0) {
                                // AppConfig.ignoreList is called only with a non-empty list; an
                                // empty data array still reports success with an empty list.
                                AppConfig.ignoreList(strings);
                            }
                            callback.onLoaded(true, strings);
                        }else {
                            // A missing data field counts as failure and is reported with an empty
                            // list rather than null.
                            callback.onLoaded(false, strings);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error path is posted to the main looper; onLoaded from onNext
                        // runs on the io thread, so callers must not rely on either thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoaded(false, new ArrayList<String>());
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, always
     * 32 characters; null or empty input returns "" without hashing.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // b & 0xff maps a negative byte into 0-255, so -1 gives "ff" rather than the
                // sign-extended "ffffffff".
                String temp = Integer.toHexString(b & 0xff);
                // Pads single-digit values, so byte 10 becomes "0a" and each byte adds exactly two
                // characters.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if MD5 is unavailable, and it gives an empty hash.
        return "";
    }

    /**
     * Keys are ordered by their lowercase form and written with their original case as key=value
     * pairs joined by &, and the result is md5-hashed. For example, {timeStamp=5, appId=a} sorts
     * to appid, timestamp and gives md5("appId=a&timeStamp=5"). Values become text by string
     * concatenation, so booleans give "true"/"false" and null gives "null". The map must not be
     * empty, because trimming the trailing & would then call substring(0, -1) and throw.
     */
    public static String buildSign(HashMap<String, Object> map) {
        ArrayList<String> keys = new ArrayList<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey().toLowerCase();
            keys.add(key);
        }
        //利用内置的自然排序进行排序
        Collections.sort(keys);
        String keyValues = "";
        for (String key : keys) {
            // Scans every entry for the one whose lowercase key matches, so the output order comes
            // from the sorted list, not from HashMap iteration order.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String entryKey = entry.getKey().toLowerCase();
                if (key.equals(entryKey)) {
                    if (!keyValues.contains(key)) {
                        keyValues += entry.getKey() + "=" + entry.getValue() + "&";
                    }

                }
            }
        }
        keyValues = keyValues.substring(0, keyValues.length() - 1);
        keyValues = md5(keyValues);
        return keyValues;
    }
}

/*
 * Process-wide static configuration. init stores the app identity strings through PrefsUtil, so
 * they persist across launches, and clears the in-memory IDs and tag. Many getters read one JSON
 * string saved under "params" and pull a single key. Each falls back to a fixed default when that
 * string is empty, the key is missing or JSON null, or parsing fails. androidId, deviceId and
 * extraTag live only in memory and are cleared by every init.
 */
package app.config;

import android.app.Application;

import com.bafenyi.zh.bafenyilib.BFYMethodListener;

import app.base.ActivityLifecycleTracker;
import app.util.device.PrefsUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装的核心类，用于初始化SDK
 */
public class AppConfig {

    /**
     * Null until init, initWithOaid or setApplication is called.
     */
    public static Application application;
    public static String androidId;
    /**
     * Defaults to true and is the result of isNeedAmend in every flavor except "ceshi", where a
     * server value can override it.
     */
    public static boolean adEnabled = true;
    public static BFYMethodListener.AdCallBackForInit initCallback;
    public static BFYMethodListener.AdCallBackForSplash splashCallback;
    /**
     * Replaced by each init; earlier trackers are not unregistered here.
     */
    public static ActivityLifecycleTracker lifecycleTracker;
    public static String deviceId;
    public static String extraTag;

    public static void ignoreList(ArrayList<String> ignoreList) {

    }

    /**
     * ceshi 渠道下若服务端参数 isNeedAmend 存在则以其为准，否则返回本地开关
     */
    public static boolean isNeedAmend() {
        // getBfyFlavor returns "" before init, so the local switch is used then. Example in
        // "ceshi": {"isNeedAmend":"on"} gives true, {"isNeedAmend":"off"} gives false, and a
        // missing key falls back to adEnabled.
        if (getBfyFlavor().equals("ceshi")) {
            // "-1" is the absence marker, so a server value of exactly "-1" is treated as absent.
            // Any value other than "on" yields false.
            if (!AppConfig.getParam("isNeedAmend", "-1").equals("-1")) {
                return AppConfig.getParam("isNeedAmend", "").equals("on");
            } else {
                return adEnabled;
            }
        } else {
            return adEnabled;
        }
    }

    public static void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    public static void setAndroidId(String androidId) {
        AppConfig.androidId = androidId;
    }

    public static void setApplication(Application application) {
        AppConfig.application = application;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setAppVersionCode(String versionCode) {
        PrefsUtil.saveString("appVersionCode", versionCode);
    }

    public static String getAppVersion() {
        return PrefsUtil.getString("appVersion", "");
    }

    public static String getAppVersionCode() {
        return PrefsUtil.getString("appVersionCode", "");
    }

    public static String getAppName() {
        return PrefsUtil.getString("appName", "");
    }

    public static void setAppName(String name) {
        PrefsUtil.saveString("appName", name);
    }

    public static void setFlavor(String channel) {
        PrefsUtil.saveString("bfyFlavor", channel);
    }

    public static void setPkgName(String pkgName) {
        PrefsUtil.saveString("pkgName", pkgName);
    }

    public static void setStatisticalAppid(String appid) {
        // The getter reads this same key spelling, so both must change together.
        PrefsUtil.saveString("staticticalAppid", appid);
    }

    public static void setStatisticalAppSecret(String appSecret) {
        PrefsUtil.saveString("statisticalAppSecret", appSecret);
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getBfyFlavor() {
        return PrefsUtil.getString("bfyFlavor", "");
    }

    public static String getPkgName() {
        return PrefsUtil.getString("pkgName", "");
    }

    public static String getStatisticalAppid() {
        return PrefsUtil.getString("staticticalAppid", "");
    }

    public static String getStatisticalAppSecret() {
        return PrefsUtil.getString("statisticalAppSecret", "");
    }

    public static String getAndroidId() {
        return androidId;
    }

    /**
     * The market flag is derived from flavor before it is stored. The cached Android ID and device
     * ID and the extra tag are reset to empty. Each call registers a new lifecycle tracker, so
     * calling this twice registers two.
     */
    public static void init(String appName, String pkgName, String statisticalAppid, String statisticalAppSecret, String appVersion, String appVersionCode, String flavor, Application application) {
        setApplication(application);
        updateAppMarketFlag(flavor);
        setFlavor(flavor);
        setAppName(appName);
        setPkgName(pkgName);
        setStatisticalAppSecret(statisticalAppSecret);
        setStatisticalAppid(statisticalAppid);
        setAppVersion(appVersion);
        setAppVersionCode(appVersionCode);
        setAndroidId("");
        setDeviceId("");
        setExtraTag("");
        lifecycleTracker = new ActivityLifecycleTracker();
        application.registerActivityLifecycleCallbacks(lifecycleTracker);
    }

    public static void initWithOaid(String appName, String pkgName, String statisticalAppid, String statisticalAppSecret, String appVersion, String appVersionCode, String flavor, String oaid, Application application) {
        setApplication(application);
        // The oaid is kept in preferences, and init does not reset it, so it survives the init
        // call below.
        setOaid(oaid);
        init(appName, pkgName, statisticalAppid, statisticalAppSecret, appVersion, appVersionCode, flavor, application);
    }

    public static void setAppVersion(String version) {
        PrefsUtil.saveString("appVersion", version);
    }

    public static void setOaid(String oaid) {
        PrefsUtil.saveString("oaid", oaid);
    }

    public static void setExtraTag(String tag) {
        extraTag = tag;
    }

    public static String getExtraTag() {
        return extraTag;
    }

    public static String getUpdateApk() {
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // returns "".
        String params = PrefsUtil.getString("params", "");
        if (params.isEmpty()) {
            return "";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull("updateApk")) {
                    return "";
                }
                return jsonObject.getString("updateApk");
            } catch (JSONException ignored) {
                return "";
            }
        }
    }

    public static String getAdServer() {
        String params = PrefsUtil.getString("params", "");
        if (params.isEmpty()) {
            return "";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull("adServer")) {
                    return "";
                }
                return jsonObject.getString("adServer");
            } catch (JSONException ignored) {
                return "";
            }
        }
    }

    public static String getUpdateVersion() {
        String params = PrefsUtil.getString("params", "");
        if (params.isEmpty()) {
            return "0";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull("update_version")) {
                    return "0";
                }
                String newVersion = jsonObject.getString("update_version");
                // Strips every non-digit. For example, "v2.1.0" becomes "210", and "beta" becomes
                // "" rather than "0".
                Pattern pattern = Pattern.compile("[^0-9]");
                Matcher matcher = pattern.matcher(newVersion);
                return matcher.replaceAll("");
            } catch (JSONException ignored) {
                return "0";
            }
        }
    }

    public static String getLastUpdateTime() {
        String params = PrefsUtil.getString("params", "");
        if (params.isEmpty()) {
            return "";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull("lastUpdateTime")) {
                    return "";
                }
                return jsonObject.getString("lastUpdateTime");
            } catch (JSONException ignored) {
                return "";
            }
        }
    }

    public static String getForceUpdate() {
        String params = PrefsUtil.getString("params", "");
        if (params.isEmpty()) {
            // The switch reads as "off" unless the server JSON provides a value.
            return "off";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull("new_forceUpdate")) {
                    return "off";
                }
                return jsonObject.getString("new_forceUpdate");
            } catch (JSONException ignored) {
                return "off";
            }
        }
    }

    public static boolean isAppMarket() {
        // Defaults to true if updateAppMarketFlag has never run.
        return PrefsUtil.getBoolean("isAppMarket", true);
    }

    public static String getMoreAppSwitch() {
        String params = PrefsUtil.getString("params", "");
        if (params.isEmpty()) {
            return "off";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull("new_more_app")) {
                    return "off";
                }
                return jsonObject.getString("new_more_app");
            } catch (JSONException ignored) {
                return "off";
            }
        }
    }

    public static String getMarketUrl() {
        String params = PrefsUtil.getString("params", "");
        if (params.isEmpty()) {
            return "https://m.market.example/index.html?language=cn";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull("marketUrl")) {
                    return "https://m.market.example/index.html?language=cn";
                }
                return jsonObject.getString("marketUrl");
            } catch (JSONException ignored) {
                return "https://m.market.example/index.html?language=cn";
            }
        }
    }

    /**
     * Generic form of the getters above: defValue is returned for empty params, a missing or null
     * key, or malformed JSON.
     */
    public static String getParam(String param, String defValue) {
        String params = PrefsUtil.getString("params", "");
        if (params.isEmpty()) {
            return defValue;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull(param)) {
                    return defValue;
                }
                return jsonObject.getString(param);
            } catch (JSONException ignored) {
                return defValue;
            }
        }
    }

    public static String getOaid() {
        return PrefsUtil.getString("oaid", "");
    }

    public static void updateAppMarketFlag(String marketTag) {
        // Substring match, case-sensitive: "juliang_01" or "kuaishou" store false, and "huawei"
        // stores true. A null tag throws.
        PrefsUtil.saveBoolean("isAppMarket", marketTag.contains("juliang") || marketTag.contains("kuaishou") ? false : true);
    }

}

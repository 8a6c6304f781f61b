/*
 * Plain stand-in for the maker's SDK (com.bafenyi.zh.bafenyilib): the ad and review switches, the
 * agreement pages, the SDK version and the app update, from the project's own settings.
 */
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.util.Enum;

import app.config.AppConfig;
import app.util.device.PrefsUtil;

public class BFYMethod {

    /** The dependency coordinates that name this SDK, followed by its version. */
    public static final String SDK_ARTIFACT = ":Android_BafenyiSdk_cn:";

    public static boolean showAdState = true;

    /** Whether ads may be shown; on unless turned off. */
    public static boolean isShowAdState() {
        return showAdState;
    }

    public static void setShowAdState(boolean show) {
        showAdState = show;
    }

    /** The project's "isAudit" flag. */
    public static boolean isReviewState() {
        return PrefsUtil.getBoolean("isAudit", false);
    }

    /** Opens the WebActivity for the type. */
    public static void openUrl(Activity activity, Enum.UrlType type) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_URL_TYPE, type.name());
        activity.startActivity(intent);
    }

    /** The SDK's version from the dependency line that names it, "" if none does. */
    public static String getRelyVersion(String[] lines) {
        for (String line : lines) {
            int start = line.indexOf(SDK_ARTIFACT);
            if (start < 0) {
                continue;
            }
            start += SDK_ARTIFACT.length();
            int end = start;
            while (end < line.length() && "'\"@ ".indexOf(line.charAt(end)) < 0) {
                end++;
            }
            return line.substring(start, end);
        }
        return "";
    }

    /**
     * ShowUpdateTypeNormal when the server's update version is above the app's version code,
     * else ShowUpdateTypeNone. The two flags are not used here.
     */
    public static void getUpdateType(boolean a, boolean b, BFYMethodListener.GetUpdateResult callback) {
        boolean newer = toNumber(AppConfig.getUpdateVersion()) > toNumber(AppConfig.getAppVersionCode());
        callback.onResult(newer ? Enum.ShowUpdateType.ShowUpdateTypeNormal : Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    /** Opens the update link; nothing when there is none. */
    public static void updateApk(Activity activity) {
        String url = AppConfig.getUpdateApk();
        if (url.isEmpty()) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Empty or not a number counts as 0. */
    public static long toNumber(String digits) {
        try {
            return Long.parseLong(digits.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}

package com.sylaza.usq7r.o8h;

import android.app.Application;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;

import app.ads.OaidHelper;
import app.config.AppConfig;
import app.util.device.PrefsUtil;

/**
 * Sets up the app's configuration, the utility and download libraries and the device OAID.
 */
public class MyApplication extends Application {

    public static final String STATISTICAL_APP_ID = "o8h-tax";
    public static final String STATISTICAL_APP_SECRET = "5fc27a859099e9e4";
    public static final String FLAVOR = "official";

    public static MyApplication appInstance;
    /**
     * True while the server offers a newer version than the installed one (set by SettingFragment).
     */
    public static boolean hasNewVersion;
    /**
     * Set by the OAID callback, which may come after onCreate returns; stays false if the lookup
     * fails.
     */
    public boolean oaidReady;
    /**
     * True when the user chose watch-only mode in the privacy dialog.
     */
    public boolean watchOnly;
    /**
     * Set at the end of onCreate without waiting for the OAID.
     */
    public boolean initialized;

    public static MyApplication getAppInstance() {
        return appInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        // Comes first: AppUtils reads the version name and code through the app that Utils holds.
        Utils.init(this);
        AppConfig.init(getString(R.string.app_name), getPackageName(), STATISTICAL_APP_ID, STATISTICAL_APP_SECRET,
                AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), FLAVOR, this);
        FileDownloader.setupOnApplicationOnCreate(this);
        // The lookup answers later; AppConfig gets the OAID only on success.
        new OaidHelper(new OaidHelper.IdCallback() {
            @Override
            public void onIdSuccess(@NonNull String id) {
                AppConfig.setOaid(id);
                oaidReady = true;
            }

            @Override
            public void onIdError(@NonNull String msg) {
                Log.e("MyApplication", "oaid: " + msg);
            }
        }).fetchDeviceIds(this);
        initialized = true;
    }

    /**
     * Shows the red point while the stored privacy policy version is older than the server's.
     */
    public static void setPrivacyVisibility(View view) {
        int localPrivacyPolicy = PrefsUtil.getInt("localPrivacyPolicy", 0);
        // The "PrivacyPolicy" param must be an integer string; missing counts as 0. Stored 1 and
        // server 2 shows the point.
        int privacyPolicy = Integer.parseInt(AppConfig.getParam("PrivacyPolicy", "0"));
        view.setVisibility(localPrivacyPolicy < privacyPolicy ? View.VISIBLE : View.GONE);
    }
}

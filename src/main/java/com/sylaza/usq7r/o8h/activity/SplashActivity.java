package com.sylaza.usq7r.o8h.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.sylaza.usq7r.o8h.MyApplication;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.only_watch.OnlyWatchActivity;

import app.ads.AdManager;
import app.ads.AdUtils;
import app.ads.NotifyHelper;
import app.ads.PrivacyDialogs;
import app.base2.BaseActivity;
import app.config.AppConfig;
import app.config2.AdState;
import app.request.ApiHelper;
import app.request.ReportCallback;
import app.util.device.PrefsUtil;
import app.util.device.TenseCityChecker;

/**
 * Launcher: asks for consent on the first run, then fetches the remote config, reports the start,
 * checks the city, shows the splash ad and goes on to MainActivity.
 */
public class SplashActivity extends BaseActivity {

    public FrameLayout splash_container;
    /**
     * Set when a notification with go "appBrowser" opened the app; its url is then shown in
     * UrlActivity.
     */
    public boolean openUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        splash_container = findViewById(R.id.splash_container);
        String url = getIntent().getStringExtra("url");
        if ("appBrowser".equals(getIntent().getStringExtra("go")) && !TextUtils.isEmpty(url)) {
            // Stored before consent so the url is still there when start() runs after the dialog.
            PrefsUtil.saveString("myUrl", url);
            openUrl = true;
        }
        // Users who agreed once skip the dialog.
        if (PrefsUtil.getBoolean("agreePrivacy", false)) {
            start();
            return;
        }
        PrivacyDialogs.showPrivacyDialog(this, new PrivacyDialogs.TipsListener() {
            @Override
            public void onClick() {
                PrefsUtil.saveBoolean("agreePrivacy", true);
                start();
            }

            @Override
            public void onDecline() {
                finish();
            }

            @Override
            public void onWatchOnly() {
                // Set before the watch-only screen opens; start() clears it again.
                MyApplication.getAppInstance().watchOnly = true;
                startActivity(new Intent(SplashActivity.this, OnlyWatchActivity.class));
                finish();
            }
        });
    }

    public final void start() {
        MyApplication.getAppInstance().watchOnly = false;
        // The report and the city check go out once the params are in: checkUpdate clears
        // "isAudit" on a first start, and the report's answer is the one that stays.
        AdUtils.checkUpdate(isNeedAmend -> {
            NotifyHelper.parseNotifyContent(AppConfig.getParam("notification", ""));
            ApiHelper.getTimestamp((success, timeStamp) -> {
                // Falls back to device time in seconds when the server time fails: 12345678 ms
                // gives "12345".
                String time = success ? timeStamp : String.valueOf(System.currentTimeMillis() / 1000);
                ApiHelper.report(this, time, new ReportCallback() {
                    @Override
                    public void onResult(boolean success) {
                    }

                    @Override
                    public void onError() {
                    }
                });
                // Only the exact stored "false" skips the city check; an unset value means check.
                if (!PrefsUtil.getString("needCityRequest", "").equals("false")) {
                    TenseCityChecker.checkTenseCity(AppConfig.getStatisticalAppid(), AppConfig.getStatisticalAppSecret(), time,
                            (isSuccess, isTenseCity, ipCity, error) -> AdState.ipCity = ipCity);
                }
            });
        });
        // The ad starts at once, without waiting for the params or the report.
        AdManager.showSplashAd(this, splash_container, false, this::goMain);
    }

    public final void goMain() {
        // The ad callback may come after the activity is finishing; then MainActivity is not
        // opened.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        if (openUrl) {
            // Started after MainActivity so it lies on top and back leads to the main screen.
            startActivity(new Intent(this, UrlActivity.class));
        }
        finish();
    }
}

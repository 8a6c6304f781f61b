/*
 * Shows a splash ad in the full-screen container only after the application reports its OAID as
 * ready; otherwise it closes at once.
 */
package com.sylaza.usq7r.o8h.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.sylaza.usq7r.o8h.MyApplication;
import com.sylaza.usq7r.o8h.R;

import app.ads.AdManager;
import app.base2.BaseActivity;

//开屏2广告
public class SplashTwoActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    public FrameLayout splash_container;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_two;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Returning right after finish() keeps showSplashAd from running on a finishing activity
        // when the OAID is not ready.
        if (!MyApplication.getAppInstance().oaidReady) {
            finish();
            return;
        }
        showSplashAd();
    }

    public final void showSplashAd(){
        // The last lambda is the ad's completion callback and closes this screen; the boolean is
        // passed through unchanged.
        runOnUiThread(() -> AdManager.showSplashAd(SplashTwoActivity.this, splash_container, true, () -> finish()));
    }

    /**
     * The empty body swallows Back, so the screen can only close through the ad callback or the
     * OAID check.
     */
    @Override
    public void onBackPressed() {

    }
}

/*
 * Plain stand-in for an ad SDK (com.bfy.adlibrary): no ads are fetched; the splash shows a
 * placeholder and then skips on, the reward video counts as shown and watched.
 */
package com.bfy.adlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    /** Delay between the splash placeholder and skipNextPager, in ms. */
    public static final long SPLASH_MILLIS = 1000;

    /** Adds a placeholder to the container, reports it shown, then skips on after SPLASH_MILLIS. */
    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean isRemoveSplash, String splashType, SplashAdCallBack callback) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callback.OnShow(true);
        new Handler(Looper.getMainLooper()).postDelayed(callback::skipNextPager, SPLASH_MILLIS);
    }

    /** On the main looper: shown, then rewarded and closed as watched. */
    public static void showRewardVideoAd(Activity activity, boolean b, String adServer, String adJson,
                                         RewardVideoAdCallBack callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            callback.onShowRewardVideo(false);
            handler.post(() -> {
                callback.onGetReward(true, 0, "", 0, "");
                callback.onCloseRewardVideo(true);
            });
        });
    }

    public static void onDestroy() {
    }
}

/*
 * Plain stand-in for an ad SDK (com.bfy.adlibrary): no ads are fetched; the splash shows a
 * placeholder and then skips on, the reward video counts as shown and watched (with a network;
 * without one it fails to load).
 */
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

    /**
     * On the main looper: shown, then rewarded and closed as watched; without an active network the
     * video fails to load (onErrorRewardVideo).
     */
    public static void showRewardVideoAd(Activity activity, boolean b, String adServer, String adJson,
                                         RewardVideoAdCallBack callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            handler.post(() -> callback.onErrorRewardVideo(true, "", 0, false));
            return;
        }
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

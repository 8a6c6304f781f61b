/*
 * Shows splash and reward-video ads through the ad library's BFYAdMethod, and covers reward-ad
 * loading with a spinner dialog and a 6-second CountDownTimer. The static fields adTimer, adState
 * and loadingDialog are shared by showRewardAd, its timer and the ad callbacks. If the ad shows
 * first, the callbacks cancel the timer and dismiss the dialog. If the timer finishes first,
 * adState decides whether the reward is granted anyway. Reward ads are skipped with an immediate
 * reward when AdUtils.isAdBlocked is true, and refused with a toast when no network is active.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.sylaza.usq7r.o8h.R;

import app.config.AppConfig;
import app.layer.LoadingAdDialog;
import app.util.device.PrefsUtil;

/**
 * 广告管理
 * 1.统一广告loading加载等待时常，统一超过6秒则超时
 */

public class AdManager {

    /**
     * Returns without contacting the ad library when the activity is finishing. Of the splash
     * callbacks, only skipNextPager is forwarded, so the caller moves on only through
     * skipCallback.
     */
    public static void showSplashAd(Activity activity, ViewGroup container, boolean isRemoveSplash, SkipCallback skipCallback) {

        if (activity.isFinishing()) {
            return;
        }

        // The ad server and the "adJson" and "splashAd" params come from AppConfig, with "" and
        // "one" as defaults.
        BFYAdMethod.showSplashAd(activity, container, AppConfig.getAdServer(), AppConfig.getParam("adJson", ""), isRemoveSplash, AppConfig.getParam("splashAd", "one"), new SplashAdCallBack() {
            @Override
            public void OnShow(boolean z) {
            }

            @Override
            public void OnClick() {

            }

            @Override
            public void skipNextPager() {
                // skipCallback is called without a null check, so it must not be null.
                skipCallback.skipNextPager();
            }

            @Override
            public void OnError(boolean z, String str, int i) {

            }
        });
    }


    /**
     * Timer of the latest showRewardAd call. Each call replaces it, so getAdTimer inside an
     * earlier call's callbacks returns the newest timer.
     */
    public static CountDownTimer adTimer;
    /**
     * Outcome flag read when the timeout ends. onFinish counts it as success when it equals 1
     * (isShow true) or 2 (isShow false), then resets it to 0; on failure it sets it to 1. The show
     * and close callbacks also reset it to 0.
     */
    public static int adState = 0;

    /**
     * Returns the value just stored, so a caller can set and test it in one expression.
     */
    public static int setAdState(int state) {
        adState = state;
        return adState;
    }

    /**
     * Dialog from the latest showLoading call. Each call overwrites it, so dismissLoading closes
     * only the most recent dialog.
     */
    public static LoadingAdDialog loadingDialog;

    public static int getAdState() {
        return adState;
    }

    public static CountDownTimer getAdTimer() {
        return adTimer;
    }

    /**
     * Does nothing when showLoading has never run.
     */
    public static void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * 激励视频
     *
     * @param activity    当前页面
     * @param loadingText 弹窗文字
     * @param isShow      决定6秒超时后哪个广告状态视为成功
     * @param callback    回调
     */

    public static void showRewardAd(Activity activity, String loadingText, boolean isShow, AdRewardCallback callback) {

        if (activity.isFinishing()) {
            return;
        }
        //审核状态或广告关闭，直接发放奖励
        if (AdUtils.isAdBlocked()) {
            // The reward is granted at once, and onShown is never called on this path.
            callback.onResult(true);
            return;
        }

        //无网
        if (!isNetworkAvailable(activity)) {
            // Returns without calling the callback, so the caller gets no result when offline.
            AdUtils.showToast(activity, "网络未连接，请连接网络！");
            return;
        }

        // The dialog is created before the timer starts, so onFinish always has a dialog to
        // dismiss.
        showLoading(activity, loadingText);

        // Six seconds with one-second ticks. onTick only logs the seconds left, roughly 5, 4, 3,
        // 2, 1.
        adTimer = new CountDownTimer(6000, 1000) {

            @Override
            public void onTick(long l) {

                Log.e("1910", "l: " + l / 1000);

            }

            @Override
            public void onFinish() {
                dismissLoading();
                try {
                    // Example: with isShow true and adState 1, the reward is granted and adState
                    // goes back to 0. With isShow false the state must be 2. Any other value shows
                    // a retry toast and sets adState to 1.
                    if (getAdState() == (isShow ? 1 : 2)) {
                        setAdState(0);
                        callback.onResult(true);
                    } else {
                        AdUtils.showToast(activity, "加载失败，请重试！");
                        setAdState(1);
                    }
                } catch (Exception e) {
                    // Exceptions from the callback or the toast are printed instead of escaping
                    // the timer.
                    e.printStackTrace();
                }
            }
        }.start();

        // Requested right after the timer starts, so the ad's show callback and onFinish race each
        // other.
        BFYAdMethod.showRewardVideoAd(activity, true, AppConfig.getAdServer(), AppConfig.getParam("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onGetReward(boolean isValid, int code, String rewardName, int transId, String extra) {

            }

            @Override
            public void onCloseRewardVideo(boolean isFinish) {
                // Clears the "banAd" flag that onShowRewardVideo set while the video was on
                // screen.
                PrefsUtil.saveBoolean("banAd", false);

                if (isFinish) {

                    // The result arrives 100 ms later, through a Handler on the Looper of the
                    // thread running this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setAdState(0);
                            callback.onResult(isFinish);
                        }
                    }, 100);
                } else {
                    // A video closed before the end shows a toast only, and the callback gets no
                    // onResult.
                    ToastUtils.showShort("未看完，不能获取奖励！");
                }
            }

            @Override
            public void onShowRewardVideo(boolean b) {
                PrefsUtil.saveBoolean("banAd", true);

                // onShown runs on the ad callback's thread, before the UI-thread work below.
                callback.onShown();
                // Cancelling the timer on the UI thread stops onFinish, so a shown ad does not
                // also trigger the timeout toast or reward.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAdState(0);

                        if (getAdTimer() != null) {
                            getAdTimer().cancel();
                        }
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onErrorRewardVideo(boolean isVideo, String adSource, int alias, boolean isClick) {

            }
        });
    }


    /**
     * Returns false for a null context or when there is no active network; otherwise returns the
     * active network's isAvailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * Builds a new dialog on every call. Neither an outside touch nor the back key closes it, so
     * only dismissLoading does.
     */
    public static void showLoading(Context context, String tip) {

        loadingDialog = LoadingAdDialog.create(context);
        loadingDialog.setContentLayout(R.layout.dialog_loading_ad);
        loadingDialog.setCancelableOnTouchOutside(false);
        loadingDialog.setCancelableOnBackPressed(false);
        loadingDialog.setBackgroundColor(context.getResources().getColor(R.color.color_000000_80));
        loadingDialog.bindData(dialog -> {

            TextView tvText = (TextView) dialog.getView(R.id.tv_text);
            // tip must be non-null. An empty tip keeps the layout's default text.
            if (!tip.equals("")) {
                tvText.setText(tip);
            }
            ImageView ivLoading = (ImageView) dialog.getView(R.id.ivLoading);
            // Spins the icon about its own centre, one full turn per second, at constant speed and
            // without end.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0, 360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);//设置动画持续时间
            rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
            rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
            rotateAnimation.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(rotateAnimation);
        });
        loadingDialog.show();
    }
}

/*
 * Shows the app's modal dialogs and runs rewarded video ads. Each dialog method builds a d_2 for
 * the activity and passes it a layout resource. Some also fill views in a callback, and each wires
 * button ids to actions such as opening notification settings, starting DeclarationActivity or
 * calling the caller's listener. The two reward methods show a loading dialog and start a
 * six-second CountDownTimer kept in the static countDownTimer field. They fire tag events through
 * BaseActivity.onTagChanged and ask BFYAdMethod for a rewarded video. The ad callbacks cancel that
 * timer once the video shows; if nothing cancels it, its onFinish decides the outcome from
 * AdState.rewardState.
 */
package app.ads;

import android.animation.Animator;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.base2.BaseActivity;
import app.config.AppConfig;
import app.config2.AdState;
import app.util.device.PrefsUtil;

import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.activity.DeclarationActivity;
import com.sylaza.usq7r.o8h.activity.MainActivity;

import java.util.Properties;
import java.util.Random;

import m.a.a.c_2;
import m.a.a.d_2;

public class DialogHelper {

    /**
     * Shared by both reward methods and their ad callbacks. Each call replaces it, so a callback
     * cancels whichever timer is stored at that moment. That is its own call's timer only if no
     * other reward call has started since.
     */
    public static CountDownTimer countDownTimer;

    public static CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    /**
     * Returns the value it has just stored. The error path of showRewardVideoAdWithFlag passes
     * null here to clear the shared timer.
     */
    public static CountDownTimer setCountDownTimer(CountDownTimer countDownTimer) {
        return DialogHelper.countDownTimer = countDownTimer;
    }

    /**
     * Indexed by the position given to showDeductionTipDialog, so valid positions are 0 to 5. Any
     * other value throws ArrayIndexOutOfBoundsException when the view callback sets the image.
     */
    public static int[] tipIcons = new int[]{
            R.mipmap.icon_deduction_tips_1,
            R.mipmap.icon_deduction_tips_2,
            R.mipmap.icon_deduction_tips_3,
            R.mipmap.icon_deduction_tips_4,
            R.mipmap.icon_deduction_tips_5,
            R.mipmap.icon_deduction_tips_6
    };

    // 专项扣除抵扣钱弹窗
    public static void showDeductionTipDialog(final BaseActivity activity, int position) {

        d_2 dialog = d_2.a(activity);
        dialog.b(R.layout.dialog_deduction);
        dialog.b(false);
        dialog.a(false);
        dialog.a(activity.getResources().getColor(R.color.black_30));
        dialog.d(Gravity.CENTER);
        dialog.a(1000L);
        dialog.a(d -> {
            ImageView iv_tips = d.c(R.id.iv_tips);
            iv_tips.setImageResource(tipIcons[position]);
        });
        dialog.a(new m.a.a.f_2.m_2() {
            @Override
            public Animator a(View target) {
                return c_2.b(target);
            }

            @Override
            public Animator b(View target) {
                return c_2.a(target);
            }
        });
        dialog.a((dialog1, v) -> dialog1.a(), R.id.tv_sure, new int[0]);
        dialog.a(R.id.iv_cancle, new int[0]);
        dialog.b();
    }

    // 展示 计算器弹窗
    public static void showCalculatorDialog(final BaseActivity activity, int from) {

        d_2 dialog = d_2.a(activity);
        dialog.b(R.layout.dialog_calculator);
        dialog.b(false);
        dialog.a(false);
        dialog.a(activity.getResources().getColor(R.color.black_30));
        dialog.d(Gravity.CENTER);
        dialog.a(1000L);
        dialog.a(d -> {
        });
        dialog.a(new m.a.a.f_2.m_2() {
            @Override
            public Animator a(View target) {
                return c_2.b(target);
            }

            @Override
            public Animator b(View target) {
                return c_2.a(target);
            }
        });
        dialog.a(R.id.iv_cancle, (dialog1, v) -> dialog1.a());
        dialog.a(R.id.tv_sure, (dialog1, v) -> {
            activity.onTagChanged("019_1.0.0");
            Navigator.getInstance().startActivity(
                    activity,
                    DeclarationActivity.class);
            dialog1.a();
        });
        dialog.b();
    }

    // 是否开启推送弹窗
    public static void showPushDialog(final MainActivity activity) {

        d_2 dialog = d_2.a(activity);
        dialog.b(R.layout.dialog_push);
        dialog.a(false);
        dialog.a(ContextCompat.getColor(activity, R.color.color_000000_80));
        dialog.a(R.id.tv_sure, (dialog1, v) -> {
            AdUtils.openNotificationSettings(activity);
            dialog1.a();
        });
        dialog.a(R.id.tvNotKnow, (dialog1, v) -> dialog1.a());
        dialog.b();
    }

    // 申报提示弹窗
    public static void showDeclarationDialog(final BaseActivity activity,
                                             final AdStatusListener adPlugListener) {

        d_2 dialog = d_2.a(activity);
        dialog.b(R.layout.dialog_declaraction);
        dialog.b(false);
        dialog.a(false);
        dialog.a(activity.getResources().getColor(R.color.black_60));
        dialog.d(Gravity.CENTER);
        dialog.a(1000L);
        dialog.a(new m.a.a.f_2.p() {
            @Override
            public void b(d_2 dialog) {
            }

            @Override
            public void a(d_2 dialog) {
                dialog.c(R.id.iv_anim).clearAnimation();
            }
        });
        dialog.a(d -> {
            ImageView iv_anim = d.c(R.id.iv_anim);
            TextView tv_people_number = d.c(R.id.tv_people_number);
            TextView tv_minute = d.c(R.id.tv_minute);
            // The cast needs the iv_anim background in dialog_declaraction to be an
            // AnimationDrawable, or it throws ClassCastException. A missing background casts to
            // null and then throws NullPointerException at start().
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim.getBackground();
            animationDrawable.start();
            Random random = new Random();

            // Integer addition runs before the join with the empty string, so the shown count lies
            // from 1000000 to 3999999; for example, nextInt returning 250000 shows 1250000.
            tv_people_number.setText(random.nextInt(3000000) + 1000000 + "");
            // nextDouble is in [0, 1), so the value lies from 600.00 up to just under 1900.00; 0.5
            // gives 0.5 * 1300 + 600 = 1250.00. String.format uses the default locale, so the
            // decimal separator follows the device.
            tv_minute.setText(String.format("%.2f", (random.nextDouble() * 1300) + 600));
        });
        dialog.a(new m.a.a.f_2.m_2() {
            @Override
            public Animator a(View target) {
                return c_2.b(target);
            }

            @Override
            public Animator b(View target) {
                return c_2.a(target);
            }
        });
        dialog.a((dialog1, v) -> {
            // adPlugListener must be non-null. The ok and no buttons report to it before calling
            // the dialog's a(), while close_iv is wired without any listener call.
            adPlugListener.onOpen();
            dialog1.a();
        }, R.id.ok_tv, new int[0]);
        dialog.a((dialog1, v) -> {
            adPlugListener.onClose();
            dialog1.a();
        }, R.id.no_tv, new int[0]);
        dialog.a(R.id.close_iv, new int[0]);
        dialog.b();
    }

    /**
     * 显示, 可跳过验证标签, 广告激励弹窗
     */
    public static void showRewardVideoAdWithFlag(final BaseActivity activity,
                                                 final boolean parIsUnLock,
                                                 final String parAdPosition,
                                                 final RewardCallback rewardCallback) {

        // Passing true skips only the 001 tag; the rest of the flow is the same either way.
        if (! parIsUnLock) {
            activity.onTagChanged("001");
        }
        // The factory result can be null, so every use below checks it. The isShowing check keeps
        // an already visible loading dialog from being shown again.
        final LoadingDialog loadingDialog = LoadingDialogFactory.createLoadingDialog(activity, "加载中..");
        if (loadingDialog != null && ! loadingDialog.isShowing()) {
            loadingDialog.show();  // 广告加载中 提示
        }
        // 6s 后的弹窗提示
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 5999 ms left logs 5.
                Log.e("1910", "l: " + (millisUntilFinished / 1000));
            }

            // Runs only if no ad callback cancelled the timer within 6000 ms. State 2 counts as a
            // finished view, so the state resets to 0 and the reward callback fires. Any other
            // state shows the net_error toast and sets the state to 1.
            @Override
            public void onFinish() {
                // The Handler is bound to the looper of the thread running onFinish. The loading
                // dialog closes 500 ms after the reward callback or toast below has already run.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }, 500);

                if (AdState.rewardState == 2) {  // 观看完成
                    AdState.rewardState = 0;
                    rewardCallback.onRewardSuccessShow();
                } else {                         // 未完成观看
                    ToastUtils.showShort(R.string.net_error);
                    AdState.rewardState = 1;
                }
            }
        }.start();

        // Tag 008 fires on every request, before the ad is asked for. Users flagged newUser also
        // get tag 002 and a debug message. Both checks read the same preference, which defaults to
        // false.
        activity.onTagChanged("008_1.0.0");

        if (PrefsUtil.getBoolean("newUser", false)) {
            activity.onTagChanged("002_1.0.0");
        }
        if (PrefsUtil.getBoolean("newUser", false)) {
            AdUtils.showDebug(activity, "002-1.30600.0-new2");
        }

        BFYAdMethod.showRewardVideoAd(activity, true, AppConfig.getAdServer(), parAdPosition, new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean maxExposedCount) {
                // The firstVideo2 preference limits the device report with 25 to the first video
                // ever shown while that preference is kept. The flag is saved before the report is
                // made.
                if (! PrefsUtil.getBoolean("firstVideo2", false)) {
                    PrefsUtil.saveBoolean("firstVideo2", true);
                    CoinRewardHelper.reportDeviceInfo(activity, 25);
                }
                activity.onTagChanged("009_1.0.0");
                if (PrefsUtil.getBoolean("newUser", false)) {
                    activity.onTagChanged("003_1.0.0");
                }

                // The timer cancel and dialog dismissal are posted to the UI thread, whatever
                // thread the ad library calls back on. Cancelling the timer keeps the 6 s fallback
                // from reporting a failure once the video is on screen.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.getCountDownTimer().cancel();
                        if (loadingDialog != null &&
                                loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onCloseRewardVideo(boolean isFinish) {
                // isFinish true fires tag 010 and then the reward callback. False only shows a
                // toast, so rewardCallback is not told about an unfinished view.
                if (isFinish) {
                    if (PrefsUtil.getBoolean("newUser", false)) {
                        AdUtils.showDebug(activity, "003-1.30600.0-new3");
                    }
                    activity.onTagChanged("010_1.0.0");   // 完成视频
                    rewardCallback.onRewardSuccessShow();
                } else {
                    Toast.makeText(activity, "未看完，不能获得奖励！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGetReward(boolean isValid, int code, String rewardName,
                                    int transId, String extra) {
            }

            @Override
            public void onErrorRewardVideo(boolean isVideo, String adSource, int alias,
                                           boolean isClick) {
                if (isVideo) {
                    new Properties().setProperty(adSource.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(alias));
                } else {
                    // A non-video error resets the reward state and cancels and clears the stored
                    // timer, so its onFinish cannot show the error toast. It also closes the
                    // loading dialog.
                    AdState.rewardState = 0;
                    if (getCountDownTimer() != null) {
                        getCountDownTimer().cancel();
                        setCountDownTimer(null);
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 显示, 视频解锁 弹窗
     */
    public static void showRewardVideoAd(final BaseActivity activity,
                                         final int from,
                                         final String parAdPosition,
                                         final RewardCallback rewardCallback) {
        final LoadingDialog loadingDialog = LoadingDialogFactory.createLoadingDialog(activity, "加载中..");
        if (loadingDialog != null && ! loadingDialog.isShowing()) {
            loadingDialog.show();  // 广告加载中 提示
        }
        // 6s 后的弹窗提示
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }, 500);

                if (AdState.rewardState == 2) {  // 观看完成
                    AdState.rewardState = 0;
                    rewardCallback.onRewardSuccessShow();
                } else {  // 未完成观看
                    // This method's timeout toast uses net_error_two, where the flag variant uses
                    // net_error.
                    ToastUtils.showShort(R.string.net_error_two);
                    AdState.rewardState = 1;
                }
            }
        }.start();

        activity.onTagChanged("008_1.0.0");

        if (PrefsUtil.getBoolean("newUser", false)) {
            activity.onTagChanged("002_1.0.0");
        }
        if (PrefsUtil.getBoolean("newUser", false)) {
            AdUtils.showDebug(activity, "002-1.30600.0-new2");
        }

        BFYAdMethod.showRewardVideoAd(activity, true, AppConfig.getAdServer(), parAdPosition, new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isUnLock) {
                if (! PrefsUtil.getBoolean("firstVideo2", false)) {
                    PrefsUtil.saveBoolean("firstVideo2", true);
                    CoinRewardHelper.reportDeviceInfo(activity, 25);
                }
                activity.onTagChanged("009_1.0.0");  // 显示视频
                if (PrefsUtil.getBoolean("newUser", false)) {
                    activity.onTagChanged("003_1.0.0");
                }

                // from 0 adds tag 016 and from 1 adds tag 013; any other value adds no extra tag.
                if (from == 0) {
                    activity.onTagChanged("016_1.0.0");
                } else if (from == 1) {
                    activity.onTagChanged("013_1.0.0");
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers a timer cleared by setCountDownTimer(null) in the
                        // error path of showRewardVideoAdWithFlag.
                        if (DialogHelper.getCountDownTimer() != null) {
                            DialogHelper.getCountDownTimer().cancel();
                        }
                        if (loadingDialog != null &&
                                loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onCloseRewardVideo(boolean isFinish) {
                // Behaves as in the flag variant, except that no 010 tag fires.
                if (isFinish) {
                    if (PrefsUtil.getBoolean("newUser", false)) {
                        AdUtils.showDebug(activity, "003-1.30600.0-new3");
                    }
                    rewardCallback.onRewardSuccessShow();
                } else {  // 提示： 未看完，不能获得奖励
                    Toast.makeText(activity, "未看完，不能获得奖励！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGetReward(boolean isValid, int code, String rewardName, int transId, String extra) {
            }

            // Errors here do not cancel the timer. Six seconds after the call its onFinish still
            // runs and, unless rewardState is 2, shows net_error_two.
            @Override
            public void onErrorRewardVideo(boolean isVideo, String adSource, int alias, boolean isClick) {
                new Properties().setProperty(adSource.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(alias));
            }
        });
    }
}

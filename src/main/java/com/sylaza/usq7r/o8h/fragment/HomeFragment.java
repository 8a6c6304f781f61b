/*
 * Drives the home screen: a salary field with a clear button, a row of icons that open knowledge
 * content or deduction tips, a pulsing guide that leads to the declaration screen, and two buttons
 * that run salary calculations behind reward ads. initViews wires everything up, the guide is
 * posted again each time the fragment is shown, and it is stopped when the fragment is hidden. The
 * estimate button and its ad callback share lastMoney, randomNumber and rewarded. Both calculation
 * paths put the trimmed salary into AdState.savedSalary before showing the calculator dialog or
 * starting IncomeTaxActivity.
 */
package com.sylaza.usq7r.o8h.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.ToastUtils;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.activity.DeclarationActivity;
import com.sylaza.usq7r.o8h.activity.IncomeTaxActivity;
import com.sylaza.usq7r.o8h.only_watch.OnlyWatchActivity;

import app.config2.AdState;
import app.base2.BaseActivity;
import app.base2.BaseFragment;
import app.ads.AdManager;
import app.ads.AdRewardCallback;
import app.ads.AdUtils;
import app.ads.DialogHelper;
import app.ads.Navigator;
import app.ads.RewardCallback;
import app.ads.StatusBarUtil;
import app.ads.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import app.config.AppConfig;
import app.util.device.PrefsUtil;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_scroll_view)
    public ScrollView mHomeScrollView;
    @BindView(R.id.edt_money)
    public EditText edtMoney;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.iv_immediately_inter)
    public ImageView iv_immediately_inter;
    @BindView(R.id.iv_finger)
    public ImageView iv_finger;
    /**
     * Host activity, captured in initViews. The ad paths cast it to BaseActivity, and the reserve
     * callback checks isFinishing on it before navigating.
     */
    public Activity activity;
    @BindView(R.id.llt_specialized)
    public LinearLayout llt_specialized;
    /**
     * Trimmed salary used by the last estimate; comparing the field against it decides whether
     * randomNumber is drawn again. It starts empty, so the first non-empty entry always counts as
     * a change.
     */
    public String lastMoney = "";
    /**
     * Reset to false before each reward ad and set to true once the callback has opened the
     * calculator, so repeated onRewardSuccessShow calls for one click open a single dialog.
     */
    public boolean rewarded = false;
    /**
     * Drawn in the range 1..498 and passed to the calculator dialog. It is kept while the salary
     * text is unchanged, so estimating the same amount again passes the same value.
     */
    public int randomNumber;
    @BindView(R.id.iv_ad_flag)
    public ImageView mIvAdFlag;
    @BindView(R.id.iv_ad_reserve)
    public ImageView iv_ad_reserve;
    /**
     * Stays -1 until updateScrollMargin reads the real height; a result of -1 leaves the layout
     * untouched.
     */
    public int statusBarHeight = -1;
    /**
     * Index 0..5 of the tapped deduction icon, read by showDeductionTip.
     */
    public int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // activity is assigned first because updateScrollMargin returns early when it is null.
        activity = getActivity();
        ViewUtils.hideAdViews(mIvAdFlag, iv_ad_reserve);
        updateScrollMargin();
        ImmersionBar.showStatusBar(requireActivity().getWindow());
        bindMoneyWatcher();
        initIconListeners();
        showGuideDelayed();
    }

    /**
     * 根据状态栏动态设置ScrollView上边距
     */
    public final void updateScrollMargin() {
        if (activity == null) return;

        statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);

        if (statusBarHeight != -1) {
            // The cast requires the ScrollView's parent to be a RelativeLayout. The top margin
            // equal to the status bar height keeps the content below the bar that showStatusBar
            // makes visible.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHomeScrollView.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            mHomeScrollView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 延迟显示引导动画
     */
    public final void showGuideDelayed() {
        // The runnable runs 1500 ms later on this thread's looper, and the views may have been
        // unbound by then; run checks for that because HomeFragment_ViewBinding.unbind sets
        // iv_immediately_inter to null. Every call posts a new runnable, including each time
        // onHiddenChanged reports the fragment shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == iv_immediately_inter) {
                    return;
                }

                iv_immediately_inter.setVisibility(View.VISIBLE);
                iv_finger.setVisibility(View.VISIBLE);
                startGuideAnimation();
            }
        }, 1500);
    }

    /**
     * 绑定金额变化监听
     */
    public final void bindMoneyWatcher() {
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is GONE for empty text, so it takes no space until there is
                // something to clear.
                if (s.toString().length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置图标点击监听
     */
    public final void initIconListeners() {
        // iv_knowledge opens OnlyWatchActivity directly. iv_one to iv_six map in order to
        // selectedIndex 0 to 5 (iv_four sets 3) and then show the matching tip.
        setClickListeners(new int[]{
                R.id.iv_knowledge, R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.iv_six}, v -> {
            // A repeat tap returns here before any screen or dialog opens.
            if (isRepeatClick()) return;

            switch (v.getId()) {
                case R.id.iv_knowledge:
                    startActivity(new Intent(requireContext(), OnlyWatchActivity.class));
                    break;
                case R.id.iv_one:
                    selectedIndex = 0;
                    showDeductionTip();
                    break;
                case R.id.iv_two:
                    selectedIndex = 1;
                    showDeductionTip();
                    break;
                case R.id.iv_three:
                    selectedIndex = 2;
                    showDeductionTip();
                    break;
                case R.id.iv_four:
                    selectedIndex = 3;
                    showDeductionTip();
                    break;
                case R.id.iv_five:
                    selectedIndex = 4;
                    showDeductionTip();
                    break;
                case R.id.iv_six:
                    selectedIndex = 5;
                    showDeductionTip();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 按所选序号显示提示弹框
     */
    public final void showDeductionTip() {
        // The cast requires the host to be an app.base2 BaseActivity.
        DialogHelper.showDeductionTipDialog(((BaseActivity) requireActivity()), selectedIndex);
    }

    @OnClick({R.id.iv_delete, R.id.iv_finger, R.id.iv_immediately_inter, R.id.rtl_immediately_inter, R.id.btn_fast_estimation, R.id.btn_fast_reserve})
    public void onClick(View v) {
        if (isRepeatClick()) return;
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires the watcher, which then hides ivDelete.
                edtMoney.setText("");
                break;
            case R.id.iv_immediately_inter:
            case R.id.iv_finger:
            case R.id.rtl_immediately_inter:
                // The guide icon, the finger and their container all open the declaration screen.
                Navigator.getInstance().startActivity(requireActivity(), DeclarationActivity.class);
                break;
            case R.id.btn_fast_estimation:
                // The new-user event and trackName are logged before the empty check, so they are
                // recorded even when no salary was entered.
                if(PrefsUtil.getBoolean("newUser",false)){ // 新用户
                    AdUtils.logEvent(requireActivity(), "008-1.30600.0-new4", "类型","个税计算");
                }
                trackName("018_1.0.0");

                // Empty input shows a toast and stops before any ad or dialog.
                if (TextUtils.isEmpty(edtMoney.getText().toString())) {
                    ToastUtils.showShort(R.string.input_all_wages);
                    return;
                }
                rewarded = false;
                // The untrimmed text is compared with the trimmed lastMoney, so after estimating
                // "5000", entering "5000 " counts as a change. Math.random() lies in [0,1);
                // multiplied by 498 and increased by 1 it lies in [1,499), which the int cast
                // turns into 1..498.
                if (!lastMoney.equals(edtMoney.getText().toString())) {
                    randomNumber = (int) (Math.random() * 498 + 1);
                }
                // When ads are allowed and the app is not in review, the calculator opens from the
                // reward callback. Otherwise it opens at once, after the soft keyboard is hidden.
                if(!BFYMethod.isReviewState() && BFYMethod.isShowAdState()) {
                    DialogHelper.showRewardVideoAdWithFlag(((BaseActivity) activity), false, AppConfig.getParam("adJson", ""), new RewardCallback() {
                        @Override
                        public void onRewardSuccessShow() {
                            if(!rewarded){
                                AdState.savedSalary = edtMoney.getText().toString().trim();
                                lastMoney = AdState.savedSalary;
                                DialogHelper.showCalculatorDialog(((BaseActivity) activity), randomNumber);
                                rewarded = true;
                            }
                        }
                    });
                } else{
                    // The clicked button's window token identifies the window whose keyboard is
                    // closed.
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    AdState.savedSalary = edtMoney.getText().toString().trim();
                    lastMoney = AdState.savedSalary;
                    DialogHelper.showCalculatorDialog(((BaseActivity) activity), randomNumber);
                }

                break;
            case R.id.btn_fast_reserve:
                if (TextUtils.isEmpty(edtMoney.getText().toString())) {
                    ToastUtils.showShort(R.string.input_all_wages);
                    return;
                }
                AdUtils.logEvent(requireActivity(),"008-1.30600.0-new4","类型","主页参与反推税前");
                // onResult navigates regardless of isComplete, so the income tax screen opens
                // after the ad in either case.
                AdManager.showRewardAd(requireActivity(), "广告后进行税前收入计算！", false, new AdRewardCallback() {
                    @Override
                    public void onShown() {
                    }
                    @Override
                    public void onResult(boolean isComplete) {
                        // The callback can arrive after the host has started finishing, and in
                        // that case no activity is started.
                        if (activity.isFinishing()) return;
                        // The salary is re-read when the callback runs, so edits made while the ad
                        // was showing are what is passed as tax_money.
                        AdState.savedSalary = edtMoney.getText().toString().trim();
                        Bundle bundle = new Bundle();
                        bundle.putString("tax_money", AdState.savedSalary);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(activity, IncomeTaxActivity.class);
                        activity.startActivity(intent);
                    }
                });

                break;
            default:
                break;
        }
    }

    public void startGuideAnimation() {
        // Returns when the fragment is detached, since the delayed post can outlive it.
        if (!isAdded()) return;

        new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f);
        new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, iv_immediately_inter.getWidth() / 2f,
                iv_immediately_inter.getHeight() / 2f);
        // The pivots are absolute pixels at each view's centre, taken from its current width and
        // height. A view that has not been laid out yet reports 0, and it would then pulse from
        // its top-left corner.
        ScaleAnimation scale1 = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.ABSOLUTE, iv_immediately_inter.getWidth() / 2f, Animation.ABSOLUTE, iv_immediately_inter.getHeight() / 2f);
        scale1.setDuration(1000);
        scale1.setFillAfter(true);
        scale1.setFillBefore(true);
        scale1.setRepeatMode(Animation.REVERSE);
        // REVERSE with INFINITE repeats gives a 1000 ms grow and a 1000 ms shrink without end.
        scale1.setRepeatCount(Animation.INFINITE);
        // The finger runs from 1.1 to 0.9, the reverse of the icon, so the two pulse in opposite
        // phase.
        ScaleAnimation scale2 = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f, Animation.ABSOLUTE, iv_finger.getWidth() / 2f, Animation.ABSOLUTE, iv_finger.getHeight() / 2f);
        scale2.setDuration(1000);
        scale2.setFillAfter(true);
        scale2.setFillBefore(true);
        scale2.setRepeatMode(Animation.REVERSE);
        scale2.setRepeatCount(Animation.INFINITE);
        iv_immediately_inter.startAnimation(scale1);
        iv_finger.startAnimation(scale2);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment posts the delayed guide again. Hiding it stops both animations and
        // hides only the finger, so the guide icon stays visible. The null check covers a hide
        // after unbind.
        super.onHiddenChanged(hidden);

        if (!hidden) {
            showGuideDelayed();
        } else {
            if (null == iv_immediately_inter) {
                return;
            }

            iv_immediately_inter.clearAnimation();
            iv_finger.clearAnimation();
            iv_finger.setVisibility(View.INVISIBLE);
        }
    }
}

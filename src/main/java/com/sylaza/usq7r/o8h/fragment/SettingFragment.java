/*
 * Runs the settings screen. On creation it compares the remote update version with the installed
 * version code to set MyApplication.hasNewVersion and the update badge. It also fills in the app
 * name and a hidden version line, which appears after a run of rapid taps on the about row. Taps
 * on the settings rows go through one debounced handler that opens the agreement, privacy policy,
 * contact, attention and update actions.
 */
package com.sylaza.usq7r.o8h.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sylaza.usq7r.o8h.MyApplication;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.activity.AttentionActivity;
import com.sylaza.usq7r.o8h.activity.ContactUsActivity;

import app.config2.GradleDependencies;
import app.base2.BaseActivity;
import app.base2.BaseFragment;
import app.config.AppConfig;
import app.util.device.PrefsUtil;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.cl_about)
    public LinearLayout cl_about;
    @BindView(R.id.text_view_app_name)
    public TextView text_view_app_name;
    @BindView(R.id.red_point_view)
    public View mRedPointView;
    /**
     * Host activity, set in initViews and used as the context for openUrl and for the contact and
     * attention intents.
     */
    public Activity activity;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @BindView(R.id.tvVersionCode)
    public TextView tvVersionCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // 根据版本号判断是否需要更新
        if (Integer.parseInt(AppConfig.getUpdateVersion()) > Integer.parseInt(AppConfig.getAppVersionCode())) {
            // Both values go through Integer.parseInt, which throws NumberFormatException for
            // non-numeric text. A greater update version turns the flag on; an equal or lower one
            // turns it off.
            MyApplication.hasNewVersion = true;
        } else {
            MyApplication.hasNewVersion = false;
        }
        // updateNewBadge reads the flag just set, so it has to run after the comparison.
        updateNewBadge();
        activity = requireActivity();
        text_view_app_name.setText(AppUtils.getAppName());
        // The line reads as "label name/dependency", made of the version label, the app version
        // name and the dependency version. It stays INVISIBLE until countRapidTap returns true.
        tvVersionCode.setText(String.format("%s %s/%s", getString(R.string.version), AppUtils.getAppVersionName(), BFYMethod.getRelyVersion(GradleDependencies.DEPENDENCIES)));
        tvVersionCode.setVisibility(View.INVISIBLE);
        cl_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(countRapidTap()){
                    tvVersionCode.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    /**
     * Count of consecutive taps that each came within 400 ms of the previous one; lastTapTime
     * holds the time of that previous tap.
     */
    public int tapCount = 0;
    public long lastTapTime;
    /**
     * 检测是否连续快速点击
     *
     * @return true=快速点击计数已达到，false=未达到
     */
    public final boolean countRapidTap() {
        // Worked case: lastTapTime starts at 0, so the first tap resets the count to 0. Five more
        // taps, each under 400 ms apart, raise it to 5, and that sixth tap returns true and resets
        // the count. A gap of 400 ms or more starts over, and Math.abs also accepts a clock that
        // moved backwards.
        long currentTime = System.currentTimeMillis();
        // 400ms 内再次点击视为「快速连续点击」
        if (Math.abs(currentTime - lastTapTime) < 400) {
            tapCount++;
        } else {
            tapCount = 0; // 超时重置计数
        }
        lastTapTime = currentTime;
        // 快速点击计数达到 5 时触发
        if (tapCount >= 5) {
            tapCount = 0; // 重置计数，避免重复触发
            return true;
        }
        return false;
    }
    @OnClick({R.id.push_termsofuse, R.id.push_attention, R.id.push_privacy, R.id.push_contact, R.id.push_update})
    public void onClick(View v) {
        // A repeat tap is rejected before any row acts.
        if (isRepeatClick(1000)) return;
        switch (v.getId()) {
            case R.id.push_termsofuse:
                BFYMethod.openUrl(((BaseActivity) activity), Enum.UrlType.UrlTypeUserAgreement);
                break;
            case R.id.push_privacy:
                // If a WebActivity is already on top, the tap does nothing, so the privacy page is
                // not opened twice.
                if (ActivityUtils.getTopActivity() instanceof WebActivity)
                    return;
                openPrivacyPolicy();
                break;
            case R.id.push_contact:
                startActivity(new Intent(activity, ContactUsActivity.class));
                break;
            case R.id.push_attention:
                startActivity(new Intent(activity, AttentionActivity.class));
                break;
            case R.id.push_update:
                BFYMethod.getUpdateType(false, true, type -> {
                    // Any update type other than none starts the APK update; none shows the
                    // latest-version toast.
                    if (type != Enum.ShowUpdateType.ShowUpdateTypeNone)
                        BFYMethod.updateApk(requireActivity());
                    else ToastUtils.showShort(getResources().getString(R.string.latest_version));
                });
                break;
            default:
                break;
        }
    }

    public final void openPrivacyPolicy() {
        // Both policy numbers default to 0, and the remote one goes through parseInt. With a local
        // 0 and a remote 2, 2 is saved and setPrivacyVisibility receives the red point view.
        // Opening the page again compares 2 with 2 and skips that step. The red point is hidden in
        // either case.
        int localPrivacyPolicy = PrefsUtil.getInt("localPrivacyPolicy", 0);
        int privacyPolicy = Integer.parseInt(AppConfig.getParam("PrivacyPolicy", "0"));
        if (localPrivacyPolicy < privacyPolicy) {
            PrefsUtil.saveInt("localPrivacyPolicy", privacyPolicy);
            MyApplication.setPrivacyVisibility(mRedPointView);
        }
        mRedPointView.setVisibility(View.GONE);
        // The cast assumes the host activity is an app.base.BaseActivity.
        BFYMethod.openUrl(((app.base.BaseActivity) requireActivity()), Enum.UrlType.UrlTypePrivacy);
    }

    public final void updateNewBadge() {
        // Returns when the fragment is detached. INVISIBLE rather than GONE keeps the icon's
        // space, so the row does not shift when the badge changes.
        if (!isAdded()) return;

        if (MyApplication.hasNewVersion) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }

}

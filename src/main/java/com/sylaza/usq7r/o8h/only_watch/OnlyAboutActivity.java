/*
 * An about screen that passes its top image to the base class's adjustTopHeight and routes five
 * clickable rows through one handler. The back row closes the screen, two rows open other
 * activities, and two open the user agreement and privacy URLs. The click wiring lives in the
 * matching binding class, which calls onViewClicked.
 */
package com.sylaza.usq7r.o8h.only_watch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.activity.AttentionActivity;
import com.sylaza.usq7r.o8h.activity.ContactUsActivity;

import app.base2.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class OnlyAboutActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_only_about;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // adjustTopHeight is inherited from the base activity and receives iv_screen once the
        // layout is bound.
        adjustTopHeight(iv_screen);
    }


    @OnClick({R.id.iv_back, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_test_google, R.id.rl_about_notice})
    public void onViewClicked(View view) {
        // Repeat clicks are filtered here, in addition to the debouncing listeners set by the
        // binding.
        if (isRepeatClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The rl_setting_score row opens ContactUsActivity.
            case R.id.rl_setting_score:
                Intent contactUsIntent = new Intent(this, ContactUsActivity.class);
                startActivity(contactUsIntent);
                break;
            // rl_setting_invited opens the user agreement URL and rl_test_google opens the privacy
            // URL, both through the library's openUrl.
            case R.id.rl_setting_invited:
                BFYMethod.openUrl(this, Enum.UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_test_google:
                BFYMethod.openUrl(this, Enum.UrlType.UrlTypePrivacy);
                break;
            case R.id.rl_about_notice:
                Intent intent = new Intent(this, AttentionActivity.class);
                startActivity(intent);
                break;
        }
    }
}

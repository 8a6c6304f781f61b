/*
 * Shows the amount that the declaration form stored under "money" and handles leaving the screen.
 * Home, complete and back all post event 2 and finish. The two banner containers can be closed
 * separately: each close hides its container and raises a shared counter, and once the counter
 * reaches 2 the ad library's onDestroy is called.
 */
package com.sylaza.usq7r.o8h.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bfy.adlibrary.BFYAdMethod;
import com.sylaza.usq7r.o8h.R;

import app.util.device.PrefsUtil;
import app.ads.ViewUtils;
import app.base2.BaseActivity;

public class DeclarationResultActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.iv_ad_flag)
    public ImageView mIvAdFlag;
    @BindView(R.id.iv_close_banner_one)
    public ImageView mIvCloseBannerOne;
    @BindView(R.id.ftl_ad_one)
    public FrameLayout ftl_ad_one;
    @BindView(R.id.iv_close_banner_two)
    public ImageView mIvCloseBannerTwo;
    @BindView(R.id.ftl_ad_two)
    public FrameLayout ftl_ad_two;

    /**
     * Number of banner close clicks. Each close icon is hidden when clicked, so reaching 2
     * normally means both banners were dismissed.
     */
    public int closeCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_declaration_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ViewUtils.hideAdViews(mIvAdFlag);
        onTagChanged("011_1.0.0_function9");
        // Falls back to 0 when the form saved nothing; the value is shown as an integer followed
        // by the 元 suffix.
        tv_money.setText(PrefsUtil.getInt("money", 0) + "元");
        checkReviewAd();

        setClickListeners(new int[]{R.id.tv_home, R.id.tv_complete, R.id.iv_close_banner_one, R.id.iv_close_banner_two}, new ClickListener() {
            @Override
            public void onClick(View view) {
                if (isRepeatClick())
                    return;
                switch (view.getId()) {
                    case R.id.tv_home:
                    case R.id.tv_complete:
                        exitFromHome();
                        break;
                    case R.id.iv_close_banner_one:
                        closeCount++;
                        mIvCloseBannerOne.setVisibility(View.GONE);
                        ftl_ad_one.removeAllViews();
                        ftl_ad_one.setVisibility(View.GONE);
                        // The ad library is torn down only from the second close on, when neither
                        // banner is left on screen.
                        if (closeCount >= 2) {
                            BFYAdMethod.onDestroy();

                        }
                        break;
                    case R.id.iv_close_banner_two:
                        closeCount++;
                        mIvCloseBannerTwo.setVisibility(View.GONE);
                        ftl_ad_two.removeAllViews();
                        ftl_ad_two.setVisibility(View.GONE);
                        if (closeCount >= 2) {
                            BFYAdMethod.onDestroy();

                        }
                        break;
                }
            }
        });
    }

    public final void checkReviewAd() {
        if (BFYMethod.isShowAdState() && BFYMethod.isReviewState()) {
        }
    }

    /**
     * Posts event 2 through the base activity and then closes this screen; both exit buttons and
     * the back key end here.
     */
    public final void exitFromHome() {
        postEvent(2);
        finish();
    }

    @Override
    public void onBackPressed() {
        exitFromHome();
    }
}

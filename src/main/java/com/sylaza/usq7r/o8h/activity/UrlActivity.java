/*
 * Loads a URL stored in preferences under "myUrl" into an AgentWeb view inside ll_web, showing the
 * page title and a loading tip until progress reaches 70. If no URL is stored, the activity
 * finishes at once and agentWeb stays null, which is why the lifecycle overrides check it before
 * use. The close icon steps back through web history before closing, while the finish icon closes
 * immediately. Pause, resume and destroy are forwarded to the AgentWeb lifecycle so the page stops
 * and frees resources with the activity.
 */
package com.sylaza.usq7r.o8h.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sylaza.usq7r.o8h.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;

import app.base2.BaseActivity;
import app.util.device.PrefsUtil;

public class UrlActivity extends BaseActivity {
    @BindView(R.id.iv_notch)
    public ImageView iv_notch;
    @BindView(R.id.ll_web)
    public LinearLayout ll_web;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.tv_web_title)
    public TextView tv_web_title;
    @BindView(R.id.iv_finish)
    public ImageView iv_finish;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    public AgentWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_url;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        adjustTopHeight(iv_notch);
        // The empty default sends a missing preference into the finish branch below.
        String myUrl = PrefsUtil.getString("myUrl", "");
        // On this branch no listeners are set and agentWeb stays null.
        if (myUrl.equals("")){
            finish();
        } else {
            // The chain ends in go(myUrl), which starts loading; the returned instance is kept for
            // back navigation and lifecycle forwarding.
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(ll_web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 。
                    .useDefaultIndicator()// 使用默认进度条
                    .setWebChromeClient(webChromeClient)
                    .setMainFrameErrorView(R.layout.layout_web_error, -1)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                    .interceptUnkownUrl() //拦截找不到相关页面的Scheme。
                    .createAgentWeb()
                    .ready()
                    .go(myUrl);

            iv_close.setOnClickListener(v -> {
                // Example: after following two links, the first two taps each go back one page and
                // the third closes the activity.
                if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                    agentWeb.back();
                } else {
                    finish();
                }
            });

            iv_finish.setOnClickListener(v -> finish());
        }
    }

    /**
     * Field initializers run at construction, so this client is already non-null when initViews
     * passes it to the builder.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Example: at 69 the tip is visible, and at 70 or more it is hidden; INVISIBLE keeps
            // its layout space so the page does not shift.
            if (newProgress >= 70) {
                // The null checks skip the update once the bound view has been cleared.
                if (tv_tips != null) {
                    tv_tips.setVisibility(View.INVISIBLE);
                }
            } else {
                if (tv_tips != null) {
                    tv_tips.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            if (tv_web_title != null) {
                tv_web_title.setText(title);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // agentWeb is null when no URL was stored, so nothing is forwarded in that case.
        if (agentWeb != null) {
            if (agentWeb.getWebLifeCycle() != null) {
                agentWeb.getWebLifeCycle().onDestroy();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }
}

/*
 * Small replacement for an outside WebView wrapper library (com.just.agentweb), on
 * android.webkit.WebView: the builder chain as UrlActivity calls it, back navigation and the
 * WebView's lifecycle.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {

    public enum SecurityType {
        /** Accepted for the caller's chain; this stand-in registers no JS interfaces to check. */
        STRICT_CHECK
    }

    public final WebView webView;
    public final WebCreator webCreator = new WebCreator();
    public final WebLifeCycle webLifeCycle = new WebLifeCycle();

    public AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Goes back in the history if it can; returns whether it did. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    public static class Builder {
        public final Activity activity;
        public ViewGroup parent;
        public ViewGroup.LayoutParams params;
        public android.webkit.WebChromeClient chromeClient;
        public int errorLayout;
        public int errorClickId = -1;
        public DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        public boolean interceptUnknownUrl;
        public AgentWeb agentWeb;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /** Accepted for the caller's chain; progress is shown through the chrome client. */
        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder setWebChromeClient(android.webkit.WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        /** Layout shown on a main-frame error; a click on clickId (-1: anywhere) reloads. */
        public Builder setMainFrameErrorView(int layout, int clickId) {
            errorLayout = layout;
            errorClickId = clickId;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        /** Creates the WebView and adds it to the parent. */
        public Builder createAgentWeb() {
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            DefaultWebClient client = new DefaultWebClient(activity, parent, params);
            client.errorLayout = errorLayout;
            client.errorClickId = errorClickId;
            client.openOtherPageWays = openOtherPageWays;
            client.interceptUnknownUrl = interceptUnknownUrl;
            webView.setWebViewClient(client);
            if (chromeClient != null) {
                webView.setWebChromeClient(chromeClient);
            }
            parent.addView(webView, params);
            agentWeb = new AgentWeb(webView);
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}

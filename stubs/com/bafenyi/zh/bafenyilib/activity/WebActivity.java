/*
 * Plain stand-in for the maker's SDK (com.bafenyi.zh.bafenyilib): the page of the user agreement
 * or the privacy policy, a title and a WebView with a minimal local page; views built in code.
 */
package com.bafenyi.zh.bafenyilib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.Enum;

public class WebActivity extends Activity {

    /** Extra: the name of the Enum.UrlType to show. */
    public static final String EXTRA_URL_TYPE = "url_type";

    public TextView titleView;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(EXTRA_URL_TYPE);
        String title = Enum.UrlType.UrlTypePrivacy.name().equals(type) ? "隐私政策" : "用户协议";

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView = new WebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h2>" + title + "</h2></body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}

/*
 * Small replacement for an outside WebView wrapper library (com.just.agentweb): the WebViewClient
 * that shows the error layout on a main-frame error and handles links to other apps.
 */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {

    /** How links to other apps are opened. */
    public enum OpenOtherPageWays {
        /** Ask the user first. */
        ASK
    }

    public final Activity activity;
    /** The WebView's parent and its params, where the error view takes the WebView's place. */
    public final ViewGroup parent;
    public final ViewGroup.LayoutParams params;
    public int errorLayout;
    public int errorClickId = -1;
    public OpenOtherPageWays openOtherPageWays;
    public boolean interceptUnknownUrl;
    public View errorView;

    public DefaultWebClient(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
        this.activity = activity;
        this.parent = parent;
        this.params = params;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            showErrorView(view);
        }
    }

    /**
     * Shows the error layout in the WebView's place; a click on errorClickId (anywhere if -1)
     * brings the WebView back and reloads.
     */
    public void showErrorView(WebView view) {
        if (errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = activity.getLayoutInflater().inflate(errorLayout, parent, false);
            View reload = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (reload != null) {
                reload.setOnClickListener(v -> {
                    errorView.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                    view.reload();
                });
            }
            parent.addView(errorView, params);
        }
        view.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * http(s) loads in the WebView. Another scheme an app can open is offered to the user (ASK);
     * one that no app opens is dropped when interceptUnknownUrl is set.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            if (openOtherPageWays == OpenOtherPageWays.ASK) {
                new AlertDialog.Builder(activity)
                        .setMessage("是否打开其他应用？")
                        .setPositiveButton("打开", (d, w) -> activity.startActivity(intent))
                        .setNegativeButton("取消", null)
                        .show();
            }
            return true;
        }
        return interceptUnknownUrl;
    }
}

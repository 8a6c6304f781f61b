/*
 * Small replacement for an outside WebView wrapper library (com.just.agentweb): its chrome client
 * type, android.webkit.WebChromeClient as it is.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}

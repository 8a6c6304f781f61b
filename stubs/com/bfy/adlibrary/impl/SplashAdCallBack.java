/*
 * Plain stand-in for an ad SDK (com.bfy.adlibrary): the splash ad callback.
 */
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnShow(boolean z);

    void OnClick();

    void skipNextPager();

    void OnError(boolean z, String str, int i);
}

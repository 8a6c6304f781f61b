/*
 * Single callback that showSplashAd calls when the splash ad moves on to the next page.
 */
package app.ads;

public interface SkipCallback {
    void skipNextPager();
}

/*
 * Receives a reward ad's outcome through onResult, and a notice when the ad appears through
 * onShown.
 */
package app.ads;

public interface AdRewardCallback {
    void onResult(boolean rewarded);

    void onShown();
}

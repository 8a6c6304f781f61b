/*
 * One-method listener for code that must react once a reward succeeds.
 */
package app.ads;

public interface RewardCallback {
    /**
     * 奖励成功之后的回调。
     */
    void onRewardSuccessShow();
}

/*
 * Plain stand-in for an ad SDK (com.bfy.adlibrary): the reward video callback.
 */
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onGetReward(boolean isValid, int code, String rewardName, int transId, String extra);

    void onCloseRewardVideo(boolean isFinish);

    void onShowRewardVideo(boolean b);

    void onErrorRewardVideo(boolean isVideo, String adSource, int alias, boolean isClick);
}

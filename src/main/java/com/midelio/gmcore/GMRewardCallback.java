package com.midelio.gmcore;

/**
 * Events of a reward video; onVideoClose(true) means the reward is earned.
 */
public interface GMRewardCallback {
    void onVideoShowComplete();

    void onVideoClose(boolean isSuccess);

    void onVideoError(String msg);

    void onVideoClick();
}

package com.midelio.gmcore;

/**
 * Events of an interstitial or full-screen ad, reported to the game.
 */
public interface GMInterCallback {
    void onClose();

    void onClick();

    void onSkipVideo();

    void onShowComplete();

    void onClickDislike(String dislikeMsg);

    void onError(String msg);
}

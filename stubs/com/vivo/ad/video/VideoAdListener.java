package com.vivo.ad.video;

/** Stand-in for the vivo ad SDK's rewarded video listener. */
public interface VideoAdListener {
    void onRequestLimit();

    void onAdLoad();

    void onAdFailed(String reason);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int position);

    void onVideoCloseAfterComplete();

    void onVideoError(String reason);

    void onRewardVerify();

    void onNetError(String reason);

    void onFrequency();
}

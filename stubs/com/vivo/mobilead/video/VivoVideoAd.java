package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.video.VideoAdListener;

/**
 * Stand-in for the vivo ad SDK's rewarded video. There is no ad server here: any position id but
 * an empty one loads, and the placeholder video plays to its end at once.
 */
public class VivoVideoAd {
    private final VideoAdParams params;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        post(() -> {
            if (TextUtils.isEmpty(params.getPositionId())) {
                listener.onAdFailed("empty ad position id");
            } else {
                listener.onAdLoad();
            }
        });
    }

    public void showAd(Activity activity) {
        post(() -> {
            listener.onVideoStart();
            listener.onVideoCompletion();
            listener.onRewardVerify();
            listener.onVideoCloseAfterComplete();
        });
    }

    private void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}

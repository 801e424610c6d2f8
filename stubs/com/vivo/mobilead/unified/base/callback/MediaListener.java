package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK's video listener of a native ad. */
public interface MediaListener {
    void onVideoPlay();

    void onVideoPause();

    void onVideoError(VivoAdError error);

    void onVideoStart();

    void onVideoCached();

    void onVideoCompletion();
}

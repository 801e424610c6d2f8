package com.vivo.mobilead.video;

import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo ad SDK's rewarded video parameters: keeps the ad position id. */
public class VideoAdParams extends AdParams {
    private VideoAdParams(String positionId) {
        super(positionId);
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public VideoAdParams build() {
            return new VideoAdParams(positionId);
        }
    }
}

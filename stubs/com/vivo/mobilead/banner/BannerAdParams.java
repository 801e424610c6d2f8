package com.vivo.mobilead.banner;

import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo ad SDK's banner parameters: keeps the ad position id. */
public class BannerAdParams extends AdParams {
    private BannerAdParams(String positionId) {
        super(positionId);
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /** The placeholder banner never changes, so the interval is not kept. */
        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams(positionId);
        }
    }
}

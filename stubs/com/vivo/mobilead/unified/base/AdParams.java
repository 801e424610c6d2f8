package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK's ad parameters: keeps the ad position id (also for banner and video ads). */
public class AdParams {
    private final String positionId;

    protected AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /** The placeholder ads play no video, so the policy is not kept. */
        public Builder setVideoPolicy(int videoPolicy) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}

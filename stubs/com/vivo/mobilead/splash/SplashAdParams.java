/* Stand-in for vivo's ad SDK, an ad service not rebuilt here: ads load and show from their input alone. */
package com.vivo.mobilead.splash;

public class SplashAdParams {
    private final String mPositionId;

    private SplashAdParams(String positionId) {
        mPositionId = positionId;
    }

    public String getPositionId() {
        return mPositionId;
    }

    public static class Builder {
        private final String mPositionId;

        public Builder(String positionId) {
            mPositionId = positionId;
        }

        public Builder setFetchTimeout(int timeoutMs) {
            return this;
        }

        public Builder setAppTitle(String title) {
            return this;
        }

        public Builder setAppDesc(String desc) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(mPositionId);
        }
    }
}

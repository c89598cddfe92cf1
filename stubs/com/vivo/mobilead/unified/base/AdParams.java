/* Stand-in for vivo's ad SDK, an ad service not rebuilt here: ads load and show from their input alone. */
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String mPositionId;

    private AdParams(String positionId) {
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

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public AdParams build() {
            return new AdParams(mPositionId);
        }
    }
}

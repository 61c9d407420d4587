/* Plain stand-in for the GDT (Tencent) ad SDK's VideoOption2: the options are taken and ignored. */
package com.qq.e.ads.nativ.express2;

public class VideoOption2 {

    /**
     * Only ALWAYS exists here; the SDK's enum has more policies.
     */
    public enum AutoPlayPolicy {
        ALWAYS
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setMaxVideoDuration(int seconds) {
            return this;
        }

        public Builder setMinVideoDuration(int seconds) {
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2();
        }
    }
}

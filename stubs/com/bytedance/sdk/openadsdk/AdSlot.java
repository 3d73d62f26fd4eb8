// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.AdSlot: the code id and accepted size of
// a request.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private final String codeId;
    private final int imageAcceptedWidth;
    private final int imageAcceptedHeight;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        imageAcceptedWidth = builder.width;
        imageAcceptedHeight = builder.height;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getImgAcceptedWidth() {
        return imageAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imageAcceptedHeight;
    }

    public static class Builder {
        private String codeId;
        private int width;
        private int height;
        private int expressWidth;
        private int expressHeight;
        private boolean supportDeepLink;
        private int adCount = 1;
        private String userId;
        private String mediaExtra;
        private int orientation;
        private String primeRit;
        private int adloadSeq;
        private boolean renderControl;
        private String bidAdm;
        private boolean iconStyle;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressWidth = (int) width;
            this.expressHeight = (int) height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            this.primeRit = primeRit;
            return this;
        }

        public Builder setAdloadSeq(int adloadSeq) {
            this.adloadSeq = adloadSeq;
            return this;
        }

        public Builder supportRenderControl() {
            this.renderControl = true;
            return this;
        }

        public Builder supportIconStyle() {
            this.iconStyle = true;
            return this;
        }

        public Builder withBid(String bidAdm) {
            this.bidAdm = bidAdm;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}

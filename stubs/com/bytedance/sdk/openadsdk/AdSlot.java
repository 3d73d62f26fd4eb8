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

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}

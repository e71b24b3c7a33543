// Stand-in for the CSJ/GroMore ad SDK's ad request (com.bytedance.sdk.openadsdk.AdSlot, not served).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public String codeId;
    public int width;
    public int height;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}

// Stand-in for the Pangle ad SDK (plain stand-in, not an SDK): the settings given to TTAdSdk.init, which this stand-in does not need to keep.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}

// Stand-in for the Pangle ad SDK (plain stand-in, not an SDK): constants the app compares with.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;
}

// Stand-in for the Pangle ad SDK (plain stand-in, not an SDK): a loaded banner ad (never served by this stand-in).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();
}

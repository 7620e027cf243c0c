/*
 * Static access to the ad SDK: init starts it with the application context and the app id from
 * AdConfig, and get returns its manager. A boolean in the private "ad" preferences file holds the
 * personalised-recommendation switch, which reads true until it is set off.
 */
package welmevex.ldqpirh.ffour.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import welmevex.ldqpirh.ffour.App;

/**
 * Starts the ad SDK and keeps the user's personalised-recommendation switch.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.Callback callback) {
        TTAdSdk.init(App.getContext(), new TTAdConfig.Builder().appId(AdConfig.getAdAppId()).build(), callback);
    }

    public static boolean isEnabled() {
        return prefs().getBoolean("personal_recommend", true);
    }

    public static void setEnabled(boolean enabled) {
        prefs().edit().putBoolean("personal_recommend", enabled).apply();
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("ad", Context.MODE_PRIVATE);
    }
}

/*
 * Shared ad helpers for activities and fragments. loadBanner fills a container with the first
 * express banner that loads, and loadVideo shows a reward or full-screen video, then runs a
 * callback. Both first check adsOn, which needs ads not disabled in AdConfig, the SDK initialised
 * and a non-empty code id. The static fields are shared by every caller and pace video ads: after
 * one is shown, further ones are skipped until AdDelay ms have passed. The callback runs whether
 * the ad was shown, skipped or failed to load, so callers can chain their next step on it.
 */
package welmevex.ldqpirh.ffour.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import welmevex.ldqpirh.ffour.base.BaseActivity;

/**
 * Screens with ads. When ads are off or none loads, each call goes straight on to its callback.
 */
public abstract class AdActivity extends BaseActivity {
    /** Time of the last video ad shown, in ms. */
    public static long lastWatchVideo = 0;
    /** True until the first video ad of this start; that one waits for no delay. */
    public static boolean onlyOneVideo = true;
    /** Least time between two video ads, in ms. */
    public static int AdDelay = 0;

    protected void showSecondPageAd_TwoBanner(ViewGroup bannerView, ViewGroup bannerView2) {
        // Two containers take two slots of different sizes; a null container is passed over inside
        // loadBanner.
        loadBanner(this, bannerView, AdConfig.getBannerCodeId());
        loadBanner(this, bannerView2, AdConfig.getBannerCodeId_600x150());
    }

    protected void showVideoAd() {
        loadVideo(this, false, this::adCloseCallBack);
    }

    protected void adCloseCallBack() {
    }

    static boolean adsOn(String codeId) {
        return !AdConfig.adDisable && TTAdSdk.isInitSuccess() && !TextUtils.isEmpty(codeId);
    }

    static void loadBanner(Activity activity, ViewGroup container, String codeId) {
        if (container == null || !adsOn(codeId)) {
            return;
        }
        // The express view is asked to be as wide as the screen in dp.
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0).build();
        TTAdManagerHolder.get().createAdNative(activity).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The ad may arrive after the activity has started finishing, so only a live
                // activity takes the first ad of the list.
                if (ads == null || ads.isEmpty() || activity.isFinishing()) {
                    return;
                }
                // Clearing first leaves a single banner in the container when this runs again.
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        });
    }

    /**
     * Shows a reward video, or a full-screen video for interstitials, then runs done. Video ads
     * keep AdDelay apart, except the first one after start.
     */
    static void loadVideo(Activity activity, boolean fullScreen, Runnable done) {
        String codeId = fullScreen ? AdConfig.getDialogCodeId() : AdConfig.getVideoCodeId();
        // Example: with AdDelay 30000 and the last video shown 10000 ms ago, the call goes
        // straight to done. While onlyOneVideo is still true, the gap is ignored.
        if (!adsOn(codeId) || (!onlyOneVideo && System.currentTimeMillis() - lastWatchVideo < AdDelay)) {
            done.run();
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).build();
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        // Records the time and clears onlyOneVideo only when the ad's interaction listener calls
        // back, then hands on to done.
        Runnable shown = () -> {
            onlyOneVideo = false;
            lastWatchVideo = System.currentTimeMillis();
            done.run();
        };
        if (fullScreen) {
            adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // A failed load still runs done, so the caller's next step isn't held up by a
                    // missing ad.
                    done.run();
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    ad.setFullScreenVideoAdInteractionListener(shown::run);
                    ad.showFullScreenVideoAd(activity);
                }
            });
        } else {
            adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Same fallback as the full-screen branch: a reward video that fails to load
                    // still runs done.
                    done.run();
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    ad.setRewardAdInteractionListener(shown::run);
                    ad.showRewardVideoAd(activity);
                }
            });
        }
    }
}

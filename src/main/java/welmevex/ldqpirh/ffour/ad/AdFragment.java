package welmevex.ldqpirh.ffour.ad;

import android.view.ViewGroup;

import welmevex.ldqpirh.ffour.base.BaseFragment;

/**
 * Fragments with ads. When ads are off or none loads, each call goes straight on to its callback.
 */
public abstract class AdFragment extends BaseFragment {
    private ViewGroup adContainer;

    protected void bindAdContainer(ViewGroup container) {
        adContainer = container;
    }

    /**
     * Keeps the container, then loads a banner into it. Nothing changes if ads are off.
     */
    protected void showBannerAd(ViewGroup container) {
        bindAdContainer(container);
        // requireActivity() throws if the fragment isn't attached to an activity.
        AdActivity.loadBanner(requireActivity(), adContainer, AdConfig.getBannerCodeId());
    }

    /** A video ad, then onAdDone(). */
    protected void showAd() {
        AdActivity.loadVideo(requireActivity(), false, this::onAdDone);
    }

    protected void onAdDone() {
    }

    /** An interstitial (full-screen video) ad, then initListeners(). */
    protected void showInterstitialAd() {
        AdActivity.loadVideo(requireActivity(), true, this::initListeners);
    }
}

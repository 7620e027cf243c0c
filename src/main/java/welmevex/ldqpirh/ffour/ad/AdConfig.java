/*
 * Holds process-wide ad settings in static fields: ad unit ids with getters and setters, flags
 * that switch ads on or off, and a vacation state chosen from three constants. All of them are
 * plain statics, so each read sees whatever value was last assigned anywhere in the process.
 */
package welmevex.ldqpirh.ffour.ad;

import welmevex.ldqpirh.ffour.entity.ChannelIdConfig;

public class AdConfig {
    /**
     * Fixed tag string for ad-related log output.
     */
    public static final String AD_LOG_TAG = "广告TAG";
    /**
     * Public and non-final, unlike the private ad ids, so callers read and replace it directly.
     */
    public static String UmengId = "YOUR_UMENG_APP_KEY";

    /**
     * The ids are private and reachable only through the accessors below. The setters store any
     * value without checks, including null, and the getters return the last value set.
     */
    private static String AD_APP_ID = "YOUR_AD_APP_ID";

    private static String SplashCodeId = "YOUR_SPLASH_CODE_ID"; // 开屏

    private static String VideoCodeId = "YOUR_VIDEO_CODE_ID"; // 激励视频

    private static String DialogCodeId = "YOUR_DIALOG_CODE_ID"; // 插全屏

    private static String BannerCodeId = "YOUR_BANNER_CODE_ID"; // banner广告 横幅

    private static String BannerCodeId_600x150 = ""; // banner广告 横幅

    public static String getAdAppId() {
        return AD_APP_ID;
    }

    public static String getSplashCodeId() {
        return SplashCodeId;
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    public static void setAdAppId(String adAppId) {
        AD_APP_ID = adAppId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        SplashCodeId = splashCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        VideoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        DialogCodeId = dialogCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        BannerCodeId = bannerCodeId;
    }

    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        BannerCodeId_600x150 = bannerCodeId_600x150;
    }

    /**
     * vacation starts at VACATION_WORKING and can be set to VACATION_OFF_WORK or VACATION_HOLIDAY;
     * these three constants are the only states defined here.
     */
    public static final int VACATION_WORKING = 0;
    public static final int VACATION_OFF_WORK = 1;
    public static final int VACATION_HOLIDAY = 2;
    public static int vacation = VACATION_WORKING;

    /**
     * adDisable starts false and isShowAd starts true; both are public and non-final, so any code
     * can flip them at runtime.
     */
    public static boolean adDisable = false;

    public static boolean isShowAd = true;

    /**
     * Whether the launcher shows the splash ad.
     */
    public static boolean showSplash = true;

    /**
     * True when this build's channel has an id in ChannelIdConfig.
     */
    public static boolean isChannelEnabled() {
        // Evaluated on every call rather than cached, so the result follows ChannelIdConfig's
        // current value.
        return ChannelIdConfig.getValue() != null;
    }

}

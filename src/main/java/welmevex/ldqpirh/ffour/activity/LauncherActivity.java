/*
 * Runs the launch screen: it fetches remote ad settings, stores them in AdConfig and AdActivity
 * statics, and then shows a splash ad or goes straight to MainActivity. init picks one of two
 * config requests, and each retries on error; a reply or exhausted retries both lead to
 * startAdFlow. startAdFlow waits 500 ms and calls initAdSdk, which skips ads when they are
 * disabled. Otherwise it starts analytics and the ad SDK and, once the SDK is ready, loads the
 * splash ad if showSplash is set. Ad close, load or render failure, SDK failure and disabled ads
 * all end in goMain, which opens MainActivity and finishes this screen.
 */
package welmevex.ldqpirh.ffour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import welmevex.ldqpirh.ffour.MainActivity;
import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.ad.AdActivity;
import welmevex.ldqpirh.ffour.ad.AdConfig;
import welmevex.ldqpirh.ffour.ad.TTAdManagerHolder;
import welmevex.ldqpirh.ffour.ad.UIUtils;
import welmevex.ldqpirh.ffour.base.BaseActivity;
import welmevex.ldqpirh.ffour.entity.AdConfigModel;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    /**
     * Shared by both request methods. It starts at 1 and grows on each error: errors one and two
     * raise it to 2 and 3 and retry, and the third error sees 3 > 2 and calls startAdFlow without
     * settings, so at most three requests are made.
     */
    private int retryCount = 1;
    @BindView(R.id.fl_splash)
    FrameLayout mSplashContainer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void init() {
        // Returning here skips the reset of the statics and the network request, so an existing
        // task brought forward is not sent through the splash flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 被带到前台启动时直接关闭自己
            finish();
            return;
        }
        // These two AdActivity statics are reset on every launch that gets this far.
        AdActivity.lastWatchVideo = 0;
        AdActivity.onlyOneVideo = true;
        // The key-based request, which overwrites the stored ad ids, runs when the stored app id
        // is the literal "1" or no splash code id is stored. Otherwise the stored ids are kept,
        // and the request keyed by the app id only updates modes and flags.
        if ("1".equals(AdConfig.getAdAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            requestConfigWithKey();
        } else {
            requestConfigWithAppId();
        }
    }


    @Override
    public void finish() {
        // With zero animations, both the early close and the hand-off to MainActivity happen
        // without a transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so both window calls
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Sends the package-name key and copies six ad ids from fixed keys of the returned map into
     * AdConfig. RxLife.toMain delivers the reply on the main thread and ties the subscription to
     * this activity's lifecycle.
     */
    private void requestConfigWithKey() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "welmevex.ldqpirh.ffour")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {

                    @Override
                    public void onNext(AdConfigModel model) {
                        // Only code 200 with a non-null map updates ids and modes; any other reply
                        // only sets adDisable from closeAd. Every branch then calls startAdFlow.
                        if (model.getCode() == 200) {
                            Map<String, String> map = model.getObj();
                            if (map != null) {
                                AdConfig.setAdAppId(map.get("appName"));
                                AdConfig.setSplashCodeId(map.get("huawei"));
                                AdConfig.setVideoCodeId(map.get("vivo"));
                                AdConfig.setDialogCodeId(map.get("xiaomi"));
                                AdConfig.setBannerCodeId(map.get("oppo"));
                                AdConfig.setBannerCodeId_600x150(map.get("three"));
                                // 判断是否停广
                                if (model.getCloseAd() == 1) {
                                    AdConfig.adDisable = true;
                                } else {
                                    AdConfig.adDisable = false;
                                }
                                // vacation first takes the server's field and is then overridden
                                // when adMode is one of the strings "1" to "8"; a missing or other
                                // adMode keeps the server value.
                                AdConfig.vacation = model.getVacation();
                                String adMode = map.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = 5;
                                } else if ("6".equals(adMode)) {
                                    AdConfig.vacation = 6;
                                } else if ("7".equals(adMode)) {
                                    AdConfig.vacation = 7;
                                } else if ("8".equals(adMode)) {
                                    AdConfig.vacation = 8;
                                }

                                //判断adDelay的值，将其换算为ms
                                String adDelay = map.get("adDelay");
                                // adDelay is read as minutes: "5" becomes 5 * 60 * 1000 = 300000
                                // ms. Non-numeric text is only logged, and it leaves
                                // AdActivity.AdDelay at its previous value, as a missing or empty
                                // entry does.
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        int delay = Integer.parseInt(adDelay);
                                        AdActivity.AdDelay = delay * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // 判断是否展示广告
                                if (!TextUtils
                                        .isEmpty(map.get("zol")) || AdConfig.vacation == 3) {
                                    if (AdConfig.isChannelEnabled())
                                        AdConfig.showSplash = false;
                                    else
                                        AdConfig.showSplash = true;
                                } else
                                    AdConfig.showSplash = true;
                            } else {
                                if (model.getCloseAd() == 1) {
                                    AdConfig.adDisable = true;
                                } else {
                                    AdConfig.adDisable = false;
                                }
                            }
                        } else {
                            if (model.getCloseAd() == 1) {
                                AdConfig.adDisable = true;
                            } else {
                                AdConfig.adDisable = false;
                            }
                        }
                        startAdFlow();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Each retry subscribes a new request through the same method, sharing the
                        // one counter.
                        if (retryCount > 2) {
                            startAdFlow();
                        } else {
                            retryCount++;
                            requestConfigWithKey();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request keyed by the stored app id, and it never touches the stored ad ids. Inside the
     * branch for code 200 with a map, adDisable can only be set true, so a previous true value is
     * kept.
     */
    private void requestConfigWithAppId() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {

                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> map = model.getObj();
                            if (map != null) {
                                // Ads are also disabled when status is "0" and the map's entry
                                // under this build's channel string equals "3.0", ignoring case.
                                if ("0".equals(map.get("status")) && "3.0".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                }
                                // 判断是否停广
                                if (model.getCloseAd() == 1) {
                                    AdConfig.adDisable = true;
                                }
                                AdConfig.vacation = model.getVacation();
                                String adMode = map.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = 5;
                                } else if ("6".equals(adMode)) {
                                    AdConfig.vacation = 6;
                                } else if ("7".equals(adMode)) {
                                    AdConfig.vacation = 7;
                                } else if ("8".equals(adMode)) {
                                    AdConfig.vacation = 8;
                                }

                                //判断adDelay的值，将其换算为ms
                                String adDelay = map.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        int delay = Integer.parseInt(adDelay);
                                        AdActivity.AdDelay = delay * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // 判断是否展示广告
                                if (!TextUtils
                                        .isEmpty(map.get("zol")) || AdConfig.vacation == 3) {
                                    // Same splash rule as the key-based request: splash is hidden
                                    // only when the zol-or-vacation-3 condition holds and the
                                    // channel check is enabled.
                                    if (AdConfig.isChannelEnabled())
                                        AdConfig.showSplash = false;
                                    else
                                        AdConfig.showSplash = true;
                                } else
                                    AdConfig.showSplash = true;
                            } else {
                                if (model.getCloseAd() == 1) {
                                    AdConfig.adDisable = true;
                                } else {
                                    AdConfig.adDisable = false;
                                }
                            }
                        } else {
                            if (model.getCloseAd() == 1) {
                                AdConfig.adDisable = true;
                            } else {
                                AdConfig.adDisable = false;
                            }
                        }
                        startAdFlow();
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (retryCount > 2) {
                            startAdFlow();
                        } else {
                            retryCount++;
                            requestConfigWithAppId();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Analytics is started only from initAdSdk, so it never starts when ads are disabled; the
     * channel resource string is passed as the channel.
     */
    private void initUmengAnalytics() {
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdk() {
        // With ads disabled, neither analytics nor the ad SDK is started, and the app goes
        // straight to MainActivity.
        if (!AdConfig.adDisable) {
            initUmengAnalytics();
            // 初始化广告sdk
            Log.i("广告TAG", "开始初始化");
            TTAdManagerHolder.init(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdConfig.showSplash) {
                        loadSplashAd();
                    } else {
                        LauncherActivity.this.runOnUiThread(() -> goMain());
                    }
                }

                @Override
                public void fail(int code, String message) {
                    Log.i("广告TAG", "初始化失败");
                    // Marking ads disabled after an SDK failure lets later screens that read
                    // adDisable skip ads for the rest of the session.
                    AdConfig.adDisable = true;
                    LauncherActivity.this.runOnUiThread(() -> goMain());
                }
            });
        } else
            goMain();
    }

    /**
     * Requests a full-screen splash: the image size is passed in pixels, and the express view size
     * in dp from the width and the converted screen height.
     */
    private void loadSplashAd() {
        int screenWidth = UIUtils.getScreenWidthInPx(this);
        int screenHeight = UIUtils.getScreenHeight(this);
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        float expressViewHeight = UIUtils.px2dip(this, screenHeight);

        // 创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(LauncherActivity.this);
        // The trailing 3500 is the load timeout in milliseconds. Load success does nothing by
        // itself; the ad is shown only once it has rendered.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                goMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) {
                    return;
                }
                // The container is made visible before the ad view is attached to it. Closing the
                // ad, for any close type, goes to MainActivity.
                mSplashContainer.setVisibility(View.VISIBLE);
                //把SplashView 添加到ViewGroup中
                csjSplashAd.showSplashView(mSplashContainer);
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");

                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        goMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                goMain();
            }
        }, 3500);
    }


    /**
     * 开始广告流程
     */
    private void startAdFlow() {
        // An empty splash code id disables ads for this run whatever closeAd said, so initAdSdk
        // goes straight to goMain.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisable = true;
        }
        // Waits 500 ms so that initAdSdk starts only after the splash layout has been shown, and
        // not at all once the user has left this screen.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) initAdSdk();
        }, 500);
    }


    /**
     * MainActivity is started before this screen finishes. Removing the container's views detaches
     * the ad view, and the finish override drops the transition.
     */
    private void goMain() {
        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
        startActivity(intent);
        if (null != mSplashContainer) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }
}

package welmevex.ldqpirh.ffour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import e.a.a.g.a;

import h.f.i.p;
import h.f.i.r;

import java.util.Map;

import welmevex.ldqpirh.ffour.MainActivity;
import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.ad.AdActivity;
import welmevex.ldqpirh.ffour.ad.AdSettings;
import welmevex.ldqpirh.ffour.ad.RecommendSwitch;
import welmevex.ldqpirh.ffour.ad.ScreenUtils;
import welmevex.ldqpirh.ffour.base.BaseActivity;
import welmevex.ldqpirh.ffour.entity.AdConfigModel;

/**
 * Splash screen: it fetches the remote ad config, may show a splash ad, and always ends by opening
 * MainActivity.
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Starts at 1 and goes up on each failed config request, which allows three requests in all
     * before going on without a config.
     */
    private int retryCount = 1;
    @BindView(R.id.fl_splash)
    FrameLayout mSplashContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void initView() {
        // If the app is brought back to the front, the splash flow would run again on top of the
        // running screens, so it closes at once.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 被带到前台启动时直接关闭自己
            finish();
            return;
        }
        // Resets the shared ad timing state on every cold start, before any config is read.
        AdActivity.startTime = 0;
        AdActivity.lastTime = 0;
        AdActivity.launched = true;
        // A config key of "1" or an empty splash code id selects the request keyed by the package
        // name; otherwise the configured key is used.
        if ("1".equals(AdSettings.getConfigKey()) || TextUtils.isEmpty(AdSettings.getSplashCodeId())) {
            requestConfigWithKey();
        } else {
            requestConfigWithAppId();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation so the move to MainActivity has no visible transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature and flags must be set before super.onCreate, because the content view
        // is set there and features can't be requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    private void requestConfigWithKey() {
        p request = p.n("api/queryConfigByKey");
        request.d("key", "welmevex.ldqpirh.ffour");
        ((ObservableLife) ((r) request).b(AdConfigModel.class)
                .g(RxLife.c(
                        this)))
                .subscribe(new a<AdConfigModel>() {

                    @Override
                    public void d(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> map = model.getObj();
                            if (map != null) {
                                AdSettings.setAppName(map.get("appName"));
                                AdSettings.setHuawei(map.get("huawei"));
                                AdSettings.setVivo(map.get("vivo"));
                                AdSettings.setXiaomi(map.get("xiaomi"));
                                AdSettings.setOppo(map.get("oppo"));
                                AdSettings.setThree(map.get("three"));
                                // 判断是否停广
                                if (model.getCloseAd() == 1) {
                                    AdSettings.adClosed = true;
                                }
                                // The vacation value is the default, and an "adMode" from "1" to
                                // "8" overrides it; any other value keeps the default.
                                AdSettings.adMode = model.getVacation();
                                String adMode = map.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdSettings.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdSettings.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdSettings.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdSettings.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdSettings.adMode = 5;
                                } else if ("6".equals(adMode)) {
                                    AdSettings.adMode = 6;
                                } else if ("7".equals(adMode)) {
                                    AdSettings.adMode = 7;
                                } else if ("8".equals(adMode)) {
                                    AdSettings.adMode = 8;
                                }

                                //判断adDelay的值，将其换算为ms
                                String adDelay = map.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        int delay = Integer.parseInt(adDelay);
                                        // The server sends minutes, for example "2" gives
                                        // 2*60*1000 = 120000 ms. Text that is not a number keeps
                                        // the earlier delay.
                                        AdActivity.adDelay = delay * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // 判断是否展示广告
                                if (!TextUtils
                                        .isEmpty(map.get("zol")) || AdSettings.adMode == 3) {
                                    // When "zol" is set or adMode is 3, the splash is shown only
                                    // if the channel is not enabled; otherwise the splash is
                                    // always shown.
                                    if (AdSettings.isChannelEnabled())
                                        AdSettings.showSplash = false;
                                    else
                                        AdSettings.showSplash = true;
                                } else
                                    AdSettings.showSplash = true;
                            } else {
                                // If the config has no payload, only the close flag is applied and
                                // all other settings keep their earlier values.
                                if (model.getCloseAd() == 1) {
                                    AdSettings.adClosed = true;
                                } else {
                                    AdSettings.adClosed = false;
                                }
                            }
                        } else {
                            if (model.getCloseAd() == 1) {
                                AdSettings.adClosed = true;
                            } else {
                                AdSettings.adClosed = false;
                            }
                        }
                        // Every successful response, whatever its code, goes on to the ad flow.
                        startAdFlow();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // After the third failure the flow goes on using whatever ad settings are
                        // already held.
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

    private void requestConfigWithAppId() {
        p request = p.n("api/queryConfigByKey");
        request.d("key", AdSettings.getConfigKey());
        ((ObservableLife) ((r) request).b(AdConfigModel.class)
                .g(RxLife.c(
                        this)))
                .subscribe(new a<AdConfigModel>() {

                    @Override
                    public void d(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> map = model.getObj();
                            if (map != null) {
                                // Ads are closed when status is "0" and this build's channel maps
                                // to "3.0"; the closeAd check below can only add a close, never
                                // undo one.
                                if ("0".equals(map.get("status")) && "3.0".equalsIgnoreCase(map.get(getString(R.string.umeng_channel)))) {
                                    AdSettings.adClosed = true;
                                }
                                // 判断是否停广
                                if (model.getCloseAd() == 1) {
                                    AdSettings.adClosed = true;
                                }
                                AdSettings.adMode = model.getVacation();
                                String adMode = map.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdSettings.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdSettings.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdSettings.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdSettings.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdSettings.adMode = 5;
                                } else if ("6".equals(adMode)) {
                                    AdSettings.adMode = 6;
                                } else if ("7".equals(adMode)) {
                                    AdSettings.adMode = 7;
                                } else if ("8".equals(adMode)) {
                                    AdSettings.adMode = 8;
                                }

                                //判断adDelay的值，将其换算为ms
                                String adDelay = map.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        int delay = Integer.parseInt(adDelay);
                                        AdActivity.adDelay = delay * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // 判断是否展示广告
                                if (!TextUtils
                                        .isEmpty(map.get("zol")) || AdSettings.adMode == 3) {
                                    if (AdSettings.isChannelEnabled())
                                        AdSettings.showSplash = false;
                                    else
                                        AdSettings.showSplash = true;
                                } else
                                    AdSettings.showSplash = true;
                            } else {
                                if (model.getCloseAd() == 1) {
                                    AdSettings.adClosed = true;
                                } else {
                                    AdSettings.adClosed = false;
                                }
                            }
                        } else {
                            if (model.getCloseAd() == 1) {
                                AdSettings.adClosed = true;
                            } else {
                                AdSettings.adClosed = false;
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

    private void initUmengAnalytics() {
        UMConfigure.init(this, AdSettings.umengKey, getString(R.string.umeng_channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdk() {
        // When ads are closed, analytics and the ad SDK are never started, and the app goes
        // straight to the main screen.
        if (!AdSettings.adClosed) {
            initUmengAnalytics();
            // 初始化广告sdk
            Log.i("广告TAG", "开始初始化");
            RecommendSwitch.init(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdSettings.showSplash) {
                        loadSplashAd2();
                    } else {
                        // The SDK callback may not arrive on the main thread, so navigation is
                        // moved onto the UI thread.
                        LauncherActivity.this.runOnUiThread(() -> goMain());
                    }
                }

                @Override
                public void fail(int i, String s) {
                    Log.i("广告TAG", "初始化失败");
                    // A failed SDK start marks ads as closed, so later screens don't try to use
                    // the SDK.
                    AdSettings.adClosed = true;
                    LauncherActivity.this.runOnUiThread(() -> goMain());
                }
            });
        } else
            goMain();
    }

    private void loadSplashAd2() {
        // dm is filled in but never read; the sizes come from ScreenUtils.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        float expressViewWidth = (float) ScreenUtils.getScreenWidthDp(this);
        // The express size is given in dp and the image size in px, which is why the height is
        // converted.
        float expressViewHeight = (float) ScreenUtils.pxToDp(this, screenHeight);

        // 创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdSettings.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();
        TTAdManager ttAdManager = RecommendSwitch.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(LauncherActivity.this);
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                goMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // A null ad leaves the user on the splash screen, because no goMain call is made
                // on this path.
                if (csjSplashAd == null) {
                    return;
                }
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
        // Without a splash code id no ad can be asked for, so ads are closed for the rest of this
        // start.
        if (TextUtils.isEmpty(AdSettings.getSplashCodeId())) {
            AdSettings.adClosed = true;
        }
        // Waits 500 ms so that initAdSdk starts only after the splash layout has been shown.
        new Handler().postDelayed(this::initAdSdk, 500);
    }


    /**
     * Can be reached from several callbacks, so it may run more than once and start MainActivity
     * again.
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

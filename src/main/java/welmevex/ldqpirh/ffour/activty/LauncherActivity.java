/*
 * Decides at launch whether a splash ad is shown before MainActivity opens. init picks one of two
 * remote config requests, and each writes shared static settings in AdConfig and AdActivity before
 * calling showMain. After a short delay, showMain either starts analytics and the ad SDK and then
 * loadSplashAd, or calls goToMainActivity at once. The static AdConfig.adDisable flag, set by the
 * config requests, decides between those two branches. Both requests share the loadCount retry
 * counter.
 */
package welmevex.ldqpirh.ffour.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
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
  @BindView(R.id.splash_container)
  FrameLayout mSplashContainer;
  private TTAdNative mTTAdNative;
  /**
   * Shared retry counter for both config requests, starting at 1 and incremented on each error.
   * First failure: 1 becomes 2 and the request repeats. Second failure: 2 becomes 3 and it repeats
   * again. Third failure: 3 > 2, so showMain runs with whatever settings are already in AdConfig,
   * which means at most three attempts.
   */
  private int loadCount = 1;
  /**
   * When true, loadSplashAd asks for an ad 4/5 of the screen height instead of the full height.
   */
  private boolean mIsHalfSize = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // requestWindowFeature has to run before any content view is set, so both window calls come
    // ahead of super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
  }

  /**
   * Load timeout in milliseconds passed to the SDK's loadSplashAd; when it expires, onTimeout
   * sends the user to MainActivity.
   */
  private static final int AD_TIME_OUT = 3000;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_launcher;
  }

  @Override
  protected void init() {
    // If this launch only brought an existing task to the front, this instance finishes at once so
    // the running app resumes instead of a second splash.
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish();
      return;
    }
    // Resets AdActivity's static video state for each new launch.
    AdActivity.lastWatchVideo = 0;
    AdActivity.onlyOneVideo = true;
    // With a stored app id other than "1" and a non-empty splash slot id, only the ad-blocking
    // check runs. Otherwise the full config is fetched with the package-name key; an app id of "1"
    // always takes this second path.
    if (!"1".equals(AdConfig.getAdAppId()) && !TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
      initAdConfig();
    } else {
      queryAdMethod();
    }
  }

  /**
   * 激活友盟统计
   */
  private void initUmeng() {
    // Starts analytics with the channel taken from the string resource. showMain calls this only
    // when ads are not disabled, just before the ad SDK starts.
    UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
  }

  @Override
  public void finish() {
    super.finish();
    // Turning off the transition after every finish, including the one in goToMainActivity, makes
    // the splash vanish without an exit animation.
    overridePendingTransition(0, 0);
  }

  /**
   * 展示首页
   */
  private void showMain() {
    // An empty splash slot id forces ads off, so no ad request is ever built without a slot id.
    if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
      AdConfig.adDisable = true;
    }
    // The 500 ms delay runs on the main looper; every branch ends in goToMainActivity, either
    // directly or through the ad callbacks, unless the user has left this screen by then.
    new Handler().postDelayed(() -> {
      // Skips all work if the screen is already closing when the 500 ms delay ends.
      if (isFinishing()) return;
      if (!AdConfig.adDisable) {
        initUmeng();
        Log.i("广告TAG", "开始初始化");
        // If the SDK is already initialised, the ad loads straight away. Otherwise it is
        // initialised first, and an init failure turns ads off and opens MainActivity.
        if (TTAdSdk.isInitSuccess()) {
          Log.i("广告TAG", "初始化成功1");
          loadSplashAd();
        } else {
          TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
              Log.i("广告TAG", "初始化成功");
              loadSplashAd();
            }

            @Override
            public void fail(int code, String message) {
              Log.i("广告TAG", "初始化失败");
              AdConfig.adDisable = true;
              goToMainActivity();
            }
          });
        }
      } else {
        goToMainActivity();
      }
    }, 500);
  }

  /**
   * 查询当前广告状态
   */
  private void queryAdMethod() {
    // Posts the package name as the key. RxLife.toMain delivers the result on the main thread,
    // tied to this screen's lifecycle.
    RxHttp.postForm("api/queryConfigByKey")
        .add("key", "welmevex.ldqpirh.ffour")
        .asClass(AdConfigModel.class).to(RxLife.toMain(this))
        .subscribe(new ResourceObserver<AdConfigModel>() {
          @Override
          public void onNext(AdConfigModel model) {
            // On code 200 with a data map, entries are copied into AdConfig's app id and slot ids
            // under the keys shown, and each missing key yields null.
            if (model.getCode() == 200) {
              Map<String, String> data = model.getObj();
              if (data != null) {
                AdConfig.setAdAppId(data.get("appName"));
                AdConfig.setSplashCodeId(data.get("huawei"));
                AdConfig.setVideoCodeId(data.get("vivo"));
                AdConfig.setDialogCodeId(data.get("xiaomi"));
                AdConfig.setBannerCodeId(data.get("oppo"));
                AdConfig.setBannerCodeId_600x150(data.get("three"));
                String channel = getString(R.string.channel);
                // closeAd -1 makes the data entry for this build's channel decide, and "1.2" (any
                // case) disables ads. For the "huawei" and "vivo" channels, otherwise closeAd == 1
                // disables. Any other channel uses the "1.2" rule again. Example: channel "oppo",
                // closeAd 0, data "oppo" = "1.2" gives adDisable true.
                if (model.getCloseAd() == -1) {
                  AdConfig.adDisable = "1.2".equalsIgnoreCase(data.get(getString(R.string.channel)));
                } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                  AdConfig.adDisable = model.getCloseAd() == 1;
                } else {
                  AdConfig.adDisable = "1.2".equalsIgnoreCase(data.get(getString(R.string.channel)));
                }
                // Later writes win: the model value first, then status "0" forces working, then
                // meizu "1" or "2" overrides both. Example: status "0" and meizu "2" end as
                // VACATION_HOLIDAY.
                AdConfig.vacation = model.getVacation();
                String status = data.get("status");
                if ("0".equals(status)) {
                  AdConfig.vacation = AdConfig.VACATION_WORKING;
                }

                String meizu = data.get("meizu");
                if ("1".equals(meizu)) {
                  AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                } else if ("2".equals(meizu)) {
                  AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                }
                // "baidu" holds minutes, converted to milliseconds: "5" gives 300000. A
                // non-numeric value leaves AdDelay as it was.
                String baidu = data.get("baidu");
                if (!TextUtils.isEmpty(baidu)) {
                  try {
                    AdActivity.AdDelay = Integer.parseInt(baidu) * 60 * 1000;
                  } catch (NumberFormatException e) {
                    e.printStackTrace();
                  }
                }
              } else {
                // With no data map, or a code other than 200, only closeAd decides: 1 disables
                // ads, any other value enables them.
                AdConfig.adDisable = model.getCloseAd() == 1;
              }
            } else {
              AdConfig.adDisable = model.getCloseAd() == 1;
            }
            // Every successful response, whatever its content, continues to showMain.
            showMain();
          }

          @Override
          public void onError(Throwable e) {
            // Retries while loadCount is 1 or 2, then proceeds with current settings.
            if (loadCount > 2) {
              showMain();
            } else {
              loadCount++;
              queryAdMethod();
            }
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * 查询是否需要屏蔽广告
   */
  private void initAdConfig() {
    // Uses the stored app id as key. Unlike queryAdMethod it leaves the slot ids untouched and
    // only recomputes adDisable, vacation and AdDelay.
    RxHttp.postForm("api/queryConfigByKey")
        .add("key", AdConfig.getAdAppId())
        .asClass(AdConfigModel.class).to(RxLife.toMain(this))
        .subscribe(new ResourceObserver<AdConfigModel>() {
          @Override
          public void onNext(AdConfigModel model) {
            if (model.getCode() == 200) {
              Map<String, String> data = model.getObj();
              if (data != null) {
                String status = data.get("status");
                // Status "0" together with a "1.2" entry for this channel disables ads outright,
                // before the closeAd rules are consulted.
                if ("0".equals(status) && "1.2".equalsIgnoreCase(data.get(getString(R.string.channel)))) {
                  AdConfig.adDisable = true;
                } else {
                  String channel = getString(R.string.channel);
                  if (model.getCloseAd() == -1) {
                    AdConfig.adDisable = "1.2".equalsIgnoreCase(data.get(getString(R.string.channel)));
                  } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                    AdConfig.adDisable = model.getCloseAd() == 1;
                  } else {
                    AdConfig.adDisable = "1.2".equalsIgnoreCase(data.get(getString(R.string.channel)));
                  }
                }
                AdConfig.vacation = model.getVacation();
                if ("0".equals(status)) {
                  AdConfig.vacation = AdConfig.VACATION_WORKING;
                }

                String meizu = data.get("meizu");
                if ("1".equals(meizu)) {
                  AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                } else if ("2".equals(meizu)) {
                  AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                }
                String baidu = data.get("baidu");
                if (!TextUtils.isEmpty(baidu)) {
                  try {
                    AdActivity.AdDelay = Integer.parseInt(baidu) * 60 * 1000;
                  } catch (NumberFormatException e) {
                    e.printStackTrace();
                  }
                }
              } else {
                AdConfig.adDisable = model.getCloseAd() == 1;
              }
            } else {
              AdConfig.adDisable = model.getCloseAd() == 1;
            }
            // As in queryAdMethod, any successful response continues to showMain.
            showMain();
          }

          @Override
          public void onError(Throwable e) {
            // Same three-attempt limit as queryAdMethod, sharing the same counter.
            if (loadCount > 2) {
              showMain();
            } else {
              loadCount++;
              initAdConfig();
            }
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * 加载开屏广告
   */
  final void loadSplashAd() {
    //  设备屏幕的宽高
    float deviceW = UIUtils.getScreenWidthDp(this);
    int deviceWPX = UIUtils.getScreenWidthInPx(this);

    // Express size is given in dp and image size in pixels, so the height is kept in both units.
    // In half size both are cut to 4/5: a 2000 px height becomes 1600 px.
    int deviceH = UIUtils.getScreenHeight(this);
    float deviceHDP = UIUtils.px2dip(this, deviceH);
    if (mIsHalfSize) {
      deviceHDP = deviceHDP * 4 / 5.0f;
      deviceH = (int) (deviceH * 4 / 5.0f);
    }

    // A new native loader is created for each splash request.
    mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    //创建广告请求参数AdSlot
    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(AdConfig.getSplashCodeId())
        .setExpressViewAcceptedSize(deviceW, deviceHDP)
        .setImageAcceptedSize(deviceWPX, deviceH)
        .build();
    //请求广告，对请求回调的广告作渲染处理
    mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

      @Override
      public void onError(int code, String message) {
        Log.d("广告TAG", String.valueOf(message));
        goToMainActivity();
      }

      @Override
      public void onTimeout() {
        goToMainActivity();
      }

      @Override
      public void onSplashAdLoad(TTSplashAd ad) {
        Log.d("广告TAG", "开屏广告请求成功");
        if (ad == null) {
          return;
        }
        //获取SplashView
        View view = ad.getSplashView();
        // The ad view is attached only if the view and container exist and the screen is not
        // closing; otherwise the app moves on to MainActivity.
        if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
          mSplashContainer.removeAllViews();
          //把SplashView 添加到ViewGroup中
          mSplashContainer.addView(view);
          mSplashContainer.setVisibility(View.VISIBLE);
          // With ads flagged off, both the container and the ad view are made non-clickable and
          // disabled.
          if (AdConfig.adDisable) {
            mSplashContainer.setClickable(false);
            mSplashContainer.setEnabled(false);
            view.setClickable(false);
            view.setEnabled(false);
          }
        } else {
          goToMainActivity();
        }

        //设置SplashView的交互监听器
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
          @Override
          public void onAdClicked(View view, int type) {
            Log.d("广告TAG", "onAdClicked");
          }

          @Override
          public void onAdShow(View view, int type) {
            Log.d("广告TAG", "onAdShow");
          }

          // Skip and countdown end both lead to MainActivity, while click and show only log.
          @Override
          public void onAdSkip() {
            Log.d("广告TAG", "onAdSkip");
            goToMainActivity();
          }

          @Override
          public void onAdTimeOver() {
            Log.d("广告TAG", "onAdTimeOver");
            goToMainActivity();
          }
        });
        // A download listener is registered only for download-type ads.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
          ad.setDownloadListener(new TTAppDownloadListener() {
            boolean hasShow = false;

            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
              if (!hasShow) {
                hasShow = true;
              }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
          });
        }
      }
    }, AD_TIME_OUT);
  }

  /**
   * 跳转分页面
   */
  final void goToMainActivity() {
    // Opens MainActivity, and finish then closes the splash without animation. The SDK callbacks,
    // the init failure and the disabled branch all end here.
    startActivity(new Intent(mContext, MainActivity.class));
    finish();
  }

  @Override
  protected void onDestroy() {
    //銷毀廣告
    if (mSplashContainer != null) {
      // Detaches the ad view from the container before the activity is destroyed.
      mSplashContainer.removeAllViews();
    }
    super.onDestroy();
  }
}

/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that showRule sets. The agreement comes from a bundled asset page. The policy is fetched from a
 * server and falls back to a bundled asset page when the request fails or returns no content. Once
 * a page finishes loading, the WebViewClient calls JavaScript functions in it to insert the
 * company name, the app name and, for one channel, an extra notice, so the loaded pages are
 * expected to define those functions.
 */
package welmevex.ldqpirh.ffour.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.base.BaseActivity;
import welmevex.ldqpirh.ffour.entity.PolicyModel;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    // 隐私政策
    public static final int ShowPolicy = 0;
    // 用户协议
    public static final int ShowUserAgreement = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.privacy_ui;
    }

    /**
     * Any type other than ShowPolicy shows the user agreement, because init tests only for
     * ShowPolicy.
     */
    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing extra defaults to ShowPolicy, so the screen then shows the privacy policy.
        int type = getIntent().getIntExtra("type", ShowPolicy);

        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // Used for pages that declare no encoding of their own.
        webSettings.setDefaultTextEncodingName("UTF-8");

        // The client is set before any load call below, so it is already in place for the first
        // onPageFinished.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 调用js中的函数：setCompany()
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

                // The name is placed inside single quotes in the script, so the string resources
                // must not contain a quote, or the call becomes invalid JavaScript. The results
                // are ignored; the empty callbacks only satisfy the API.
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

                // The notice is added only when the channel string resource equals this exact
                // value; every other channel skips this call.
                if ("vivo".equals(getString(R.string.channel))) {
                    String notice = "为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。";
                    // The notice is also placed inside single quotes, so it must stay free of
                    // quote characters.
                    webView.evaluateJavascript("setNotice('" + notice + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }
        });

        // Both branches set the matching title before any content arrives, so the title shows
        // while the policy request is still pending.
        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }

        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

    }


    /**
     * Shows a loading indicator, posts a fixed umengid form field to api/getPolicy, and parses the
     * reply as PolicyModel.
     */
    private void getPolicy() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicy")
                .add("umengid", "welmevex.ldqpirh.ffour")
                .asClass(PolicyModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyModel>() {
                               @Override
                               public void onNext(PolicyModel model) {
                                   hideLoading();
                                   // Server content is used only when code equals SUCCESSCODE, obj
                                   // is non-null and privContent is non-empty. Every other reply
                                   // loads the bundled policy page instead.
                                   if (model.code == PolicyModel.SUCCESSCODE && model.obj != null) {
                                       String privContent = model.obj.privContent;
                                       if (!TextUtils.isEmpty(privContent)) {
                                           // Html.fromHtml followed by toString decodes entities
                                           // and drops tags. Entity-escaped markup such as
                                           // &lt;p&gt; therefore becomes a real <p> tag, which the
                                           // WebView then renders as HTML.
                                           String text = Html.fromHtml(privContent).toString();
                                           webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
                                       } else {
                                           webView.loadUrl("file:///android_asset/privacy_policy.html");
                                       }
                                   } else {
                                       webView.loadUrl("file:///android_asset/privacy_policy.html");
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // A network or parse failure also hides the indicator and falls
                                   // back to the bundled page.
                                   hideLoading();
                                   webView.loadUrl("file:///android_asset/privacy_policy.html");
                               }

                               @Override
                               public void onComplete() {
                                   // onNext has already hidden the indicator; this call covers a
                                   // stream that completes without emitting an item.
                                   hideLoading();
                               }
                           }

                );
    }


}

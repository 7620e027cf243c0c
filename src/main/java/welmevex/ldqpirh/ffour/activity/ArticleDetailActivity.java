/*
 * Shows one article held in a Tab2Model that arrives through the intent. start packs the model as
 * an extra, and init reads it back, sets the title and the header image, and passes the combined
 * HTML to loadArticleHtml. That method rewrites the HTML with Jsoup on a worker thread, then posts
 * back to the UI thread to hide the loading indicator and load the page into the web view. Two
 * banner ads are shown through the second-page ad call inherited from AdActivity.
 */
package welmevex.ldqpirh.ffour.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.ad.AdActivity;
import welmevex.ldqpirh.ffour.entity.Tab2Model;
import welmevex.ldqpirh.ffour.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Parsing runs off the main thread, and the result is posted through topBar so the views are
     * touched only on the UI thread. Images get full width with automatic height, links lose their
     * href so a tap goes nowhere, and elements with class reply-read are removed.
     */
    private void loadArticleHtml(final String html) {
        showLoading("加载中...");
        new Thread() {
            public void run() {
                super.run();
                Document doc = Jsoup.parse(html);
                Elements imgList = doc.getElementsByTag("img");
                for (Element elt : imgList
                ) {
                    elt.removeAttr("style");
                    elt.attr("width", "100%").attr("height", "auto");
                }
                Elements link = doc.getElementsByTag("a");
                for (Element elt : link
                ) {
                    elt.removeAttr("href");
                }
                Elements read = doc.getElementsByClass("reply-read");
                if (read != null) {
                    read.remove();
                }
                final String htmlContent = doc.html();
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }
    /**
     * init reads the model back under the same key, "model".
     */
    public static void start(Context context,Tab2Model model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model",model);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.web_ui;
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailActivity.this.finish();
            }
        });
        Tab2Model model=(Tab2Model)getIntent().getSerializableExtra("model");
        String title = model.getTitle();
        // Any ">>" is removed before the title is shown; for example, "Chapter>>" becomes
        // "Chapter".
        if (title.contains(">>")) {
            title = title.replace(">>", "");
        }
        topBar.setTitle(title);
        // The placeholder shows until Glide has loaded model.getImg().
        Glide.with(mContext).load(model.getImg()).placeholder(R.mipmap.default_icon).into(img);
        // The getZuozhe text is placed before the content, so both render as one HTML page.
        loadArticleHtml(model.getZuozhe()+model.getContent());
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));

    }
}

/*
 * Shows one article. showDetail packs a Tab2Model into the intent, and init reads it back to set
 * the title and header image, then passes its HTML to getArticle. getArticle rewrites that HTML
 * with Jsoup on a worker thread and posts the result to the UI thread. There the loading dialog is
 * hidden and the web view renders the page. Two banner slots are filled through the AdActivity
 * helper.
 */
package welmevex.ldqpirh.ffour.activty;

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
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    @BindView(R.id.img)
    ImageView img;

    public static void showDetail(Context context, Tab2Model model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is read under the same "model" key that showDetail writes, and it is cast
        // straight to Tab2Model.
        Tab2Model model = (Tab2Model) getIntent().getSerializableExtra("model");
        String title = model.getTitle();
        // Every ">>" is removed wherever it appears, so "Chapter 1>>" becomes "Chapter 1".
        if (title.contains(">>")) {
            title = title.replace(">>", "");
        }
        topBar.setTitle(title);
        Glide.with(activity)
                .load(model.getImg())
                .placeholder(R.mipmap.default_icon)
                .into(img);
        // The zuozhe text goes in front of the content, so both are parsed and shown as one HTML
        // document.
        getArticle(model.getZuozhe() + model.getContent());

        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void getArticle(String html) {
        showLoading("加载中...");
        // Parsing runs off the UI thread; views are touched only inside the Runnable posted back
        // through topBar.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Document doc = Jsoup.parse(html);
                for (Element e : doc.getElementsByTag("img")) {
                    // Inline styles are dropped so the width and height set next decide the size:
                    // full width, with height following the image's proportions.
                    e.removeAttr("style");
                    e.attr("width", "100%").attr("height", "auto");
                }
                for (Element e : doc.getElementsByTag("a")) {
                    // The anchor text stays in the page, but without href it is no longer a link.
                    e.removeAttr("href");
                }
                Elements read = doc.getElementsByClass("reply-read");
                // Every element with class reply-read is removed together with its contents.
                if (read != null) {
                    read.remove();
                }
                String finalResult = doc.html();
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // The base URL is null, so the HTML is loaded with no base address for
                        // relative references.
                        webView.loadDataWithBaseURL(null, finalResult, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.web_ui;
    }
}

/*
 * Serializable data holder whose public, mutable fields hold an article's title, link, description
 * and image.
 */
package welmevex.ldqpirh.ffour.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {

    public String title;
    public String url;
    public String des;
    public String img1;

    /**
     * Leaves des null, since only the four-argument constructor sets it; note that img1 comes
     * before url in the argument order.
     */
    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }

    public ArticleModel(String title, String des, String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }
}

/*
 * LitePal model for one catalogue book, with content, cover image, title, type and zuozhe stored
 * as strings. It is Serializable so a whole model can travel as an intent extra, as it does when a
 * book row opens the article page. type holds the category a book is listed under.
 */
package welmevex.ldqpirh.ffour.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * One book of the bundled catalogue (table bookmodel of data.db).
 */
public class Tab2Model extends LitePalSupport implements Serializable {

    private String content;
    private String img;
    private String title;
    private String type;
    private String zuozhe;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getZuozhe() {
        return zuozhe;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZuozhe(String zuozhe) {
        this.zuozhe = zuozhe;
    }
}

/*
 * Stores a record of a title, an image address, a path and date text through LitePal. id is a
 * Long, so it is null until set.
 */
package welmevex.ldqpirh.ffour.entity;

import org.litepal.crud.LitePalSupport;

public class RecordModel extends LitePalSupport {

    private String date;
    private Long id;
    private String img;
    private String path;
    private String title;

    public String getDate() {
        return this.date;
    }

    public Long getId() {
        return this.id;
    }

    public String getImg() {
        return this.img;
    }

    public String getPath() {
        return this.path;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Unlike the other setters, this returns void, so a setter chain must end before setDate; set
     * the date in its own statement.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public RecordModel setId(Long id) {
        this.id = id;
        return this;
    }

    public RecordModel setImg(String img) {
        this.img = img;
        return this;
    }

    public RecordModel setPath(String path) {
        this.path = path;
        return this;
    }

    public RecordModel setTitle(String title) {
        this.title = title;
        return this;
    }
}

package welmevex.ldqpirh.ffour.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal entity for a note: its text, its pictures (joined by ImageListUtils) and when it was
 * written.
 */
public class LogModel extends LitePalSupport implements Serializable {

    /**
     * Serializable, so a whole note can be put into an Intent or Bundle. LitePal fills id on save.
     */
    private long id;
    private String content;
    /**
     * Comma-joined picture paths; see ImageListUtils.
     */
    private String img;
    private String month;
    private String day;
    private String time;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }

    /**
     * Day, month and time together, e.g. "05 03月/Monday 14:20".
     */
    public String getDate() {
        // A part that was never set prints as "null".
        return day + " " + month + " " + time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

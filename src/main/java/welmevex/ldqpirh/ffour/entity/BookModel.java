package welmevex.ldqpirh.ffour.entity;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal entity for a book added to the shelf: its title, cover and text file path.
 */
public class BookModel extends LitePalSupport {

    /**
     * LitePal fills id on save(). It stays 0 before that, and there is no setter.
     */
    private long id;
    /**
     * img and path are file paths. img stays null when no cover was chosen.
     */
    private String img;
    private String path;
    private String title;

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

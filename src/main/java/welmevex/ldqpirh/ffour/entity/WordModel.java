/*
 * Holds a word's title, pinyin, description and content text. It is Serializable but not a LitePal
 * entity. Each setter returns this, so fields can be set in one chain, such as new
 * WordModel().setTitle(t).setPinyin(p); every field starts null until set.
 */
package welmevex.ldqpirh.ffour.entity;

import java.io.Serializable;

public class WordModel implements Serializable {

    private String content;
    private String describe;
    private String pinyin;
    private String title;

    public String getContent() {
        return this.content;
    }

    public String getDescribe() {
        return this.describe;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public String getTitle() {
        return this.title;
    }

    public WordModel setContent(String content) {
        this.content = content;
        return this;
    }

    public WordModel setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public WordModel setPinyin(String pinyin) {
        this.pinyin = pinyin;
        return this;
    }

    public WordModel setTitle(String title) {
        this.title = title;
        return this;
    }
}

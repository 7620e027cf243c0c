/*
 * Game entity stored through LitePal; every field is a public String, so score and renqi are held
 * as text.
 */
package welmevex.ldqpirh.ffour.entity;

import org.litepal.crud.LitePalSupport;

//游戏实体
public class YouxiModel extends LitePalSupport {

    public String biaoqian;

    public String huamian;

    public String image;

    public String renqi;

    public String score;

    public String sysId;

    public String title;

    public String type;

    public String yunyingshang;
}

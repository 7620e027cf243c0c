/*
 * Describes one music track and supplies two fixed playlists. Each entry holds a title, a cover
 * image address in img, an audio file address in content and a length string in delay. The two
 * static methods create fresh lists of such entries on every call. Entries extend LitePalSupport,
 * so they can be saved and queried through LitePal, and they are Serializable for Java
 * serialization. Setters return the same object, so a track can also be built by chaining calls on
 * the no-argument constructor.
 */
package welmevex.ldqpirh.ffour.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class MusicModel extends LitePalSupport implements Serializable {

    private String content;
    private String img;
    /**
     * A Long rather than an int, so it is null until setId is called; no playlist entry sets it,
     * so getId returns null for all of them.
     */
    private Long id;
    private String title;
    /**
     * No constructor fills name and the playlists leave it null; the track name is stored in
     * title.
     */
    private String name;
    /**
     * Length as m:ss text, such as "4:46" or "0:35". It is never parsed, so comparing values
     * compares characters; that matches time order only while every minute part has one digit, and
     * "10:00" would sort before "4:46".
     */
    private String delay;


    /**
     * Every field starts null; use this with the chained setters.
     */
    public MusicModel() {
    }

    /**
     * Arguments come in the order title, img, content, delay, which differs from the field order.
     * All four are Strings, so swapping img and content still compiles; keep this order when
     * adding tracks.
     */
    public MusicModel(String title, String img, String content, String delay) {
        this.title = title;
        this.img = img;
        this.content = content;
        this.delay = delay;
    }

    /**
     * Builds 26 tracks in a new list on each call, in the order added; getTab3().get(0) is 风居住的街道
     * with delay "4:46".
     */
    public static List<MusicModel> getTab3() {
        List<MusicModel> musicModels = new ArrayList<>();
        musicModels.add(new MusicModel("风居住的街道", "http://www.999ttt.com/tp/7801.jpg", "http://m3.130v.com:9888/qyy_mp3/7966.mp3", "4:46"));
        musicModels.add(new MusicModel("夜空中最亮的星", "http://www.999ttt.com/tp/7992.jpg", "http://m3.130v.com:9888/qyy_mp3/7993.mp3", "4:13"));
        musicModels.add(new MusicModel("匆匆那年", "http://www.999ttt.com/tp/8249.jpg", "http://m3.130v.com:9888/qyy_mp3/8241.mp3", "4:22"));
        musicModels.add(new MusicModel("美得不像钢琴", "http://www.999ttt.com/tp/8192.jpg", "http://m3.130v.com:9888/qyy_mp3/8193.mp3", "4:28"));
        musicModels.add(new MusicModel("Love Story", "http://www.999ttt.com/tp/8145.jpg", "http://m3.130v.com:9888/qyy_mp3/8146.mp3", "3:03"));
        musicModels.add(new MusicModel("Your Smile", "http://www.999ttt.com/tp/8011.jpg", "http://m3.130v.com:9888/qyy_mp3/8012.mp3", "2:52"));
        musicModels.add(new MusicModel("Into Red Velvet", "http://www.999ttt.com/tp/8020.jpg", "http://m3.130v.com:9888/qyy_mp3/8021.mp3", "4:19"));
        musicModels.add(new MusicModel("New Morning", "http://www.999ttt.com/tp/7998.jpg", "http://m3.130v.com:9888/qyy_mp3/7999.mp3", "5:20"));
        musicModels.add(new MusicModel("催眠钢琴曲", "http://www.999ttt.com/tp/7969.jpg", "http://m3.130v.com:9888/qyy_mp3/7970.mp3", "0:35"));
        musicModels.add(new MusicModel("Inner Circle", "http://www.999ttt.com/tp/8272.jpg", "http://m3.130v.com:9888/qyy_mp3/8273.mp3", "5:46"));
        musicModels.add(new MusicModel("最后的莫西干人", "http://www.999ttt.com/tp/8263.jpg", "http://m3.130v.com:9888/qyy_mp3/8264.mp3", "4:08"));
        musicModels.add(new MusicModel("清音菩提", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.mp.sohu.com%2Fupload%2F20170801%2F1cf05a12a4434bc2a1b06e2bd71cb727_th.png&refer=http%3A%2F%2Fimg.mp.sohu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1651409958&t=71c8f2ad45466a27fa100151041f3495", "http://m3.130v.com:9888/qyy_mp3/8271.mp3", "3:15"));
        musicModels.add(new MusicModel("舒伯特小夜曲", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage109.360doc.com%2FDownloadImg%2F2020%2F10%2F0923%2F204151630_4_20201009113518287.jpeg&refer=http%3A%2F%2Fimage109.360doc.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1651409942&t=a0bb7834148a90e968e40c31e4de48d3", "http://m3.130v.com:9888/qyy_mp3/8200.mp3", "7:32"));
        musicModels.add(new MusicModel("蒲公英的约定", "http://www.999ttt.com/tp/8167.jpg", "http://m3.130v.com:9888/qyy_mp3/8168.mp3", "4:05"));
        musicModels.add(new MusicModel("太阳的后裔", "http://www.999ttt.com/tp/8156.jpg", "http://m3.130v.com:9888/qyy_mp3/8157.mp3", "3:14"));
        musicModels.add(new MusicModel("森林幻想曲", "http://www.999ttt.com/tp/8151.jpg", "http://m3.130v.com:9888/qyy_mp3/8152.mp3", "3:58"));
        musicModels.add(new MusicModel("遥远的天空", "http://www.999ttt.com/tp/8106.jpg", "http://m3.130v.com:9888/qyy_mp3/8107.mp3", "3:31"));
        musicModels.add(new MusicModel("虫儿飞", "http://www.999ttt.com/tp/8043.jpg", "http://m3.130v.com:9888/qyy_mp3/8044.mp3", "3:54"));
        musicModels.add(new MusicModel("春华之曲", "http://www.999ttt.com/tp/8046.jpg", "http://m3.130v.com:9888/qyy_mp3/8047.mp3", "3:05"));
        musicModels.add(new MusicModel("卡农变奏曲", "http://www.999ttt.com/tp/8024.jpg", "http://m3.130v.com:9888/qyy_mp3/8025.mp3", "3:49"));
        musicModels.add(new MusicModel("Just in a Memory", "http://www.999ttt.com/tp/8028.jpg", "http://m3.130v.com:9888/qyy_mp3/8029.mp3", "6:32"));
        musicModels.add(new MusicModel("当你老了", "http://www.999ttt.com/tp/7996.jpg", "http://m3.130v.com:9888/qyy_mp3/7997.mp3", "3:16"))
        ;
        musicModels.add(new MusicModel("那一片澄净的天空", "http://www.999ttt.com/tp/7988.jpg", "http://m3.130v.com:9888/qyy_mp3/7989.mp3", "3:38"));
        musicModels.add(new MusicModel("绿野仙踪", "http://www.999ttt.com/tp/8139.jpg", "http://m3.130v.com:9888/qyy_mp3/7976.mp3", "3:44"));
        musicModels.add(new MusicModel("跨越时代的思念", "http://www.999ttt.com/tp/8121.jpg", "http://m3.130v.com:9888/qyy_mp3/8155.mp3", "2:27"));
        musicModels.add(new MusicModel("千与千寻", "http://www.999ttt.com/tp/8149.jpg", "http://m3.130v.com:9888/qyy_mp3/8150.mp3", "2:39"));
        return musicModels;
    }

    /**
     * Second playlist of five tracks, built the same way and also new on each call, so the two
     * lists never share objects.
     */
    public static List<MusicModel> getTab3One() {
        List<MusicModel> musicModels = new ArrayList<>();
        musicModels.add(new MusicModel("Bumblebeat", "http://www.999ttt.com/tp/7684.jpg", "http://m3.130v.com:9888/qyy_mp3/7685.mp3", "4:43"));
        musicModels.add(new MusicModel("If I Could Tell You", "http://www.999ttt.com/tp/8230.jpg", "http://m3.130v.com:9888/qyy_mp3/8231.mp3", "5:54"));
        musicModels.add(new MusicModel("雪的梦幻", "http://www.999ttt.com/tp/8147.jpg", "http://m3.130v.com:9888/qyy_mp3/8148.mp3", "4:48"));
        musicModels.add(new MusicModel("绿荫漫步", "http://www.999ttt.com/images/defaultpic.gif", "http://m3.130v.com:9888/qyy_mp3/8125.mp3", "3:45"));
        musicModels.add(new MusicModel("Captured Moments", "http://www.999ttt.com/tp/8005.jpg", "http://m3.130v.com:9888/qyy_mp3/8006.mp3", "8:06"));
        return musicModels;
    }

    public String getContent() {
        return this.content;
    }

    public String
    getDelay() {
        return this.delay;
    }

    public Long getId() {
        return this.id;
    }

    public String getImg() {
        return this.img;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Each setter assigns its field and returns this, so calls chain: new
     * MusicModel().setTitle(t).setDelay("3:05") yields one object with both fields set.
     */
    public MusicModel setContent(String content) {
        this.content = content;
        return this;
    }

    public MusicModel setDelay(String delay) {
        this.delay = delay;
        return this;
    }

    public MusicModel setId(Long id) {
        this.id = id;
        return this;
    }

    public MusicModel setImg(String img) {
        this.img = img;
        return this;
    }

    public MusicModel setName(String name) {
        this.name = name;
        return this;
    }

    public MusicModel setTitle(String title) {
        this.title = title;
        return this;
    }
}

/*
 * Supplies fixed lists of film entries: two static factories build new DataModel objects in code,
 * give each a cover image address, a title and a page address in content, and return them in
 * insertion order. The class extends LitePalSupport, so the same objects can be stored and queried
 * through LitePal. It is Serializable, so an entry can also go through Java serialization. Nothing
 * here reads from the network or the database, so changing a listed item means editing the factory
 * code.
 */
package welmevex.ldqpirh.ffour.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable {

    /**
     * Both factories put each entry's page address here, not prose text.
     */
    private String content;
    /**
     * Stays 0 for factory-built entries, since neither factory calls setId; as a plain int, an
     * unset value cannot be told apart from a real 0.
     */
    private int id;
    private String img;
    /**
     * miaoshu, type and zhuyan are never filled by the factories below, so for those entries their
     * getters return null and callers must handle that.
     */
    private String miaoshu;
    private String title;
    private String type;
    private String zhuyan;

    /**
     * Builds four new entries and a new ArrayList on every call, so callers may reorder, edit or
     * save the result without changing what the next call returns; for example getData().get(1)
     * has the title 星空下的仁医.
     */
    public static List<DataModel> getData() {
        DataModel dianyingModel = new DataModel();
        dianyingModel.setImg("https://pic.13709394.net/upload/vod/2021-05/16200494550.jpg");
        dianyingModel.setTitle("逆天奇案");
        dianyingModel.setContent("https://939394.xyz/vod/21767.html");
        DataModel dianyingModel2 = new DataModel();
        dianyingModel2.setImg("https://pic.13709394.net/upload/vod/2021-10/16345696470.jpg");
        dianyingModel2.setTitle("星空下的仁医");
        dianyingModel2.setContent("https://939394.xyz/vod/22001.html");
        DataModel dianyingModel3 = new DataModel();
        dianyingModel3.setImg("https://pic.13709394.net/upload/vod/2021-10/16345696471.jpg");
        dianyingModel3.setTitle("换命真相");
        dianyingModel3.setContent("https://939394.xyz/vod/22002.html");
        DataModel dianyingModel4 = new DataModel();
        dianyingModel4.setImg("https://pic.13709394.net/upload/vod/2012-07/201207071341655921.jpg");
        dianyingModel4.setTitle("护花危情");
        dianyingModel4.setContent("https://939394.xyz/vod/13164.html");
        // Entries are added in the order they were built, and that is the index order callers see.
        List<DataModel> datas = new ArrayList<>();
        datas.add(dianyingModel);
        datas.add(dianyingModel2);
        datas.add(dianyingModel3);
        datas.add(dianyingModel4);
        return datas;
    }

    //电影
    public static List<DataModel> getDian() {
        // Film list built the same way as getData, but with nine entries. The first title starts
        // with a space, so an exact title comparison must include it; getDian().get(3) has the
        // title 反贪风暴4.
        DataModel dianyingModel = new DataModel();
        dianyingModel.setImg("https://pic.13709394.net/upload/vod/2012-06/13387368814.jpg");
        dianyingModel.setTitle(" 驹哥传/濠江风云");
        dianyingModel.setContent("https://939394.xyz/vod/8854.html");
        DataModel dianyingModel2 = new DataModel();
        dianyingModel2.setImg("https://pic.13709394.net/upload/vod/2012-06/133873135718.jpg");
        dianyingModel2.setTitle("黑金");
        dianyingModel2.setContent("https://939394.xyz/vod/3919.html");
        DataModel dianyingModel3 = new DataModel();
        dianyingModel3.setImg("https://pic.13709394.net/upload/vod/2019-12/15756531410.jpg");
        dianyingModel3.setTitle("催眠·裁决");
        dianyingModel3.setContent("https://939394.xyz/vod/20804.html");
        DataModel dianyingModel4 = new DataModel();
        dianyingModel4.setImg("https://pic.13709394.net/upload/vod/2019-04/15543887460.jpg");
        dianyingModel4.setTitle("反贪风暴4");
        dianyingModel4.setContent("https://939394.xyz/vod/20447.html");
        DataModel dianyingModel5 = new DataModel();
        dianyingModel5.setImg("https://pic.13709394.net/upload/vod/2012-06/133873720019.jpg");
        dianyingModel5.setTitle("惊天大贼王");
        dianyingModel5.setContent("https://939394.xyz/vod/9344.html");
        DataModel dianyingModel6 = new DataModel();
        dianyingModel6.setImg("https://pic.13709394.net/upload/vod/2012-06/13387371705.jpg");
        dianyingModel6.setTitle("侠盗高飞");
        dianyingModel6.setContent("https://939394.xyz/vod/9311.html");
        DataModel dianyingModel7 = new DataModel();
        dianyingModel7.setImg("https://pic.13709394.net/upload/vod/2017-08/15029842750.jpg");
        dianyingModel7.setTitle("拆弹专家");
        dianyingModel7.setContent("https://939394.xyz/vod/20111.html");
        DataModel dianyingModel8 = new DataModel();
        dianyingModel8.setImg("https://pic.13709394.net/upload/vod/2012-06/133873136814.jpg");
        dianyingModel8.setTitle("赌城大亨之新哥传奇");
        dianyingModel8.setContent("https://939394.xyz/vod/3934.html");
        DataModel dianyingModel9 = new DataModel();
        dianyingModel9.setImg("https://pic.13709394.net/upload/vod/2013-01/13573212800.jpg");
        dianyingModel9.setTitle("十二生肖");
        dianyingModel9.setContent("https://939394.xyz/vod/14260.html");
        List<DataModel> datas = new ArrayList<>();
        datas.add(dianyingModel);
        datas.add(dianyingModel2);
        datas.add(dianyingModel3);
        datas.add(dianyingModel4);
        datas.add(dianyingModel5);
        datas.add(dianyingModel6);
        datas.add(dianyingModel7);
        datas.add(dianyingModel8);
        datas.add(dianyingModel9);
        return datas;
    }


    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getZhuyan() {
        return zhuyan;
    }

    /**
     * These setters return nothing, unlike MusicModel's, so each field is set in its own
     * statement, as the factories do.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZhuyan(String zhuyan) {
        this.zhuyan = zhuyan;
    }
}

package welmevex.ldqpirh.ffour.entity;

import f.r;
import f.x.b0;

import java.util.HashMap;

import welmevex.ldqpirh.ffour.App;
import welmevex.ldqpirh.ffour.R;

/**
 * Holds a fixed lookup from a channel name to a numeric id. It has one shared instance, and the
 * private constructor prevents any others.
 */
public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();
    /**
     * Keys are matched exactly, including case and spelling, against the channel name string
     * resource. Adding a channel means adding one key here.
     */
    private static final HashMap<String, Integer> values = b0.e(r.a("huawei", 8),r.a("vivo", 9),r.a("xiaomi", 11),r.a("oppo", 12),r.a("tecent", 13),r.a("wandoujia", 14),r.a("three", 15),r.a("baidu", 16),r.a("honor", 21),r.a("meizu", 17));

    private ChannelIdConfig() {
    }

    /**
     * Returns null when the configured name is not a key in the map. Callers must null-check the
     * result before unboxing it to int.
     */
    public static final Integer getValue() {
        return values.get(App.a().getString(R.string.channel_name));
    }

}

/*
 * Maps the channel string resource to a fixed integer id through a static table; INSTANCE is the
 * single shared instance, though getValue is static and ignores it.
 */
package welmevex.ldqpirh.ffour.entity;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import welmevex.ldqpirh.ffour.App;
import welmevex.ldqpirh.ffour.R;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();
    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(TuplesKt.to("huawei", 8),TuplesKt.to("vivo", 9),TuplesKt.to("xiaomi", 11),TuplesKt.to("oppo", 12),TuplesKt.to("tecent", 13),TuplesKt.to("wandoujia", 14),TuplesKt.to("three", 15),TuplesKt.to("baidu", 16),TuplesKt.to("honor", 21),TuplesKt.to("meizu", 17));

    private ChannelIdConfig() {
    }

    public static final Integer getValue() {
        // Returns null when the resource string is not a key in the table.
        return values.get(App.getContext().getString(R.string.channel));
    }

}

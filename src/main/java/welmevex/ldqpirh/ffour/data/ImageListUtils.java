package welmevex.ldqpirh.ffour.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A note keeps its picture paths in one string, joined by commas.
 */
public class ImageListUtils {

    /**
     * Splits the stored string into a new, changeable list; an empty string gives an empty list.
     */
    public static List<String> stringToList(String images) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            // split drops trailing empty parts, so "a,b," gives [a, b].
            list.addAll(Arrays.asList(images.split(",")));
        }
        return list;
    }

    /**
     * A path containing a comma would split apart on reading. An empty list gives "".
     */
    public static String listToString(List<String> images) {
        return TextUtils.join(",", images);
    }
}

// Stand-in for the media picker's MediaUtils: play times as the player shows them.
package com.quexin.pickmedialib;

import java.util.Locale;

public class MediaUtils {
    /** Milliseconds as mm:ss, e.g. 65000 gives "01:05". */
    public static String updateTime2(int time) {
        int seconds = Math.max(time, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

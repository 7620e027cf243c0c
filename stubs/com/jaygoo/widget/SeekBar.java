// Stand-in for RangeSeekBar's SeekBar: the thumb, with its value and the text shown above it.
package com.jaygoo.widget;

public class SeekBar {
    private final RangeSeekBar bar;
    float progress;
    String indicatorText;

    SeekBar(RangeSeekBar bar) {
        this.bar = bar;
    }

    public float getProgress() {
        return progress;
    }

    public void setIndicatorText(String text) {
        indicatorText = text;
        bar.invalidate();
    }
}

// Stand-in for RangeSeekBar (not served here): one thumb's value on a RangeSeekBar.
package com.jaygoo.widget;

public class SeekBar {
    float progress;

    public float getProgress() {
        return progress;
    }
}

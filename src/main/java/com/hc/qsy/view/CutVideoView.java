package com.hc.qsy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CutVideoView extends FrameLayout {
    public CutVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

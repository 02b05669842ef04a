package com.hc.qsy.mvvm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MdPlanDialog extends Dialog {
    private final TextView text;
    private final ProgressBar bar;

    public MdPlanDialog(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 48);
        text = new TextView(activity);
        bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        content.addView(text);
        content.addView(bar);
        setContentView(content);
    }

    public void changeText(String text, float percent) {
        this.text.setText(text);
        bar.setProgress((int) percent);
    }
}

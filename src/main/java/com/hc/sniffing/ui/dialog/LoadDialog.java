/*
 * Builds a plain Android dialog whose only content is a default ProgressBar, showing that work is
 * in progress.
 */
package com.hc.sniffing.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadDialog extends Dialog {
    public LoadDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}

package com.hc.qsy.pop;

import android.app.Activity;

import com.hc.qsy.mvvm.dialog.MdPlanDialog;

public class RemoveDialog extends MdPlanDialog {
    public RemoveDialog(Activity activity) {
        super(activity);
    }
}

/*
 * Starts the app under Robolectric through the shared AppRule and prints the video service's host.
 * It then walks the launched activity's view tree depth-first from the decor view and prints the
 * text of each TextView that is shown, one per line.
 */
package com.hc.qsy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (README): launches the app as the phone's launcher would and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void start() throws Exception {
        System.out.println("video service at " + app.service.host());
        print(app.launch().getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The walk is pre-order, so a view's own text prints before its children's. A view that is
        // not a ViewGroup fails the instanceof test and ends the loop at once. A hidden container
        // is still walked, but isShown is false for all its descendants, so none of them prints.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}

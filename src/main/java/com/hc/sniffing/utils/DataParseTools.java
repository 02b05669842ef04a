/*
 * Opens the system share chooser for a video file, exposing it as a FileProvider content URI with
 * a read grant for the receiving app.
 */
package com.hc.sniffing.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class DataParseTools {
    public static void openFileThirdApp(Activity activity, String path) {
        // The authority must match a FileProvider declared for this package. getUriForFile throws
        // IllegalArgumentException for a path outside its configured roots.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, "分享视频"));
    }
}

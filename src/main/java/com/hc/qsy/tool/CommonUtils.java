package com.hc.qsy.tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.Locale;

public class CommonUtils {

    /**
     * done of total as a percentage with one decimal and a dot, e.g. "25.0".
     */
    public static String percent(int done, int total) {
        return String.format(Locale.ROOT, "%.1f", done * 100f / total);
    }

    public static boolean writeToFile(File file, String text, boolean append) {
        return FileIOUtils.writeFileFromString(file, text, append);
    }

    public static String calculateTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        return hours > 0 ? String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.ROOT, "%02d:%02d", minutes, seconds % 60);
    }

    public static String saveVideoToAlbum(Activity activity, String path) {
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + new File(path).getName());
        if (FileUtils.copy(new File(path), copy)) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(copy)));
            ToastUtils.showShort("已保存到相册");
        } else {
            ToastUtils.showShort("保存失败");
        }
        return copy.getAbsolutePath();
    }

    public static String getNewPath(String name) {
        return new File(Utils.getApp().getExternalFilesDir("output"), name).getAbsolutePath();
    }

    public static Bitmap setBitmapAlpha(Bitmap bitmap, int alpha) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /**
     * ffmpeg arguments that blur the rectangle x, y, w, h (video pixels) away between start and
     * end (seconds) and write out, audio kept.
     */
    public static String[] removeWaterMark(String path, int x, int y, int w, int h, int start, int end, String out) {
        String delogo = String.format(Locale.ROOT, "delogo=x=%d:y=%d:w=%d:h=%d:enable='between(t,%d,%d)'", x, y, w, h, start, end);
        return new String[]{"-y", "-i", path, "-vf", delogo, "-c:a", "copy", out};
    }

    public static void shareFile(Activity activity, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, "分享"));
    }
}

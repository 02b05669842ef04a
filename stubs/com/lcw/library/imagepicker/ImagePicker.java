// Stand-in for ImagePicker (not served here): settings singleton that launches the picker
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    String title;
    /**
     * The picker screen here never reads camera. ImagePicker shows a camera entry when it is set.
     */
    boolean camera, image = true, video = true;
    ImageLoader loader;
    int max = 1;

    public static ImagePicker getInstance() { return INSTANCE; }

    public ImagePicker setTitle(String t) { title = t; return this; }

    public ImagePicker showCamera(boolean b) { camera = b; return this; }

    public ImagePicker showImage(boolean b) { image = b; return this; }

    public ImagePicker showVideo(boolean b) { video = b; return this; }

    public ImagePicker setImageLoader(ImageLoader l) { loader = l; return this; }

    public ImagePicker setMaxCount(int n) { max = n; return this; }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}

// Stand-in for ImagePicker (not served here): callback the app supplies to draw thumbnails
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}

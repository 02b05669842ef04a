package com.hc.qsy.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class GlideLoader implements ImageLoader {
    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView).load(imagePath).centerCrop().into(imageView);
    }
}

/*
 * Stand-in for youth banner 1.4's ImageLoader (not served by any registry): how Banner gets its page images.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Creates the view of one banner page and loads an image (url, file, resource...) into it.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}

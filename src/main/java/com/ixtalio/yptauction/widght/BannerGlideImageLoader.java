/*
 * Loads each banner page through Glide with GlideRoundTransform, which center-crops to the view's
 * size and rounds every corner by 8dp converted to pixels.
 */
package com.ixtalio.yptauction.widght;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 图片加载 with Glide, pages center-cropped with 8dp rounded corners.
 */
public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // This transform is the only one applied, so the crop comes from inside it.
        Glide.with(context).load(path).apply(new RequestOptions().transform(new GlideRoundTransform(8))).into(imageView);
    }
}

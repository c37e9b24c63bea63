package com.ixtalio.yptauction.widght;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 图片加载 with Glide (center-cropped pages), plus the app's placeholder/error options.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * Options showing placeholderId while loading and errorId when the load fails.
     */
    public static RequestOptions Apply(int placeholderId, int errorId) {
        return new RequestOptions().placeholder(placeholderId).error(errorId);
    }
}

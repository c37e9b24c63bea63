/*
 * Each cell inflates item_shop_bottom_img once and keeps its ImageView in the view tag for reuse;
 * Glide then loads the item's img url into it.
 */
package com.ixtalio.yptauction.ui.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseListAdapter;
import com.ixtalio.yptauction.ui.shop.bean.CarefullyChooseShopListBean;
import com.ixtalio.yptauction.widght.GlideRoundTransform;

/**
 * 店铺列表一行下方的展示图格子。
 */
public class SearchResultShopBottomImgListAdapter extends BaseListAdapter<CarefullyChooseShopListBean.DataBean.ShopExhibitionInfosBean> {

    public SearchResultShopBottomImgListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_bottom_img, parent, false);
            imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        // A null item passes a null model to Glide instead of throwing on getImg.
        CarefullyChooseShopListBean.DataBean.ShopExhibitionInfosBean item = getItem(position);
        // These options are built on every call. The gray placeholder shows until the image loads,
        // so a recycled cell does not keep showing its previous picture.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.bg_gray).transform(new GlideRoundTransform(4));
        // Calling into on a reused ImageView also drops the request that was started for its
        // earlier item.
        Glide.with(mContext).load(item != null ? item.getImg() : null).apply(options).into(imageView);
        return convertView;
    }
}

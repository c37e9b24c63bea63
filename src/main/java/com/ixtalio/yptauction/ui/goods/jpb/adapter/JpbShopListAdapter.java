/*
 * Shows goods as list rows that give a price in coins, and tapping a row opens the goods detail
 * screen. onCreateViewHolder inflates the row layout and wraps it in a myViewHolder, whose views
 * ButterKnife binds once. onBindData then fills that holder from one item: it loads the large
 * image with Glide, sets the name and the coin amount, and attaches the tap handler. Every value
 * is read through data.getGoods_info().
 */
package com.ixtalio.yptauction.ui.goods.jpb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.goods.GoodsDetailActivity;
import com.ixtalio.yptauction.ui.main.bean.HomePointListImageBean;
import com.ixtalio.yptauction.widght.GlideRoundTransform;

public class JpbShopListAdapter extends BaseRecyclerAdapter<HomePointListImageBean.DataBean> {


    public JpbShopListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, HomePointListImageBean.DataBean data) {

        // The cast always holds because onCreateViewHolder returns nothing but myViewHolder.
        myViewHolder viewHolder = (myViewHolder) holder;

        // Center-crop runs before the rounding transform, so the corners of radius 8 are cut from
        // the cropped image. A new options object is built on each bind.
        RequestOptions mRequestOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(8));
        // Glide ties the request to mContext, and loading into the same ImageView again replaces
        // the request left by the row's previous item.
        Glide.with(mContext).load(data.getGoods_info().getGoods_big_img()).apply(mRequestOptions).into(viewHolder.iv_img);
        viewHolder.tv_name.setText(data.getGoods_info().getGoods_name());
        // Shows the coin amount followed by a fixed unit label.
        viewHolder.tv_jpb.setText(data.getGoods_info().getGoods_coin() + "寄拍币");


        // The listener is set again on every bind, which replaces the one from the row's earlier
        // item, so a recycled row opens the goods it shows now.
        viewHolder.itemView.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", data.getGoods_info().getGoods_id());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_jpb_shop, parent, false);
        return new myViewHolder(view);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Its three fields
     * are filled by the generated binding.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_jpb)
        TextView tv_jpb;


        public myViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per inflated row, so onBindData reuses the views found here and
            // never searches again.
            ButterKnife.bind(this, itemView);
        }
    }
}

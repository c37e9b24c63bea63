/*
 * Shows points-shop goods from HomePointListImageBean.DataBean in item_point_shop rows and opens
 * GoodsDetailActivity for the tapped goods. onBindData reads the nested goods_info object. Each
 * bind either fills all four views and sets a click listener, or, when there is no goods info,
 * clears them all and drops the listener. A recycled row therefore keeps no image, text or target
 * from an earlier goods. PointViewHolder caches the child views found at creation.
 */
package com.ixtalio.yptauction.ui.goods.point.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.goods.GoodsDetailActivity;
import com.ixtalio.yptauction.ui.main.bean.HomePointListImageBean;
import com.ixtalio.yptauction.widght.GlideRoundTransform;

/**
 * 积分商城列表：商品图、名称、所需积分、付款人数。点击打开该商品的详情页。
 */
public class PointShopListAdapter extends BaseRecyclerAdapter<HomePointListImageBean.DataBean> {

    public PointShopListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, HomePointListImageBean.DataBean data) {
        PointViewHolder viewHolder = (PointViewHolder) holder;
        // final so the click listener below captures the goods of this bind.
        final HomePointListImageBean.DataBean.GoodsInfoBean goodsInfo = data.getGoods_info();
        // Clearing Glide stops a pending load into this ImageView and removes the old image.
        // Removing the listener means a tap on an empty row opens nothing.
        if (goodsInfo == null) {
            Glide.with(mContext).clear(viewHolder.mGoodsIv);
            viewHolder.mNameTv.setText("");
            viewHolder.mPointTv.setText("");
            viewHolder.mSellCountTv.setText("");
            viewHolder.itemView.setOnClickListener(null);
            return;
        }
        // Applies centerCrop, then rounded corners of 8 through GlideRoundTransform. A new options
        // object is built on each bind.
        RequestOptions options = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));
        Glide.with(mContext).load(goodsInfo.getGoods_big_img()).apply(options).into(viewHolder.mGoodsIv);
        viewHolder.mNameTv.setText(goodsInfo.getGoods_name());
        // For example, goods_point 500 shows as "500积分".
        viewHolder.mPointTv.setText(goodsInfo.getGoods_point() + "积分");
        // Rows are recycled, so the count is cleared when the goods has none.
        if (StringUtils.isNotNull(goodsInfo.getGoodsPayCount())) {
            viewHolder.mSellCountTv.setText(goodsInfo.getGoodsPayCount() + "人已付款");
        } else {
            viewHolder.mSellCountTv.setText("");
        }

        // The listener is replaced on every bind so the row opens the goods it currently shows.
        // OnClickFastListener is built with 2000, and onFastClick does the work.
        viewHolder.itemView.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The goods id travels to GoodsDetailActivity as the "goodsId" extra.
                intent.putExtra("goodsId", goodsInfo.getGoods_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_point_shop, parent, false);
        return new PointViewHolder(view);
    }

    public class PointViewHolder extends RecyclerView.ViewHolder {
        ImageView mGoodsIv;
        TextView mNameTv;
        TextView mPointTv;
        TextView mSellCountTv;

        public PointViewHolder(View itemView) {
            super(itemView);
            mGoodsIv = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mPointTv = (TextView) itemView.findViewById(R.id.tv_point);
            mSellCountTv = (TextView) itemView.findViewById(R.id.tv_sell_count);
        }
    }
}

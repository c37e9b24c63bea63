/*
 * Fills rows of item_home_comment_goods_list from goods entries, switching the price area by the
 * type string passed to the constructor. "point" shows the points amount and "coin" the coin
 * amount, each hiding the price, pay count and price icon. "comment" and "home" show the formatted
 * price, the price icon and the pay count. onCreateViewHolder inflates the row into a
 * HomePointViewHolder, and onBindData, driven by the base adapter, fills it. A row click starts
 * the goods detail screen with the entry's goods id. A click on goods_image1 goes to the optional
 * listener from setMyOnclickListener.
 */
package com.ixtalio.yptauction.ui.main.adapter;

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
import com.hb.library.utils.MyOnclickListener;
import com.hb.library.utils.StringUtils;
import com.hb.library.utils.ToolsUtils;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.goods.GoodsDetailActivity;
import com.ixtalio.yptauction.ui.main.bean.HomePointListImageBean;
import com.ixtalio.yptauction.widght.CornerTransform;

import java.text.DecimalFormat;

public class HomeCommentNewGoodsListAdapter extends BaseRecyclerAdapter<HomePointListImageBean.DataBean> {

    /**
     * Kept next to the copy given to the base class; every Glide call and intent in this adapter
     * uses this field.
     */
    private Context mContext;
    /**
     * Null until setMyOnclickListener is called; each goods_image1 click reads it afresh, so a
     * later assignment still applies to rows already bound.
     */
    private MyOnclickListener myOnclickListener;
    /**
     * Set once in the constructor and tested on every bind. A value matching none of the four
     * known strings leaves the visibility of the price views as onBindData found them.
     */
    private String type;

    public HomeCommentNewGoodsListAdapter(Context mContext, String type) {
        super(mContext);
        this.mContext = mContext;
        this.type = type;
    }

    public void setMyOnclickListener(MyOnclickListener myOnclickListener) {
        this.myOnclickListener = myOnclickListener;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, final int position, HomePointListImageBean.DataBean dataBean) {
        HomePointViewHolder holder = (HomePointViewHolder) viewHolder;
        if (StringUtils.equals(type, "home")) {
            if (position == 0) {
                holder.goods_image1.setVisibility(View.GONE);
            } else {
                holder.goods_image1.setVisibility(View.GONE);
            }
        }
        // The corner transform is recreated on each bind, with its radius computed by
        // CornerTransform.dip2px from 8 for this context.
        CornerTransform cornerTransform1 = new CornerTransform(mContext, CornerTransform.dip2px(mContext, 8));
        cornerTransform1.setExceptCorner(false, false, true, true);
        RequestOptions options = new RequestOptions()
                .centerCrop().transform(cornerTransform1);
        Glide.with(mContext).load(dataBean.getGoods_info().getGoods_big_img()).apply(options).into(holder.mGoodsImgIv);
        holder.mGoodsNameTv.setText(dataBean.getGoods_info().getGoods_name());

        // "#0.00" yields at least one integer digit and always two decimals: 7 becomes "7.00",
        // 19.9 becomes "19.90" and 2.718 becomes "2.72".
        DecimalFormat df = new DecimalFormat("#0.00");//保留两位
        String price = df.format(dataBean.getGoods_info().getGoods_price());

        if (StringUtils.equals(type, "point")) {//积分
            holder.mPointTv.setVisibility(View.VISIBLE);
            holder.mPriceNameTv.setVisibility(View.GONE);
            holder.mSellCountTv.setVisibility(View.GONE);
            holder.mPriceIconTv.setVisibility(View.GONE);
            holder.mPointTv.setText(dataBean.getGoods_info().getGoods_point() + "积分");
            holder.mPriceTv.setVisibility(View.GONE);

        } else if (StringUtils.equals(type, "coin")) {
            holder.mPointTv.setVisibility(View.VISIBLE);
            holder.mPriceNameTv.setVisibility(View.GONE);
            holder.mSellCountTv.setVisibility(View.GONE);
            holder.mPriceIconTv.setVisibility(View.GONE);
            holder.mPointTv.setText(dataBean.getGoods_info().getGoods_coin() + "寄拍币");
            holder.mPriceTv.setVisibility(View.GONE);

        } else if (StringUtils.equals(type, "comment") || StringUtils.equals(type, "home")) {
            holder.mPointTv.setVisibility(View.GONE);
            holder.mSellCountTv.setVisibility(View.VISIBLE);
            holder.mPriceIconTv.setVisibility(View.VISIBLE);
            holder.mPriceTv.setText(ToolsUtils.changTVsize(price));
        }
        // The pay count is written regardless of type, so even a hidden count view holds this
        // row's value. A missing count is shown as "0人已付款".
        if (StringUtils.isNotNull(dataBean.getGoods_info().getGoodsPayCount())) {
            holder.mSellCountTv.setText(dataBean.getGoods_info().getGoodsPayCount() + "人已付款");
        } else {
            holder.mSellCountTv.setText("0人已付款");
        }
        // The listener keeps the position from this bind, so the listener receives the index the
        // row had when it was last bound.
        holder.goods_image1.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                if (StringUtils.isNotNull(myOnclickListener)) {
                    myOnclickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The goods id comes from mList at the captured position when the click happens,
                // rather than from the dataBean of this bind.
                intent.putExtra("goodsId", mList.get(position).getGoods_info().getGoods_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_home_comment_goods_list, viewGroup, false);
        return new HomePointViewHolder(view);
    }

    /**
     * One goods row's views. ButterKnife binds them in the constructor, so they are set before
     * onBindData first runs.
     */
    public class HomePointViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_image)
        ImageView mGoodsImgIv;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;
        @BindView(R.id.tv_price_icon)
        TextView mPriceIconTv;
        @BindView(R.id.tv_price_name)
        TextView mPriceNameTv;
        @BindView(R.id.tv_point)
        TextView mPointTv;
        @BindView(R.id.tv_sell_count)
        TextView mSellCountTv;
        @BindView(R.id.goods_image1)
        ImageView goods_image1;

        public HomePointViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

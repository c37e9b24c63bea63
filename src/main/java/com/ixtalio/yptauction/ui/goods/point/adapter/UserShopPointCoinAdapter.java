/*
 * Binds one row per shop showing the shop name and one balance from
 * UserShopPointCoinBean.DataBean. The type fixed in the constructor picks both the field that
 * balanceOf reads and the unit text, so the number and its unit always match.
 */
package com.ixtalio.yptauction.ui.goods.point.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.goods.point.bean.UserShopPointCoinBean;

/**
 * 各商家的积分 / 寄拍币余额：type 1 显示积分，2 显示寄拍币。
 */
public class UserShopPointCoinAdapter extends BaseRecyclerAdapter<UserShopPointCoinBean.DataBean> {

    private int mType;

    public UserShopPointCoinAdapter(Context context, int type) {
        super(context);
        this.mType = type;
    }

    private int balanceOf(UserShopPointCoinBean.DataBean data) {
        // Only 1 means points; every other value, not just 2, reads user_coin.
        return mType == 1 ? data.getUser_points() : data.getUser_coin();
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, UserShopPointCoinBean.DataBean data) {
        ShopViewHolder viewHolder = (ShopViewHolder) holder;
        viewHolder.mShopNameTv.setText(data.getShop_name());
        // For example, user_points 120 with type 1 shows "120积分", and user_coin 8 with type 2
        // shows "8寄拍币".
        viewHolder.mNumTv.setText(balanceOf(data) + (mType == 1 ? "积分" : "寄拍币"));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_user_shop_point_coin, parent, false);
        return new ShopViewHolder(view);
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        TextView mShopNameTv;
        TextView mNumTv;

        public ShopViewHolder(View itemView) {
            super(itemView);
            mShopNameTv = (TextView) itemView.findViewById(R.id.tv_shop_name);
            mNumTv = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}

package com.ixtalio.yptauction.ui.goods.point.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.goods.point.activity.ShopPointCoinAccountDetailActivity;
import com.ixtalio.yptauction.ui.goods.point.bean.UserShopPointCoinBean;

import java.util.ArrayList;

/**
 * 各商家的积分 / 寄拍币余额：type 1 显示积分，2 显示寄拍币。点击一行打开该商家的明细
 * (ShopPointCoinAccountDetailActivity, filtered to that shop).
 */
public class UserShopPointCoinAdapter extends BaseRecyclerAdapter<UserShopPointCoinBean.DataBean> {

    private int mType;

    public UserShopPointCoinAdapter(Context context, int type) {
        super(context);
        this.mType = type;
    }

    private int balanceOf(UserShopPointCoinBean.DataBean data) {
        return mType == 1 ? data.getUser_points() : data.getUser_coin();
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, final UserShopPointCoinBean.DataBean data) {
        ShopViewHolder viewHolder = (ShopViewHolder) holder;
        viewHolder.mShopNameTv.setText(data.getShop_name());
        viewHolder.mNumTv.setText(balanceOf(data) + (mType == 1 ? "积分" : "寄拍币"));

        viewHolder.itemView.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(mContext, ShopPointCoinAccountDetailActivity.class);
                // The detail screen inserts its "全部" entry into the list it gets, so it gets a
                // copy and this adapter's rows stay as they are.
                intent.putExtra("data", new ArrayList<>(getData()));
                intent.putExtra("type", mType);
                intent.putExtra("price", balanceOf(data));
                intent.putExtra("shopName", data.getShop_name());
                intent.putExtra("shopId", data.getShop_id());
                mContext.startActivity(intent);
            }
        });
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

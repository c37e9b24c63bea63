/*
 * Turns a list of shop entries into RecyclerView rows. Each row shows a logo, a name, a follower
 * count, an optional grid of exhibition images, and a button that opens the shop's home page.
 * onCreateViewHolder inflates a row and binds its views through myViewHolder. The onBindData
 * override then fills those views from one bean. mContext and mInflater come from
 * BaseRecyclerAdapter.
 */
package com.ixtalio.yptauction.ui.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hb.library.widget.hb_view.RoundImageView;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.shop.activity.ShopHomePageActivity;
import com.ixtalio.yptauction.ui.shop.bean.CarefullyChooseShopListBean;
import com.ixtalio.yptauction.widght.NoScrollGridView;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class CarefullyChooseShopListAdapter extends BaseRecyclerAdapter<CarefullyChooseShopListBean.DataBean> {

    public CarefullyChooseShopListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, CarefullyChooseShopListBean.DataBean bean) {
        // The cast holds because onCreateViewHolder returns only myViewHolder instances.
        myViewHolder viewHolder = (myViewHolder) holder;

        Glide.with(mContext).load(bean.getShop_logo()).into(viewHolder.mHeadImgIv);
        viewHolder.mShopNameTv.setText(bean.getShop_name());
        // The follower count is joined to a fixed suffix, so 12 becomes "12人关注".
        viewHolder.mAttentionNumTv.setText(bean.getFollow_count() + "人关注");
        // The exhibition list must be non-null, because size() is called on it directly. Both
        // branches set the visibility because holders are reused: a row that earlier showed images
        // would otherwise stay visible for a shop that has none.
        if (bean.getShop_exhibition_infos().size() > 0) {
            viewHolder.mBottomLine.setVisibility(View.VISIBLE);
            // A new grid adapter on every bind keeps a recycled row from showing another shop's
            // images.
            SearchResultShopBottomImgListAdapter adapter = new SearchResultShopBottomImgListAdapter(mContext);
            viewHolder.mGridView.setAdapter(adapter);
            adapter.setData(bean.getShop_exhibition_infos());
        } else {
            viewHolder.mBottomLine.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a click uses the bean captured for the row
        // shown now and passes its shop id as "shopId".
        viewHolder.mGoToShopTv.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View view) {
                Intent intent = new Intent(mContext, ShopHomePageActivity.class);
                intent.putExtra("shopId", bean.getShop_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = mInflater.inflate(R.layout.item_shop_list, viewGroup, false);
        return new myViewHolder(view);
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_go_to_shop)
        RoundTextView mGoToShopTv;
        @BindView(R.id.iv_head_img)
        RoundImageView mHeadImgIv;
        @BindView(R.id.iv_name)
        TextView mShopNameTv;
        @BindView(R.id.iv_num)
        TextView mAttentionNumTv;
        @BindView(R.id.grid_view)
        NoScrollGridView mGridView;
        @BindView(R.id.ll_bottom)
        LinearLayout mBottomLine;

        public myViewHolder(View view) {
            super(view);
            // Fills the annotated fields from view. Each id must exist in item_shop_list, or
            // binding throws.
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists order steps in sequence, each row showing the step name and an icon. Finished steps get
 * solid text and the rest get faded text. ButterKnife fills the holder's views once, when the
 * holder is created. onBindData only sets content, colors and the visibility of the connector
 * view.
 */
package com.ixtalio.yptauction.ui.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;

public class OrderStepListAdapter extends BaseRecyclerAdapter<OrderStepListBean.DataBean> {


    public OrderStepListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order_step, parent, false);
        return new myAdapter(view);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, OrderStepListBean.DataBean item) {
        myAdapter holder1 = (myAdapter) holder;
        // The connector view is hidden only on the last row, so in a list of three it shows under
        // rows 0 and 1. Both branches are needed because holders are reused.
        if (position == mList.size() - 1) {
            holder1.view.setVisibility(View.GONE);
        } else {
            holder1.view.setVisibility(View.VISIBLE);
        }
        holder1.tv_title.setText(item.getName());
        // isCheck picks both the icon and the text color; #33333333 is the same gray as #333333
        // with a low alpha byte, so unfinished steps look faded.
        if (item.isCheck()) {
            Glide.with(mContext).load(R.mipmap.icon_finish_order).into(holder1.iv);
            holder1.tv_title.setTextColor(Color.parseColor("#333333"));

        } else {
            Glide.with(mContext).load(R.mipmap.icon_default_order).into(holder1.iv);
            holder1.tv_title.setTextColor(Color.parseColor("#33333333"));

        }
    }

    public class myAdapter extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.view)
        View view;

        public myAdapter(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor rather than in onBindData does the view lookups once per
            // holder instead of once per bind.
            ButterKnife.bind(this, itemView);
        }
    }
}

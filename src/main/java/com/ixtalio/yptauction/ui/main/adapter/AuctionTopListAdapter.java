/*
 * Binds auction goods entries to rows of the item_auction_top layout. Each row gets a
 * center-cropped, rounded image, a price and a status badge chosen from the entry's auction state,
 * and a click that opens the auction detail screen. onCreateViewHolder inflates the row and builds
 * a myHolder, whose constructor binds its views through ButterKnife. onBindData, called by the
 * base adapter with the row's data, then fills those views. Every view and listener is set again
 * on each bind, so a recycled holder takes on the new entry's values and click target.
 */
package com.ixtalio.yptauction.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.auction.activity.AuctionDetailActivity;
import com.ixtalio.yptauction.ui.main.bean.AuctionGoodsListBean;
import com.ixtalio.yptauction.widght.GlideRoundTransform;

public class AuctionTopListAdapter extends BaseRecyclerAdapter<AuctionGoodsListBean.DataBean> {
    public AuctionTopListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, final AuctionGoodsListBean.DataBean data) {
        myHolder holder = (myHolder) viewHolder;

        // centerCrop runs before GlideRoundTransform(8), so the image is first cropped to fill the
        // view and its corners are rounded afterwards.
        RequestOptions options = new RequestOptions()
                .centerCrop().transform(new GlideRoundTransform(8));
        Glide.with(mContext).load(data.getGood_img_url()).apply(options).into(holder.iv);
        // State "0" shows the starting price with the unfinished badge. State "1" prefers the
        // current price and falls back to the starting price when none is set. Any other state
        // value is treated as ended and shows the final price, or "0.00" when there is none, with
        // the finished badge.
        if (StringUtils.equals(data.getAuction_state(), "0")) {
            holder.mPriceTv.setText(data.getStart_price());
            holder.tv_status.setText("即将开始");
            holder.tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_auction_no_finish));
        } else if (StringUtils.equals(data.getAuction_state(), "1")) {
            //正在进行
            if (StringUtils.isNull(data.getCurrent_price())) {
                holder.mPriceTv.setText(data.getStart_price());
            } else {
                holder.mPriceTv.setText(data.getCurrent_price());
            }
            holder.tv_status.setText("正在进行");
            holder.tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_auction_no_finish));
        } else {
            //已经结束
            if (StringUtils.isNotNull(data.getFinal_price())) {
                holder.mPriceTv.setText(data.getFinal_price());
            } else {
                holder.mPriceTv.setText("0.00");
            }
            holder.tv_status.setText("已结束");
            holder.tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_auction_finish));
        }
        // The anonymous listener captures this bind's data, so the intent carries the ids of the
        // entry currently shown in the row.
        holder.itemView.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(mContext, AuctionDetailActivity.class);
                intent.putExtra("auctionId", data.getAuction_id());
                // Concatenating with "" puts mailingMemberId as a String extra, whatever type the
                // getter returns.
                intent.putExtra("mailingMemberId", "" + data.getMailing_member_id());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView adds the view itself, while the layout params
        // still come from the parent.
        View view = mInflater.inflate(R.layout.item_auction_top, viewGroup, false);
        return new myHolder(view);
    }

    /**
     * Holds the views of one row. Its fields are filled by ButterKnife.bind in the constructor, so
     * they can be used as soon as the holder exists.
     */
    public class myHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;
        @BindView(R.id.tv_status)
        TextView tv_status;
        public CountDownTimer countDownTimer;

        public myHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}

/*
 * Shows an auction's bid history in a RecyclerView, one row per bid with bidder name, amount and
 * time. onCreateViewHolder inflates item_offer_record_list, and the holder binds its views.
 * onBindData fills those views from each DataBean, marks the first row with iv_most and highlights
 * bids whose member id matches memberId. Call setMemberId before rows are bound, because the color
 * check reads that field.
 */
package com.ixtalio.yptauction.ui.auction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hb.library.utils.BigDecimalUtils;
import com.hb.library.utils.TimeTools;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.auction.bean.AuctionOfferRecordListBean;

import java.text.ParseException;

public class AuctionOfferRecordListAdapter extends BaseRecyclerAdapter<AuctionOfferRecordListBean.DataBean> {


    private Context mContext;
    /**
     * Compared with each row's member_id; it stays 0 until setMemberId is called.
     */
    private int  memberId;
    private String  auctionType;


    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public AuctionOfferRecordListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, AuctionOfferRecordListBean.DataBean item) {
        final OfferRecordViewHolder viewHolder= (OfferRecordViewHolder) holder ;



        // Both branches set the visibility explicitly, so a holder that showed iv_most at position
        // 0 does not keep it when reused at a later position.
        if (position==0) {
            viewHolder.iv_most.setVisibility(View.VISIBLE);
        }else{
            viewHolder.iv_most.setVisibility(View.GONE);
        }

        // All three text colors are set in both branches for the same reason: a reused holder
        // would otherwise keep the previous row's highlight. For example, with memberId 12, a bid
        // whose member_id is 12 is drawn in FC6900 and any other bid in color_999999.
        if (getMemberId() == mList.get(position).getMember_id() ){//判断当前出价人是否是自己
            viewHolder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.FC6900));
            viewHolder.mPriceTv.setTextColor(mContext.getResources().getColor(R.color.FC6900));
            viewHolder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.FC6900));

        }else {
            viewHolder.mPriceTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            viewHolder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            viewHolder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));

        }



        viewHolder.mNameTv.setText(item.getMember_name());
        viewHolder.mPriceTv.setText("¥"+ BigDecimalUtils.add(""+item.getOffer_amt(),"0",0));
        try {
            // time2Stamp formats offer_time with the MM-dd HH:mm:ss pattern. A ParseException is
            // only logged, and the time view is left unchanged.
            viewHolder.mTimeTv.setText(TimeTools.time2Stamp(item.getOffer_time(),"MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =mInflater.inflate(R.layout.item_offer_record_list,parent,false);
        OfferRecordViewHolder viewHolder = new OfferRecordViewHolder(view);
        return viewHolder;
    }

    public class OfferRecordViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;

        @BindView(R.id.iv_most)
        ImageView iv_most;


        public OfferRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}

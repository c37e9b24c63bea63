/*
 * Shows up to two bid records for an auction in a ListView, each with a leading-or-out badge,
 * bidder name, bid amount, optional reward and time. The row count comes from insertFirst, not
 * from the list size, so setInsertFirst must be kept in step with the data. getView then fills
 * each fresh or recycled row through setData. memberId and offer_amt are fixed at construction and
 * apply to every row.
 */
package com.ixtalio.yptauction.ui.auction.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.library.utils.StringUtils;
import com.hb.library.utils.TimeTools;
import com.hb.library.widget.hb_view.RoundImageView;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseListAdapter;
import com.ixtalio.yptauction.ui.auction.bean.GetAuctionNoticeListBean;

import java.text.ParseException;

public class BondRecordListAdapter extends BaseListAdapter<GetAuctionNoticeListBean> {
    private Context mContext;
    private int memberId;
    private String  offer_amt;
    /**
     * The number of rows the caller wants shown. getCount caps it at 2, and setData reads mList at
     * each of those positions, so it must not exceed the list size.
     */
    private int  insertFirst;

    public int getInsertFirst() {
        return insertFirst;
    }

    public void setInsertFirst(int insertFirst) {
        this.insertFirst = insertFirst;
    }


    public BondRecordListAdapter(Context context, String offer_amt,int memberId) {
        super(context);
        this.memberId = memberId;
        mContext = context;
        this.offer_amt = offer_amt;
    }

    @Override
    public int getCount() {

        // For example, insertFirst 5 gives 2 rows, 1 gives 1 row and 0 gives an empty list.
        if (getInsertFirst() > 2 ){
            return 2;
        }

        return  getInsertFirst();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bond_record_list, parent, false);
            holder = new ViewHolder();
            holder.mHeadIv = (RoundImageView) convertView.findViewById(R.id.iv_head_img);
            holder.mPriceTv = (TextView) convertView.findViewById(R.id.tv_price);
            holder.mNameTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mTopOrOut = (TextView) convertView.findViewById(R.id.tv_top_or_out);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置数据
        if (getCount() > 0 ){
            setData(holder, position);
        }
        return convertView;
    }

    private void setData(ViewHolder holder, int position) {
        // Position 0 gets the bg_red_9 badge with the leading label, and every other position the
        // bg_gray_9 badge with the out label. Both branches set text and background, so reused
        // rows are reset.
        if (position == 0) {
            holder.mTopOrOut.setBackground(mContext.getResources().getDrawable(R.drawable.bg_red_9));
            holder.mTopOrOut.setText("领先");
        } else {
            holder.mTopOrOut.setText("出局");
            holder.mTopOrOut.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_9));
        }


        //判断当前member_id是否是自己,设置颜色
        try {
            // If a color resource is missing, the exception is logged and the name keeps its
            // previous color.
            if (mList.get(position).getMemberId()!=memberId){
                holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }else {
                holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.FC6900));

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotNull(mList) && mList.size()>0) {

            //判断是否领取了奖励,根据奖励值来分
            if (StringUtils.equals(offer_amt,"0")){
                holder.mPriceTv.setText("出价¥" + mList.get(position).getOfferAmt());

            }else {
                holder.mPriceTv.setText("出价¥" + mList.get(position).getOfferAmt() + ", 获得奖励¥" + offer_amt);
            }
            holder.mNameTv.setText(mList.get(position).getMemberName());
            // If the time cannot be parsed, tv_time is cleared.
            try {
                holder.tv_time.setText(TimeTools.time2Stamp(mList.get(position).getOfferTime(),"MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                e.printStackTrace();
                holder.tv_time.setText("");
            }
        }
    }

    private class ViewHolder {
        private RoundImageView mHeadIv;
        private TextView mPriceTv;
        private TextView mNameTv;
        private TextView mTopOrOut;
        private TextView tv_time;

    }
}

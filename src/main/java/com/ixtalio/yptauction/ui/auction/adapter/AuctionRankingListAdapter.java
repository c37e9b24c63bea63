/*
 * Shows at most the first three entries of a ranking list in a ListView, with name, bid count,
 * accumulated profit and avatar for each. The constructor keeps the caller's list by reference.
 * getView builds or reuses a row, caching its views in a MyViewHolder stored as the view tag.
 */
package com.ixtalio.yptauction.ui.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hb.library.utils.GlideLoadUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.ui.auction.bean.AuctionRankingListBean;

import java.util.List;

public class AuctionRankingListAdapter extends BaseAdapter {
    private Context mContext;
    private List<AuctionRankingListBean.DataBean> mList;

    public AuctionRankingListAdapter(Context context, List<AuctionRankingListBean.DataBean> pkMemberRecordVoList) {
        mList = pkMemberRecordVoList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Limits rows to three whatever the list length: 7 entries show 3 rows, and 1 entry shows
        // 1.
        if (mList.size()>3) {
            return 3;
        }

        return mList.size();
    }

    @Override
    public AuctionRankingListBean.DataBean getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        // Only a new row inflates item_auction_ranging_list and looks up its views. A reused row
        // takes the holder saved in its tag, which keeps scrolling from repeating the lookups.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_auction_ranging_list, parent, false);


            holder = new MyViewHolder();
            holder.mName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.mPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.mAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);

            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();

        }

        holder.mName.setText(mList.get(position).getMember_name());
        holder.mNum.setText("出价" + mList.get(position).getOffer_count() + "次");
        holder.mPrice.setText("累计收益¥" + mList.get(position).getProfit_rank());
        // This member-image load is superseded by the rank-icon load below. Glide drops the
        // earlier request for the same ImageView, so the icon is what shows.
        Glide.with(mContext).load(mList.get(position).getMember_img()).apply(GlideLoadUtils.Apply(R.mipmap.bg_gray)).into(holder.mAvatar);
        // With getCount capped at three, positions here are only 0, 1 or 2, so every visible row
        // gets icon_top, icon_second or icon_three.
        if (position == 0 || position == 1 || position == 2) {
            if (position == 0) {
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_top)).into(holder.mAvatar);
            } else if (position == 1) {
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_second)).into(holder.mAvatar);
            } else {
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_three)).into(holder.mAvatar);
            }
        }

        return convertView;
    }

    private class MyViewHolder {

        private TextView mName;
        private TextView mNum;
        private TextView mPrice;
        private ImageView mAvatar;

    }
}

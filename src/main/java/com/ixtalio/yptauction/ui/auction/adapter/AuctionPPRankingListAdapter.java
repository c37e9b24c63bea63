/*
 * Shows at most the top three entries of a ranking in a ListView, each with name, bid count,
 * accumulated profit and an avatar slot. The list given to the constructor is kept by reference,
 * not copied. getView reuses rows through a holder stored in the view tag.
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

public class AuctionPPRankingListAdapter extends BaseAdapter {
    private Context mContext;
    private List<AuctionRankingListBean.DataBean> mList;

    public AuctionPPRankingListAdapter(Context context, List<AuctionRankingListBean.DataBean> pkMemberRecordVoList) {
        mList = pkMemberRecordVoList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Caps the row count at three: a list of 5 gives 3 rows, and a list of 2 gives 2.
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
        // A fresh row is inflated from item_auction_pp_ranging_list and its views are cached in a
        // MyViewHolder tag. A recycled row just reads that tag back.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_auction_pp_ranging_list, parent, false);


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
        // The member image is requested first and then replaced below. Glide cancels an earlier
        // request when a new one targets the same ImageView, so the rank icon is what ends up in
        // mAvatar.
        Glide.with(mContext).load(mList.get(position).getMember_img()).apply(GlideLoadUtils.Apply(R.mipmap.bg_gray)).into(holder.mAvatar);
        // Because getCount never exceeds three, every shown position is 0, 1 or 2, and each one
        // gets one of the three rank icons.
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

/*
 * Fills one grid cell per private-area room from a PrivateAreaListBean.DataBean and reuses
 * recycled cells through a ViewHolder kept in the view's tag. getView inflates item_private_area
 * only when no convertView is passed and looks up the three child views once. On every call it
 * rebinds the image, name and onlooker count from getItem(position).
 */
package com.ixtalio.yptauction.ui.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseListAdapter;
import com.ixtalio.yptauction.ui.auction.bean.PrivateAreaListBean;

/**
 * 私人专区房间格子：房间图、房间名、围观人数。点击由 PrivateAreaActivity 的 OnItemClickListener 处理。
 */
public class PrivateAreaListAdapter extends BaseListAdapter<PrivateAreaListBean.DataBean> {

    public PrivateAreaListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use of a cell: inflate with attachToRoot false so the parent adapter view does the
        // attaching, then cache the child views in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_private_area, parent, false);
            holder = new ViewHolder();
            holder.mRoomIv = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.mNameTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mNumTv = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PrivateAreaListBean.DataBean data = getItem(position);
        // With a null item, a recycled cell keeps the image and texts of the room it showed
        // before.
        if (data != null) {
            // The gray placeholder shows while the image loads and stays if the load fails;
            // centerCrop fills the cell.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.bg_gray).error(R.mipmap.bg_gray);
            Glide.with(mContext).load(data.getRoom_url()).apply(options).into(holder.mRoomIv);
            holder.mNameTv.setText(data.getRoom_name());
            // The count comes first, so 12 shows as "12人围观".
            holder.mNumTv.setText(data.getOnlooker_of_num() + "人围观");
        }
        return convertView;
    }

    private static class ViewHolder {
        private ImageView mRoomIv;
        private TextView mNameTv;
        private TextView mNumTv;
    }
}

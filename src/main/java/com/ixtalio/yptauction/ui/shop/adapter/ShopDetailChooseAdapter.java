/*
 * Each row is drawn from its title and from whether its position equals chooseType; setChooseType
 * moves the highlight by redrawing every row.
 */
package com.ixtalio.yptauction.ui.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseListAdapter;

/**
 * 店铺首页的选项卡（竞拍 / 积分 / 寄拍币 / 非积分）：选中的一项橙色并带下划线。
 */
public class ShopDetailChooseAdapter extends BaseListAdapter<String> {

    /**
     * Holds a list position, not a type code; it is 0 until set, so the first tab starts out
     * highlighted.
     */
    private int chooseType;

    public ShopDetailChooseAdapter(Context context) {
        super(context);
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder kept in the view tag saves the findViewById lookups when a row is recycled.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_detail_choose, parent, false);
            holder = new ViewHolder();
            holder.mTitleTv = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mLine = convertView.findViewById(R.id.view_choose_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTitleTv.setText(getItem(position));
        // Both branches set the color and the visibility, because a recycled row may still carry
        // the other state.
        if (position == chooseType) {
            holder.mTitleTv.setTextColor(mContext.getResources().getColor(R.color.FC6900));
            holder.mLine.setVisibility(View.VISIBLE);
        } else {
            holder.mTitleTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            // INVISIBLE keeps the line's space, so rows keep the same height when the highlight
            // moves.
            holder.mLine.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView mTitleTv;
        private View mLine;
    }
}

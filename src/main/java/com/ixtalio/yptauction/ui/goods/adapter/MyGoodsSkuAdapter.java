/*
 * Shows SKU option labels as tappable tags in a RecyclerView and marks one of them as selected.
 * Each item is the label string. The parallel skuInfoBean list, matched by position, supplies the
 * enabled quantity that decides whether a tag is faded and whether taps on it are passed on.
 * setSkuInfoBean must be called with a list at least as long as the items before binding. The
 * selection changes through setSelectedIndex, which rebinds every row.
 */
package com.ixtalio.yptauction.ui.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.library.utils.MyOnclickListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.main.bean.HomePointListImageBean;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import java.util.List;

public class MyGoodsSkuAdapter extends BaseRecyclerAdapter<String> {
    private MyOnclickListener myItemClickListener;
    private Context mContext;

    /**
     * Without a listener, taps change nothing, not even the tag's style.
     */
    public void setOnItemClickListener(MyOnclickListener itemClickListener) {
        myItemClickListener = itemClickListener;
    }

    public MyGoodsSkuAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Indexed by the same position as the adapter items; it is read on every tap and in every bind
     * of a row that is not selected.
     */
    private List<HomePointListImageBean.DataBean.GoodsInfoBean.SkuInfoBean> skuInfoBean;

    public void setSkuInfoBean(List<HomePointListImageBean.DataBean.GoodsInfoBean.SkuInfoBean> skuInfoBean) {
        this.skuInfoBean = skuInfoBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_show_sku_type, parent, false);
        return new PrivateNoticeViewHolder(view);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, String item) {
        PrivateNoticeViewHolder viewHolder = (PrivateNoticeViewHolder) holder;
        viewHolder.mTimeTv.setText(item);

        // Three styles, in order of priority: the selected row gets the yellow outline even if its
        // quantity is zero; otherwise a zero quantity gives faded text; otherwise the text is
        // normal. Example: with selectedIndex 2, row 2 is yellow and a row 0 with quantity 0 is
        // faded.
        if (position == getSelectedIndex()) {
            viewHolder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.FFC364));
            viewHolder.mTimeTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_stroke_yellow_16));
        } else if(skuInfoBean.get(position).getSku_enable_quantity()==0){
            // The color string is ARGB with a low alpha byte, so the text is drawn mostly
            // transparent.
            viewHolder.mTimeTv.setTextColor(Color.parseColor("#20333333"));
            viewHolder.mTimeTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_16_f7f7f7));
        }else {
            viewHolder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            viewHolder.mTimeTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_16_f7f7f7));
        }

        // Taps on rows whose quantity is zero are ignored. The tapped tag is restyled at once, but
        // other rows change only when they are rebound, for example through setSelectedIndex.
        viewHolder.mTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null && skuInfoBean.get(position).getSku_enable_quantity()!=0) {
                    viewHolder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.FFC364));
                    viewHolder.mTimeTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_stroke_yellow_26));
                    myItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Defaults to 0, so the first row shows as selected until another index is set.
     */
    private int selectedIndex;

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Rebinding all rows is what removes the highlight from the previously selected tag.
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public class PrivateNoticeViewHolder extends RecyclerView.ViewHolder {

        RoundTextView mTimeTv;

        public PrivateNoticeViewHolder(View itemView) {
            super(itemView);
            mTimeTv = itemView.findViewById(R.id.tv_tag);
        }
    }
}

/*
 * Lists shop options from UserShopPointCoinBean.DataBean in a filter popup and marks one as
 * selected. selectPos is the only state. onBindData compares each row's position with it to pick
 * the checked or unchecked background, and setSelectPos redraws every row. A tap only reports the
 * view and position to the registered MyOnclickListener. The highlight moves only when the caller
 * then calls setSelectPos.
 */
package com.ixtalio.yptauction.ui.goods.point.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.library.utils.MyOnclickListener;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.goods.point.bean.UserShopPointCoinBean;

/**
 * 筛选弹窗里的商家选项：显示商家名，选中项高亮。点击只回调 MyOnclickListener，选中由调用方 setSelectPos 决定。
 */
public class PopupAdapter extends BaseRecyclerAdapter<UserShopPointCoinBean.DataBean> {

    private MyOnclickListener myItemClickListener;
    /**
     * Defaults to 0, so the first row is highlighted until the caller sets another position. A
     * value outside the list highlights no row.
     */
    private int selectPos;

    public PopupAdapter(Context context) {
        super(context);
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        // Redraws all rows because both the old and the new selected row need a different
        // background.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MyOnclickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_popup_shop, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, UserShopPointCoinBean.DataBean data) {
        ShopViewHolder shopHolder = (ShopViewHolder) holder;
        shopHolder.choice_text.setText(data.getShop_name());
        if (position == getSelectPos()) {
            shopHolder.choice_text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_account_check));
        } else {
            shopHolder.choice_text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_account_uncheck));
        }
        shopHolder.choice_text.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                // With no listener registered, a tap does nothing.
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        TextView choice_text;

        public ShopViewHolder(View itemView) {
            super(itemView);
            choice_text = (TextView) itemView.findViewById(R.id.choice_text);
        }
    }
}

/*
 * Renders wallet account records in a RecyclerView: each row shows a record's type, its time, the
 * value from getLeftdown in the order-number view, and its amount. The amount's colour, the
 * warning line and a strike-through on the amount are all set from the record on every bind.
 */
package com.ixtalio.yptauction.ui.me.wallet.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hb.library.utils.StringUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.me.wallet.bean.UserAccountDetailsListBean;

/**
 * desc:用户账户列表适配器
 */
public class UserAccountListAdapter extends BaseRecyclerAdapter<UserAccountDetailsListBean.DataBean> {

    /**
     * Kept for the resource lookups of the amount colours.
     */
    private Context mContext;

    public UserAccountListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int i, UserAccountDetailsListBean.DataBean data) {
        final AccountViewHolder holder = ((AccountViewHolder) viewHolder);
        holder.mTitleTv.setText(data.getType());
        holder.mTimeTv.setText(data.getTime());
        holder.tv_order_num.setText(data.getLeftdown());
        holder.mPriceTv.setText(data.getAmount());
        // The case is chosen from the amount text. '+100.00' gives red with no warning and no
        // strike-through; '-50.00' of type 充值 gives green; any other amount without a plus sign
        // gives dark grey. Every branch sets the warning visibility and the strike flag, because a
        // recycled row would otherwise keep the previous item's state.
        if (data.getAmount().contains("+")) { //金额带+号为红色，否则充值为绿色，其余为黑色
            holder.mPriceTv.setTextColor(mContext.getResources().getColor(R.color.FF4E4E));
            holder.tv_warn.setVisibility(View.GONE);
            // Masking with the inverted flag clears only the strike-through bit and keeps the
            // other paint flags.
            holder.mPriceTv.setPaintFlags(holder.mPriceTv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        } else {
            if (data.getType().equals("充值")) {
                holder.mPriceTv.setTextColor(mContext.getResources().getColor(R.color.color_20D2B0));
            } else {
                holder.mPriceTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            // A non-empty cash-out error message is shown in the warning view and the amount is
            // struck through; a null or empty message hides the warning and removes the
            // strike-through.
            if (StringUtils.isNotNull(data.getCash_out_error()) &&
                    StringUtils.isNotEmpty(data.getCash_out_error())) {
                holder.tv_warn.setVisibility(View.VISIBLE);
                holder.tv_warn.setText(data.getCash_out_error());
                //为TextView设置删除线
                holder.mPriceTv.setPaintFlags(holder.mPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tv_warn.setVisibility(View.GONE);
                //去掉删除线
                holder.mPriceTv.setPaintFlags(holder.mPriceTv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_user_acount_list, parent, false);
        return new AccountViewHolder(view);
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTitleTv;

        @BindView(R.id.tv_time)
        TextView mTimeTv;

        @BindView(R.id.tv_price)
        TextView mPriceTv;

        @BindView(R.id.tv_order_num)
        TextView tv_order_num;

        @BindView(R.id.tv_warn)
        TextView tv_warn;

        public AccountViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

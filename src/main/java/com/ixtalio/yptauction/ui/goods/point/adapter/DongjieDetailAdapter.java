/*
 * Binds frozen-funds and released-funds ledger rows from ShopAccountDetailBean.DataBean into
 * item_dongjie_detail views. onCreateViewHolder inflates the row, and DongjieViewHolder looks up
 * its four TextViews once. onBindData fills the title, the time and the optional remark. It hands
 * the amount to ShopAccountDetailAdapter.showAmount, so both ledger lists share one rule for units
 * and sign colouring. The constructor's type is only passed through to that helper.
 */
package com.ixtalio.yptauction.ui.goods.point.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.library.utils.StringUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.goods.point.bean.ShopAccountDetailBean;

/**
 * 冻结/释放明细列表：冻结或释放、说明（如订单号）、时间和带正负号的金额。
 */
public class DongjieDetailAdapter extends BaseRecyclerAdapter<ShopAccountDetailBean.DataBean> {

    /**
     * The ledger type is fixed at construction and selects the unit suffix in showAmount. For
     * example, 3 appends "元", so "-20.00" shows as "-20.00元".
     */
    private int mType;

    public DongjieDetailAdapter(Context context, int type) {
        super(context);
        this.mType = type;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, ShopAccountDetailBean.DataBean data) {
        DongjieViewHolder viewHolder = (DongjieViewHolder) holder;
        viewHolder.mTitleTv.setText(data.getType_name());
        viewHolder.mTimeTv.setText(data.getCreate_time());
        // Rows are recycled, so the remark line is hidden again for entries without one.
        if (StringUtils.isNotEmpty(data.getRemark())) {
            viewHolder.mRemarkTv.setVisibility(View.VISIBLE);
            viewHolder.mRemarkTv.setText(data.getRemark());
        } else {
            viewHolder.mRemarkTv.setVisibility(View.GONE);
        }
        // A null amount shows as the unit alone, in the normal colour.
        ShopAccountDetailAdapter.showAmount(mContext, viewHolder.mPriceTv, data.getAmount(), mType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dongjie_detail, parent, false);
        return new DongjieViewHolder(view);
    }

    public class DongjieViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleTv;
        TextView mRemarkTv;
        TextView mTimeTv;
        TextView mPriceTv;

        /**
         * Each child is looked up once per created row; later binds reuse these references.
         */
        public DongjieViewHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.tv_title);
            mRemarkTv = (TextView) itemView.findViewById(R.id.tv_content);
            mTimeTv = (TextView) itemView.findViewById(R.id.tv_time);
            mPriceTv = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}

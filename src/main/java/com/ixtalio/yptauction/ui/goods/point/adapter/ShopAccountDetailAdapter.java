/*
 * Binds points and coin ledger rows into item_shop_account_detail. It also holds two package-level
 * helpers, unitOf and showAmount, which DongjieDetailAdapter calls too. The constructor fixes the
 * ledger type once. Each bind writes the title, the time, an optional shop line and the amount.
 * showAmount appends the unit for that type and colours the text by its sign.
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
import com.ixtalio.yptauction.ui.goods.point.activity.GoupiaojinDetailActivity;
import com.ixtalio.yptauction.ui.goods.point.bean.ShopAccountDetailBean;

/**
 * 积分/寄拍币明细列表：名目、商家、时间和带正负号的数量。type 与请求 getUserDetail 的 type 相同，决定数量后的单位；
 * 购票金明细也以 type 2 请求，但购票金不是寄拍币，不带单位。
 */
public class ShopAccountDetailAdapter extends BaseRecyclerAdapter<ShopAccountDetailBean.DataBean> {

    private int mType;

    public ShopAccountDetailAdapter(Context context, int type) {
        super(context);
        // Inside GoupiaojinDetailActivity the type is forced to 0, whatever was passed. unitOf(0)
        // gives an empty suffix, so "+5.00" stays "+5.00" instead of "+5.00寄拍币".
        this.mType = context instanceof GoupiaojinDetailActivity ? 0 : type;
    }

    /**
     * Unit shown after an amount of the given ledger type: 1 points, 2 coins, 3 money (frozen or
     * released funds).
     */
    static String unitOf(int type) {
        // Any type other than 1, 2 or 3, including 0, falls through to the empty suffix.
        switch (type) {
            case 1:
                return "积分";
            case 2:
                return "寄拍币";
            case 3:
                return "元";
            default:
                return "";
        }
    }

    /**
     * Amounts with a leading "+" are shown in red, everything else in the normal text colour.
     */
    static void showAmount(Context context, TextView view, String amount, int type) {
        // A null amount becomes empty text, so the row shows only the unit and startsWith cannot
        // throw.
        String text = amount == null ? "" : amount;
        view.setText(text + unitOf(type));
        // Only a leading "+" counts: "+100" with type 1 gives "+100积分" in FF4E4E, while "-20" or
        // "100" get color_333333. Both branches set a colour, so a recycled view never keeps the
        // previous one.
        if (text.startsWith("+")) {
            view.setTextColor(context.getResources().getColor(R.color.FF4E4E));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, ShopAccountDetailBean.DataBean data) {
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        viewHolder.mTitleTv.setText(data.getType_name());
        viewHolder.mTimeTv.setText(data.getCreate_time());
        // Rows are recycled, so the shop line is hidden again for entries without a shop.
        if (StringUtils.isNotEmpty(data.getShop_name())) {
            viewHolder.mShopTv.setVisibility(View.VISIBLE);
            viewHolder.mShopTv.setText(data.getShop_name());
        } else {
            viewHolder.mShopTv.setVisibility(View.GONE);
        }
        // Uses the same helper as the frozen-funds list, with the type chosen in the constructor.
        showAmount(mContext, viewHolder.mPriceTv, data.getAmount(), mType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_shop_account_detail, parent, false);
        return new DetailViewHolder(view);
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleTv;
        TextView mShopTv;
        TextView mTimeTv;
        TextView mPriceTv;

        public DetailViewHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.tv_title);
            mShopTv = (TextView) itemView.findViewById(R.id.tv_shop_name);
            mTimeTv = (TextView) itemView.findViewById(R.id.tv_time);
            mPriceTv = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}

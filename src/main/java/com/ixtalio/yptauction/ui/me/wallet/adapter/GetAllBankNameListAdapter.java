/*
 * Lists bank names in a RecyclerView: each row, inflated from the bank-name item layout, shows one
 * bean's bank name, and its content area gets a click handler built on each bind. On a click, if a
 * listener has been set, the handler first reports the view and position to that listener. It then
 * posts the clicked bean on the default EventBus with the tag CHOOSE_BANK_RESULT_CODE, so the
 * choice reaches any subscriber registered for that tag as well as the direct listener.
 */
package com.ixtalio.yptauction.ui.me.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hb.library.utils.MyOnclickListener;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.me.wallet.bean.GetAllBankNameListBean;

import org.simple.eventbus.EventBus;

/**
 * desc:银行名称列表适配器
 */
public class GetAllBankNameListAdapter extends BaseRecyclerAdapter<GetAllBankNameListBean.DataBean> {
    /**
     * When this is null, clicks do nothing and the EventBus post is skipped too, so a screen that
     * relies only on the bus must still set a listener.
     */
    private MyOnclickListener myItemClickListener;

    public void setOnItemClickListener(MyOnclickListener listener) {
        this.myItemClickListener = listener;
    }

    public GetAllBankNameListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, final int position, final GetAllBankNameListBean.DataBean data) {
        BankViewHolder holder = ((BankViewHolder) viewHolder);
        holder.mBankName.setText(data.getBank_name());
        // A new handler replaces the old one on every bind, so a recycled row reports the position
        // and bean of its latest bind, not of an earlier item.
        holder.mContentRel.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, position);
                    EventBus.getDefault().post(data, "CHOOSE_BANK_RESULT_CODE");
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_bank_name_list, parent, false);
        return new BankViewHolder(view);
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bank_name)
        TextView mBankName;

        @BindView(R.id.rel_content)
        RelativeLayout mContentRel;

        public BankViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a user's saved addresses in a RecyclerView, one row per list entry. onCreateViewHolder
 * inflates the row layout into a holder whose fields are filled by the binding, and onBindData
 * then sets name, phone, the joined address and the default badge. Tapping edit opens the add/edit
 * screen with the entry and a flag based on list size. Tapping the row body calls the registered
 * item listener and posts the entry on EventBus under a tag. Both taps go through
 * OnClickFastListener built with 2000.
 */
package com.ixtalio.yptauction.ui.setting.address.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hb.library.utils.MyOnclickListener;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.setting.address.activity.AddOrEditAddressActivity;
import com.ixtalio.yptauction.ui.setting.address.bean.GetMyAddressListBean;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import org.simple.eventbus.EventBus;

public class ManagerAddressListAdapter extends BaseRecyclerAdapter<GetMyAddressListBean.DataBean> {
    /**
     * Optional; while it is null, tapping a row body does nothing, not even the EventBus post.
     */
    private MyOnclickListener myItemClickListener;
    private Context mContext;

    public void setOnItemClickListener(MyOnclickListener listener) {
        this.myItemClickListener = listener;
    }

    public ManagerAddressListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, GetMyAddressListBean.DataBean data) {
        AddressViewHolder mHolder = (AddressViewHolder) holder;
        mHolder.mName.setText(data.getConsignee());
        mHolder.mPhone.setText(data.getPhone());
        // Parts are joined with no separator: province "A", city "B", area "C" and detail "12
        // Road" give "ABC12 Road". A null part appears as the text "null".
        String address = data.getProvince_name() + data.getCity_name() + data.getArea_name() + data.getDetailed_address();
        mHolder.mDetailAddress.setText(address);
        // Both branches are needed because a recycled holder keeps the visibility set for its
        // previous row.
        if (data.isDefault_address()) {
            mHolder.mDefaultTv.setVisibility(View.VISIBLE);
        } else {
            mHolder.mDefaultTv.setVisibility(View.GONE);
        }
        // Listeners are rebuilt on each bind, so each one captures that row's data and position.
        mHolder.mEdit.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(mContext, AddOrEditAddressActivity.class);
                // mList is read at tap time. Exactly one entry sends false; a null list or any
                // other size sends true.
                if (mList != null && mList.size() == 1) {// only one address in the list
                    intent.putExtra("hasAddress", false);
                } else {
                    intent.putExtra("hasAddress", true);
                }
                // The entry travels as an extra, so the add/edit screen receives its own copy
                // rather than this list's object.
                intent.putExtra("data", data);
                mContext.startActivity(intent);
            }
        });
        mHolder.mAddressContent.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                if (myItemClickListener != null) {
                    // The item callback runs before the post, so tagged subscribers receive the
                    // entry after the listener has reacted.
                    myItemClickListener.onItemClick(v, position);
                    EventBus.getDefault().post(data, "CHOOSE_ADDRESS_RESULT_CODE");
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row takes layout params from parent but is not attached, because RecyclerView
        // attaches rows itself.
        View view = mInflater.inflate(R.layout.item_my_address_list, parent, false);
        return new AddressViewHolder(view);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_phone)
        TextView mPhone;
        @BindView(R.id.tv_default)
        RoundTextView mDefaultTv;
        @BindView(R.id.tv_address_detailed)
        TextView mDetailAddress;
        @BindView(R.id.tv_edit)
        TextView mEdit;
        @BindView(R.id.rel_address_content)
        LinearLayout mAddressContent;

        public AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows message rows in a RecyclerView, one per GetMessageDetailListBean. onCreateViewHolder
 * inflates the row layout into a MessageViewHolder, whose fields are filled by ButterKnife.
 * onBindData then copies the item's title, time and content into those fields. The type label
 * table is turned into a keyed map on each bind and logged.
 */
package com.ixtalio.yptauction.ui.message.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.message.bean.GetMessageDetailListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * @程序的功能：消息列表
 */
public class UserMessageManagerListAdapter extends BaseRecyclerAdapter<GetMessageDetailListBean> {

    /**
     * Label order matters: when a row binds, the label at index i is stored under key i+1, so the
     * first label gets key 1.
     */
    private String[] type = new String[]{"开拍提醒","结拍提醒","竞拍成功提醒","付款提醒","订单关闭提醒","奖励金发起入账提醒","订单发货提醒",
            "订单签收提醒","保证金预缴到账提醒","提现成功提醒","系统自动确认收货","换绑成功提醒","平台公告","积分发放通知","交割奖励到账提醒","寄拍收入发起入账提醒"};

    private Context mContext;
    private Map<Integer, String> map;

    public UserMessageManagerListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, GetMessageDetailListBean item) {
        // onCreateViewHolder here always returns a MessageViewHolder, and this cast depends on
        // that.
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        map = new HashMap<>();
        for (int i = 0; i < type.length; i++){
            map.put(i+1, type[i]);
        }
        Log.d("onBindData", "onBindData: "+map);
        // Shown text comes straight from the item's own title, time and content.
        messageViewHolder.mTypeTv.setText(item.getRemindTitle());
        messageViewHolder.mTimeTv.setText(item.getRemindTime());
        messageViewHolder.mContentTv.setText(item.getRemindContent());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets proper layout params, but it is not attached here
        // because the RecyclerView attaches rows itself.
        View view = mInflater.inflate(R.layout.item_user_message_list, parent, false);
        return new MessageViewHolder(view);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        TextView mTypeTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_content)
        TextView mContentTv;

        public MessageViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a horizontal list of auction time slots, each with a start label and a status, and
 * highlights the slot whose index is stored in thisPosition. onBindViewHolder maps state 0, 1 and
 * any other value to not started, in progress and ended. It shortens times such as "10:00" to
 * "10点场". Clicks pass the bound position to the registered OnItemClickListener. The selection
 * lives only in thisPosition; the caller sets it and must have rows rebound for the highlight to
 * move.
 */
package com.ixtalio.yptauction.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hb.library.utils.StringUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.ui.main.bean.AuctionTimeListBean;

import java.util.List;

public class AuctionTimeRecycleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored by reference, so changes the caller makes to it show up once
     * rows are rebound.
     */
    private List<AuctionTimeListBean.DataBean> dataBeans;

    private Context context;

    /**
     * Index of the highlighted slot. It defaults to 0, so the first slot is highlighted until it
     * is set.
     */
    private int thisPosition;
    /**
     * Used only as scratch space inside onBindViewHolder; its value after a bind belongs to the
     * last bound row.
     */
    private String state;

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Only stores the index. Nothing is refreshed here, so the caller must notify the adapter.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public AuctionTimeRecycleListAdapter(Context context, List<AuctionTimeListBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    private OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_auction_hor_time, parent, false);
        return new TimeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TimeViewHolder viewHolder = (TimeViewHolder) holder;
        // This raw start time is replaced below by the shortened label when one can be built.
        viewHolder.tv_time.setText(dataBeans.get(position).getStart_time());
        if (dataBeans.get(position).getAuction_state() == 0) {
            state = "未开始";
        } else if (dataBeans.get(position).getAuction_state() == 1) {
            state = "进行中";
        } else {
            state = "已结束";
        }
        viewHolder.tv_status.setText(state);
        // start_time must not be null, because contains is called on it. For example, "10:30"
        // splits to "10" and becomes "10点场". A time with no colon leaves substring empty, so the
        // raw text is shown.
        String startTime = dataBeans.get(position).getStart_time();
        String substring = "";
        if (startTime.contains(":")) {
            substring = startTime.split(":")[0] + "点场";
        }
        if (StringUtils.isEmpty(substring)) {
            viewHolder.tv_time.setText(startTime);
        } else {
            viewHolder.tv_time.setText(substring);
        }

        //底部线不可见，选中项高亮
        if (position == getthisPosition()) {
            // Both branches hide the bottom line. Only the text colours differ: orange for the
            // selected slot and grey for the others.
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.color_ff9031));
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_ff9031));
        } else {
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // A listener is attached only if one was registered before this row bound. The position
        // passed back is the one captured at bind time.
        if (onRecyclerViewItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataBeans != null ? dataBeans.size() : 0;
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.rel_select)
        RelativeLayout rel_select;

        public TimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the clicked row view and the position it had when it was bound.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}

/*
 * Shows auction goods in a RecyclerView list, with an image, title, price, countdown text and
 * state badge on each row. onBindData works out the time to start and the time to end against
 * TimeManager's server time. It cancels the holder's old timer, then picks the preview, live or
 * ended view by auction state. A preview row counts down to the start, switches to the live view,
 * counts down to the end and then shows the ended view. Timers are stored on each holder and in
 * countDownMap so cancelAllTimers can stop them. Tapping a row opens AuctionDetailActivity.
 */
package com.ixtalio.yptauction.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hb.library.utils.MyOnclickListener;
import com.hb.library.utils.StringUtils;
import com.hb.library.utils.TimeTools;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.auction.activity.AuctionDetailActivity;
import com.ixtalio.yptauction.ui.main.bean.AuctionGoodsListBean;
import com.ixtalio.yptauction.widght.CornerTransform;
import com.ixtalio.yptauction.widght.TimeManager;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import java.text.SimpleDateFormat;

public class AuctionListAdapter extends BaseRecyclerAdapter<AuctionGoodsListBean.DataBean> {


    public void setMyOnclickListener(MyOnclickListener myOnclickListener) {
        this.myOnclickListener = myOnclickListener;
    }

    private MyOnclickListener myOnclickListener;

    /**
     * 定义计时器的容器集合，用于销毁计时器
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public AuctionListAdapter(Context context) {
        super(context);
    }

    /**
     * Cancels each timer held in countDownMap. Entries are not removed, so a repeat call cancels
     * the same timers again.
     */
    public void cancelAllTimers() {
        if (countDownMap == null)
            return;
        Log.e("TAG", "size :  " + countDownMap.size());
        // Keys are mTimeTv hash codes, not list positions, so the loop walks entries by index with
        // keyAt.
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    //开拍时间
    private long timeStart;
    //结束时间
    private long timeEnd;


    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, final AuctionGoodsListBean.DataBean data) {

        myHolder mHolder = (myHolder) holder;
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm");
        // The corner radius is 8dp, converted to pixels for this context.
        CornerTransform cornerTransform = new CornerTransform(mContext, CornerTransform.dip2px(mContext, 8));
        //只是绘制左上角和右上角圆角
        cornerTransform.setExceptCorner(false, false, true, true);
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .transform(cornerTransform);

        Glide.with(mContext).load(data.getGood_img_url()).apply(myOptions).into(mHolder.mImageIv);
        mHolder.mTitleTv.setText(data.getGood_name());
        // Both values are offsets from the server clock, not the device clock. They are later
        // multiplied by 1000 for CountDownTimer, so they count as seconds. For example, a start
        // 100 and an end 400 seconds after server time give timeStart 100 and timeEnd 400. These
        // fields are shared by all rows and overwritten on each bind, so the timers use the copies
        // passed as arguments.
        timeStart = ((data.getAuction_start_time_long()) - TimeManager.getInstance().getServiceTime());
        timeEnd = ((data.getAuction_end_time_long()) - TimeManager.getInstance().getServiceTime());

        // A recycled holder may still run its previous row's timer. Cancelling it stops those
        // ticks from writing into this row's time text.
        if (mHolder.countDownTimer != null) {
            CountDownTimer cdt = mHolder.countDownTimer;
            cdt.cancel();
        }

        /**
         * 预展中 0
         * 拍卖中 1
         * 其他为已结束
         */
        if (StringUtils.equals(data.getAuction_state(), "0")) {//预展中
            showStartView(mHolder, data);
            loadStart(mHolder, timeStart, timeEnd, data);
        } else if (StringUtils.equals(data.getAuction_state(), "1")) {//拍卖中
            showEndView(mHolder, data);

            loadEnd(mHolder, timeStart, timeEnd, data);

        } else {//其他的时候都为结束了
            showFinallyView(mHolder, data);
        }


        // Passes the auction id, and the mailing member id as a String, to the detail screen.
        mHolder.itemView.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(mContext, AuctionDetailActivity.class);
                intent.putExtra("auctionId", data.getAuction_id());
                intent.putExtra("mailingMemberId", data.getMailing_member_id() + "");
                mContext.startActivity(intent);

            }
        });

    }

    /**
     * The preview badge shows the start price in the faded text colour.
     */
    private void showStartView(final myHolder holder, final AuctionGoodsListBean.DataBean data) {
        //预展中
        holder.mPriceTv.setText(data.getStart_price());
        holder.tv_auction_state.setVisibility(View.VISIBLE);
        holder.tv_auction_state.setText("¥" + data.getStart_price() + " 去出价");
        holder.tv_auction_state.setTextColor(mContext.getResources().getColor(R.color.color_20D2B0_30));
        holder.tv_auction_state.setStroke(mContext, R.color.color_20D2B0);
        holder.tv_auction_state.setNoColor(mContext, R.color.color_E5FFFA);
        holder.mPriceTv.setText(data.getStart_price());
    }


    //开始拍卖加载显示
    private void loadStart(final myHolder holder, final long timeStart, final long timeEnd, final AuctionGoodsListBean.DataBean data) {


        /**
         * 如果是预展中 则去倒计时，倒计时结束后转为拍卖中
         */
        if (timeStart > 0) {


            // Ticks once a second for timeStart seconds. onFinish moves the row to the live view
            // and counts the time left, timeEnd - timeStart, which is 400 - 100 = 300 in the
            // example above.
            holder.countDownTimer = new CountDownTimer(1000 * timeStart, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.mTimeTv.setText("距开始" + TimeTools.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    //显示拍卖中时间，开拍前的倒计时已经过去，剩余时间要扣除
                    showEndView(holder, data);
                    loadEnd(holder, timeStart, timeEnd - timeStart, data);
                }
            }.start();
            // 将mTimeTv的hashCode作为键，保存在countDownMap中
            countDownMap.put(holder.mTimeTv.hashCode(), holder.countDownTimer);
        } else {
            // The start time has already passed, so the live countdown uses the full timeEnd.
            showEndView(holder, data);
            loadEnd(holder, timeStart, timeEnd, data);//立即显示
        }

    }

    /**
     * The live price is the current price, or the start price when StringUtils.isNull reports no
     * current price. The badge shows the same amount.
     */
    private void showEndView(myHolder holder, AuctionGoodsListBean.DataBean data) {
        holder.tv_auction_state.setVisibility(View.VISIBLE);
        holder.tv_auction_state.setTextColor(mContext.getResources().getColor(R.color.color_20D2B0));
        holder.tv_auction_state.setStroke(mContext, R.color.color_20D2B0);
        holder.tv_auction_state.setNoColor(mContext, R.color.color_E5FFFA);
        String priceMoney;
        if (StringUtils.isNull(data.getCurrent_price())) {
            holder.mPriceTv.setText(data.getStart_price());
            priceMoney = data.getStart_price();
        } else {
            holder.mPriceTv.setText(data.getCurrent_price());
            priceMoney = data.getCurrent_price();

        }
        holder.tv_auction_state.setText("¥" + priceMoney + "去出价");
    }

    //结束拍卖加载显示
    private void loadEnd(final myHolder holder, final long timeStart, final long timeEnd, final AuctionGoodsListBean
            .DataBean data) {

        // loadEnd is called from onBindData paths and from the preview timer's onFinish, so the
        // holder's earlier timer is cancelled before the field is replaced.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        if (timeEnd > 0) {
            // The put below replaces any entry under the same mTimeTv hash code, so a reused row
            // keeps a single map entry.
            holder.countDownTimer = new CountDownTimer(1000 * timeEnd, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.mTimeTv.setText("距结束" + TimeTools.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    showFinallyView(holder, data);
                }
            }.start();
            // 将mTimeTv的hashCode作为键，保存在countDownMap中
            countDownMap.put(holder.mTimeTv.hashCode(), holder.countDownTimer);
        } else {
            showFinallyView(holder, data);//立即显示
        }


    }

    /**
     * The price text tests the final price with StringUtils.isNotNull and falls back to "0.00".
     * The badge uses a plain null test and shows either the final price as 已成交 or the start price
     * as 已流拍.
     */
    private void showFinallyView(myHolder holder, AuctionGoodsListBean.DataBean data) {
        if (StringUtils.isNotNull(data.getFinal_price())) {
            holder.mPriceTv.setText(data.getFinal_price());
        } else {
            holder.mPriceTv.setText("0.00");

        }
        holder.mTimeTv.setText("已结束");

        holder.tv_auction_state.setVisibility(View.VISIBLE);

        if (data.getFinal_price() == null) {
            holder.tv_auction_state.setText("¥" + data.getStart_price() + " 已流拍");
        } else {
            holder.tv_auction_state.setText("¥" + data.getFinal_price() + " 已成交");
        }
        // Ended rows get grey stroke, fill and text, unlike the green of the preview and live
        // badges.
        holder.tv_auction_state.setStroke(mContext, R.color.F1F2F3);
        holder.tv_auction_state.setNoColor(mContext, R.color.F1F2F3);
        holder.tv_auction_state.setTextColor(mContext.getResources().getColor(R.color.color_999999));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attach set to false gives the row the parent's layout
        // params and leaves adding it to RecyclerView.
        View view = mInflater.inflate(R.layout.item_auction_goods_list, parent, false);
        return new myHolder(view);
    }


    /**
     * Holds one row's views, bound by ButterKnife, plus the countdown timer now driving that row.
     */
    public class myHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_img)
        ImageView mImageIv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_auction_state)
        RoundTextView tv_auction_state;
        /**
         * Stays null until a countdown starts. onBindData and loadEnd cancel it before it is
         * replaced.
         */
        public CountDownTimer countDownTimer;

        public myHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the generated
            // AuctionListAdapter$myHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Binds goods rows for a group-buy auction list and runs a countdown in each row through its
 * phases. onBindData loads the image and title, turns the item's start and end times into time
 * left against the server time from TimeManager, and picks a branch by auction_state. The waiting
 * branch counts down to the start and then hands off to the running countdown, which shows the
 * ended view when it finishes. Each row's timer is held both on its holder and in countDownMap, so
 * cancelAllTimers can reach every timer started so far. showBtn runs last in every branch and sets
 * the action label's text and colours and the ticket-bought marker.
 */
package com.ixtalio.yptauction.ui.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.ixtalio.yptauction.ui.auction.activity.AuctionPPDetailActivity;
import com.ixtalio.yptauction.ui.main.bean.AuctionGoodsListBean;
import com.ixtalio.yptauction.widght.CornerTransform;
import com.ixtalio.yptauction.widght.TimeManager;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import java.text.SimpleDateFormat;

public class AuctionPPListAdapter extends BaseRecyclerAdapter<AuctionGoodsListBean.DataBean> {

    private String loginToken;
    private int memberId;
    private Activity activity;
    /**
     * These two fields are overwritten on every bind and so hold only the last bound row's values;
     * loadStart and loadEnd take them as parameters, so each timer keeps the values it was started
     * with.
     */
    private long timeEnd;
    private long timeStart;
    private MyOnclickListener myOnclickListener;

    public void setMyOnclickListener(MyOnclickListener myOnclickListener) {
        this.myOnclickListener = myOnclickListener;
    }

    public AuctionPPListAdapter(Context context) {
        super(context);
    }


    //商品倒计时map
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public void setBuyData(Activity activity, String loginToken, int memberId) {
        this.activity = activity;
        this.loginToken = loginToken;
        this.memberId = memberId;
    }

    /**
     * Cancels each timer found in the map but leaves the entries in place.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder w, final int position, final AuctionGoodsListBean.DataBean data) {
        myHolder holder = (myHolder) w;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        // The corner radius is 8dp converted to pixels for the current screen.
        CornerTransform transformation = new CornerTransform(mContext, CornerTransform.dip2px(mContext, 8));
        //设置不做圆角的角落
        transformation.setExceptCorner(false, false, true, true);
        RequestOptions options = new RequestOptions().centerCrop().transform(transformation);
        Glide.with(mContext).load(data.getGood_img_url()).apply(options).into(holder.mImageIv);
        holder.mTitleTv.setText(data.getGood_name());

        // The differences are treated as seconds, since the countdowns multiply them by 1000. For
        // example, a start of 1,000,060 against a server time of 1,000,000 gives timeStart 60,
        // which is a one-minute countdown. Zero or a negative value means that point has already
        // passed.
        timeStart = data.getAuction_start_time_long() - TimeManager.getInstance().getServiceTime();
        timeEnd = data.getAuction_end_time_long() - TimeManager.getInstance().getServiceTime();

        //先清除倒计时
        if (holder.countDownTimer != null) {
            // A reused holder may still carry a timer from the item it showed before. Without this
            // cancel, that timer would keep writing the old item's countdown into these views.
            holder.countDownTimer.cancel();
        }
        //等待开始
        if (StringUtils.equals(data.getAuction_state(), "0")) {
            // State "0" is waiting to start. showStartView shows the start price, and loadStart
            // either counts down or, if the start has passed, goes straight on to the running or
            // ended display. showBtn then overwrites the label text.
            showStartView(holder, data);
            loadStart(holder, timeStart, timeEnd, data);
            showBtn(holder, 1, data);

            //拍卖中
        } else if (StringUtils.equals(data.getAuction_state(), "1")) {
            // State "1" is running. loadEnd counts down to the end or shows the ended view at once
            // if timeEnd is not positive.
            showEndView(holder, data);
            loadEnd(holder, timeStart, timeEnd, data);
            showBtn(holder, 2, data);
        } //拼拍失败
        else if (StringUtils.equals(data.getAuction_state(), "6")) {
            // State "6" is the failed group buy. No timer is started, so the time text stays
            // static in grey.
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            showFinallyFailedView(holder, data);
            showBtn(holder, 4, data);
        } else {
            //拍卖结束
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            // Any state other than "0", "1" or "6" is shown as ended, with no timer.
            showFinallyView(holder, data);
            showBtn(holder, 3, data);
        }

        //点击进入详情
        holder.itemView.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                // The mailing member id is turned into a String by concatenation, so the detail
                // screen receives it as a String extra.
                Intent intent = new Intent(mContext, AuctionPPDetailActivity.class);
                intent.putExtra("auctionId", data.getAuction_id());
                intent.putExtra("mailingMemberId", "" + data.getMailing_member_id());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Hides the action label and shows the start price. In the binding branch, showBtn makes the
     * label visible again afterwards.
     */
    private void showStartView(final myHolder holder, AuctionGoodsListBean.DataBean data) {
        holder.mPriceTv.setText(data.getStart_price());
        holder.tv_auction_state.setVisibility(View.GONE);
        holder.mPriceTv.setText(data.getStart_price());
    }

    /**
     * With timeStart at 60, the timer runs for 60,000 ms and ticks about once a second. Each tick
     * rewrites the time text with the remaining time.
     */
    private void loadStart(final myHolder holder, final long timeStart, final long timeEnd, final AuctionGoodsListBean.DataBean data) {
        if (timeStart > 0) {
            //设置文字颜色
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_ff8e35));
            //相差秒数
            holder.countDownTimer = new CountDownTimer(timeStart * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //设置文字颜色
                    holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_ff8e35));
                    // When getDifference is above zero, the text shows how many more people are
                    // needed; otherwise the group is shown as complete. The value is read from
                    // data on every tick.
                    if (data.getDifference() > 0) {
                        holder.mTimeTv.setText("差" + data.getDifference() + "人拼成" + " 距开始" + TimeTools.getCountTimeByLong(millisUntilFinished));
                    } else {
                        holder.mTimeTv.setText("已拼成" + " 距开始" + TimeTools.getCountTimeByLong(millisUntilFinished));
                    }
                }

                @Override
                public void onFinish() {
                    showEndView(holder, data);
                    // timeEnd was measured from bind time, so subtracting timeStart gives what is
                    // left of the running phase once the start is reached. For example, timeStart
                    // 60 and timeEnd 360 leave a 300-second running countdown. The label text from
                    // showEndView stays, because showBtn is not called again here.
                    loadEnd(holder, timeStart, timeEnd - timeStart, data);
                }
            };
            holder.countDownTimer.start();
            // Records or replaces this row's timer, so cancelAllTimers can reach it.
            countDownMap.put(holder.mTimeTv.hashCode(), holder.countDownTimer);
        } else {
            // The start time has passed, so the running phase begins with the full timeEnd
            // measured from now.
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            showEndView(holder, data);
            loadEnd(holder, timeStart, timeEnd, data);
        }
    }

    /**
     * Shows the current price, falling back to the start price when StringUtils.isNull reports the
     * current price as absent. The label becomes that price followed by "出价". During binding,
     * showBtn replaces this text; after the start countdown finishes, the text stays.
     */
    private void showEndView(final myHolder holder, AuctionGoodsListBean.DataBean data) {
        holder.tv_auction_state.setVisibility(View.VISIBLE);
        String oldstring = "";
        if (StringUtils.isNull(data.getCurrent_price())) {
            holder.mPriceTv.setText(data.getStart_price());
            oldstring = data.getStart_price();
        } else {
            holder.mPriceTv.setText(data.getCurrent_price());
            oldstring = data.getCurrent_price();
        }
        holder.tv_auction_state.setText(oldstring + "出价");
    }

    /**
     * i comes from onBindData: 1 waiting, 2 running, 3 ended, anything else failed. An is_fares
     * value of -1 hides the ticket-bought marker; any other value shows it. Waiting and running
     * share the green style, while ended and failed share the grey style.
     */
    private void showBtn(final myHolder holder, int i, AuctionGoodsListBean.DataBean data) {
        holder.tv_auction_state.setVisibility(View.VISIBLE);

        // is_fares 为 -1 表示没有购买过门票
        if (i == 1) {//未开拍
            if (data.getIs_fares() == -1) {
                holder.tv_auction_state.setText("购买门票\u00a5" + data.getAuction_fares());
                holder.mAlreadyPPIV.setVisibility(View.GONE);
            } else {
                holder.tv_auction_state.setText("已买门票\u00a5" + data.getAuction_fares());
                holder.mAlreadyPPIV.setVisibility(View.VISIBLE);
            }
            holder.tv_auction_state.setNoColor(mContext, R.color.color_E5FFFA);
            holder.tv_auction_state.setStroke(mContext, R.color.color_20D2B0);
            holder.tv_auction_state.setTextColor(mContext.getResources().getColor(R.color.color_20D2B0));
        } else if (i == 2) {//拍卖中
            if (data.getIs_fares() == -1) {
                holder.tv_auction_state.setText("购买门票\u00a5" + data.getAuction_fares());
                holder.mAlreadyPPIV.setVisibility(View.GONE);
            } else {
                holder.tv_auction_state.setText("已买门票\u00a5" + data.getAuction_fares());
                holder.mAlreadyPPIV.setVisibility(View.VISIBLE);
            }
            holder.tv_auction_state.setNoColor(mContext, R.color.color_E5FFFA);
            holder.tv_auction_state.setStroke(mContext, R.color.color_20D2B0);
            holder.tv_auction_state.setTextColor(mContext.getResources().getColor(R.color.color_20D2B0));
        } else if (i == 3) {//拍卖结束
            if (data.getIs_fares() == -1) {
                // An ended row shows the final price when it is not null and otherwise the ticket
                // fare. The null check here uses plain != null, not StringUtils.
                if (data.getFinal_price() != null) {
                    holder.tv_auction_state.setText("已结束\u00a5" + data.getFinal_price());
                } else {
                    holder.tv_auction_state.setText("已结束\u00a5" + data.getAuction_fares());
                }
                holder.mAlreadyPPIV.setVisibility(View.GONE);
            } else {
                if (data.getFinal_price() != null) {
                    holder.tv_auction_state.setText("已结束\u00a5" + data.getFinal_price());
                } else {
                    holder.tv_auction_state.setText("已结束\u00a5" + data.getAuction_fares());
                }
                holder.mAlreadyPPIV.setVisibility(View.VISIBLE);
            }

            holder.tv_auction_state.setStroke(mContext, R.color.F1F2F3);
            holder.tv_auction_state.setNoColor(mContext, R.color.F1F2F3);
            holder.tv_auction_state.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else {
            //拼拍失败
            if (data.getIs_fares() == -1) {
                holder.tv_auction_state.setText("拼拍失败\u00a5" + data.getAuction_fares());
                holder.mAlreadyPPIV.setVisibility(View.GONE);
            } else {
                holder.tv_auction_state.setText("拼拍失败\u00a5" + data.getAuction_fares());
                holder.mAlreadyPPIV.setVisibility(View.VISIBLE);
            }
            holder.tv_auction_state.setStroke(mContext, R.color.F1F2F3);
            holder.tv_auction_state.setNoColor(mContext, R.color.F1F2F3);
            holder.tv_auction_state.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * Cancels the holder's current timer first, so at most one countdown writes into the row. This
     * also applies when it is reached from loadStart's onFinish.
     */
    private void loadEnd(final myHolder holder, final long timeStart, final long timeEnd, final AuctionGoodsListBean.DataBean data) {
        //先清除倒计时
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        if (timeEnd > 0) {
            //设置文字颜色
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_ff8e35));
            //相差秒数
            holder.countDownTimer = new CountDownTimer(timeEnd * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.mTimeTv.setText("拼拍中" + " 距结束" + TimeTools.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // Shows the ended text and price but does not call showBtn, so the label stays
                    // hidden after a live countdown ends.
                    showFinallyView(holder, data);
                }
            };
            holder.countDownTimer.start();
            countDownMap.put(holder.mTimeTv.hashCode(), holder.countDownTimer);
        } else {
            holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            showFinallyView(holder, data);
        }
    }

    //结束
    private void showFinallyView(final myHolder holder, AuctionGoodsListBean.DataBean data) {
        // Shows the final price, or "0.00" when StringUtils reports it as absent. The time text is
        // set to ended and the action label is hidden; in the binding branches, showBtn later
        // makes the label visible again.
        if (StringUtils.isNotNull(data.getFinal_price())) {
            holder.mPriceTv.setText(data.getFinal_price());
        } else {
            holder.mPriceTv.setText("0.00");
        }
        holder.mTimeTv.setText("已结束");
        holder.tv_auction_state.setVisibility(View.GONE);
    }

    //拍卖失败
    private void showFinallyFailedView(final myHolder holder, AuctionGoodsListBean.DataBean data) {
        // Same as showFinallyView, but the time text marks the group buy as failed.
        if (StringUtils.isNotNull(data.getFinal_price())) {
            holder.mPriceTv.setText(data.getFinal_price());
        } else {
            holder.mPriceTv.setText("0.00");
        }
        holder.mTimeTv.setText("拼拍失败");
        holder.tv_auction_state.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent is passed only for layout parameters. With attachToRoot false, RecyclerView
        // attaches the row itself.
        View view = mInflater.inflate(R.layout.item_auction_pp_goods_list, parent, false);
        return new myHolder(view);
    }


    /**
     * Holds one row's views, bound by id in the constructor, plus the single countdown currently
     * driving that row.
     */
    public class myHolder extends RecyclerView.ViewHolder {

        /**
         * Written by loadStart and loadEnd, and cancelled by onBindData before the holder shows a
         * new item.
         */
        public CountDownTimer countDownTimer;

        @BindView(R.id.iv_img)
        ImageView mImageIv;
        @BindView(R.id.iv_already_pp)
        ImageView mAlreadyPPIV;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_auction_state)
        RoundTextView tv_auction_state;

        public myHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}

/*
 * Shows auction goods by time slot. On first load it fetches the slot list, selects the slot whose
 * auction_state is 1, and then loads page 1 of that slot's goods and the count of auctions not yet
 * started between the slot's start and end seconds. Slot taps, pull-to-refresh, load-more,
 * onResume and the switch event all call getGoodsList. getGoodsList checks each response against
 * the shared start_time_long, end_time_long and curPage fields. Until getTimeData has set the slot
 * bounds they are 0. Page 1 replaces the adapter's data and later pages append to it.
 */
package com.ixtalio.yptauction.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hb.library.utils.CenterLayoutManager;
import com.hb.library.utils.GridItemDecoration;
import com.hb.library.utils.StringUtils;
import com.hb.library.utils.TimeUtil;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseFragment;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.main.adapter.AuctionListAdapter;
import com.ixtalio.yptauction.ui.main.adapter.AuctionTimeRecycleListAdapter;
import com.ixtalio.yptauction.ui.main.bean.AuctionGoodsListBean;
import com.ixtalio.yptauction.ui.main.bean.AuctionTimeListBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 首页竞拍模块
 */
public class AuctionJPFragment extends BaseFragment {


    /**
     * These views are set by AuctionJPFragment_ViewBinding and nulled by its unbind, which is why
     * the network callbacks test mNostartTV and mNoDataRel for null before using them.
     */
    @BindView(R.id.tv_nowtime_no_start)
    TextView mNostartTV;
    @BindView(R.id.rv_time)
    RecyclerView mTimeRv;
    @BindView(R.id.timi_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;
    private AuctionListAdapter goodsAdapter;
    private AuctionTimeRecycleListAdapter timeAdapter;
    /**
     * Pages are 1-based. A pull-to-refresh, a change of time slot, onResume or the switch event
     * resets this to 1, and load-more advances it.
     */
    private int curPage = 1;
    /**
     * Holds the last parsed slot response. timeDataBean is its data list, and the slot click
     * handler indexes it by adapter position.
     */
    private AuctionTimeListBean timeData;
    private CenterLayoutManager centerLayoutManager;
    private AuctionGoodsListBean goodsListBean;
    private List<AuctionTimeListBean.DataBean> timeDataBean;
    private List<AuctionGoodsListBean.DataBean> dataBeans;
    /**
     * Bounds of the selected slot, in seconds, as sent to the server. getGoodsList compares the
     * bounds of each request with these fields to drop responses for a slot that is no longer
     * selected.
     */
    private long start_time_long;
    private long end_time_long;
    /**
     * Bounds of a slot whose auction_state is 1, written by getTopTimeData.
     */
    private long startTop;
    private long endTop;
    /**
     * Sent unchanged with every goods request.
     */
    private int specialPerformanceType = 99;
    /**
     * This does the same as refresh(). getGoodsList here uses the slot bounds held before the new
     * time list arrives, and getTimeData's response loads page 1 again with the updated bounds. A
     * response whose bounds no longer match the selected slot is ignored.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            curPage = 1;
            getTimeData(curPage);
            getTopTimeData();
            getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
            refreshLayout.finishRefresh(1000);
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.fragment_auction_jp;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        mRecyclerView.setHasFixedSize(true);
        // Goods are laid out in two columns, so position % 2 in the decoration below tells left
        // from right.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        int color = getResources().getColor(R.color.bg_F7F7F7);
        mRecyclerView.addItemDecoration(new GridItemDecoration(getActivity(), 10, color) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int viewPosition) {
                boolean[] hasOffset = {false, false, false, false}; //四面是否有偏移   左 上 右 下
                // Even positions get left, top and bottom offsets. Odd positions get all four. As
                // a result, the outer edges and the gap between the columns each get one spacing
                // of 10 rather than two.
                switch (viewPosition % 2) {
                    case 0:   //左
                        hasOffset[0] = true;
                        hasOffset[1] = true;
                        hasOffset[3] = true;
                        break;
                    case 1:   //右
                        hasOffset[0] = true;
                        hasOffset[1] = true;
                        hasOffset[2] = true;
                        hasOffset[3] = true;
                        break;
                }
                return hasOffset;
            }

        });

        goodsAdapter = new AuctionListAdapter(mContext);
        mRecyclerView.setAdapter(goodsAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the load chain: the slot response selects a slot and then requests its first page
        // of goods.
        getTimeData(curPage);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    public void refresh(RefreshLayout refreshLayout) {
        curPage = 1;
        getTimeData(1);
        getTopTimeData();
        getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
        // Closes the refresh indicator after 1000 ms, whether or not the requests have returned.
        refreshLayout.finishRefresh(1000);
    }

    /**
     * 上拉加载
     *
     * @param refreshLayout
     */
    public void more(RefreshLayout refreshLayout) {
        // goodsListBean is the last goods response. With 20 items shown and a total_count of 20,
        // it stops without sending a request. With 10 of 25 shown, it asks for page curPage + 1.
        // If no goods response has arrived yet, it reports no more data.
        if (StringUtils.isNotNull(goodsListBean)) {
            if (goodsAdapter.getData().size() >= goodsListBean.getTotal_count()) {
                refreshLayout.finishLoadMore();
            } else {
                showDialogLoading(R.string.loading);
                getGoodsList(++curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                refreshLayout.finishLoadMore(1000);
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 获取顶部时间段，记录拍卖中场次的起止时间
     */
    private void getTopTimeData() {
        // Uses the same endpoint as getTimeData but updates only startTop and endTop, leaving the
        // slot list and selection alone. On failure, the previous bounds stay.
        HttpApi.queryTimeIntervalSettings(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                AuctionTimeListBean timeListBean = gson.fromJson(response.toString(), AuctionTimeListBean.class);
                if (StringUtils.isNotNull(timeListBean)) {
                    List<AuctionTimeListBean.DataBean> data = timeListBean.getData();
                    if (StringUtils.isNotNull(data) && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            //找出拍卖中场次的起止时间
                            if (data.get(i).getAuction_state() == 1) {
                                startTop = data.get(i).getStart_time_long();
                                endTop = data.get(i).getEnd_time_long();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * 获取时间段List
     */
    private void getTimeData(int curPage) {
        HttpApi.queryTimeIntervalSettings(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Gson gson = new Gson();
                // The response is parsed and stored before the destroy check, so timeData is
                // updated even when the screen is gone.
                timeData = gson.fromJson(response.toString(), AuctionTimeListBean.class);
                if (isDestroy(mContext)) {
                    return;
                }
                if (StringUtils.isNotNull(timeData)) {
                    timeDataBean = timeData.getData();
                    if (StringUtils.isNotNull(timeDataBean) && timeDataBean.size() > 0) {
                        // Each successful response builds a new layout manager and adapter,
                        // replacing the previous ones together with their click listener.
                        centerLayoutManager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        timeAdapter = new AuctionTimeRecycleListAdapter(getActivity(), timeDataBean);
                        mTimeRv.setLayoutManager(centerLayoutManager);
                        mTimeRv.setAdapter(timeAdapter);
                        // The last slot with auction_state 1 becomes the selection and sets the
                        // bounds. If no slot has that state, start_time_long and end_time_long
                        // keep their earlier values.
                        for (int i = 0; i < timeDataBean.size(); i++) {
                            //设置滚动到哪个
                            if (timeDataBean.get(i).getAuction_state() == 1) {
                                timeAdapter.setThisPosition(i);
                                start_time_long = timeDataBean.get(i).getStart_time_long();
                                end_time_long = timeDataBean.get(i).getEnd_time_long();
                            }
                        }
                        // Scrolls the selected slot into view before its goods and remaining count
                        // are requested.
                        mTimeRv.scrollToPosition(timeAdapter.getthisPosition());
                        //设置默认展示拍卖中的商品
                        getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                        //查询当前时段未开始的场次数量
                        getRemainingAuction(start_time_long, end_time_long);
                        // Inside this listener, a bare curPage means getTimeData's parameter,
                        // while the field is reached as AuctionJPFragment.this.curPage.
                        timeAdapter.setOnRecyclerViewItemClickListener(new AuctionTimeRecycleListAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(View view, int position) {
                                showDialogLoading(R.string.loading);
                                int len = timeDataBean.size();
                                // With more than two slots, inner taps are centred by screen
                                // offset and the first two or last two snap to an end. For len 6,
                                // positions 2 and 3 are centred, 0 and 1 scroll to 0, and 4 and 5
                                // scroll to 5. Lists of one or two slots skip this step.
                                if (len > 2) {
                                    if (position > 1 && position < len - 2) {
                                        //点击位偏移滚动到RecyclerView中间
                                        moveToCenter(view);
                                    } else if (position >= 0 && position < 2) {
                                        mTimeRv.smoothScrollToPosition(0);
                                    } else {
                                        mTimeRv.smoothScrollToPosition(len - 1);
                                    }
                                }
                                // The selection is redrawn, and the layout manager's own scroll
                                // runs on every tap after the scroll above.
                                timeAdapter.setThisPosition(position);
                                timeAdapter.notifyDataSetChanged();
                                centerLayoutManager.smoothScrollToPosition(mTimeRv, new RecyclerView.State(), position);
                                //获取开始时间和结束时间
                                AuctionJPFragment.this.curPage = 1;
                                // The bounds are set before the request. The new slot's response
                                // then passes getGoodsList's check, and any late response for the
                                // previous slot fails it.
                                start_time_long = timeDataBean.get(position).getStart_time_long();
                                end_time_long = timeDataBean.get(position).getEnd_time_long();
                                //查询商品列表
                                getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                                //查询当前时段未开始的场次数量
                                getRemainingAuction(start_time_long, end_time_long);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * 查询商品列表
     *
     * @param curPage    页数
     * @param pageSize   页容量
     * @param start_time 开始时间
     * @param end_time   结束时间 时间戳 "1549526400" 秒数
     */
    private void getGoodsList(int curPage, int pageSize, long start_time, long end_time) {
        //这里是从第几页的多少条
        HttpApi.getGoodsListData(5, curPage, pageSize, start_time, end_time, specialPerformanceType, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The loading dialog closes even when the response turns out to be out of date.
                hideDialogLoading();
                // A response for a range other than the selected one is out of date.
                if (start_time != start_time_long || end_time != end_time_long) {
                    return;
                }
                Gson gson = new Gson();
                goodsListBean = gson.fromJson(response.toString(), AuctionGoodsListBean.class);
                if (isDestroy(mContext)) {
                    return;
                }
                if (StringUtils.isNotNull(goodsListBean)) {
                    dataBeans = goodsListBean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        if (mNoDataRel != null) {
                            mNoDataRel.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        // Here curPage is the page that was requested, not the field. Page 1
                        // replaces the adapter data, and later pages append and redraw.
                        if (curPage > 1) {
                            goodsAdapter.addData(dataBeans);
                            goodsAdapter.notifyDataSetChanged();
                        } else {
                            goodsAdapter.setData(dataBeans);
                        }
                    } else if (curPage == 1) {
                        // An empty or missing data list on the first page clears the whole list
                        // and shows the empty view. An empty later page leaves the list as it is.
                        goodsAdapter.clear();
                        if (mNoDataRel != null) {
                            mNoDataRel.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialogLoading();
                // Rolls back a failed load-more only if no other request has changed the field
                // since. For example, if page 3 fails while the field is 3, the field becomes 2
                // and the next load-more asks for page 3 again. A failure on page 1 changes
                // nothing.
                if (curPage > 1 && AuctionJPFragment.this.curPage == curPage) {
                    AuctionJPFragment.this.curPage--;
                }
            }
        });
    }

    /**
     * 让选中项滚动到RecyclerView的中间
     */
    private void moveToCenter(View view) {
        //RecyclerView居中的位置
        int[] location = new int[2];
        // distance is how far the item's centre sits to the right of the screen centre. With a
        // screen width of 1080 the centre is 540, and an item at x 700 that is 200 wide has its
        // centre at 800, so the list scrolls 260 pixels right. A negative distance scrolls left.
        view.getLocationOnScreen(location);
        final int itemWidthHalf = view.getWidth() / 2;
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int spanWidth = dm.widthPixels;//屏幕宽
        int spanCenter = spanWidth / 2;//中心点H
        int distance = (location[0] - spanCenter) + itemWidthHalf;
        //滚动位移
        mTimeRv.smoothScrollBy(distance, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page of the current slot each time the fragment returns while
        // visible.
        if (isVisible) {
            curPage = 1;
            getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
            getTopTimeData();
        }
    }

    /**
     * The string argument is ignored. The event only reloads the first page and the top slot
     * bounds.
     */
    @Subscriber(tag = "切换竞购")
    public void clickAuction(String s) {
        showDialogLoading(R.string.loading);
        curPage = 1;
        getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
        getTopTimeData();
    }

    /**
     * 查询当前时间段剩余竞拍数量
     *
     * @param start_time
     * @param end_time
     */
    private void getRemainingAuction(long start_time, long end_time) {
        // The bounds are in seconds, so multiplying by 1000 gives the milliseconds that Date
        // expects. They are sent as text in the DF_ENGLISH pattern.
        String startTime = TimeUtil.dateToString(TimeUtil.TimePattern.DF_ENGLISH.getValue(), new Date(start_time * 1000));
        String endTime = TimeUtil.dateToString(TimeUtil.TimePattern.DF_ENGLISH.getValue(), new Date(end_time * 1000));
        HttpApi.getRemainingAuction(0, 0, memberId, startTime, endTime, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // Closes the dialog opened by a slot tap here too, so it goes away whichever
                // request answers first.
                hideDialogLoading();
                if (null == mNostartTV) {
                    return;
                }
                try {
                    // If the data key is missing, JSONException is thrown and the text is cleared
                    // instead.
                    String data = response.getString("data");
                    mNostartTV.setText("此时段还有" + data + "场未开始");
                } catch (JSONException e) {
                    e.printStackTrace();
                    mNostartTV.setText("");
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialogLoading();
                if (null != mNostartTV) {
                    mNostartTV.setText("");
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timers so they do not keep running after the fragment is destroyed.
        if (goodsAdapter != null) {
            goodsAdapter.cancelAllTimers();
        }
    }

}

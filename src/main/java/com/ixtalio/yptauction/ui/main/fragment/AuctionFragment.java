/*
 * Shows the auction home screen: a horizontal strip of time slots, a horizontal hot row and a
 * two-column goods grid with pull-to-refresh and load-more. The time-slot response selects the
 * last slot whose auction_state is 1 and stores its bounds in start_time_long and end_time_long.
 * Only after that does it request the first goods page, so any goods request sent earlier uses the
 * bounds' starting value of 0. Load-more, refresh, slot clicks, onResume and the switch event all
 * reuse those fields and curPage, and a goods response is dropped unless its bounds still match
 * them. The hot row does its own slot lookup and loads a single page.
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.library.utils.CenterLayoutManager;
import com.hb.library.utils.GridItemDecoration;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseFragment;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.auction.activity.PrivateAreaActivity;
import com.ixtalio.yptauction.ui.main.adapter.AuctionListAdapter;
import com.ixtalio.yptauction.ui.main.adapter.AuctionTimeRecycleListAdapter;
import com.ixtalio.yptauction.ui.main.adapter.AuctionTopListAdapter;
import com.ixtalio.yptauction.ui.main.bean.AuctionGoodsListBean;
import com.ixtalio.yptauction.ui.main.bean.AuctionTimeListBean;
import com.ixtalio.yptauction.ui.message.UserMessageManagerActivity;
import com.ixtalio.yptauction.ui.search.SearchActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * Relies on BaseFragment for mContext, isVisible, isDestroy, the loading dialog and goTo.
 */
public class AuctionFragment extends BaseFragment {

    @BindView(R.id.timi_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_time)
    RecyclerView mTimeRv;
    @BindView(R.id.rv_top)
    RecyclerView rv_top;
    @BindView(R.id.tv_now_time)
    TextView tv_now_time;
    @BindView(R.id.rel_top_no_data)
    RelativeLayout rel_top_no_data;
    /**
     * Pages are 1-based. Refresh, a time-slot click, onResume and the switch event reset this to 1,
     * and load-more raises it by one per request.
     */
    private  int curPage = 1;//当前页
    //参与竞拍商品
    private AuctionGoodsListBean goodsListBean;
    /**
     * Items of the latest accepted goods page only; the adapter holds the accumulated list.
     */
    private List<AuctionGoodsListBean.DataBean> dataBeans;
    private AuctionListAdapter goodsAdapter;
    //热门竞拍商品
    private AuctionGoodsListBean topBean;
    /**
     * Hot-row items from the latest top response. The hot row is never paged, so this is the whole
     * row.
     */
    private List<AuctionGoodsListBean.DataBean> topDataBean;
    private AuctionTopListAdapter topListAdapter;
    //时间间隔
    private AuctionTimeListBean timeData;
    /**
     * Slots from the latest time response. The slot-click listener reads from it by position, so
     * it must be the same list the adapter was built from.
     */
    private List<AuctionTimeListBean.DataBean> timeDataBean;
    /**
     * Rebuilt together with the adapter on every time response; slot clicks scroll through
     * whichever instance was set last.
     */
    private CenterLayoutManager centerLayoutManager;
    private AuctionTimeRecycleListAdapter timeAdapter;
    /**
     * Bounds of the selected time slot, 0 until a time response contains a slot with auction_state
     * 1. Every goods request sends them, and getGoodsList compares its own copy with these fields
     * to drop answers for a slot that is no longer selected.
     */
    private long start_time_long;
    private long end_time_long;
    /**
     * Bounds for the hot row, set separately by getTopTimeData. They keep their earlier values (0
     * at first) when no slot has auction_state 1.
     */
    private long  startTop;
    private long endTop;
    /**
     * Passed unchanged as the last argument of both list requests; nothing in this class changes
     * it.
     */
    private int specialPerformanceType=99;
    @Override
    protected int initLayout() {
        return R.layout.fragment_auction;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        //参与竞拍
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        //初始化item
        int bgColor = getResources().getColor(R.color.bg_F7F7F7);
        // With two columns and one cell per item, even positions sit in the left column and odd
        // ones in the right. For example, position 4 gives 0 and the flags true, true, false,
        // true, while position 5 gives 1 and all four flags true.
        mRecyclerView.addItemDecoration(new GridItemDecoration(getActivity(), 10,bgColor) {

            /**
             * @param position
             * 自定义哪一边需要被偏移
             */
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                boolean[] sides = new boolean[]{false, false, false, false};
                switch (position % 2) {
                    case 0:
                        sides[0] = true;
                        sides[1] = true;
                        sides[3] = true;
                        break;
                    case 1:
                        sides[0] = true;
                        sides[1] = true;
                        sides[2] = true;
                        sides[3] = true;
                        break;
                }
                return sides;
            }
        });
        // Created once here. Later pages are added to this adapter, and onDestroy cancels its
        // timers.
        goodsAdapter = new AuctionListAdapter(mContext);
        mRecyclerView.setAdapter(goodsAdapter);
        //热门竞拍
        rv_top.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        topListAdapter = new AuctionTopListAdapter(mContext);
        rv_top.setAdapter(topListAdapter);
    }

    /**
     * Only the time strip is requested here. The first goods page follows from inside that
     * response, once the slot bounds are known.
     */
    @Override
    protected void initData() {
        super.initData();
        getTimeData(curPage);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // goodsListBean is null until a goods response arrives, and until then load-more
                // is closed. A time-slot click, onResume and the switch event reopen it, with
                // setNoMoreData(false).
                if (StringUtils.isNotNull(goodsListBean)){
                    // Example: with total_count 25 and 20 items shown, curPage goes from 2 to 3
                    // and page 3 is requested. With 25 shown, paging ends until something calls
                    // setNoMoreData(false).
                    if (goodsAdapter.getData().size()>=goodsListBean.getTotal_count()){
                        refreshlayout.finishLoadMoreWithNoMoreData();//设置之后，将不会再触发加载事件
                    }else {
                        showDialogLoading(R.string.loading);
                        // Raised before the request is sent; getGoodsList's onFailure lowers it
                        // again so the same page is asked for next time.
                        curPage = curPage+1;
                        getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                        // The footer closes after the delay without waiting for the response.
                        refreshlayout.finishLoadMore(1000);
                    }
                }else {
                    refreshlayout.finishLoadMoreWithNoMoreData();//设置之后，将不会再触发加载事件
                }
            }
        });
    }

    //刷新
    private  OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(final RefreshLayout refreshLayout) {
            // Refresh starts again at page 1. The goods list is requested at once with the current
            // bounds, and again from inside the time response. If the time response moves the
            // bounds before the first answer arrives, that first answer no longer matches and is
            // dropped.
            curPage = 1;
            getTimeData(curPage);
            getTopTimeData();
            getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
            // The spinner closes after a fixed delay, not when the requests finish.
            refreshLayout.finishRefresh(1000);
        }
    };

    //首页热门竞拍时间获取
    private void getTopTimeData(){
        // Reads the same slot list as getTimeData but only for the hot row. The last slot with
        // auction_state 1 supplies startTop, endTop and the label text, and then page 1 of the hot
        // row is fetched. When no slot matches, the earlier bounds are reused.
        HttpApi.queryTimeIntervalSettings(new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                AuctionTimeListBean   topTimeData = new Gson().fromJson(response.toString(), AuctionTimeListBean.class);
                if (StringUtils.isNotNull(topTimeData)){
                    List<AuctionTimeListBean.DataBean> topTimeDataBean = topTimeData.getData();
                    if (StringUtils.isNotNull(topTimeDataBean)){
                        if (topTimeDataBean.size() > 0) {
                            for (int i = 0; i < topTimeDataBean.size(); i++) {
                                if (topTimeDataBean.get(i).getAuction_state() == 1) {
                                    startTop = topTimeDataBean.get(i).getStart_time_long();
                                    endTop = topTimeDataBean.get(i).getEnd_time_long();
                                    try {
                                        // The label is the start and end text joined by a dash. A
                                        // failure while setting it is printed and the loop
                                        // continues.
                                        tv_now_time.setText(topTimeDataBean.get(i).getStart_time() + "-" + topTimeDataBean.get(i).getEnd_time());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Called after the loop for any non-empty slot list, even when no slot
                            // matched.
                            getTopList(1,startTop, endTop);
                        }
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, String content) {
            }
        });
    }
    //热门竞拍数据
    private void getTopList(int curPage, long start_time_long, long end_time_long) {
        // Always loads a single page. The result replaces the hot row or, when it is empty, clears
        // the row and shows the top no-data view. Unlike getGoodsList, this does not compare
        // bounds, so whichever response arrives last wins.
        HttpApi.getGoodsListData(5,curPage,HXYXConstant.PAGE_SIZE_10,start_time_long,end_time_long,specialPerformanceType,new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();
                Gson gson = new Gson();
                topBean = gson.fromJson(response.toString(),AuctionGoodsListBean.class);
                // Adapter data is set only while rel_top_no_data is bound, but clear() in the
                // empty branch runs either way.
                if (!isDestroy(mContext)){
                    if (StringUtils.isNotNull(topBean)){
                        topDataBean = topBean.getData();
                        if (StringUtils.isNotNull(topDataBean) && topDataBean.size() > 0) {
                            if (rel_top_no_data!=null){
                                rel_top_no_data.setVisibility(View.GONE);
                                rv_top.setVisibility(View.VISIBLE);
                                topListAdapter.setData(topDataBean);
                            }
                        }else {
                            topListAdapter.clear();
                            //无数据
                            if (rel_top_no_data!=null){
                                rel_top_no_data.setVisibility(View.VISIBLE);
                                rv_top.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, String content) {
                hideDialogLoading();
            }
        });

    }



    //请求获取数据
    private void getTimeData(final int curPage) {
        // Each success rebuilds the strip's layout manager and adapter, marks the last slot with
        // auction_state 1 as selected and copies its bounds into the fields. It then requests
        // goods page curPage, which is 1 at both calls in this class. When no slot matches, the
        // bounds keep their previous values and the selection stays at the new adapter's starting
        // position.
        HttpApi.queryTimeIntervalSettings(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Gson gson = new Gson();
                timeData = gson.fromJson(response.toString(), AuctionTimeListBean.class);
                if (!isDestroy(mContext)) {
                    if (StringUtils.isNotNull(timeData)){
                        timeDataBean = timeData.getData();
                        if (StringUtils.isNotNull(timeDataBean)) {
                            if (timeDataBean.size() > 0) {
                                /*获取时间轴*/
                                centerLayoutManager = new CenterLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                                timeAdapter = new AuctionTimeRecycleListAdapter(getActivity(), timeDataBean);
                                mTimeRv.setLayoutManager(centerLayoutManager);
                                mTimeRv.setAdapter(timeAdapter);
                                /* 选中正在进行的时间段 */
                                for (int i = 0; i < timeDataBean.size(); i++) {
                                    if (timeDataBean.get(i).getAuction_state() == 1) {
                                        timeAdapter.setThisPosition(i);
                                        start_time_long = timeDataBean.get(i).getStart_time_long();
                                        end_time_long = timeDataBean.get(i).getEnd_time_long();
                                    }
                                }
                                // Jumps without animation so the selected slot is in view when the
                                // strip first appears.
                                mTimeRv.scrollToPosition(timeAdapter.getthisPosition());
                                /*获取商品列表*/
                                getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                                //获取时间的点击item Monitor
                                timeAdapter.setOnRecyclerViewItemClickListener(new AuctionTimeRecycleListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {
                                        showDialogLoading(R.string.loading);

                                        // Example with six slots: positions 2 and 3 are centred by
                                        // moveToCenter, 0 and 1 scroll to the start, and 4 and 5
                                        // scroll to the end. With two or fewer slots this block
                                        // does nothing, but the centring scroll below still runs.
                                        int typeSize = timeDataBean.size();
                                        if (typeSize > 2) {
                                            if (position > 1 && position < typeSize - 2) {
                                                //将点击的Item移到屏幕中间
                                                moveToCenter(view);
                                            } else if (position >= 0 && position < 2) {
                                                //点击的是前两个
                                                mTimeRv.smoothScrollToPosition(0);
                                            } else {
                                                //点击的是后两个
                                                mTimeRv.smoothScrollToPosition(typeSize - 1);
                                            }
                                        }
                                        //Item被选中时改变颜色及大小 //让布局中间的Item选中
                                        timeAdapter.setThisPosition(position);
                                        // Redraws every slot so the old selection loses its
                                        // highlight, not only the clicked slot gaining it.
                                        timeAdapter.notifyDataSetChanged();
                                        //让布局中间的Item平滑移动至指定位置
                                        centerLayoutManager.smoothScrollToPosition(mTimeRv, new RecyclerView.State(), position);
                                        //获取最新参与竞拍数据
                                        AuctionFragment.this.curPage = 1;
                                        smartRefreshLayout.setNoMoreData(false);//解决当滑动到底部时再次切换数据时，会造成加载结束的现象
                                        // The bounds are updated before the request, so an answer
                                        // still pending for the previous slot fails the match in
                                        // getGoodsList and is dropped. The page sent below is
                                        // getTimeData's parameter, not the field reset above.
                                        start_time_long = timeDataBean.get(position).getStart_time_long();
                                        end_time_long = timeDataBean.get(position).getEnd_time_long();
                                        getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                                    }
                                });
                            }
                        }
                    }

                }
            }
            @Override
            public void onFailure(int statusCode, String content) {

            }
        });
    }


    //接口请求参与竞拍数据
    private void getGoodsList(final int curPage, int pageSize, final long start_time_long, final long end_time_long) {
        // Sends one page request for the given bounds. A response is applied only if its bounds
        // still equal the fields: page 1 replaces the grid, later pages append, and an empty page
        // 1 shows the no-data view. The loading dialog closes even for dropped responses.
        HttpApi.getGoodsListData(5,curPage,pageSize,start_time_long,end_time_long,specialPerformanceType,new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();
                // A response for bounds other than the current ones is dropped.
                if (start_time_long != AuctionFragment.this.start_time_long || end_time_long != AuctionFragment.this.end_time_long) {
                    return;
                }
                Gson gson = new Gson();
                // Stored only after the bounds check, so load-more compares against the total of
                // the slot on screen.
                goodsListBean = gson.fromJson(response.toString(),AuctionGoodsListBean.class);
                if (!isDestroy(mContext)){
                    if (StringUtils.isNotNull(goodsListBean)){
                        dataBeans = goodsListBean.getData();
                        if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                            if (mNoDataRel!=null){
                                mNoDataRel.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                            // Example: page 1 with 10 items sets the list to those 10, and page 2
                            // with 10 more makes it 20.
                            if (curPage>1){
                                goodsAdapter.addData(dataBeans);
                            }else {
                                goodsAdapter.setData(dataBeans);
                            }
                        }else if (curPage == 1){
                            // Null or empty data on page 1 empties the whole list and shows the
                            // no-data view. An empty later page leaves the list as it is.
                            goodsAdapter.clear();
                            //无数据
                            if (mNoDataRel != null){
                                mNoDataRel.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }
            @Override
            public void onFailure(int statusCode, String content) {
                hideDialogLoading();
                // Undoes the load-more increment only if no reset or later increment has changed
                // curPage since this request was sent. For example, if page 3 fails while curPage
                // is 3, curPage becomes 2 and the next load-more asks for page 3 again. A failed
                // page 1 changes nothing.
                if (curPage > 1 && AuctionFragment.this.curPage == curPage) {
                    AuctionFragment.this.curPage = curPage - 1;
                }
            }
        });
    }

    /**
     * Bound by ButterKnife to three views, each of which opens a screen through goTo. When
     * AntiShake.check returns true for the view's id, the click is ignored.
     */
    @OnClick({R.id.iv_search,R.id.iv_msg,R.id.iv_private_area})
    @Override
    public void onClick(View view) {
        // 防止双击
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_search:
                goTo(SearchActivity.class);
                break;
            case R.id.iv_msg:
                goTo(UserMessageManagerActivity.class);
                break;
            case R.id.iv_private_area:
                goTo(PrivateAreaActivity.class);
                break;
        }
    }
    /**
     * Scrolls the strip by the distance between the view's centre and the screen's centre, using
     * on-screen coordinates. Example: on a screen 1080 px wide, a view at x 700 with width 200
     * gives dx = 700 - 540 + 100 = 260. The strip moves 260 px, so the view's centre at 800 lands
     * at 540.
     */
    private void moveToCenter(View view) {
        //将选中的view移动到中间
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewWdith = view.getWidth();
        int x = location[0];
        //获取到手机的宽度
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int dx = x - screenWidth / 2 + viewWdith / 2;
        mTimeRv.smoothScrollBy(dx, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before any time response arrives the bounds are still 0, so this request goes out with 0
        // and 0.
        if (isVisible) {
            // Runs only while isVisible. It re-requests the goods list from page 1 with the current
            // bounds, and reloads the hot row.
            curPage = 1;
            smartRefreshLayout.setNoMoreData(false);
            getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
            getTopTimeData();
        }
    }

    /**
     * 切换竞购
     * @param str
     */
    @Subscriber(tag = "\u5207\u6362\u7ade\u8d2d")
    public void clickAuction(String str){
        // Does the same reload as onResume, but with a loading dialog and without the isVisible
        // check.
        showDialogLoading(R.string.loading);
        curPage = 1;
        smartRefreshLayout.setNoMoreData(false);
        getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
        getTopTimeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //activity销毁时 清除所有timer
        if (goodsAdapter!=null){
            // Runs only if initView created the adapter.
            goodsAdapter.cancelAllTimers();
        }
    }


}

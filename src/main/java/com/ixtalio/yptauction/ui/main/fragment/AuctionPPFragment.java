/*
 * Shows auction goods in a two-column grid, filtered by one time interval chosen from a horizontal
 * strip of intervals. getTimeData fetches the intervals and builds the strip. It then selects the
 * entry whose auction_state is 1 and stores its bounds in start_time_long and end_time_long, and
 * from there requests the first goods page and the count of not-started sessions for that range.
 * Interval taps, the bought-only toggle, refresh, load-more, onResume and the two event-bus
 * subscribers all reread those two shared fields, and getGoodsList discards any response whose
 * range no longer matches them. Each of these reloads resets curPage to 1, except load-more, which
 * advances it.
 */
package com.ixtalio.yptauction.ui.main.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hb.library.tool.RxSPTool;
import com.hb.library.utils.CenterLayoutManager;
import com.hb.library.utils.GridItemDecoration;
import com.hb.library.utils.StringUtils;
import com.hb.library.utils.TimeUtil;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseFragment;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.main.adapter.AuctionPPListAdapter;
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

/*竞拍页面-品牌专场*/
public class AuctionPPFragment extends BaseFragment {
    @BindView(R.id.rv_time)
    RecyclerView mTimeRv;
    @BindView(R.id.tv_nowtime_no_start)
    TextView mNostartTV;
    @BindView(R.id.ll_already_buy)
    LinearLayout mAlreadyBuyLL;
    @BindView(R.id.iv_already_icon)
    ImageView mAlreadyIconIV;

    @BindView(R.id.timi_recycler_view)
    RecyclerView mRecyclerView;//竞拍商品列表
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;//没有数据

    /**
     * Created together with the time adapter in getTimeData; the interval click listener uses it
     * to smooth-scroll the strip.
     */
    private CenterLayoutManager centerLayoutManager;
    private AuctionTimeListBean timeData;
    private List<AuctionTimeListBean.DataBean> timeDataBean;
    private AuctionTimeRecycleListAdapter timeAdapter;

    private AuctionGoodsListBean goodsListBean;
    private List<AuctionGoodsListBean.DataBean> dataBeans;
    private AuctionPPListAdapter goodsAdapter;


    /**
     * startTop and endTop are written only by getTopTimeData, from the last interval whose
     * auction_state is 1.
     */
    private long startTop;//置顶 开始时间
    private long endTop;//置顶 结束时间
    private long start_time_long;//开始时间戳
    private long end_time_long;//结束时间戳
    /**
     * One-based page index; load-more advances it before requesting, and a failed request can step
     * it back.
     */
    private int curPage = 1;
    /**
     * Passed unchanged as a parameter of every goods request.
     */
    private int specialPerformanceType = 99;//特殊竞拍纪录标识
    //已购
    private int listType = 0;//  默认0  1 表示 已购Tab
    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // The decoration below computes the column as position % 2, which matches these two
        // columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        int color = getResources().getColor(R.color.bg_F7F7F7);
        mRecyclerView.addItemDecoration(new GridItemDecoration(getActivity(), 10, color) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {

                // All flags start false; the column case below sets which of the four sides get an
                // offset.
                boolean[] booleans = {false, false, false, false};

                // For example, position 4 gives column 0 and sets flags 0, 1 and 3, while position
                // 5 gives column 1 and sets all four.
                int column = position % 2;

                switch (column) {

                    case 0:
                        booleans[0] = true;
                        booleans[1] = true;
                        booleans[3] = true;
                        break;

                    case 1:
                        //四边都留间隔
                        booleans[0] = true;
                        booleans[1] = true;
                        booleans[2] = true;
                        booleans[3] = true;
                        break;

                }

                return booleans;
            }

        });
        /** 商品列表*/
        goodsAdapter = new AuctionPPListAdapter(mContext);
        goodsAdapter.setBuyData(getActivity(), loginToken, memberId);
        mRecyclerView.setAdapter(goodsAdapter);

        /**已购*/
        mAlreadyBuyLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the bought-only filter between 0 and 1, then reloads the first page
                // of the current range.
                if (listType == 0) {
                    listType = 1;
                    mAlreadyIconIV.setBackgroundResource(R.mipmap.ic_pp_list_already_sel);//已选

                } else {
                    listType = 0;
                    mAlreadyIconIV.setBackgroundResource(R.mipmap.ic_pp_list_already);
                }
                curPage = 1;
                getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                getRemainingAuction(start_time_long, end_time_long);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first goods load has to wait for the interval list, because only that list fixes the
        // range to query.
        getTimeData(curPage);
    }

    public void refresh(RefreshLayout refreshlayout) {
        // Two goods requests can go out: this one with the current range, and another from
        // getTimeData once the intervals arrive. A response whose range no longer matches the
        // selected one is ignored.
        curPage = 1;
        getTimeData(curPage);

        // This call only updates startTop and endTop; the strip and the goods list are left
        // unchanged.
        getTopTimeData();

        getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
        // The delay ends the refresh animation after 1000 ms, whether or not the requests have
        // returned.
        refreshlayout.finishRefresh(1000);
    }

    public void more(RefreshLayout refreshlayout) {
        // goodsListBean stays null until a goods response is accepted, so the footer reports no
        // more data before the first page has loaded.
        if (StringUtils.isNotNull(goodsListBean)) {

            // For example, with 20 items loaded and total_count 20 loading stops; with total_count
            // 25, page 3 is requested.
            if (goodsAdapter.getData().size() >= goodsListBean.getTotal_count()) {
                refreshlayout.finishLoadMore();
            } else {
                showDialogLoading(R.string.loading);
                // The page is advanced before the request; getGoodsList's failure handler moves it
                // back if nothing else has changed it in the meantime.
                curPage++;
                getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                refreshlayout.finishLoadMore(1000);
            }
        } else {
            refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void getTopTimeData() {

        HttpApi.queryTimeIntervalSettings(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                // Parsed into a local, so timeData and the strip are not touched.
                AuctionTimeListBean topTimeData = gson.fromJson(response.toString(), AuctionTimeListBean.class);

                if (StringUtils.isNotNull(topTimeData)) {

                    List<AuctionTimeListBean.DataBean> dataBeans = topTimeData.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {

                        // The loop does not break, so if several entries have state 1, the last
                        // one wins.
                        for (int i = 0; i < dataBeans.size(); i++) {
                            if (dataBeans.get(i).getAuction_state() == 1) {
                                startTop = dataBeans.get(i).getStart_time_long();
                                endTop = dataBeans.get(i).getEnd_time_long();
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(int code, String errorHint) {

            }
        });
    }

    private void getTimeData(int curr_Page) {

        HttpApi.queryTimeIntervalSettings(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Gson gson = new Gson();
                timeData = gson.fromJson(response.toString(), AuctionTimeListBean.class);

                // Views are touched only if the context is still alive.
                if (!isDestroy(mContext) && StringUtils.isNotNull(timeData)) {
                    timeDataBean = timeData.getData();
                    if (StringUtils.isNotNull(timeDataBean) && timeDataBean.size() > 0) {
                        // Each successful load replaces the layout manager, the adapter and the
                        // click listener with new ones.
                        centerLayoutManager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        timeAdapter = new AuctionTimeRecycleListAdapter(getActivity(), timeDataBean);
                        mTimeRv.setLayoutManager(centerLayoutManager);
                        mTimeRv.setAdapter(timeAdapter);

                        // The last entry with state 1 wins. If none has it, the range keeps its
                        // previous values (0 on the first load) and the scroll goes to whatever
                        // position the adapter already holds.
                        for (int i = 0; i < timeDataBean.size(); i++) {
                            if (timeDataBean.get(i).getAuction_state() == 1) {
                                timeAdapter.setThisPosition(i);
                                start_time_long = timeDataBean.get(i).getStart_time_long();
                                end_time_long = timeDataBean.get(i).getEnd_time_long();
                            }
                        }
                        mTimeRv.scrollToPosition(timeAdapter.getthisPosition());

                        //商品列表
                        getGoodsList(curr_Page, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);

                        getRemainingAuction(start_time_long, end_time_long);

                        timeAdapter.setOnRecyclerViewItemClickListener(new AuctionTimeRecycleListAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(View v, int position) {
                                //商品列表
                                showDialogLoading(R.string.loading);
                                int size = timeDataBean.size();
                                // With 6 intervals, positions 2 and 3 are centered with
                                // moveToCenter, 0 and 1 scroll to the start, and 4 and 5 scroll to
                                // the end. With 3 or 4 intervals every tap goes to an edge, and
                                // with 1 or 2 this block does not scroll.
                                if (size > 2) {
                                    if (position > 1 && position < (size - 2)) {
                                        //滑动至第position个元素位于中间
                                        moveToCenter(v);
                                    } else {

                                        if (position >= 0 && position < 2) {
                                            mTimeRv.smoothScrollToPosition(0);
                                        } else {
                                            mTimeRv.smoothScrollToPosition(size - 1);
                                        }
                                    }
                                }
                                timeAdapter.setThisPosition(position);
                                // The full redraw moves the highlight to the tapped interval.
                                timeAdapter.notifyDataSetChanged();
                                centerLayoutManager.smoothScrollToPosition(mTimeRv, new RecyclerView.State(), position);
                                curPage = 1;
                                // The range is updated before the requests, so their responses
                                // pass the range check in getGoodsList.
                                start_time_long = timeDataBean.get(position).getStart_time_long();
                                end_time_long = timeDataBean.get(position).getEnd_time_long();
                                //竞拍列表
                                getGoodsList(curr_Page, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
                                //剩余场次
                                getRemainingAuction(start_time_long, end_time_long);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorHint) {

            }
        });
    }

    private void getGoodsList(int curPage, int pageSize, long start_time, long end_time) {

        // A uid of 0 is sent when nobody is logged in; otherwise the saved int under "uid" is
        // used.
        int uid = 0;
        if (MyApplication.getInstance().isLogin()) {
            uid = RxSPTool.getInt(getActivity(), "uid");
        }
        Log.e("test-zd-detail", "listType = " + listType);
        HttpApi.getPPGoodsListData(5, curPage, pageSize, start_time, end_time, specialPerformanceType, uid, listType, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The dialog is hidden before the range check, so an out-of-date response still
                // closes it.
                hideDialogLoading();

                // A response for a range other than the selected one is out of date.
                if (start_time != start_time_long || end_time != end_time_long) {
                    return;
                }

                Gson gson = new Gson();
                // Each accepted response overwrites this, so more() compares against the latest
                // total_count.
                goodsListBean = gson.fromJson(response.toString(), AuctionGoodsListBean.class);

                if (!isDestroy(mContext) && StringUtils.isNotNull(goodsListBean)) {
                    dataBeans = goodsListBean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {

                        // The bound views can be nulled by the ViewBinding's unbind, hence the
                        // check.
                        if (null != mNoDataRel) {
                            mNoDataRel.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }

                        // Page 1 replaces the adapter contents and later pages append. An empty
                        // first page clears the whole list and shows the no-data view; an empty
                        // later page leaves the list as it is.
                        if (curPage > 1) {
                            goodsAdapter.addData(dataBeans);
                            goodsAdapter.notifyDataSetChanged();
                        } else {
                            goodsAdapter.setData(dataBeans);
                        }
                    } else if (curPage == 1) {

                        goodsAdapter.clear();
                        if (null != mNoDataRel) {
                            mNoDataRel.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(int code, String errorHint) {
                hideDialogLoading();
                // The parameter curPage shadows the field. The rollback happens only if the field
                // still holds the failed page: a failed page 3 sets it back to 2, but if a refresh
                // has reset it to 1 in the meantime, it is left alone.
                if (curPage > 1 && AuctionPPFragment.this.curPage == curPage) {
                    AuctionPPFragment.this.curPage = curPage - 1;
                }
            }
        });
    }

    private void moveToCenter(View view) {
        // This centers the tapped item. For example, with a screen width of 1080, an item at x 700
        // and a width of 200, the scroll is 700 - 540 + 100 = 260, so the item's center (800)
        // lands at 540.
        int viewLoc1[] = new int[2];
        view.getLocationOnScreen(viewLoc1);

        final int width = view.getWidth();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int wHalf = displayMetrics.widthPixels / 2;
        //滑动距离 = （当前view位置 - 全局中点位置 ）+ 当前view自身的一半
        int destination = viewLoc1[0] - wHalf + width / 2;
        mTimeRv.smoothScrollBy(destination, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible comes from BaseFragment; a hidden fragment does not reload here.
        if (isVisible) {
            curPage = 1;
            // This reuses the current range; the interval list is not fetched again.
            getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
            getTopTimeData();
            // The bought toggle is shown only when someone is logged in, but hiding it leaves
            // listType as it was.
            if (MyApplication.getInstance().isLogin()) {
                mAlreadyBuyLL.setVisibility(View.VISIBLE);
            } else {
                mAlreadyBuyLL.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Runs when a String event with this tag is posted, and does the same reload as onResume.
     */
    @Subscriber(tag = "PP_BUY_SUCCESS_FOR_PPLIST")
    public void ppBuySuccess(String msg) {
        if (isVisible) {
            curPage = 1;
            getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
            getTopTimeData();
            if (MyApplication.getInstance().isLogin()) {
                mAlreadyBuyLL.setVisibility(View.VISIBLE);
            } else {
                mAlreadyBuyLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike ppBuySuccess, this runs without the isVisible check and shows the loading dialog,
     * which the callbacks of getGoodsList close.
     */
    @Subscriber(tag = "切换竞购")
    public void clickAuction(String str) {

        //切换竞购后刷新
        showDialogLoading(R.string.loading);
        curPage = 1;
        getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
        getTopTimeData();
    }

    private void getRemainingAuction(long start, long end) {
        // The range is in seconds and Date expects milliseconds, hence the multiplication by 1000.
        String startTimeStr = TimeUtil.dateToString(TimeUtil.TimePattern.DF_ENGLISH.getValue(), new Date(start * 1000));
        String endTimeStr = TimeUtil.dateToString(TimeUtil.TimePattern.DF_ENGLISH.getValue(), new Date(end * 1000));

        HttpApi.getRemainingAuction(0, 3, memberId, startTimeStr, endTimeStr, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                // After the views are unbound, the response is dropped.
                if (null == mNostartTV) {
                    return;
                }
                try {
                    // A missing "data" key throws JSONException, which clears the text.
                    String dataStr = response.getString("data");
                    Log.e("test-zd-detail", "start=" + startTimeStr + ",end=" + endTimeStr + "剩余场次    =  " + dataStr);
                    mNostartTV.setText("此时段还有" + dataStr + "场未开始");
                } catch (JSONException e) {
                    e.printStackTrace();
                    mNostartTV.setText("");
                }
            }

            @Override
            public void onFailure(int code, String errorHint) {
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
        if (goodsAdapter != null) {
            // Lets the goods adapter cancel its timers once the fragment is destroyed.
            goodsAdapter.cancelAllTimers();
        }
    }

    @Override
    protected int initLayout() {
        // The ids in this layout must match the @BindView fields above.
        return R.layout.fragment_auction_pp;
    }


    /**
     * Runs the same sequence as refresh(RefreshLayout).
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {

            curPage = 1;
            getTimeData(curPage);
            getTopTimeData();
            getGoodsList(curPage, HXYXConstant.PAGE_SIZE_10, start_time_long, end_time_long);
            refreshlayout.finishRefresh(1000);
        }

    };
}

/*
 * Shows the auction goods of one private room in a two-column grid with paging. The room id and
 * name arrive as intent extras: the name becomes the title and the id goes into every page
 * request. onResume and pull-to-refresh reload page 1. Load-more advances curPage while the
 * adapter holds fewer rows than the latest response's total. getPrivateAreaListData sets the
 * adapter rows for page 1 and appends later pages, and tapping an item opens AuctionDetailActivity
 * for that auction.
 */
package com.ixtalio.yptauction.ui.auction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hb.library.utils.GridItemDecoration;
import com.hb.library.utils.MyOnclickListener;
import com.hb.library.utils.StringUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.main.adapter.AuctionListAdapter;
import com.ixtalio.yptauction.ui.main.bean.AuctionGoodsListBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PrivateListActivity extends BaseActivity {

    @BindView(R.id.timi_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;//暂无数据rel

    /**
     * Holds 0 when the intent carries no roomId extra.
     */
    private int roomId;
    private String roomName;
    private int curPage = 1;
    /**
     * Rows of the latest response only; load-more reports no more data while this is null.
     */
    private List<AuctionGoodsListBean.DataBean> dataBeans;
    private AuctionListAdapter goodsAdapter;//适配器
    /**
     * Latest parsed response, whose total count limits load-more.
     */
    private AuctionGoodsListBean goodsListBean;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @Override
    protected void initView(Bundle savedInstanceState) {
        roomId= getIntent().getIntExtra("roomId",0);
        roomName= getIntent().getStringExtra("roomName");
        titleBuilder.setTitleText(roomName);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int color = getResources().getColor(R.color.bg_F7F7F7);
        mRecyclerView.addItemDecoration(new GridItemDecoration(getActivity(), 10, color) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                // Both columns set flags 0, 1 and 3. Only odd positions, the second column, also
                // set flag 2, so position 5 gets all four.
                boolean[] result = {false,false,false,false};//默认没有边界线
                switch (itemPosition % 2) {
                    case 0://第一列
                        result[0] = true;
                        result[1] = true;
                        result[3] = true;
                        break;
                    case 1:
                        result[0] = true;
                        result[1] = true;
                        result[2] = true;
                        result[3] = true;
                        break;
                }
                return result;
            }
        });
        goodsAdapter = new AuctionListAdapter(mActivitySelf);
        mRecyclerView.setAdapter(goodsAdapter);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_private_list;
    }

    @Override
    protected void initData() {
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (StringUtils.isNotNull(dataBeans)) {
                    // A next page is requested only while fewer rows are shown than the total. For
                    // example, 10 of 15 rows shown moves curPage from 1 to 2.
                    if (goodsAdapter.getData().size() < goodsListBean.getTotal_count()) {
                        curPage++;
                        showDialogLoading(R.string.loading);
                        getPrivateAreaListData(curPage);//获取数据
                        // The footer closes after a fixed 1000 ms delay, whether or not the
                        // response has arrived.
                        refreshLayout.finishLoadMore(1000); //表示往上拉之后还有数据，上拉加载
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        //item监听
        goodsAdapter.setMyOnclickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Both ids are read from the adapter row at the tapped position; the mailing
                // member id is sent as a string.
                intent.putExtra("auctionId", goodsAdapter.getData().get(position).getAuction_id());
                intent.putExtra("mailingMemberId", "" + goodsAdapter.getData().get(position).getMailing_member_id());
                goTo(AuctionDetailActivity.class, intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back. The first resume
        // loads page 1, so initData does not request itself.
        curPage = 1;
        // Clearing the no-more-data flag lets load-more work again after the reload.
        smartRefreshLayout.setNoMoreData(false);
        getPrivateAreaListData(curPage);
    }

    //刷新数据
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            curPage = 1;
            showDialogLoading(R.string.loading);
            getPrivateAreaListData(curPage);
            refreshLayout.finishRefresh(1500);
        }
    };

    /**
     * The parameter shadows the field, so the checks below use the page this request asked for.
     */
    private void getPrivateAreaListData(int curPage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", curPage);
        // Each request asks for 10 rows of the room given by roomId; pageNumber starts at 1.
        map.put("dataCount", 10);
        map.put("room_id", roomId);
        HttpApi.getGoodsListData(map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();
                Gson gson = new Gson();
                goodsListBean = gson.fromJson(response.toString(), AuctionGoodsListBean.class);
                // Views and the adapter are updated only while the activity is still alive.
                if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(goodsListBean)) {
                    dataBeans = goodsListBean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        // The null check keeps the visibility switch from running once the bound
                        // views have been cleared.
                        if (mNoDataRel!=null){
                            mNoDataRel.setVisibility(View.GONE);//列表有数据显示列表
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        // Page 1 replaces the adapter rows, and later pages append to them.
                        if (curPage > 1) {
                            goodsAdapter.addData(dataBeans);
                        } else {
                            goodsAdapter.setData(dataBeans);
                        }
                    } else if (curPage == 1) {
                        // An empty first page empties the adapter before the no-data view is shown.
                        goodsAdapter.clear();
                        if (mNoDataRel!=null){
                            mNoDataRel.setVisibility(View.VISIBLE);//列表无数据显示暂无
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialogLoading();
                // The field goes back only if no newer request has moved it. If page 3 fails while
                // curPage is still 3, curPage becomes 2; if a refresh has already reset it to 1,
                // it stays 1.
                if (curPage > 1 && PrivateListActivity.this.curPage == curPage) {
                    PrivateListActivity.this.curPage = curPage - 1;
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (goodsAdapter != null) {
            // The null check covers a destroy that happens before initView has created the
            // adapter.
            goodsAdapter.cancelAllTimers();
        }
    }
}

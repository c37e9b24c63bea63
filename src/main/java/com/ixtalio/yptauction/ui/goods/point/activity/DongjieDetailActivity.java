/*
 * Shows a paged list of detail records for one shop and record type, with pull to refresh, load
 * more and a filter dialog. initView reads the intent extras and builds the list and its adapter,
 * and initData must run after it because it uses both. initData creates the popup adapter that
 * initDialog needs, then requests page 1. getDetailList fetches a page; page 1 replaces the rows
 * and later pages are appended. The refresh, load more and confirm listeners share curPage and
 * bean with the response callbacks.
 */
package com.ixtalio.yptauction.ui.goods.point.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hb.library.utils.MyOnclickListener;
import com.hb.library.utils.StringUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.goods.point.adapter.DongjieDetailAdapter;
import com.ixtalio.yptauction.ui.goods.point.adapter.PopupAdapter;
import com.ixtalio.yptauction.ui.goods.point.bean.ShopAccountDetailBean;
import com.ixtalio.yptauction.ui.goods.point.bean.UserShopPointCoinBean;
import com.ixtalio.yptauction.widght.FlowLayoutManager;
import com.ixtalio.yptauction.widght.FlowSpaceItemDecoration;
import com.ixtalio.yptauction.widght.dialog.RxDialogAccountDetail;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONObject;

public class DongjieDetailActivity extends BaseActivity {
    @BindView(R.id.rv_hx)
    RecyclerView mHxRv;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    /**
     * Record type from the intent, 0 if absent. It is sent with every request and given to the
     * adapter.
     */
    private int type;
    private RxDialogAccountDetail dialog;
    private DongjieDetailAdapter accountDetailAdapter;
    /**
     * The last parsed response. Load more compares its total_count with the rows shown, and a null
     * bean stops further loading.
     */
    private ShopAccountDetailBean bean;
    private List<ShopAccountDetailBean.DataBean> dataBeans;
    private FlowLayoutManager flowLayoutManager;
    /**
     * The 1-based page of the latest request. Refresh and confirm reset it to 1, load more
     * increments it, and a failed later page steps it back.
     */
    private int curPage = 1;
    private String condition;
    private int shopId;
    private String shopName;
    /**
     * Grid adapter for the dialog. It must exist before initDialog runs.
     */
    private PopupAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        shopId = getIntent().getIntExtra("shopId", 0);
        shopName = getIntent().getStringExtra("shopName");
        dialog = new RxDialogAccountDetail(mActivitySelf);
        accountDetailAdapter = new DongjieDetailAdapter(mActivitySelf, type);
        mHxRv.setLayoutManager(new LinearLayoutManager(mActivitySelf, RecyclerView.VERTICAL, false));
        mHxRv.setAdapter(accountDetailAdapter);
    }


    /**
     * Sets the screen title and wires up the dialog. It needs mAdapter, because it attaches it and
     * its click listener.
     */
    private void initDialog() {
        titleBuilder.setTitleText("冻结/释放明细");
        dialog.getTitleTv().setText("冻结/释放明细");
        flowLayoutManager = new FlowLayoutManager();
        dialog.getRv().addItemDecoration(new FlowSpaceItemDecoration(5));
        dialog.getRv().setLayoutManager(flowLayoutManager);
        dialog.getRv().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping an option moves the popup adapter's selected position.
                mAdapter.setSelectPos(position);
            }
        });
        dialog.getResetTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset moves the selection back to the first option.
                mAdapter.setSelectPos(0);
            }
        });
        dialog.getSureTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reloads from page 1 for shopId and closes the dialog. Because curPage is
                // 1, the reply replaces the rows.
                showDialogLoading(R.string.loading);
                curPage = 1;
                getDetailList(shopId, curPage);
                dialog.dismiss();
                int selectedShopId = shopId;

            }
        });
        dialog.getFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new PopupAdapter(mActivitySelf);
        UserShopPointCoinBean.DataBean dataBean = new UserShopPointCoinBean.DataBean();
        dataBean.setShop_id(0);
        dataBean.setShop_name("全部");
        initDialog();
        // The first request uses curPage 1, so the reply clears the adapter before filling it.
        getDetailList(shopId, curPage);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (StringUtils.isNotNull(bean)) {
                    // Example: with 20 rows shown and total_count 20, loading stops for good. With
                    // total_count 35, the next page is requested.
                    if (accountDetailAdapter.getData().size() >= bean.getTotal_count()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    } else {
                        showDialogLoading(R.string.loading);
                        curPage++;
                        getDetailList(shopId, curPage);
                        // Ends the load-more animation after 1000 ms, whether or not the reply has
                        // arrived.
                        refreshLayout.finishLoadMore(1000);
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }
        });
    }


    /**
     * The final curPage parameter hides the field and is captured by the callbacks, so each reply
     * knows which page it asked for even if the field has moved on since.
     */
    private void getDetailList(int shopId, final int curPage) {
        HttpApi.getUserDetail(loginToken, memberId, type, shopId, curPage, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                super.onSuccess(statusCode, result);
                hideDialogLoading();
                // bean is stored before the destroyed check, so a late reply still changes what
                // load more decides.
                bean = JSON.parseObject(result.toString(), ShopAccountDetailBean.class);
                // After the activity is destroyed its views must not be touched, so the rest of
                // the update is skipped.
                if (isDestroy(mActivitySelf)) {
                    return;
                }
                if (StringUtils.isNotNull(bean)) {
                    dataBeans = bean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        mNoDataRel.setVisibility(View.GONE);
                        mHxRv.setVisibility(View.VISIBLE);
                        if (curPage > 1) {
                            accountDetailAdapter.addData(dataBeans);
                        } else {
                            accountDetailAdapter.clear();
                            accountDetailAdapter.setData(dataBeans);
                        }
                    } else if (curPage == 1) {
                        // An empty first page hides the list and shows the empty layout. An empty
                        // later page leaves the loaded rows in place.
                        mNoDataRel.setVisibility(View.VISIBLE);
                        mHxRv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the loading dialog is hidden, the list keeps its rows, and a failed
                // later page is requested again on the next load more.
                hideDialogLoading();
                // The field rolls back only if it still equals the failed page. Example: the field
                // is 3, page 3 fails, and it becomes 2. If a refresh had already set it to 1, the
                // mismatch leaves it at 1.
                if (curPage > 1 && DongjieDetailActivity.this.curPage == curPage) {
                    DongjieDetailActivity.this.curPage--;
                }
            }
        });
    }


    /**
     * Created as a field initializer, so it already exists when initData registers it. Refresh
     * restarts at page 1.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            curPage = 1;
            showDialogLoading(R.string.loading);
            getDetailList(shopId, curPage);
            // The refresh spinner stops after 1000 ms, not when the data arrives.
            refreshLayout.finishRefresh(1000);
        }
    };

    @Override
    protected int initLayout() {
        // This layout must contain rv_hx, rel_no_data and home_refresh, or the binding fails.
        return R.layout.activity_dongjie_detail;
    }
}

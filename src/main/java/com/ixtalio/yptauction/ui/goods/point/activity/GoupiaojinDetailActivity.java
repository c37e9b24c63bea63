/*
 * Shows a paged list of detail records for one record type, with pull to refresh and load more,
 * using ShopAccountDetailAdapter for the rows. initView reads the intent extras and builds the
 * list, and initData must run after it. initData sets the title, wires up the dialog and requests
 * page 1. getDetailList replaces the rows on page 1 and appends them on later pages. Every request
 * passes the constant 36 as its fourth argument, not the shopId parameter. curPage and bean are
 * shared between the listeners and the response callbacks.
 */
package com.ixtalio.yptauction.ui.goods.point.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hb.library.utils.StringUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.goods.point.adapter.ShopAccountDetailAdapter;
import com.ixtalio.yptauction.ui.goods.point.bean.ShopAccountDetailBean;
import com.ixtalio.yptauction.widght.FlowLayoutManager;
import com.ixtalio.yptauction.widght.FlowSpaceItemDecoration;
import com.ixtalio.yptauction.widght.dialog.RxDialogAccountDetail;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONObject;

public class GoupiaojinDetailActivity extends BaseActivity {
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
    private int price;
    private RxDialogAccountDetail dialog;
    private ShopAccountDetailAdapter accountDetailAdapter;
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
    private int count = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        price = getIntent().getIntExtra("price", 0);
        dialog = new RxDialogAccountDetail(mActivitySelf);
        accountDetailAdapter = new ShopAccountDetailAdapter(mActivitySelf, type);
        mHxRv.setLayoutManager(new LinearLayoutManager(mActivitySelf, RecyclerView.VERTICAL, false));
        mHxRv.setAdapter(accountDetailAdapter);
    }


    /**
     * Sets the dialog's title and layout and wires its confirm and close buttons. No adapter is
     * attached to the dialog's list here.
     */
    private void initDialog() {
        dialog.getTitleTv().setText("购票金明细");
        flowLayoutManager = new FlowLayoutManager();
        dialog.getRv().addItemDecoration(new FlowSpaceItemDecoration(5));
        dialog.getRv().setLayoutManager(flowLayoutManager);
        dialog.getResetTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Confirm reloads from page 1 and closes the dialog, so the reply replaces the rows.
        dialog.getSureTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        titleBuilder.setTitleText("购票金明细");
        initDialog();
        // The first request uses curPage 1, so the reply clears the adapter before filling it.
        getDetailList(shopId, curPage);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loading stops only while no response has parsed. Otherwise the next page is
                // always requested, and an empty reply leaves curPage advanced, so the following
                // pull asks one page higher.
                if (StringUtils.isNotNull(bean)) {
                    showDialogLoading(R.string.loading);
                    curPage++;
                    getDetailList(shopId, curPage);
                    // Ends the load-more animation after 1000 ms, whether or not the reply has
                    // arrived.
                    refreshLayout.finishLoadMore(1000);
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
        HttpApi.getUserDetail(loginToken, memberId, type, 36, curPage, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                super.onSuccess(statusCode, result);
                hideDialogLoading();
                // bean is stored before the destroyed check, so a late reply still changes what
                // load more decides.
                bean = JSON.parseObject(result.toString(), ShopAccountDetailBean.class);
                // After the activity is destroyed its views must not be touched, so the update
                // stops here.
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
                    } else if (curPage == 1) {  //如果没有数据
                        mNoDataRel.setVisibility(View.VISIBLE);
                        mHxRv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the loading dialog is hidden, a failed later page can be requested
                // again, and the list keeps its rows.
                hideDialogLoading();
                // Example: the field is 4, page 4 fails, and it becomes 3. If a refresh had
                // already set it to 1, the mismatch leaves it at 1.
                if (curPage > 1 && GoupiaojinDetailActivity.this.curPage == curPage) {
                    GoupiaojinDetailActivity.this.curPage = curPage - 1;
                }
            }
        });
    }


    /**
     * Created as a field initializer, so it already exists when initData registers it. Refresh
     * restarts at page 1, and the spinner stops after 1000 ms.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            curPage = 1;
            showDialogLoading(R.string.loading);
            getDetailList(shopId, curPage);
            refreshLayout.finishRefresh(1000);
        }
    };

    @Override
    protected int initLayout() {
        // This layout must contain rv_hx, rel_no_data and home_refresh, or the binding fails.
        return R.layout.activity_goupiaojin;
    }
}

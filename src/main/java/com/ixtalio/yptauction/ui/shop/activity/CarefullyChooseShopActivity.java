/*
 * Shows the featured shops one page at a time: initData loads page 1 and registers the refresh and
 * load-more listeners, and both listeners go through getShopList. Each answer is parsed into
 * listBean, and the load-more check reads it to compare the adapter's size with total_count.
 * curPage is shared by the listeners and the failure callback, which steps it back so that a
 * failed page is asked for again.
 */
package com.ixtalio.yptauction.ui.shop.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hb.library.utils.StringUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.shop.adapter.CarefullyChooseShopListAdapter;
import com.ixtalio.yptauction.ui.shop.bean.CarefullyChooseShopListBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONObject;

/**
 * 精选店铺：分页的店铺列表，下拉刷新、上拉加载。数据与搜索页的店铺搜索同一个接口，不带关键字。
 */
public class CarefullyChooseShopActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private RefreshLayout smartRefreshLayout;
    private CarefullyChooseShopListAdapter shopListAdapter;
    /**
     * Last parsed page; its total_count decides whether load-more asks for another page.
     */
    private CarefullyChooseShopListBean listBean;
    /**
     * Pages start at 1. Refresh resets it to 1 and load-more increments it.
     */
    private int curPage = 1;

    @Override
    protected int initLayout() {
        return R.layout.activity_carefully_choose_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("精选店铺");
        mRecyclerView = (RecyclerView) findViewById(R.id.timi_recycler_view);
        smartRefreshLayout = (RefreshLayout) findViewById(R.id.home_refresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivitySelf, LinearLayoutManager.VERTICAL, false));
        shopListAdapter = new CarefullyChooseShopListAdapter(mActivitySelf);
        mRecyclerView.setAdapter(shopListAdapter);
    }

    @Override
    protected void initData() {
        // Only the first load shows the loading dialog; pull-to-refresh relies on the refresh
        // header instead.
        showDialogLoading(R.string.loading);
        getShopList(curPage);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                getShopList(curPage);
                // The header closes after 1000 ms on its own, whenever the answer actually
                // arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging stops once the list holds total_count shops, e.g. 10 per page with a
                // total of 23 loads pages 1 to 3. Before a first page arrives there is nothing to
                // page through.
                if (StringUtils.isNotNull(listBean) && shopListAdapter.getData().size() < listBean.getTotal_count()) {
                    showDialogLoading(R.string.loading);
                    curPage++;
                    getShopList(curPage);
                    refreshLayout.finishLoadMore(1000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * One page of all shops (empty search value). Page 1 replaces the list, later pages append.
     */
    private void getShopList(final int page) {
        // Uses HXYXConstant.PAGE_SIZE_10 per page and an empty search value to list all shops; the
        // callbacks capture page, so each answer knows which page it belongs to.
        HttpApi.queryShopInfos(page, HXYXConstant.PAGE_SIZE_10, "", new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                // Each successful answer replaces listBean, so total_count comes from the latest
                // page, including after a refresh.
                listBean = new Gson().fromJson(response.toString(), CarefullyChooseShopListBean.class);
                // A destroyed activity stops here before any view is touched, although listBean
                // has already been replaced.
                if (isDestroy(mActivitySelf) || listBean == null) {
                    return;
                }
                List<CarefullyChooseShopListBean.DataBean> shopBeans = listBean.getData();
                if (StringUtils.isNotNull(shopBeans) && shopBeans.size() > 0) {
                    showDataView();
                    // Later pages append in page order; page 1 replaces the whole list, which is
                    // how a refresh drops the old rows.
                    if (page > 1) {
                        shopListAdapter.addData(shopBeans);
                    } else {
                        shopListAdapter.setData(shopBeans);
                    }
                } else if (page == 1) {
                    shopListAdapter.clear();
                    showDefaultNoData("暂无店铺", R.mipmap.no_data);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                hideDialogLoading();
                // Steps back only if no refresh has moved curPage in the meantime. For example, if
                // page 3 fails, curPage goes from 3 to 2 and the next load-more asks for page 3
                // again. A failed page 1 leaves curPage at 1.
                if (page > 1 && curPage == page) {
                    curPage--;
                }
                // Only an empty screen shows the error; a failed later page keeps the list.
                if (!isDestroy(mActivitySelf) && shopListAdapter.getData().isEmpty()) {
                    showDefaultNoData(message);
                }
            }
        });
    }
}

/*
 * Shows the points goods list, with pull-to-refresh and paging, and the logged-in user's point
 * balance. initView wires the list and the refresh callbacks. initData loads the balance (only for
 * a logged-in user) and page 1. getPointList is the single fetch path for first load, refresh and
 * load-more; it shares the curPage counter and the last response in goodsListBean, so load-more
 * can compare the rows shown with the total count. Tapping the balance row opens the point detail
 * screen, or login when logged out.
 */
package com.ixtalio.yptauction.ui.goods.point.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.library.utils.StatusBarUI;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.goods.point.adapter.PointShopListAdapter;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.ui.main.bean.HomePointListImageBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointShopActivity extends BaseActivity {
    @BindView(R.id.timi_recycler_view)
    RecyclerView timi_recycler_view;
    @BindView(R.id.tv_point)
    TextView tv_point;
    /**
     * Balance text from the last accepted balance response; it stays null until then, and onClick
     * only passes it on once it is set.
     */
    private String data;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    /**
     * Rows from the most recent list response; load-more treats null as nothing loaded yet.
     */
    private List<HomePointListImageBean.DataBean> dataBeans;
    private PointShopListAdapter adapter;
    /**
     * Page the list is on: load-more advances it, refresh resets it to 1, and a failed later page
     * steps it back.
     */
    private int curPage=1;
    /**
     * Last parsed list response; its total count bounds paging.
     */
    private HomePointListImageBean goodsListBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleVisibility(true);
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        timi_recycler_view.setLayoutManager(new LinearLayoutManager(mActivitySelf,RecyclerView.VERTICAL,false));
        adapter = new PointShopListAdapter(mActivitySelf);
        timi_recycler_view.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Until a response has filled dataBeans there is no total to compare against, so
                // the spinner is just closed.
                if (StringUtils.isNotNull(dataBeans)) {
                    // Example: with 20 rows shown and total_count 25, page 3 is requested; at 25
                    // of 25 the footer switches to no-more-data.
                    if (adapter.getData().size()<goodsListBean.getTotal_count()) {
                        curPage = curPage + 1;
                        getPointList(curPage);
                        // The spinner closes after a fixed delay, not when the response arrives.
                        refreshLayout.finishLoadMore(1000);
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_point_shop;
    }

    @Override
    protected void initData() {
        // The balance is only requested for a logged-in user; otherwise a sign-in prompt takes its
        // place.
        if (MyApplication.getInstance().isLogin()){
            HttpApi.getUserPointOrCoinAvailable(loginToken, memberId, "point", new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    if (!isDestroy(mActivitySelf)) {
                        try {
                            // The balance is only accepted when the message field equals the
                            // success text; any other reply leaves the label unchanged.
                            if (StringUtils.equals(response.getString("message"), "成功")) {
                                data = response.getString("data");
                                tv_point.setText("积分余额: "+data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String content) {
                }
            });

        }else {
            tv_point.setText("登录查看积分余额");
        }
        // Page 1 is loaded whatever the login state.
        getPointList(curPage);
    }

    /**
     * The curPage parameter shadows the field, so the callbacks see the page this request was made
     * for.
     */
    private void getPointList(int curPage){
        HashMap<String,Object> map = new HashMap<>();
        map.put("goodsType","2");
        map.put("pageNumber",curPage);
        map.put("dataCount", HXYXConstant.PAGE_SIZE_10);
        HttpApi.queryGoodsInfo(map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                goodsListBean = gson.fromJson(response.toString(), HomePointListImageBean.class);
                // The response is parsed before the destroyed check, so goodsListBean updates even
                // after the screen is gone.
                if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(goodsListBean)) {
                    dataBeans = goodsListBean.getData();
                    // An empty page leaves the adapter's rows as they were.
                    if (StringUtils.isNotNull(dataBeans)&& dataBeans.size() > 0) {
                        // Page 1 (first load or refresh) replaces the rows; later pages append.
                        if (curPage > 1) {
                            adapter.addData(dataBeans);
                        } else {
                            adapter.setData(dataBeans);
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                hideDialogLoading();
                // Rolls back only if the field still names this failed page, so a refresh that
                // reset it to 1 in the meantime is not undone. For example, if page 3 fails,
                // curPage goes to 2 and the next load-more retries page 3.
                if (curPage > 1 && PointShopActivity.this.curPage == curPage) {
                    PointShopActivity.this.curPage = curPage - 1;
                }
            }
        });
    }

    /**
     * 下拉刷新
     */
    private RefreshListener refreshListener = new RefreshListener();

    private class RefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            curPage = 1;
            getPointList(curPage);
            refreshLayout.finishRefresh(1500);
        }
    }

    @Override
    @OnClick({R.id.iv_finish, R.id.rel_my_point})
    public void onClick(View view) {
        // AntiShake filters repeated taps on the same view id.
        if (AntiShake.check(view.getId()))    //判断是否多次点击
            return;
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.rel_my_point:
                if (MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    // Once loaded, the balance string is passed to the detail screen as an int.
                    if (data != null) {
                        intent.putExtra("point", Integer.parseInt(data));
                    }
                    goTo(UserPointDetailActivity.class,intent);
                }else {
                    goTo(LoginActivity.class);
                }
                break;
        }
    }
}

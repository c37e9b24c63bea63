/*
 * Shows the user's coin balance and a vertical list of goods of type 4 fetched from the server. A
 * header button opens the balance detail screen, or login when signed out. initView builds the
 * RecyclerView and its adapter before initData runs, so the list callback can feed rows into an
 * adapter that already exists. initData asks for the balance only when logged in and always
 * requests the first page of goods. The balance text is kept in the data field so the click
 * handler can pass it on as an integer, and responses are ignored once the activity is destroyed.
 */
package com.ixtalio.yptauction.ui.goods.jpb.activity;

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
import com.ixtalio.yptauction.ui.goods.jpb.adapter.JpbShopListAdapter;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.ui.main.bean.HomePointListImageBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JpbShopActivity extends BaseActivity {
    @BindView(R.id.timi_recycler_view)
    RecyclerView timi_recycler_view;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    /**
     * Balance string from the last successful balance response; it stays null until then, and
     * onClick turns it into an int extra.
     */
    private String data;
    private HomePointListImageBean goodsListBean;
    private List<HomePointListImageBean.DataBean> dataBeans;
    private JpbShopListAdapter adapter;
    /**
     * Page number sent by initData; a value of 1 makes the list callback replace the adapter's
     * rows rather than append to them.
     */
    private int curPage = 1;

    @Override
    protected int initLayout() {
        return R.layout.activity_jpb_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleVisibility(true);
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        timi_recycler_view.setLayoutManager(new LinearLayoutManager(mActivitySelf, LinearLayoutManager.VERTICAL, false));
        adapter = new JpbShopListAdapter(mActivitySelf);
        timi_recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The balance request needs the login token and member id, so signed-out users get a
        // prompt text instead.
        if (MyApplication.getInstance().isLogin()) {
            HttpApi.getUserPointOrCoinAvailable(loginToken, memberId, "coin",
                    new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            // Callbacks can arrive after the screen is closed; in that case
                            // tv_coin is not touched.
                            if (!isDestroy(mActivitySelf)) {
                                try {
                                    // Only a response whose message equals the fixed success text
                                    // updates the balance; any other message leaves the label and
                                    // data unchanged, and a missing key throws JSONException,
                                    // which is only logged.
                                    if (StringUtils.equals(response.getString("message"), "成功")) {
                                        data = response.getString("data");
                                        tv_coin.setText("寄拍币余额: " + data);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String responseString) {

                        }
                    });
        } else {
            tv_coin.setText("登录查看寄拍币余额");
        }
        // The goods list is fetched whether or not the user is logged in.
        getJpbList(curPage);
    }

    @Override
    @OnClick({R.id.iv_finish, R.id.rel_my_jpb})
    public void onClick(View v) {
        // When AntiShake.check returns true for this view id, the click is dropped, so rapid
        // repeat taps are not handled twice.
        if (AntiShake.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.rel_my_jpb:
                if (MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    // balance may not have loaded yet
                    intent.putExtra("coin", data != null ? Integer.parseInt(data) : 0);
                    goTo(UserJpbDetailActivity.class, intent);
                } else {
                    goTo(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Requests one page of goods of type 4, PAGE_SIZE_10 items per page; the page number decides
     * whether the results replace the list or extend it.
     */
    private void getJpbList(final int curPage) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsType", "4");
        params.put("pageNumber", curPage);
        params.put("dataCount", HXYXConstant.PAGE_SIZE_10);
        HttpApi.queryGoodsInfo(params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // The loading dialog is hidden on both success and failure so it cannot stay on
                // screen.
                hideDialogLoading();
                Gson gson = new Gson();
                // Parsing runs before the destroyed check, so goodsListBean is updated even when
                // the screen is gone.
                goodsListBean = gson.fromJson(response.toString(), HomePointListImageBean.class);
                if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(goodsListBean)) {
                    dataBeans = goodsListBean.getData();
                    // A null or empty data list leaves the adapter untouched, so the previous rows
                    // stay visible. For example, curPage 1 calls setData and replaces the rows,
                    // while curPage 2 calls addData and appends them.
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        if (curPage > 1) {
                            adapter.addData(dataBeans);
                        } else {
                            adapter.setData(dataBeans);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
            }
        });
    }
}

/*
 * Shows the user's point balance and a paged list of point records that can be filtered by shop.
 * initView reads the balance from the intent and sets up the list. initData then builds the shop
 * filter, a local "全部" entry with shop id 0 in front of the shops fetched from the server, wires
 * the filter dialog and loads page 1. The dialog's sure button, pull-to-refresh and load-more all
 * call getDetailList with the shared shopId and curPage fields, and it replaces or appends the
 * adapter's rows depending on the page. onResume fetches the balance again each time the screen
 * returns.
 */
package com.ixtalio.yptauction.ui.goods.point.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hb.library.utils.MyOnclickListener;
import com.hb.library.utils.StatusBarUI;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.goods.point.adapter.PopupAdapter;
import com.ixtalio.yptauction.ui.goods.point.adapter.ShopAccountDetailAdapter;
import com.ixtalio.yptauction.ui.goods.point.adapter.UserShopPointCoinAdapter;
import com.ixtalio.yptauction.ui.goods.point.bean.ShopAccountDetailBean;
import com.ixtalio.yptauction.ui.goods.point.bean.UserShopPointCoinBean;
import com.ixtalio.yptauction.ui.me.wallet.activity.TransferPointActivity;
import com.ixtalio.yptauction.ui.splash.bean.GetUserInfoBean;
import com.ixtalio.yptauction.widght.FlowLayoutManager;
import com.ixtalio.yptauction.widght.FlowSpaceItemDecoration;
import com.ixtalio.yptauction.widght.dialog.RxDialogAccountDetail;
import com.ixtalio.yptauction.widght.round_view.RoundRelativeLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户积分明细界面
 */
public class UserPointDetailActivity extends BaseActivity {
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.rv_hx)
    RecyclerView mHxRv;
    /**
     * Holds the records shown in mHxRv; load-more compares its size with the server's total count.
     */
    private ShopAccountDetailAdapter accountDetailAdapter;
    @BindView(R.id.rel_choose)
    RoundRelativeLayout rel_choose;
    @BindView(R.id.tv_choose_text)
    TextView tv_choose_text;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    /**
     * Last response from getDetailList; it stays null until the first response arrives, and while
     * null, load-more reports no more data.
     */
    private ShopAccountDetailBean bean;
    private List<ShopAccountDetailBean.DataBean> dataBeans;
    /**
     * Filter entries: index 0 is the "全部" entry with shop id 0, and the rest are shops.
     */
    private List<UserShopPointCoinBean.DataBean> data;
    private RxDialogAccountDetail dialog;
    private PopupAdapter mAdapter;
    private FlowLayoutManager flowLayoutManager;
    /**
     * Shop filter sent with every detail request; 0 goes with the "全部" entry.
     */
    private int shopId;
    private String shopName = "全部";
    /**
     * Set to 1 in initView and passed to the adapter and to every detail request.
     */
    private int type;
    private int price;
    /**
     * Balance shown in tv_point; it starts from the "point" extra (0 if absent) and is replaced by
     * getUserInfo, so tv_check and the transfer screen get the latest value.
     */
    private int point;
    private UserShopPointCoinAdapter adapter;
    /**
     * Name of the entry last picked or reset in the dialog, shown in tv_choose_text.
     */
    private String condition;
    /**
     * 1-based page of the detail list: refresh and the dialog's sure button reset it to 1,
     * load-more raises it, and a failed later page lowers it again.
     */
    private int curPage = 1;
    @Override
    protected int initLayout() {
        return R.layout.activity_user_point_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleVisibility(true);
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        point = getIntent().getIntExtra("point", 0);
        tv_point.setText(point + "");
        type = 1;
        price = point;
        // The dialog is created here so that initDialog, run later from initData, can fill it.
        dialog = new RxDialogAccountDetail(mActivitySelf);
        accountDetailAdapter = new ShopAccountDetailAdapter(mActivitySelf, type);
        mHxRv.setLayoutManager(new LinearLayoutManager(mActivitySelf, LinearLayoutManager.VERTICAL, false));
        mHxRv.setAdapter(accountDetailAdapter);
    }

    /**
     * mAdapter must already exist, since initData creates it before calling here. Picking an entry
     * only changes shopId and the label; nothing loads until sure is tapped.
     */
    private void initDialog() {
        dialog.getTitleTv().setText("积分明细");
        //设置流式布局管理器
        flowLayoutManager = new FlowLayoutManager();
        //给RecyclerView添加间距
        dialog.getRv().addItemDecoration(new FlowSpaceItemDecoration(5));
        dialog.getRv().setLayoutManager(flowLayoutManager);
        dialog.getRv().setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mAdapter.setSelectPos(position);
                // position indexes data, the list mAdapter shows, so position 0 is the "全部" entry.
                condition = data.get(position).getShop_name();
                shopId = data.get(position).getShop_id();
                tv_choose_text.setText(condition);
            }
        });
        //重置
        dialog.getResetTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset moves the highlight back to index 0 and selects the "全部" entry, so a
                // later sure loads all shops.
                mAdapter.setSelectPos(0);
                shopId = 0;
                condition = shopName;
                tv_choose_text.setText(condition);
            }
        });
        dialog.getSureTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the list at page 1 with the chosen shopId; the response replaces the
                // adapter's rows.
                showDialogLoading(R.string.loading);
                curPage = 1;
                getDetailList(shopId, curPage);
                dialog.dismiss();
            }
        });
        // This control closes the whole activity, not only the dialog.
        dialog.getFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        titleBuilder.setTitleText("积分明细");
        // Fetches the shop list asynchronously; the local list built below, holding only the "全部"
        // entry, is shown until this answer replaces data.
        HttpApi.getUserShopDetail(loginToken, memberId,1, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                UserShopPointCoinBean bean = JSON.parseObject(response.toString(), UserShopPointCoinBean.class);
                if (!BaseActivity.isDestroy(mActivitySelf)) {
                    if (StringUtils.isNotNull(bean)) {
                        data = bean.getData();
                        data.add(0, mAdapter.getItem(0));// the "全部" entry the filter shows first
                        mAdapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
        tv_choose_text.setText(shopName);
        // mAdapter must exist before initDialog runs and before the shop-list response, which
        // reads its first item.
        mAdapter = new PopupAdapter(mActivitySelf);
        UserShopPointCoinBean.DataBean bean = new UserShopPointCoinBean.DataBean();
        bean.setShop_id(0);
        bean.setShop_name("全部");
        if(data==null){
            data = new ArrayList<>();
        }
        data.add(0,bean);
        mAdapter.setData(data);
        // Selects the entry whose shop id equals shopId; with shopId still 0 that is the "全部"
        // entry at index 0.
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).getShop_id()==shopId){
                mAdapter.setSelectPos(i);
            }
        }
        initDialog();
        // Loads the first page with shopId 0, so no shop is chosen yet.
        getDetailList(shopId, curPage);

        //点击筛选列表
        rel_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                //按照去除系统虚拟控件后的dialog框
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                // Widens the shown dialog to the full width of the default display.
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = defaultDisplay.getWidth();
                dialog.getWindow().setAttributes(attributes);
            }
        });
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with 20 rows loaded and a total count of 20, load-more stops; with 10
                // of 20, it asks for curPage + 1 and the rows are appended.
                if (StringUtils.isNotNull(UserPointDetailActivity.this.bean)) {
                    if (accountDetailAdapter.getData().size() >= UserPointDetailActivity.this.bean.getTotal_count()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        showDialogLoading(R.string.loading);
                        curPage++;
                        getDetailList(shopId, curPage);
                        // Ends the loading footer after one second, whether or not the response
                        // has arrived.
                        refreshLayout.finishLoadMore(1000);
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    //刷新
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-to-refresh reloads page 1 with the current shopId, which replaces the adapter's
            // rows.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getDetailList(shopId, curPage);
            refreshLayout.finishRefresh(1000);
        }
    };
    /**
     * Loads one page of records for shopId: page 1 replaces the adapter's rows and later pages are
     * appended; on failure, page is compared with curPage.
     */
    private void getDetailList(int shopId, int page) {
        HttpApi.getUserDetail(loginToken, memberId, type, shopId, page, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                // Stored before the destroy check, so load-more always sees the latest total
                // count.
                bean = JSON.parseObject(response.toString(), ShopAccountDetailBean.class);
                if (!BaseActivity.isDestroy(mActivitySelf)) {
                    if (StringUtils.isNotNull(bean)) {
                        dataBeans = bean.getData();
                        // A null or empty first page shows the no-data panel and hides the list,
                        // and the adapter contents are left untouched. An empty later page leaves
                        // the view as it is.
                        if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                            mNoDataRel.setVisibility(View.GONE);
                            mHxRv.setVisibility(View.VISIBLE);
                            if (page > 1) {
                                accountDetailAdapter.addData(dataBeans);
                            } else {
                                accountDetailAdapter.clear();
                                accountDetailAdapter.setData(dataBeans);
                            }
                        } else if (page <= 1) {
                            mNoDataRel.setVisibility(View.VISIBLE);
                            mHxRv.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
                // Example: load-more raised curPage from 2 to 3 and page 3 failed, so curPage goes
                // back to 2 and the next load-more asks for page 3 again; a failure of page 1, or
                // of a page older than curPage, leaves curPage alone.
                if (page > 1 && page == curPage) {
                    curPage--;
                }
            }
        });

    }


    @OnClick({R.id.iv_finish, R.id.tv_check, R.id.tv_point_send})
    @Override
    public void onClick(View v) {
        // Ignores repeated clicks on the same view in quick succession.
        if (AntiShake.check(v.getId())) {        //判断是否多次点击
            return;
        }
        switch (v.getId()) {
            case R.id.tv_check:
                Intent intent = new Intent(mActivitySelf, ShopPointCoinAccountDetailActivity.class);
                // The shops without the "全部" entry (the detail screen adds its own). Type, shop
                // id and shop name are fixed to the unfiltered values, whatever filter is chosen.
                intent.putExtra("data", new ArrayList<>(data.subList(1, data.size())));
                intent.putExtra("type", 1);
                intent.putExtra("price", point);
                intent.putExtra("shopName", "全部");
                intent.putExtra("shopId", 0);
                startActivity(intent);
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_point_send:
                goTransferPoint();
                break;
        }
    }
    /**
     * Passes the current balance to the transfer screen as the "point" extra.
     */
    private void goTransferPoint() {
        Intent intent = new Intent();
        intent.setClass(this, TransferPointActivity.class);
        intent.putExtra("point",point);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the balance again on every return to the screen, such as coming back from the
        // transfer screen.
        getUserInfo();
    }

    private void getUserInfo() {
        HttpApi.personalInfo(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                GetUserInfoBean infoBean = new Gson().fromJson(response.toString(), GetUserInfoBean.class);
                if (!isDestroy(UserPointDetailActivity.this)) {
                    if (StringUtils.isNotNull(infoBean)) {
                        GetUserInfoBean.DataBean data1 = infoBean.getData();
                        if (StringUtils.isNotNull(data1)) {
                            // Updates both point and the shown text, so later tv_check and
                            // transfer navigations pass on the new value.
                            point = data1.getReward_points();
                            tv_point.setText(data1.getReward_points()+"");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }
}

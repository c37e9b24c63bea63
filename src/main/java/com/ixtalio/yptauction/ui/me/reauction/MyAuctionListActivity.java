/*
 * Paged list of consignment auction orders. The type extra picks one of two kinds, which sets the
 * titles and the orderType of 4 or 5 sent to queryOrder. initView loads page 1 for all shops.
 * Pull-to-refresh resets to page 1, and load-more raises curPage until the adapter holds
 * total_count rows. initData fetches the shops the user can filter by, puts an all-shops entry
 * with id 0 first, and wires the filter dialog, whose confirm button reloads page 1 for the chosen
 * shopId. The fields curPage, shopId and bean are shared by all these callbacks.
 */
package com.ixtalio.yptauction.ui.me.reauction;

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

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hb.library.utils.MyOnclickListener;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.goods.point.adapter.PopupAdapter;
import com.ixtalio.yptauction.ui.goods.point.bean.UserShopPointCoinBean;
import com.ixtalio.yptauction.ui.order.adapter.MyAllOrderListAdapter;
import com.ixtalio.yptauction.ui.order.bean.MyAllOrderListBean;
import com.ixtalio.yptauction.widght.FlowLayoutManager;
import com.ixtalio.yptauction.widght.FlowSpaceItemDecoration;
import com.ixtalio.yptauction.widght.dialog.RxDialogAccountDetail;
import com.ixtalio.yptauction.widght.round_view.RoundRelativeLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 寄拍记录
 * type 为 1 时为积分寄拍，否则为寄拍币寄拍
 */
public class MyAuctionListActivity extends BaseActivity {
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.timi_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rel_choose)
    RoundRelativeLayout rel_choose;
    @BindView(R.id.tv_choose_text)
    TextView tv_choose_text;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;

    /**
     * Read from the "type" extra with default 0, so a missing extra takes the non-1 branch. The
     * same value is also sent to getUserShopForAuction.
     */
    private int type;
    private int orderType;
    private MyAllOrderListAdapter mOrderListAdapter;
    private List<MyAllOrderListBean.DataBean> dataBeans;
    /**
     * Last successful queryOrder response. Load-more compares the adapter size with its
     * total_count; while it is still null, load-more only ends the spinner.
     */
    private MyAllOrderListBean bean;
    /**
     * 1-based page number. Refresh and dialog confirm reset it to 1, load-more raises it, and a
     * failed later page steps it back.
     */
    private int curPage = 1;

    private String condition;
    /**
     * Item clicks and reset in the dialog change this at once, so a later refresh or load-more
     * uses the new shop even before confirm is pressed.
     */
    private int shopId = 0;// 全部商家传0
    private PopupAdapter mAdapter;
    private FlowLayoutManager flowLayoutManager;
    private RxDialogAccountDetail dialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_auction_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);

        // This loader is hidden by the first getOrderList response, whether it succeeds or fails.
        showDialogLoading(R.string.loading);
        dialog = new RxDialogAccountDetail(mActivitySelf);
        if (type == 1) {
            dialog.getTitleTv().setText("积分寄拍");
            titleBuilder.setTitleText("积分寄拍");
            orderType = 4;
        } else {
            dialog.getTitleTv().setText("寄拍币寄拍");
            titleBuilder.setTitleText("寄拍币寄拍");
            orderType = 5;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivitySelf, LinearLayoutManager.VERTICAL, false));
        mOrderListAdapter = new MyAllOrderListAdapter(mActivitySelf);
        mRecyclerView.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setLoginToken(loginToken);

        getOrderList(curPage, shopId);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (StringUtils.isNotNull(bean)) {
                    // Once the adapter holds total_count rows, no further page is requested. For
                    // example, with total_count 23 and 23 rows loaded, load-more ends with no more
                    // data.
                    if (mOrderListAdapter.getData().size() >= bean.getTotal_count()) {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // curPage is raised before the request is sent; onFailure lowers it again
                        // if that page fails.
                        curPage++;
                        showDialogLoading(R.string.loading);
                        getOrderList(curPage, shopId);
                        refreshlayout.finishLoadMore(1000);
                    }
                } else {
                    refreshlayout.finishLoadMore(1000);
                }
            }
        });
    }

    @Override
    protected void initData() {
        //获取可选择的所有商家列表
        HttpApi.getUserShopForAuction(loginToken, memberId, type, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                UserShopPointCoinBean bean = JSON.parseObject(response.toString(), UserShopPointCoinBean.class);
                if (StringUtils.isNotNull(bean)) {
                    List<UserShopPointCoinBean.DataBean> data = bean.getData();
                    // The added first entry with shop id 0 stands for all shops, matching
                    // getOrderList, which leaves out shop_id when it is 0. The selection starts on
                    // this entry.
                    UserShopPointCoinBean.DataBean item = new UserShopPointCoinBean.DataBean();
                    item.setShop_id(0);
                    item.setShop_name("全部商家");
                    data.add(0, item);
                    mAdapter = new PopupAdapter(mActivitySelf);
                    mAdapter.setData(data);
                    mAdapter.setSelectPos(0);
                    initDialog(data);
                }
            }

            // A failed shop request leaves mAdapter unset, so the dialog opens with no shop list.
            @Override
            public void onFailure(int statusCode, String response) {
            }
        });

        rel_choose.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                dialog.show();

                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = defaultDisplay.getWidth();
                dialog.getWindow().setAttributes(layoutParams);
            }
        });
    }

    /**
     * 初始化筛选弹窗
     */
    private void initDialog(List<UserShopPointCoinBean.DataBean> data) {
        // Runs once per successful shop response. Item click and reset change the selection and
        // shopId straight away, while only the confirm button reloads the list.
        flowLayoutManager = new FlowLayoutManager();
        dialog.getRv().addItemDecoration(new FlowSpaceItemDecoration(5));
        dialog.getRv().setLayoutManager(flowLayoutManager);
        dialog.getRv().setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mAdapter.setSelectPos(position);
                condition = data.get(position).getShop_name();
                shopId = data.get(position).getShop_id();
                tv_choose_text.setText(condition);
            }
        });

        dialog.getResetTv().setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                // Selects position 0, the all-shops entry added in initData, without reloading the
                // list.
                mAdapter.setSelectPos(0);
                condition = data.get(0).getShop_name();
                shopId = data.get(0).getShop_id();
                tv_choose_text.setText(condition);
            }
        });

        dialog.getSureTv().setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                showDialogLoading(R.string.loading);
                // Confirm restarts from page 1, so the response replaces the rows instead of
                // appending to them.
                curPage = 1;
                getOrderList(curPage, shopId);
                dialog.dismiss();
            }
        });

        // This control closes the whole activity, not just the dialog.
        dialog.getFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 下拉刷新
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Refresh restarts at page 1 with the current shopId, so the next response clears the
            // adapter first.
            curPage = 1;
            showDialogLoading(R.string.loading);

            getOrderList(curPage, shopId);

            refreshlayout.finishRefresh(1500);
        }
    };

    /**
     * 查询寄拍订单列表，shopId 为 0 时不按商家筛选
     */
    private void getOrderList(final int curPage, int shopId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("pageNumber", curPage);
        params.put("dataCount", HXYXConstant.PAGE_SIZE_10);
        params.put("orderType", orderType);
        // shop_id is left out for 0, the id the shop list uses for all shops.
        if (shopId != 0) {
            params.put("shop_id", shopId);
        }

        HttpApi.queryOrder(loginToken, params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                // bean is replaced on each success, so load-more always checks total_count from
                // the latest page.
                bean = gson.fromJson(response.toString(), MyAllOrderListBean.class);

                if (StringUtils.isNotNull(bean)) {
                    dataBeans = bean.getData();
                    // An empty or missing later page changes nothing; only page 1 switches to the
                    // no-data view.
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataRel.setVisibility(View.GONE);

                        // Later pages are appended. Page 1 clears the adapter first, so refresh
                        // and confirm replace the rows.
                        if (curPage > 1) {
                            mOrderListAdapter.addData(dataBeans);
                        } else {
                            mOrderListAdapter.clear();
                            mOrderListAdapter.addData(dataBeans);
                            mOrderListAdapter.notifyDataSetChanged();
                        }
                    } else if (curPage == 1) {
                        // A first page with no rows hides the list and shows the no-data view.
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataRel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                // On failure the loader is hidden, a failed later page is stepped back so it is
                // requested again, and the current list stays as it is.
                hideDialogLoading();
                // The page number in the parameter is compared with the field, so a failure rolls
                // curPage back only when no newer request has changed it. For example, if page 3
                // fails while the field is still 3, the field becomes 2 and the next load-more
                // asks for page 3 again.
                if (curPage > 1 && MyAuctionListActivity.this.curPage == curPage) {
                    MyAuctionListActivity.this.curPage = curPage - 1;
                }
            }
        });
    }
}

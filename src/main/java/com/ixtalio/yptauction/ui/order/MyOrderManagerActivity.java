/*
 * Shows the member's orders as a paged list with pull-to-refresh and load-more, filtered by the
 * order state from the launching intent and by the type tab the user taps. Every load goes through
 * getOrderList: it sends memberId, page, page size and the optional filters, parses the reply into
 * bean with Gson, then replaces the list for page 1 or appends for later pages. The fields
 * curPage, orderType and bean are shared across all triggers: tabs, refresh, onResume, and the pay
 * and receipt events all restart at page 1, and load-more reads bean's total count. A pay tap
 * opens a pay dialog when the order has an address, and the order detail screen otherwise.
 */
package com.ixtalio.yptauction.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hb.library.utils.BigDecimalUtils;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hb_lrecycleview.recyclerview.LuRecyclerView;
import com.hb.library.widget.hb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.order.activity.OrderDetailActivity;
import com.ixtalio.yptauction.ui.order.adapter.MyAllOrderListAdapter;
import com.ixtalio.yptauction.ui.order.bean.MyAllOrderListBean;
import com.ixtalio.yptauction.ui.order.fragment.PayPointOrderDetailDialogFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * @程序的功能：我的订单
 */
public class MyOrderManagerActivity extends BaseActivity {

    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;
    @BindView(R.id.tv_all)
    TextView mAllTv;
    @BindView(R.id.ll_all_order)
    RelativeLayout mAllOrderLine;
    @BindView(R.id.tv_point_goods)
    TextView mPointGoodsTv;
    @BindView(R.id.ll_point_order)
    RelativeLayout mPointOrderLine;
    @BindView(R.id.tv_auction_goods)
    TextView mAuctionGoodsTv;
    @BindView(R.id.ll_auction_order)
    RelativeLayout mAuctionOrderLine;
    @BindView(R.id.tv_auction_goods_pp)
    TextView mAuctionGoodsPPTv;
    @BindView(R.id.ll_auction_order_pp)
    RelativeLayout mAuctionOrderLinePP;
    @BindView(R.id.tv_coin_goods)
    TextView mCoinGoodsTv;
    @BindView(R.id.ll_coin_order)
    RelativeLayout mCoinOrderLine;
    /**
     * Tab underline markers. resetColor hides all of them, and each tab listener then shows one:
     * view1 for all, view2 for auction, view2_pp for the second auction tab, view3 for the comment
     * tab, view4 for point and view5 for coin.
     */
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.view2_pp)
    View mView2PP;
    @BindView(R.id.view3)
    View mView3;
    @BindView(R.id.view4)
    View mView4;
    @BindView(R.id.view5)
    View mView5;
    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_comment)
    TextView mCommentGoodsTv;
    @BindView(R.id.ll_comment_order)
    RelativeLayout mCommentOrderLine;

    private MyAllOrderListAdapter mOrderListAdapter;
    /**
     * Read from the intent. "100" means all states and is left out of the query; any other value
     * is sent as an integer orderState.
     */
    private String orderState;

    private List<MyAllOrderListBean.DataBean> dataBeans;
    /**
     * Last parsed reply. It stays null until the first successful load, and load-more reads its
     * total_count.
     */
    private MyAllOrderListBean bean;

    private MyAllOrderListBean.DataBean.OrderShopInfoBean shopInfoBean;
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean> goodsInfoBean;
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean.SkuInfoBean> skuInfoBean;
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean.SkuInfoBean.SpecInfoListBean> specInfoListBean;

    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * This is the page last requested through load more or refresh. Tab clicks request page 1
     * directly and reset this field to 1.
     */
    private int curPage = 1;

    /**
     * Type filter sent as orderType. Empty means no filter and the key is left out, and "2,4" is
     * sent as a single string.
     */
    private String orderType = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // If the extra is absent or matches none of the four values, no title is set here.
        orderState = getIntent().getStringExtra("orderState");

        if (StringUtils.equals(orderState, "100")) {
            titleBuilder.setTitleText("全部订单");
        } else if (StringUtils.equals(orderState, "0")) {
            titleBuilder.setTitleText("待付款");
        } else if (StringUtils.equals(orderState, "1")) {
            titleBuilder.setTitleText("待发货");
        } else if (StringUtils.equals(orderState, "2")) {
            titleBuilder.setTitleText("待收货");
        }
    }

    @Override
    protected void initData() {
        // Shown before the first request, and hidden by the request callbacks in getOrderList.
        showDialogLoading(R.string.loading);
        mOrderListAdapter = new MyAllOrderListAdapter(mActivitySelf);
        // The recycler gets the wrapper, but data is added to and cleared from mOrderListAdapter.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(mOrderListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mOrderListAdapter.setLoginToken(loginToken);

        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Until a load has succeeded there is no total, so only the spinner is closed.
                if (StringUtils.isNotNull(bean)) {
                    int total_count = bean.getTotal_count();
                    // Example: total_count 25 with 20 rows loaded asks for page 3, while 25 rows
                    // loaded marks no more data.
                    if (mOrderListAdapter.getData().size() >= total_count) {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // curPage is raised before the request, and a failed request rolls it back
                        // in onFailure.
                        curPage++;
                        showDialogLoading(R.string.loading);
                        getOrderList(curPage, HXYXConstant.PAGE_SIZE_10, orderType);
                        // Ends the load-more animation after 1000 ms whether or not the reply has
                        // arrived.
                        refreshlayout.finishLoadMore(1000);
                    }
                } else {
                    refreshlayout.finishLoadMore(1000);
                }
            }
        });

        mOrderListAdapter.setPayListener(new MyAllOrderListAdapter.OnPayListener() {
            @Override
            public void onPay(MyAllOrderListBean.DataBean date) {
                //判断是否有中奖地址,如果有的话，就直接跳转支付页面，如果没有的话，就跳转订单详情页面
                if (StringUtils.isNotNull(date.getOrder_address_info())) {
                    int addressId = date.getOrder_address_info().getAddress_id();
                    int orderTypeCode = date.getOrder_type();
                    showPayDialog(date, addressId, orderTypeCode);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", date.getOrder_id());
                    goTo(OrderDetailActivity.class, intent);
                }
            }
        });

        //全部订单
        mAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading(R.string.loading);
                // Every tab follows the same steps: hide the markers and empty view, show its own
                // marker, set the type filter, and request page 1. The notify after the request
                // only redraws the rows already there, because the new rows arrive in the
                // callback.
                resetColor();
                mView1.setVisibility(View.VISIBLE);
                orderType = "";
                curPage = 1;
                getOrderList(curPage, HXYXConstant.PAGE_SIZE_10, orderType);
                mOrderListAdapter.notifyDataSetChanged();//测试刷新
            }
        });

        mCommentOrderLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading(R.string.loading);
                resetColor();
                mView3.setVisibility(View.VISIBLE);
                // The comment tab filters on type "1", the same code that showPayDialog prices
                // with a cash amount.
                orderType = "1";
                curPage = 1;
                getOrderList(curPage, HXYXConstant.PAGE_SIZE_10, orderType);
                mOrderListAdapter.notifyDataSetChanged();//测试刷新
            }
        });


        //积分点到
        mPointOrderLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading(R.string.loading);
                resetColor();
                mView4.setVisibility(View.VISIBLE);
                // One tab covers two types, and showPayDialog also handles order_type 2 and 4 the
                // same way, as point orders.
                orderType = "2,4";
                curPage = 1;
                getOrderList(curPage, HXYXConstant.PAGE_SIZE_10, orderType);
                mOrderListAdapter.notifyDataSetChanged();//测试刷新
            }
        });

        //竞拍系列
        mAuctionOrderLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading(R.string.loading);
                resetColor();
                mView2.setVisibility(View.VISIBLE);
                orderType = "3";
                curPage = 1;
                getOrderList(curPage, HXYXConstant.PAGE_SIZE_10, orderType);
                mOrderListAdapter.notifyDataSetChanged();//测试刷新
            }
        });

        //竞拍系列
        mAuctionOrderLinePP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading(R.string.loading);
                resetColor();
                mView2PP.setVisibility(View.VISIBLE);
                orderType = "6";
                curPage = 1;
                getOrderList(curPage, HXYXConstant.PAGE_SIZE_10, orderType);
                mOrderListAdapter.notifyDataSetChanged();//测试刷新
            }
        });

        //金币
        mCoinOrderLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading(R.string.loading);
                resetColor();
                mView5.setVisibility(View.VISIBLE);
                orderType = "5";
                curPage = 1;
                getOrderList(curPage, HXYXConstant.PAGE_SIZE_10, orderType);
                mOrderListAdapter.notifyDataSetChanged();//测试刷新
            }
        });
    }

    //支付
    private void showPayDialog(MyAllOrderListBean.DataBean date, int addressId, int orderTypeCode) {
        // Builds the pay dialog's arguments from the order. Price, point and coin are filled
        // according to order_type, and any other type leaves them out of the bundle.
        FragmentManager fm = getSupportFragmentManager();

        PayPointOrderDetailDialogFragment newFragment = new PayPointOrderDetailDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("orderId", date.getOrder_id());
        bundle.putString("intentType", "orderList");
        bundle.putInt("memberId", memberId);
        bundle.putInt("addressId", addressId);
        bundle.putString("loginToken", loginToken);
        bundle.putString("freight", "0");
        bundle.putInt("order_type", orderTypeCode);
        // Needs at least one goods entry. Support type and quantity come from the first entry
        // only.
        bundle.putInt("support_type", date.getOrder_goods_infos().get(0).getSupport_type());
        int goodsCount = date.getOrder_goods_infos().get(0).getGoods_count();

        // Example for type 1: an amount "12.5" and a quantity of 2 are multiplied with scale 2,
        // and the product is sent as price.
        if (orderTypeCode == 1) {
            String totalScore = "" + BigDecimalUtils.mul(date.getOrder_amt(), "" + goodsCount, 2);
            bundle.putString("price", totalScore);
            bundle.putInt("point", 0);
            bundle.putInt("coin", 0);
            bundle.putString("allPrice", "0");
        } else if (orderTypeCode == 2 || orderTypeCode == 4) {
            //商品原价 * 商品数量
            String totalPoint = "" + BigDecimalUtils.mul("" + date.getOrder_point(), "" + goodsCount, 0);
            bundle.putString("price", "0");
            // parseInt needs whole-number text, which is why the product is taken with scale 0.
            bundle.putInt("point", Integer.parseInt(totalPoint));
            bundle.putString("allPrice", "0");//邮费
            bundle.putInt("coin", 0);
        } else if (orderTypeCode == 5) {//金币
            String totalCoin = "" + BigDecimalUtils.mul("" + date.getOrder_coin(), "" + goodsCount, 0);
            bundle.putString("price", "0");
            bundle.putInt("point", 0);
            bundle.putString("allPrice", "0");//邮费
            bundle.putInt("coin", Integer.parseInt(totalCoin));
        } else if (orderTypeCode == 3) {//现金, 竞拍
            // Auction types pass order_amt as it stands, without multiplying by the quantity.
            bundle.putString("price", date.getOrder_amt());
            bundle.putString("allPrice", "0");
            bundle.putInt("point", 0);
            bundle.putInt("coin", 0);
        } else if (orderTypeCode == 6) {//金币, 竞拍
            bundle.putString("price", date.getOrder_amt());
            bundle.putString("allPrice", "0");//邮费
            bundle.putInt("point", 0);
            bundle.putInt("coin", 0);
        }

        newFragment.setArguments(bundle);
        // Shown under the tag "payDetail" through the support fragment manager.
        newFragment.show(fm, "payDetail");
    }

    /**
     * This runs when an event tagged "成功" is posted. It reloads from page 1 with the current
     * type filter.
     */
    @Subscriber(tag = "成功")
    public void paySuccess(String id) {
        curPage = 1;
        // Clears the no-more-data flag so load-more works again after the list restarts.
        smartRefreshLayout.setNoMoreData(false);
        getOrderList(curPage, HXYXConstant.PAGE_SIZE_10, orderType);
    }

    @Subscriber(tag = "确认收货")
    public void confirmReceivingGood(MyAllOrderListBean.DataBean date) {
        showDialogLoading(R.string.loading);
        // Posted with the order to confirm. The list only reloads if the server answers code 0.
        HttpApi.confirmReceivingGood(loginToken, date.getOrder_id(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                try {
                    int code = response.getInt("code");
                    // Any other code shows nothing and leaves the list as it was. A reply without
                    // "code" only prints the stack trace.
                    if (code == 0) {
                        ToastUtils.show("收货成功");
                        curPage = 1;
                        smartRefreshLayout.setNoMoreData(false);
                        getOrderList(curPage, HXYXConstant.PAGE_SIZE_10, orderType);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                hideDialogLoading();
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes to the foreground, including first display, so the
        // list reloads page 1 after the user returns from the detail or pay screens, keeping the
        // current type filter.
        curPage = 1;
        smartRefreshLayout.setNoMoreData(false);
        getOrderList(curPage, HXYXConstant.PAGE_SIZE_10, orderType);
    }

    /**
     * The parameters shadow the fields. The callbacks below read the requested page, not the
     * field's value at reply time.
     */
    private void getOrderList(int curPage, int dataCount, String orderType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNumber", curPage);
        map.put("dataCount", dataCount);
        if (StringUtils.isNotEmpty(orderType)) {
            map.put("orderType", orderType);
        }
        // An orderState that is not a whole number makes Integer.valueOf throw
        // NumberFormatException.
        if (!StringUtils.equals(orderState, "100")) {
            map.put("orderState", Integer.valueOf(orderState));
        }


        HttpApi.queryOrder(loginToken, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                super.onSuccess(statusCode, object);
                hideDialogLoading();
                Gson gson = new Gson();
                // bean is replaced even when the activity is already destroyed. Only the view
                // updates below are skipped then.
                bean = gson.fromJson(object.toString(), MyAllOrderListBean.class);
                // The destroy check keeps views from being touched after the activity has
                // finished.
                if (!BaseActivity.isDestroy(mActivitySelf) && StringUtils.isNotNull(bean)) {
                    dataBeans = bean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataRel.setVisibility(View.GONE);

                        // Later pages append, while page 1 clears the list first, so a tab switch
                        // or refresh never mixes results.
                        if (curPage > 1) {
                            mOrderListAdapter.addData(dataBeans);
                        } else {
                            mOrderListAdapter.clear();
                            mOrderListAdapter.addData(dataBeans);
                            mOrderListAdapter.notifyDataSetChanged();
                        }
                    } else if (curPage == 1) {
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataRel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                hideDialogLoading();
                // Rolls back only if the field still holds the failed page. Example: load-more
                // moves to 3 and the request fails, so curPage returns to 2 and the next load-more
                // asks for 3 again. A tab that reset curPage to 1 in the meantime is not
                // overwritten.
                if (curPage > 1 && MyOrderManagerActivity.this.curPage == curPage) {
                    MyOrderManagerActivity.this.curPage = curPage - 1;
                }
            }
        });

    }

    /**
     * 下拉刷新时回调，从第一页重新加载
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            curPage = 1;
            showDialogLoading(R.string.loading);
            getOrderList(curPage, HXYXConstant.PAGE_SIZE_10, orderType);
            // Ends the refresh animation after 1500 ms regardless of when the reply arrives.
            refreshlayout.finishRefresh(1500);
        }
    };

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Also hides the no-data layout so an old empty state is not shown while the new tab is
     * loading.
     */
    private void resetColor() {
        mView1.setVisibility(View.GONE);
        mView2.setVisibility(View.GONE);
        mView3.setVisibility(View.GONE);
        mView4.setVisibility(View.GONE);
        mView5.setVisibility(View.GONE);
        mView2PP.setVisibility(View.GONE);
        mNoDataRel.setVisibility(View.GONE);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_order_manager;
    }
}

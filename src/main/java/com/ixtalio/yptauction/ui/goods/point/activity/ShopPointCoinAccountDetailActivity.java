/*
 * Shows a paged account-detail list for points (type 1) or the other balance type, with a shop
 * filter in a dialog. initView reads the shop list, type, balance, shop id and name from the
 * intent. initData fills the labels, prepends an "all" entry with shop id 0 and selects the
 * incoming shop. It must create the filter adapter before initDialog wires it, then it loads page
 * 1. The dialog, refresh and load-more all go through getDetailList and share shopId, curPage and
 * the last response in bean, so load-more can compare the rows shown with its total count.
 */
package com.ixtalio.yptauction.ui.goods.point.activity;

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
import com.hb.library.utils.MyOnclickListener;
import com.hb.library.utils.StringUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.goods.point.adapter.PopupAdapter;
import com.ixtalio.yptauction.ui.goods.point.adapter.ShopAccountDetailAdapter;
import com.ixtalio.yptauction.ui.goods.point.bean.ShopAccountDetailBean;
import com.ixtalio.yptauction.ui.goods.point.bean.UserShopPointCoinBean;
import com.ixtalio.yptauction.widght.FlowLayoutManager;
import com.ixtalio.yptauction.widght.FlowSpaceItemDecoration;
import com.ixtalio.yptauction.widght.dialog.RxDialogAccountDetail;
import com.ixtalio.yptauction.widght.round_view.RoundRelativeLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONObject;

public class ShopPointCoinAccountDetailActivity extends BaseActivity {
    @BindView(R.id.rv_hx)
    RecyclerView mHxRv;
    @BindView(R.id.tv_choose_text)
    TextView tv_choose_text;
    @BindView(R.id.rel_choose)
    RoundRelativeLayout rel_choose;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.tv_price)
    TextView tv_price;

    private PopupAdapter mAdapter;
    private FlowLayoutManager flowLayoutManager;
    /**
     * Name of the shop last picked in the dialog, shown in the filter label.
     */
    private String condition;
    /**
     * A value of 1 selects point labels and titles; any other value selects the other currency's.
     */
    private int type;
    /**
     * Shop list passed in; initData inserts the "all" entry at index 0, so list positions match
     * the dialog adapter's positions.
     */
    private List<UserShopPointCoinBean.DataBean> data;
    private ShopAccountDetailBean bean;
    private List<ShopAccountDetailBean.DataBean> dataBeans;
    private ShopAccountDetailAdapter accountDetailAdapter;
    private int curPage = 1;
    /**
     * Balance shown at first, before any filter is applied.
     */
    private int price;
    private RxDialogAccountDetail dialog;
    /**
     * Shop filter for requests; 0 means all shops.
     */
    private int shopId;
    private String shopName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The intent must carry this list, because initData adds to it directly.
        data = (List<UserShopPointCoinBean.DataBean>) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type", 0);
        price = getIntent().getIntExtra("price", 0);
        shopId = getIntent().getIntExtra("shopId", 0);
        shopName = getIntent().getStringExtra("shopName");
        dialog = new RxDialogAccountDetail(mActivitySelf);
        accountDetailAdapter = new ShopAccountDetailAdapter(mActivitySelf,type);
        mHxRv.setLayoutManager(new LinearLayoutManager(mActivitySelf, RecyclerView.VERTICAL, false));
        mHxRv.setAdapter(accountDetailAdapter);
    }

    /**
     * Needs mAdapter and data from initData, which is why initData calls it rather than initView.
     */
    private void initDialog() {
        if (type==1){
            dialog.getTitleTv().setText("积分明细");
        }else {
            dialog.getTitleTv().setText("寄拍币明细");
        }
        //添加流式布局管理器
        flowLayoutManager = new FlowLayoutManager();
        //设置格子间的间距，纵向间距、横向间距设置
        dialog.getRv().addItemDecoration(new FlowSpaceItemDecoration(5));
        dialog.getRv().setLayoutManager(flowLayoutManager);
        dialog.getRv().setAdapter(mAdapter);
        //绑定弹框子项点击事件
        mAdapter.setOnItemClickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking an item only updates the selection and shopId; nothing is fetched until
                // the confirm button is pressed.
                mAdapter.setSelectPos(position);
                condition = data.get(position).getShop_name();
                shopId = data.get(position).getShop_id();
                tv_choose_text.setText(condition);
            }
        });
        dialog.getResetTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset picks index 0, the "all" entry added in initData.
                mAdapter.setSelectPos(0);
                condition = data.get(0).getShop_name();
                shopId = data.get(0).getShop_id();
                tv_choose_text.setText(condition);
            }
        });
        dialog.getSureTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading(R.string.loading);
                // Changing the filter restarts paging, so the new shop's rows replace the old
                // ones.
                curPage = 1;
                getDetailList(shopId,1);
                dialog.dismiss();
                // All shops together have no single balance, so the label is cleared.
                if (shopId==0){
                    tv_price.setText("");
                }else {
                    // Linear search for the chosen shop. For example, if shopId 7 matches the
                    // entry at index 2, that entry's points are shown when type is 1, and its coin
                    // otherwise.
                    for (int i = 0; i < data.size(); i++) {
                        if (shopId==data.get(i).getShop_id()){
                            if (type==1){
                                tv_price.setText(data.get(i).getUser_points()+"积分");
                            }else {
                                tv_price.setText(data.get(i).getUser_coin()+"寄拍币");
                            }
                        }
                    }
                }

            }
        });
        dialog.getFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the activity itself, not only the dialog.
                finish();
            }
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shop_point_coin_account_detail;
    }

    @Override
    protected void initData() {
        if (type==1){
            tv_price.setText(price+"积分");
            titleBuilder.setTitleText("积分明细");
        }else {
            tv_price.setText(price+"寄拍币");
            titleBuilder.setTitleText("寄拍币明细");
        }
        tv_choose_text.setText(shopName);
        mAdapter = new PopupAdapter(mActivitySelf);
        //添加全部
        UserShopPointCoinBean.DataBean dataBean = new UserShopPointCoinBean.DataBean();
        dataBean.setShop_id(0);
        dataBean.setShop_name("全部");
        // Adding at 0 shifts every shop by one position; the selection loop below and the click
        // handlers rely on this.
        data.add(0,dataBean);
        mAdapter.setData(data);
        // Selects the entry whose id matches the incoming shop; a shopId of 0 selects the "all"
        // entry.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getShop_id()==shopId){
                mAdapter.setSelectPos(i);
            }
        }
        // initDialog uses mAdapter, so it must follow the adapter's creation above.
        initDialog();
        getDetailList(shopId, curPage);
        rel_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
                // The dialog is stretched to the screen width after show, on every opening.
                p.width = (int) (d.getWidth()); //宽度设置为屏幕宽度
                dialog.getWindow().setAttributes(p);     //设置生效
            }

        });
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without a parsed response there is no total, so the footer goes straight to
                // no-more-data.
                if (StringUtils.isNotNull(bean)) {
                    // Example: with 10 rows shown and total_count 23, page 2 is requested; at 23
                    // of 23 paging stops.
                    if (accountDetailAdapter.getData().size() < bean.getTotal_count()) {
                        showDialogLoading(R.string.loading);
                        curPage = curPage + 1;
                        getDetailList(shopId, curPage);
                        refreshLayout.finishLoadMore(1000);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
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
            // Refresh reloads page 1 for the current shop filter.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getDetailList(shopId, curPage);
            refreshLayout.finishRefresh(1000);
        }
    }


    //列表
    private void getDetailList(int shopId, int curPage) {
        // type, shopId and the page go into the request; the callback compares its own page with
        // the field.
        HttpApi.getUserDetail(loginToken, memberId, type, shopId, curPage, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                // Parsed before the destroyed check, so bean holds the latest response even after
                // the screen is gone.
                bean = JSON.parseObject(response.toString(), ShopAccountDetailBean.class);
                if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(bean)) {
                    dataBeans = bean.getData();
                    // An empty or missing data list on page 1 shows the no-data view in place of the
                    // list; on a later page it keeps the rows loaded so far.
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        mNoDataRel.setVisibility(View.GONE);
                        mHxRv.setVisibility(View.VISIBLE);
                        if (curPage > 1) {
                            accountDetailAdapter.addData(dataBeans);
                        } else {
                            // Page 1 clears the old rows before setting the new ones, as happens
                            // on refresh or a new filter.
                            accountDetailAdapter.clear();
                            accountDetailAdapter.setData(dataBeans);
                        }
                    } else if (curPage == 1) {
                        mNoDataRel.setVisibility(View.VISIBLE);
                        mHxRv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                hideDialogLoading();
                // Steps the counter back only if it still names this failed page, so a reset to 1
                // in the meantime stands. For example, if page 3 fails, curPage goes to 2 and the
                // next load-more asks for page 3 again.
                if (curPage > 1 && ShopPointCoinAccountDetailActivity.this.curPage == curPage) {
                    ShopPointCoinAccountDetailActivity.this.curPage = curPage - 1;
                }
            }
        });
    }

}

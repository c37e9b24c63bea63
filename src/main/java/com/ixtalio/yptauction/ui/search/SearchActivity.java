/*
 * Runs a keyword search over five kinds of result and shows one result list at a time: auction
 * goods, three other goods types that share one list, and shops. A keyboard search action or a tab
 * click sets searchType and calls resetView to reset paging and visibility. It then calls
 * getAuctionData, getOtherData or getShopList, and each of these posts an HTTP request and fills
 * its adapter from the parsed JSON response. The refresh and load-more listeners reuse the shared
 * searchType, keyword and curPage to fetch again or page forward. The last parsed response beans
 * supply the total counts that stop paging.
 */
package com.ixtalio.yptauction.ui.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.library.utils.GridItemDecoration;
import com.hb.library.utils.StatusBarUI;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.main.adapter.AuctionListAdapter;
import com.ixtalio.yptauction.ui.main.adapter.HomeCommentGoodsListAdapter;
import com.ixtalio.yptauction.ui.main.bean.AuctionGoodsListBean;
import com.ixtalio.yptauction.ui.main.bean.HomePointListImageBean;
import com.ixtalio.yptauction.ui.shop.adapter.CarefullyChooseShopListAdapter;
import com.ixtalio.yptauction.ui.shop.bean.CarefullyChooseShopListBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
    /**
     * Hosts pull-to-refresh and load-more for the three lists; initData attaches both listeners.
     */
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    /**
     * Its keyboard search action is the only place the keyword is read and a search is started.
     */
    @BindView(R.id.et_search)
    EditText mSearchEt;
    /**
     * Holds the result-type tabs; it is shown after a non-blank keyword is submitted and hidden
     * again for a blank one.
     */
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    /**
     * Each of view1 to view5 is shown together with one tab: view1 with auction, view2 with
     * tv_point, view3 with tv_jpb, view4 with tv_comment and view5 with tv_shop.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view5)
    View view5;

    /**
     * Shown only when a first-page response comes back with no items; a non-empty response hides
     * it again.
     */
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;

    /**
     * At most one of the three lists is visible at a time; each fetch method shows its own list
     * and hides the other two.
     */
    @BindView(R.id.rv_auction)
    RecyclerView rv_auction;
    @BindView(R.id.rv_other)
    RecyclerView rv_other;
    @BindView(R.id.rv_shop)
    RecyclerView rv_shop;
    /**
     * The last parsed response of each kind is kept so load more can compare the adapter size with
     * its getTotal_count; the lists stay null until a response of that kind parses.
     */
    private AuctionGoodsListBean auctionListBean;
    private List<AuctionGoodsListBean.DataBean> auctionBeans;
    private HomePointListImageBean goodsListBean;
    private List<HomePointListImageBean.DataBean> dataBeans;
    private CarefullyChooseShopListBean listBean;
    private List<CarefullyChooseShopListBean.DataBean> shopBeans;
    private AuctionListAdapter auctionAdapter;
    HomeCommentGoodsListAdapter otherAdapter;
    private CarefullyChooseShopListAdapter shopListAdapter;

    /**
     * Value 5 selects the shop list and 0 means no search is active; values 1, 2 and 4 are sent
     * unchanged to the server as goodsType.
     */
    private int searchType = 0;//搜索类型1=评论币商品，2=积分商品，3=拍卖商品，4=金牌币商品，

    /**
     * Trimmed text from the search box, updated only on the keyboard search action, so later tab
     * clicks reuse the last submitted keyword.
     */
    private String keyword = "";
    /**
     * One-based page shared by every result kind; tab changes and refresh set it back to 1, load
     * more raises it before the request, and a failed later page lowers it again.
     */
    private int curPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleVisibility(true);
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        // Two columns, which the position parity in the decoration below relies on.
        rv_auction.setLayoutManager(new GridLayoutManager(getActivity(),2));
        int color = getResources().getColor(R.color.bg_F7F7F7);
        rv_auction.addItemDecoration(new GridItemDecoration(getActivity(), 25, color) {

            @Override
            public boolean[] getItemSidesIsHaveOffsets(int pos) {
                // Four side flags chosen by position parity; for example pos 5 gives 5 % 2 = 1, so
                // flags 0, 1 and 2 are set and the result is {true, true, true, false}.
                boolean[] itemSides = {false, false, false, false};
                switch (pos % 2) {
                    case 0:
                        itemSides[0] = true;
                        itemSides[1] = true;
                        break;
                    case 1:
                        itemSides[0] = true;
                        itemSides[1] = true;
                        itemSides[2] = true;
                        break;
                }
                return itemSides;
            }
        });
        auctionAdapter = new AuctionListAdapter(getActivity());
        rv_auction.setAdapter(auctionAdapter);
        rv_other.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        rv_other.addItemDecoration(new GridItemDecoration(getActivity(), 30, color) {

            @Override
            public boolean[] getItemSidesIsHaveOffsets(int pos) {
                // For example pos 4 gives 4 % 2 = 0, so only flags 0 and 3 are set: {true, false,
                // false, true}.
                boolean[] itemSides = {false, false, false, false};
                switch (pos % 2) {
                    case 0:
                        itemSides[0] = true;
                        itemSides[3] = true;
                        break;
                    case 1:
                        //最后一列
                        itemSides[0] = true;
                        itemSides[2] = true;
                        itemSides[3] = true;
                        break;
                }
                return itemSides;
            }
        });
        otherAdapter = new HomeCommentGoodsListAdapter(getActivity(),"search");
        rv_other.setAdapter(otherAdapter);

        rv_shop.setLayoutManager(new LinearLayoutManager(mActivitySelf,LinearLayoutManager.VERTICAL, false));
        shopListAdapter = new CarefullyChooseShopListAdapter(mActivitySelf);
        rv_shop.setAdapter(shopListAdapter);
    }

    @Override
    protected void initData() {
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyBoard(mActivitySelf);
                    keyword = v.getText().toString().trim();
                    if (StringUtils.isNotEmpty(keyword)){
                        // Submitting a keyword always opens the auction results first.
                        searchType = 3;
                        ll_title.setVisibility(View.VISIBLE);
                        // resetView must run before view1 is shown, because it hides all five tab
                        // views; it also sets curPage to 1, so the call below fetches page 1.
                        resetView();
                        view1.setVisibility(View.VISIBLE);
                        getAuctionData(curPage);
                    }else {
                        // A blank keyword resets searchType to 0, hides the tab bar and all lists.
                        // Refresh then sends nothing, and load more only closes the footer.
                        searchType = 0;
                        ll_title.setVisibility(View.GONE);
                        resetView();
                    }
                    // Returning true consumes the search action.
                    return true;
                }
                return false;

            }
        });
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (searchType == 3){//拍卖
                    if (StringUtils.isNotNull(auctionBeans)) {
                        // Paging stops once the adapter holds as many items as the last response's
                        // total; for example, 30 items shown with a total of 30 ends loading with
                        // the no-more-data footer.
                        if (auctionAdapter.getData().size() >= auctionListBean.getTotal_count()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // The page is raised before the request; onFailure in getAuctionData
                            // lowers it again, so a later load more retries the same page.
                            curPage++;
                            showDialogLoading(R.string.loading);
                            getAuctionData(curPage);
                            // The footer closes after a fixed 1000 ms, whether or not the response
                            // has arrived.
                            refreshLayout.finishLoadMore(1000);
                        }
                    } else {
                        // No successful response yet for this kind, so there is nothing to page;
                        // only the footer is closed.
                        refreshLayout.finishLoadMore(1000);
                    }
                }else if (searchType == 2 || searchType == 1 || searchType == 4){ //评论币、积分、金牌币
                    if (StringUtils.isNotNull(dataBeans)) {
                        if (otherAdapter.getData().size() >= goodsListBean.getTotal_count()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            curPage++;
                            showDialogLoading(R.string.loading);
                            getOtherData(curPage);
                            refreshLayout.finishLoadMore(1000);
                        }
                    } else {
                        refreshLayout.finishLoadMore(1000);
                    }
                }else if (searchType == 5){ //店铺
                    if (StringUtils.isNotNull(shopBeans)) {
                        if (shopListAdapter.getData().size() >= listBean.getTotal_count()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            curPage++;
                            showDialogLoading(R.string.loading);
                            getShopList(curPage);
                            refreshLayout.finishLoadMore(1000);
                        }
                    } else {
                        refreshLayout.finishLoadMore(1000);
                    }
                }else {
                    // Reached when searchType is 0, which happens before any search or after a
                    // blank keyword.
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Fetches one page of 10 auction goods and applies it to auctionAdapter; the keyword filter is
     * sent only when it is non-blank, so a blank keyword requests the list without a name filter.
     */
    private void getAuctionData(final int curPage) {
        final HashMap<String, Object> map = new HashMap<>();
        if (StringUtils.isNotEmpty(keyword)) {
            map.put("goodSearchValue", keyword);
        }
        map.put("pageNumber", curPage);
        map.put("dataCount", 10);
        map.put("auctionState", 5);
        HttpApi.getGoodsListData(map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                hideDialogLoading();
                Gson gson = new Gson();
                // A null bean or a null data list skips all view updates.
                auctionListBean = gson.fromJson(response.toString(), AuctionGoodsListBean.class);
                if (StringUtils.isNotNull(auctionListBean)) {
                    auctionBeans = auctionListBean.getData();
                    if (StringUtils.isNotNull(auctionBeans) && auctionBeans.size() > 0) {
                        // The null check skips view changes if the bound views have already been
                        // cleared.
                        if (mNoDataRel != null) {
                            mNoDataRel.setVisibility(View.GONE);
                            rv_auction.setVisibility(View.VISIBLE);
                            rv_other.setVisibility(View.GONE);
                            rv_shop.setVisibility(View.GONE);
                        }
                        // Later pages append and page 1 replaces; an empty later page leaves the
                        // list and visibility as they are.
                        if (curPage>1) {
                            auctionAdapter.addData(auctionBeans);
                        } else {
                            auctionAdapter.setData(auctionBeans);
                        }
                    } else if (curPage == 1) {
                        // A missing or empty first page clears the adapter and shows the no-data
                        // view.
                        auctionAdapter.clear();
                        if (mNoDataRel != null) {
                            mNoDataRel.setVisibility(View.VISIBLE);
                            rv_auction.setVisibility(View.GONE);
                            rv_other.setVisibility(View.GONE);
                            rv_shop.setVisibility(View.GONE);

                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                hideDialogLoading();
                // The parameter curPage shadows the field. The field is lowered only while it
                // still equals the failed page, so a reset or refresh that happened meanwhile is
                // not undone. For example, if page 3 fails while the field is 3, the field goes
                // back to 2.
                if (curPage > 1 && SearchActivity.this.curPage == curPage) {
                    SearchActivity.this.curPage--;
                }
            }
        });

    }


    /**
     * Fetches one page of 10 goods of the type held in searchType into the shared otherAdapter;
     * goodsName is always sent, even when it is blank.
     */
    private void getOtherData(final int curPage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsType", searchType);
        map.put("pageNumber", curPage);
        map.put("dataCount", 10);
        map.put("goodsName",keyword);
        HttpApi.queryGoodsInfo(map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                super.onSuccess(code, response);
                hideDialogLoading();
                Gson gson = new Gson();
                goodsListBean = gson.fromJson(response.toString(), HomePointListImageBean.class);
                if (StringUtils.isNotNull(goodsListBean)) {
                    dataBeans = goodsListBean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        if (mNoDataRel != null) {
                            mNoDataRel.setVisibility(View.GONE);
                            rv_other.setVisibility(View.VISIBLE);
                            rv_auction.setVisibility(View.GONE);
                            rv_shop.setVisibility(View.GONE);
                        }
                        if (curPage>1) {
                            otherAdapter.addData(dataBeans);
                        } else {
                            // Page 1 clears before setting the data, and notifyDataSetChanged
                            // below redraws after either branch.
                            otherAdapter.clear();
                            otherAdapter.setData(dataBeans);
                        }
                        otherAdapter.notifyDataSetChanged();
                    } else if (curPage == 1) {
                        otherAdapter.clear();
                        if (mNoDataRel != null) {
                            mNoDataRel.setVisibility(View.VISIBLE);
                            rv_other.setVisibility(View.GONE);
                            rv_auction.setVisibility(View.GONE);
                            rv_shop.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                hideDialogLoading();
                // Same rollback rule as in getAuctionData: only a failed page above 1 that is
                // still current is stepped back.
                if (curPage > 1 && SearchActivity.this.curPage == curPage) {
                    SearchActivity.this.curPage--;
                }
            }
        });
    }



    /**
     * Fetches one page of 10 shops matching the keyword into shopListAdapter, hiding the soft
     * keyboard on both success and failure.
     */
    private void getShopList(final int curPage) {
        HttpApi.queryShopInfos(curPage, 10,keyword,new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                hideDialogLoading();
                hideSoftKeyBoard(getActivity());
                Gson gson = new Gson();
                listBean = gson.fromJson(response.toString(), CarefullyChooseShopListBean.class);
                if (StringUtils.isNotNull(listBean)) {
                    shopBeans = listBean.getData();
                    if (StringUtils.isNotNull(shopBeans) && shopBeans.size() > 0) {
                        if (mNoDataRel != null) {
                            mNoDataRel.setVisibility(View.GONE);
                            rv_shop.setVisibility(View.VISIBLE);
                            rv_auction.setVisibility(View.GONE);
                            rv_other.setVisibility(View.GONE);
                        }
                        // Page 1 replaces the shop list and later pages append to it.
                        if (curPage == 1) {
                            shopListAdapter.setData(shopBeans);
                            shopListAdapter.notifyDataSetChanged();
                        } else {
                            shopListAdapter.addData(shopBeans);
                        }
                    }else if (curPage == 1) {
                        shopListAdapter.clear();

                        if (mNoDataRel != null) {
                            mNoDataRel.setVisibility(View.VISIBLE);
                            rv_shop.setVisibility(View.GONE);
                            rv_auction.setVisibility(View.GONE);
                            rv_other.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                hideDialogLoading();
                hideSoftKeyBoard(getActivity());
                if (curPage > 1 && SearchActivity.this.curPage == curPage) {
                    SearchActivity.this.curPage--;
                }
            }
        });
    }

    /**
     * Reloads page 1 of the active result kind.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Setting page 1 makes each fetch method take its replace branch instead of appending.
            curPage = 1;
            showDialogLoading(R.string.loading);
            if (searchType == 1){
                getOtherData(curPage);
            }else if (searchType == 2){
                getOtherData(curPage);
            }else if (searchType == 3){
                getAuctionData(curPage);
            }else if (searchType == 4){
                getOtherData(curPage);
            }else {
                hideDialogLoading();
            }
            // The refresh header closes after a fixed 1500 ms, independent of the response.
            refreshLayout.finishRefresh(1500);
        }
    };

    /**
     * Puts paging back to page 1 and hides every tab view and list; callers show the pieces they
     * need afterward. The adapters and the no-data view are left untouched.
     */
    private void resetView(){
        curPage = 1;
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
        view5.setVisibility(View.GONE);
        rv_auction.setVisibility(View.GONE);
        rv_other.setVisibility(View.GONE);
        rv_shop.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_point, R.id.tv_auction, R.id.tv_comment, R.id.tv_cancel,R.id.tv_jpb,R.id.tv_shop})
    @Override
    public void onClick(View v) {
        // When AntiShake.check returns true for this id, the click is ignored.
        if (AntiShake.check(v.getId())) {return;}
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_point:
                // Each tab first calls resetView, so the visibility set after it survives and page
                // 1 is requested with the last submitted keyword.
                resetView();
                searchType = 2;
                rv_other.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                showDialogLoading(R.string.loading);
                getOtherData(curPage);
                break;
            case R.id.tv_auction:
                resetView();
                searchType = 3;
                rv_auction.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                showDialogLoading(R.string.loading);
                getAuctionData(curPage);
                break;
            case R.id.tv_jpb:
                resetView();
                searchType = 4;
                rv_other.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                showDialogLoading(R.string.loading);
                getOtherData(curPage);
                break;
            case R.id.tv_comment:
                resetView();
                searchType = 1;
                rv_other.setVisibility(View.VISIBLE);
                view4.setVisibility(View.VISIBLE);
                showDialogLoading(R.string.loading);
                getOtherData(curPage);
                break;
            case R.id.tv_shop:
                resetView();
                searchType = 5;
                rv_shop.setVisibility(View.VISIBLE);
                view5.setVisibility(View.VISIBLE);
                showDialogLoading(R.string.loading);
                getShopList(curPage);
                break;

            default:
                break;
        }
    }

    /**
     * Stops the timers held by the auction adapter when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (auctionAdapter != null) {
            auctionAdapter.cancelAllTimers();
        }
    }
}

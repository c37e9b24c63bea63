/*
 * Shows one shop's home page: a header (logo, name, banner) filled by getShopDetail, and a paged
 * two-column goods grid for the selected tab. Auction results go into rv_auction through
 * getAuctionGoods, and other goods types go into mRecyclerView through getHomeCommentGoodsList.
 * After a non-empty response only one of these grids is visible. Search, tab taps and
 * pull-to-refresh reset the shared curPage to 1 and refetch for the current goodsType and keyword,
 * while load-more advances curPage. Page 1 responses replace the adapter's data, later pages
 * append, and an empty first page shows mNoDataRel instead.
 */
package com.ixtalio.yptauction.ui.shop.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hb.library.utils.GridItemDecoration;
import com.hb.library.utils.StatusBarUI;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.main.adapter.AuctionListAdapter;
import com.ixtalio.yptauction.ui.main.adapter.HomeCommentGoodsListAdapter;
import com.ixtalio.yptauction.ui.main.bean.AuctionGoodsListBean;
import com.ixtalio.yptauction.ui.main.bean.HomePointListImageBean;
import com.ixtalio.yptauction.ui.shop.adapter.ShopDetailChooseAdapter;
import com.ixtalio.yptauction.ui.shop.bean.GetShopInfosBean;
import com.ixtalio.yptauction.widght.BannerGlideImageLoader;
import com.ixtalio.yptauction.widght.GlideRoundTransform;
import com.ixtalio.yptauction.widght.NoScrollGridView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 店铺首页
 */


public class ShopHomePageActivity extends BaseActivity {
    /**
     * Tab grid; a tapped position is mapped to goodsType in initData.
     */
    @BindView(R.id.gv_choose)
    NoScrollGridView mChooseGv;//选项卡
    @BindView(R.id.et_search)
    EditText mSearchEt;//搜索栏
    @BindView(R.id.iv_shop_head)
    ImageView iv_shop_head;//店铺头像
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;//店铺名称
    @BindView(R.id.banner_shop_home)
    Banner mBanner;//轮播图
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;//刷新加载框
    @BindView(R.id.timi_recycler_view)
    RecyclerView mRecyclerView;//商品列表
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;//没有数据时显示
    /**
     * Auction grid, used while goodsType is 3; mRecyclerView holds the other goods types.
     */
    @BindView(R.id.rv_auction)
    RecyclerView rv_auction;
    /**
     * Rebuilt together with goodsAdapter on every tab tap.
     */
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;//商品列表包装适配器
    /**
     * Stays null until the first tab tap, then is replaced on each tap with a mode chosen from
     * goodsType.
     */
    HomeCommentGoodsListAdapter goodsAdapter;//商品适配器
    /**
     * Shared page counter: search, tab taps and refresh set it to 1, load-more increments it, and
     * a failed request rolls it back.
     */
    private int curPage = 1;//当前分页
    private ShopDetailChooseAdapter titleAdapter;//选项卡适配器
    /**
     * Tab 0 sets 3 (the default), tab 1 sets 2, tab 2 sets 4 and tab 3 sets 1; only 3 routes
     * requests to getAuctionGoods.
     */
    private int goodsType = 3;//页面类型（非积分、积分、宝贝积分、猪币）
    private List<String> titleDate;//标题
    /**
     * Trimmed search text; auction requests omit it when empty, while goods requests always send
     * it.
     */
    private String keyword = "";//搜索关键字
    private int shopId;//店铺id
    private GetShopInfosBean shopInfosBean;//店铺信息
    /**
     * Static list, rebuilt from banner entries with a non-empty image each time shop info arrives.
     */
    public static List<String> images;//banner广告
    private List<GetShopInfosBean.DataBean> shopDataBean;//店铺信息实体
    private List<GetShopInfosBean.DataBean.ShopExhibitionInfosBean> bannerData;//店铺banner
    private AuctionListAdapter auctionAdapter;//竞拍商品适配器
    private AuctionGoodsListBean auctionListBean;//竞拍实体
    /**
     * Holds the most recent auction page, and load-more checks it before paging.
     */
    private List<AuctionGoodsListBean.DataBean> auctionBeans;//竞拍商品
    private HomePointListImageBean goodsListBean;//商品实体
    /**
     * Holds the most recent goods page, and load-more checks it before paging.
     */
    private List<HomePointListImageBean.DataBean> dataBeans;//商品

    @Override
    protected int initLayout() {
        return R.layout.activity_shop_home_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleVisibility(true);
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        // Falls back to 0 when the intent carries no shopId.
        shopId = getIntent().getIntExtra("shopId", 0);
        int bgColor = getResources().getColor(R.color.bg_F7F7F7);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));//创建Recyclerview的样式
        //设置item之间的间隔
        mRecyclerView.addItemDecoration(new GridItemDecoration(getActivity(), 25, bgColor) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                // Four side flags for GridItemDecoration; even positions (left column) set indices
                // 0 and 3, odd positions (right column) also set index 2, e.g. position 5 gives 5
                // % 2 = 1, so indices 0, 2 and 3 are set.
                boolean[] sidesIsHaveOffsetsArr = new boolean[4];
                switch (itemPosition % 2) {
                    case 0:
                        sidesIsHaveOffsetsArr[0] = true;
                        sidesIsHaveOffsetsArr[3] = true;
                        break;
                    case 1:
                        sidesIsHaveOffsetsArr[0] = true;
                        sidesIsHaveOffsetsArr[2] = true;
                        sidesIsHaveOffsetsArr[3] = true;
                        break;
                }
                return sidesIsHaveOffsetsArr;
            }
        });
        // The auction grid uses the same two-column layout and spacing rule as the goods grid.
        rv_auction.setLayoutManager(new GridLayoutManager(getActivity(), 2));//创建Recyclerview的样式
        //设置item之间的间隔
        rv_auction.addItemDecoration(new GridItemDecoration(getActivity(), 25, bgColor) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                boolean[] sidesIsHaveOffsetsArr = new boolean[4];
                switch (itemPosition % 2) {
                    case 0:
                        sidesIsHaveOffsetsArr[0] = true;
                        sidesIsHaveOffsetsArr[3] = true;
                        break;
                    case 1:
                        sidesIsHaveOffsetsArr[0] = true;
                        sidesIsHaveOffsetsArr[2] = true;
                        sidesIsHaveOffsetsArr[3] = true;
                        break;
                }
                return sidesIsHaveOffsetsArr;
            }
        });

        // Created once and kept for the whole activity, unlike goodsAdapter, so onDestroy can
        // reach it.
        auctionAdapter = new AuctionListAdapter(getActivity());
        rv_auction.setAdapter(auctionAdapter);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyBoard(mActivitySelf);
                    // A new keyword restarts the current tab from page 1.
                    keyword = textView.getText().toString().trim();
                    curPage = 1;
                    showDialogLoading(R.string.loading);
                    if (goodsType == 3) {
                        getAuctionGoods(curPage);
                    } else {
                        getHomeCommentGoodsList(curPage, goodsType);
                    }
                    return true;
                }
                return false;
            }
        });
        smartRefreshLayout.setOnRefreshListener(refreshListener);//下拉刷新
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (goodsType == 3) {
                    // If the last auction response gave no list, the footer is closed without
                    // sending a request.
                    if (!StringUtils.isNotNull(auctionBeans)) {
                        refreshLayout.finishLoadMore(1000);
                    } else {
                        // Paging stops once the adapter holds total_count items; e.g. with a total
                        // of 23, after two pages (20 items) page 3 is requested, and after page 3
                        // (23 items) no more data is reported.
                        if (auctionAdapter.getData().size() >= auctionListBean.getTotal_count()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            curPage++;
                            showDialogLoading(R.string.loading);
                            getAuctionGoods(curPage);
                            // The footer closes after one second without waiting for the response.
                            refreshLayout.finishLoadMore(1000);
                        }
                    }

                } else {
                    if (!StringUtils.isNotNull(dataBeans)) {
                        refreshLayout.finishLoadMore(1000);
                    } else {
                        if (goodsAdapter.getData().size() >= goodsListBean.getTotal_count()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            curPage++;
                            showDialogLoading(R.string.loading);
                            getHomeCommentGoodsList(curPage, goodsType);
                            refreshLayout.finishLoadMore(1000);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Tab titles come from a string array; only positions 0 to 3 change goodsType, so any
        // other position keeps the previous type.
        titleDate = Arrays.asList(getResources().getStringArray(R.array.shop_detail));
        titleAdapter = new ShopDetailChooseAdapter(mActivitySelf);
        titleAdapter.setData(titleDate);
        mChooseGv.setAdapter(titleAdapter);
        mChooseGv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        mChooseGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                titleAdapter.setChooseType(position);
                curPage = 1;
                showDialogLoading(R.string.loading);
                switch (position) {
                    case 0:
                        goodsType = 3;//竞拍
                        break;
                    case 1:
                        goodsType = 2;//宝贝积分
                        break;
                    case 2:
                        goodsType = 4;//猪币
                        break;
                    case 3:
                        goodsType = 1;//非积分
                        break;
                }
                // The request is sent before goodsAdapter is replaced below; its callback reads
                // the field when the response arrives, so it fills whichever adapter is current
                // then.
                if (goodsType == 1 || goodsType == 2 || goodsType == 4) {
                    getHomeCommentGoodsList(curPage, goodsType);
                } else {
                    getAuctionGoods(curPage);
                }
                // The auction tab also gets a "comment" adapter, but mRecyclerView stays hidden
                // while auction results are shown.
                if (goodsType == 2) {
                    goodsAdapter = new HomeCommentGoodsListAdapter(getActivity(), "point");
                } else if (goodsType == 4) {
                    goodsAdapter = new HomeCommentGoodsListAdapter(getActivity(), "coin");
                } else {
                    goodsAdapter = new HomeCommentGoodsListAdapter(getActivity(), "comment");
                }
                mLRecyclerViewAdapter = new LuRecyclerViewAdapter(goodsAdapter);
                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
            }
        });
        // The initial load fetches the header and auction page 1, matching tab 0 and the default
        // goodsType of 3.
        getShopDetail(shopId);
        titleAdapter.setChooseType(0);
        getAuctionGoods(curPage);
    }

    /**
     * 竞拍列表
     */
    private void getAuctionGoods(int curPage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", curPage);
        map.put("dataCount", 10);
        map.put("auctionState", 5);
        map.put("shop_id",shopId);
        if (StringUtils.isNotEmpty(keyword)) {
            map.put("goodSearchValue", keyword);
        }
        HttpApi.getGoodsListData(map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();
                Gson gson = new Gson();
                auctionListBean = gson.fromJson(response.toString(), AuctionGoodsListBean.class);
                if (!StringUtils.isNotNull(auctionListBean))
                    return;
                auctionBeans = auctionListBean.getData();
                // An empty page 1 clears the grid and shows the empty view; an empty later page
                // changes nothing, so already loaded items stay.
                if (!StringUtils.isNotNull(auctionBeans) || auctionBeans.size() <= 0) {
                    if (curPage == 1) {
                        auctionAdapter.clear();
                        // mNoDataRel is null after the view bindings are cleared, so a late
                        // response skips the visibility changes.
                        if (mNoDataRel != null) {
                            mNoDataRel.setVisibility(View.VISIBLE);
                            rv_auction.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    //正常加载的情况
                    if (mNoDataRel != null) {
                        mNoDataRel.setVisibility(View.GONE);
                        rv_auction.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    // Later pages append to the list and page 1 replaces it, so a refresh or a new
                    // search starts clean.
                    if (curPage > 1) {
                        auctionAdapter.addData(auctionBeans);
                    } else {
                        auctionAdapter.setData(auctionBeans);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                hideDialogLoading();
                // Roll back only if no other action has moved the counter since: a failed page 2
                // request sets curPage from 2 to 1, but if a refresh has already reset it to 1, it
                // is left alone.
                if (curPage > 1 && ShopHomePageActivity.this.curPage == curPage) {
                    ShopHomePageActivity.this.curPage = curPage - 1;
                }

            }
        });

    }

    //获取店铺信息
    private void getShopDetail(int shopId) {
        HttpApi.getShopInfos(shopId, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                shopInfosBean = gson.fromJson(response.toString(), GetShopInfosBean.class);
                if (!StringUtils.isNotNull(shopInfosBean))
                    return;
                shopDataBean = shopInfosBean.getData();
                // Shop info with an empty data list leaves the header unchanged.
                if (!StringUtils.isNotNull(shopDataBean) || shopDataBean.size() <= 0) {

                } else {
                    // Bound views are null once bindings are cleared, and images cannot load into
                    // a destroyed activity, so a late response skips the updates.
                    if (iv_shop_head == null || ShopHomePageActivity.this.isDestroyed())
                        return;
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .transform(new GlideRoundTransform(8));
                    // Only the first entry of the shop data list is shown.
                    Glide.with(mActivitySelf)
                            .load(shopDataBean.get(0).getShop_logo())
                            .apply(options)
                            .into(iv_shop_head);
                    tv_shop_name.setText(shopDataBean.get(0).getShop_name());
                    bannerData = shopDataBean.get(0).getShop_exhibition_infos();
                    if (!StringUtils.isNotNull(bannerData) || bannerData.size() <= 0) {

                    } else {
                        Log.d(TAG, "onSuccess: " + String.valueOf(bannerData));
                        // The list is rebuilt from scratch, so banner entries from earlier
                        // responses do not pile up.
                        images = new ArrayList<>();
                        for (int i = 0; i < bannerData.size(); i++) {
                            // Entries with a null or empty image are skipped, so the banner can
                            // have fewer images than bannerData has entries.
                            if ((StringUtils.isNotNull(bannerData.get(i).getImg()) && StringUtils.isNotEmpty(bannerData.get(i).getImg()))) {
                                images.add(bannerData.get(i).getImg());
                            }
                            //设置样式、图片加载器和图片地址
                            mBanner.setBannerStyle(1);
                            mBanner.setImageLoader(new BannerGlideImageLoader());
                            mBanner.setImages(images);
                            //设置banner动画效果
                            mBanner.setBannerAnimation(Transformer.DepthPage);
                            //设置自动轮播
                            mBanner.isAutoPlay(true);
                            //设置轮播时间
                            mBanner.setDelayTime(3000);
                            //设置指示器位置（当banner模式中有指示器时）
                            mBanner.setIndicatorGravity(6);
                            //banner设置方法全部调用完毕时最后调用
                            mBanner.start();
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                hideDialogLoading();

            }
        });

    }

    /**
     * Fetches one page of non-auction goods of type mGoodsType for this shop, always sending
     * goodsName, even when it is empty.
     */
    private void getHomeCommentGoodsList(int curPage, int mGoodsType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsType", mGoodsType);
        map.put("pageNumber", curPage);
        map.put("goodsShopId", shopId);
        map.put("goodsName", keyword);
        map.put("dataCount", HXYXConstant.PAGE_SIZE_10);
        HttpApi.queryGoodsInfo(map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                goodsListBean = gson.fromJson(response.toString(), HomePointListImageBean.class);
                if (!StringUtils.isNotNull(goodsListBean))
                    return;
                dataBeans = goodsListBean.getData();
                // Same empty-page handling as the auction list, but it clears goodsAdapter, which
                // a tab tap must already have created.
                if (!StringUtils.isNotNull(dataBeans) || dataBeans.size() <= 0) {
                    if (curPage == 1) {
                        goodsAdapter.clear();
                        if (mNoDataRel != null) {
                            mNoDataRel.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            rv_auction.setVisibility(View.GONE);
                        }
                    }
                } else {
                    //正常加载的情况
                    if (mNoDataRel != null) {
                        // Shows the goods grid and hides the auction grid.
                        mNoDataRel.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        rv_auction.setVisibility(View.GONE);
                    }
                    if (curPage > 1) {
                        goodsAdapter.addData(dataBeans);
                    } else {
                        goodsAdapter.setData(dataBeans);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                hideDialogLoading();
                // Same rollback rule as getAuctionGoods: only undo the increment if curPage still
                // equals the failed page.
                if (curPage > 1 && ShopHomePageActivity.this.curPage == curPage) {
                    ShopHomePageActivity.this.curPage = curPage - 1;
                }

            }
        });
    }

    @Override
    @OnClick({R.id.iv_finish})
    public void onClick(View v) {
        // Repeated taps on the same view in quick succession are ignored.
        if (AntiShake.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    /**
     * Reloads the header and page 1 of the current tab with the current keyword.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            curPage = 1;
            showDialogLoading(R.string.loading);
            getShopDetail(shopId);
            if (goodsType == 3) {
                getAuctionGoods(curPage);
            } else {
                getHomeCommentGoodsList(curPage, goodsType);
            }
            // The refresh header closes after 1.5 seconds, whether or not the responses have
            // arrived.
            refreshLayout.finishRefresh(1500);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the auction adapter's timers so they do not keep running after the activity is
        // destroyed.
        if (auctionAdapter != null) {
            auctionAdapter.cancelAllTimers();
        }
    }

}

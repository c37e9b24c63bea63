/*
 * Builds the home screen: a banner, a bulletin bar, several fixed-size showcase slots and a paged
 * two-column goods grid, each filled by its own asynchronous HttpApi request. initView creates the
 * grid and the two dialogs, then initData fires every loader at once, with no order among the
 * responses; pull-to-refresh repeats most of them. Response callbacks write fetched ids into int
 * fields, and the shared onClick reads those ids to build a detail Intent, treating 0 as an empty
 * slot. A bulletin popup, when shown, leads on close into a bank-card prompt that a stored
 * per-member flag limits to one showing.
 */
package com.ixtalio.yptauction.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hb.library.tool.RxSPTool;
import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.hb.library.utils.GridItemDecoration;
import com.hb.library.utils.ListUtil;
import com.hb.library.utils.MyOnclickListener;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseFragment;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.auction.activity.AuctionDetailActivity;
import com.ixtalio.yptauction.ui.auction.activity.AuctionPPDetailActivity;
import com.ixtalio.yptauction.ui.goods.GoodsDetailActivity;
import com.ixtalio.yptauction.ui.goods.jpb.activity.JpbShopActivity;
import com.ixtalio.yptauction.ui.goods.point.activity.PointShopActivity;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.ui.main.activity.GongGaoDetailActivity;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.ui.main.adapter.HomeCommentNewGoodsListAdapter;
import com.ixtalio.yptauction.ui.main.bean.GetAuctionIndexBean;
import com.ixtalio.yptauction.ui.main.bean.GetPointJpbImageBean;
import com.ixtalio.yptauction.ui.main.bean.HomeBannerBean;
import com.ixtalio.yptauction.ui.main.bean.HomeHotBean;
import com.ixtalio.yptauction.ui.main.bean.HomePPNumBean;
import com.ixtalio.yptauction.ui.main.bean.HomePointListImageBean;
import com.ixtalio.yptauction.ui.main.bean.MyAuctionInfoBean;
import com.ixtalio.yptauction.ui.main.bean.NoticeManagerBean;
import com.ixtalio.yptauction.ui.me.invitaationcode.UserInvitationCodeActivity;
import com.ixtalio.yptauction.ui.me.wallet.UserWalletManagerActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.AddBankCardActivity;
import com.ixtalio.yptauction.ui.message.UserMessageManagerActivity;
import com.ixtalio.yptauction.ui.search.SearchActivity;
import com.ixtalio.yptauction.ui.shop.activity.CarefullyChooseShopActivity;
import com.ixtalio.yptauction.ui.webview.activity.TimiAgreementWebViewActivity;
import com.ixtalio.yptauction.widght.BannerGlideImageLoader;
import com.ixtalio.yptauction.widght.CornerTransform;
import com.ixtalio.yptauction.widght.GlideRoundTransform;
import com.ixtalio.yptauction.widght.dialog.RxNoticeDialog;
import com.ixtalio.yptauction.widght.round_view.RoundLinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseFragment, which supplies mContext, loginToken, memberId, goTo, the loading dialog
 * helpers and isDestroy used throughout; none of them are declared in this class.
 */
public class HomeFragment extends BaseFragment {


    /**
     * ButterKnife fills these fields from the inflated layout; until then they are null, which is
     * why getMyAuctionInfo tests mPPAlreadyTV before touching any view.
     */
    @BindView(R.id.banner_home_page)
    Banner mBanner;
    @BindView(R.id.timi_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_jpb_left)
    ImageView mJpbLeftIv;
    @BindView(R.id.iv_jpb_right)
    ImageView mJpbRightIv;
    @BindView(R.id.iv_point_left)
    ImageView mPointLeftIv;
    @BindView(R.id.iv_point_right)
    ImageView mPointRightIv;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    /**
     * Four brand slots, each an icon, a ticket line and a start line, filled in list order 0 to 3
     * by getPpAuctionGoodsForHomePage.
     */
    @BindView(R.id.iv_pinpai_hot_1_icon)
    ImageView mPPIconIV1;
    @BindView(R.id.tv_pinpai_hot_1_ticket)
    TextView mPPTicketTV1;
    @BindView(R.id.tv_pinpai_hot_1_start)
    TextView mPPStartTV1;
    @BindView(R.id.iv_pinpai_hot_2_icon)
    ImageView mPPIconIV2;
    @BindView(R.id.tv_pinpai_hot_2_ticket)
    TextView mPPTicketTV2;
    @BindView(R.id.tv_pinpai_hot_2_start)
    TextView mPPStartTV2;
    @BindView(R.id.iv_pinpai_hot_3_icon)
    ImageView mPPIconIV3;
    @BindView(R.id.tv_pinpai_hot_3_ticket)
    TextView mPPTicketTV3;
    @BindView(R.id.tv_pinpai_hot_3_start)
    TextView mPPStartTV3;
    @BindView(R.id.iv_pinpai_hot_4_icon)
    ImageView mPPIconIV4;
    @BindView(R.id.tv_pinpai_hot_4_ticket)
    TextView mPPTicketTV4;
    @BindView(R.id.tv_pinpai_hot_4_start)
    TextView mPPStartTV4;
    /**
     * Two hot-goods images filled by getPointList; the goods ids behind them are kept in
     * hotPointGood1Id and hotPointGood2Id.
     */
    @BindView(R.id.iv_point_item1)
    ImageView mPointItem1IV;
    @BindView(R.id.iv_point_item2)
    ImageView mPointItem2IV;
    /**
     * Two recommended slots filled by getIndexAuction; each TextView shows either a price prefixed
     * with ¥ or the placeholder text.
     */
    @BindView(R.id.iv_home_jgtj_1)
    ImageView mJGTJIV1;
    @BindView(R.id.iv_home_jgtj_2)
    ImageView mJGTJIV2;
    @BindView(R.id.tv_home_jgtj_1)
    TextView mJGTJTV1;
    @BindView(R.id.tv_home_jgtj_2)
    TextView mJGTJTV2;
    /**
     * Click targets in onClick, each guarded by its matching auctionOneId, auctionTwoId or
     * auctionThreeId field.
     */
    @BindView(R.id.iv_auction_first)
    ImageView iv_auction_first;
    @BindView(R.id.iv_auction_second)
    ImageView iv_auction_second;
    @BindView(R.id.iv_auction_third)
    ImageView iv_auction_third;
    /**
     * The bulletin bar; queryPlatformBulletin toggles its visibility and rebinds its click
     * listener on each successful response.
     */
    @BindView(R.id.ll_gonggao)
    RoundLinearLayout ll_gonggao;
    @BindView(R.id.tv_gonggao)
    TextView tv_gonggao;
    @BindView(R.id.rel_auctioning)
    RelativeLayout rel_auctioning;

    /**
     * mHotNumTV is written by getNumberOfPeople; the other three show the member's counts from
     * getMyAuctionInfo, or "-" when logged out.
     */
    @BindView(R.id.tv_pinpai_hot_number)
    TextView mHotNumTV;
    @BindView(R.id.tv_pinpai_already)
    TextView mPPAlreadyTV;
    @BindView(R.id.tv_pinpai_deal)
    TextView mPPDealTV;
    @BindView(R.id.tv_pinpai_back)
    TextView mPPBackTV;


    // 首页轮播图
    private HomeBannerBean bannerBean;
    // 轮播图信息
    private List<HomeBannerBean.DataBean> bannerDateBean;
    // 首页商品列表
    private HomePointListImageBean goodsListBean;

    /**
     * Holds the items of the last parsed goods response. Both getHomeCommentGoodsList and
     * getPointList write this field and goodsListBean, so after the concurrent startup requests
     * they hold whichever response arrived last.
     */
    private List<HomePointListImageBean.DataBean> dataBeans;
    /**
     * Sent as the mailingMemberId extra after concatenation with an empty string, so the detail
     * screen receives a String such as "0" rather than an int.
     */
    private int mailingMemberIdOne;
    private int mailingMemberIdTwo;
    private int mailingMemberIdThree;

    /**
     * Kept from the last getMyAuctionInfo success; only its three counts are read, straight away
     * inside that callback.
     */
    private MyAuctionInfoBean myAuctionInfoBean;

    /**
     * Bank-card prompt configured once in initView; checkBankCard and a goods-item click show it
     * when isOpenAccount answers code 200.
     */
    private RxDialogSureCancel rxDialogSureCancel;

    /**
     * One-based page of the goods grid: reset to 1 by refresh, advanced by load-more, and stepped
     * back when a later page fails.
     */
    private int curPage = 1;

    // 首页轮播图
    public static List<String> images;

    // 金拍时间最近三个拍品
    private int auctionOneId = 0;
    /**
     * A zero id marks an empty slot; onClick ignores a tap on any slot whose id is still 0.
     */
    private int auctionTwoId = 0;
    private int auctionThreeId = 0;

    // 品牌拍时间最近的四个拍品
    private int auctionPP1Id = 0;
    /**
     * Set by getPpAuctionGoodsForHomePage from the auction_id strings of list entries 0 to 3, or
     * reset to 0 when that entry is missing or the request fails.
     */
    private int auctionPP2Id = 0;
    private int auctionPP3Id = 0;
    private int auctionPP4Id = 0;

    // 金景特卖
    private int auctionJGTJ1Id = 0;
    /**
     * Set by getIndexAuction from element 0 of the first and second inner lists; reset to 0 on
     * empty data or failure.
     */
    private int auctionJGTJ2Id = 0;

    // 金积分爆款
    private int hotPointGood1Id = 0;
    /**
     * Set by getPointList to the goods_id of the first two items; 0 when the list is shorter.
     */
    private int hotPointGood2Id = 0;

    /**
     * Created in initView with the mode string "point"; getHomeCommentGoodsList replaces or
     * appends its data and sets its item click listener.
     */
    HomeCommentNewGoodsListAdapter goodsAdapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // Two columns, so each goods item takes one cell of a row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        int color = getResources().getColor(R.color.bg_F7F7F7);
        // Spacing of 30 drawn in bg_F7F7F7; getItemSidesIsHaveOffsets picks which of the four
        // sides of each item get it.
        mRecyclerView.addItemDecoration(new GridItemDecoration(getActivity(), 30, color) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                // The array has one flag per side, all off to begin with.
                boolean[] sides = new boolean[]{false, false, false, false};
                // Both columns get the same result: position 4 gives 4 % 2 = 0 and position 5
                // gives 1, and each case turns on indexes 0 and 3 only, leaving 1 and 2 off.
                switch (position % 2) {
                    case 0:
                        sides[0] = true;
                        sides[3] = true;
                        break;
                    case 1:
                        sides[0] = true;
                        sides[3] = true;
                        break;
                }
                return sides;
            }
        });
        goodsAdapter = new HomeCommentNewGoodsListAdapter(getActivity(), "point");
        mRecyclerView.setAdapter(goodsAdapter);

        // isPlatformBulletin writes into this dialog's content view from a response callback, so
        // it has to exist before that response can arrive.
        noticeDialog = new RxNoticeDialog(mContext);

        // Configured once here. Later code only calls show on it, so any change to its text or
        // buttons belongs here.
        rxDialogSureCancel = new RxDialogSureCancel(mContext);
        rxDialogSureCancel.setTitleVis(false);
        rxDialogSureCancel.setContentSize(16);
        rxDialogSureCancel.setCancelColor(getResources().getColor(R.color.color_999999));
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setContent("为了不影响后续竞拍，请先添加银行卡。");
        rxDialogSureCancel.setSure("添加");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                // Either button stores false under the key made of the member id alone. That key
                // is separate from the memberId + "isShowBank" key that checkBankCard reads.
                RxSPTool.putBoolean(mContext, memberId + "", false);
            }
        });
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                RxSPTool.putBoolean(mContext, memberId + "", false);
                // Sure also opens the bank-card screen; cancel only dismisses the prompt.
                goTo(AddBankCardActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The loaders below run concurrently. Each callback updates only its own views, so their
        // order of arrival does not matter, apart from the shared goodsListBean and dataBeans
        // fields.
        getBannerData();
        // Loads page 1, curPage's starting value, with HXYXConstant.PAGE_SIZE_10 items; later
        // pages come from the load-more listener.
        getHomeCommentGoodsList(curPage, HXYXConstant.PAGE_SIZE_10);
        getPointJpbImage();
        // Logged-out users return from this call at once, so neither the popup nor the bank-card
        // check runs for them.
        isPlatformBulletin();
        getIndexAuction();
        queryPlatformBulletin();
        // getMyAuctionInfo decides for itself between the network counts and the "-" placeholders.
        getMyAuctionInfo();
        getNumberOfPeople();
        // 金积分爆款2条数据
        getPointList();
        //品牌的
        getPpAuctionGoodsForHomePage();

        // The refresh listener is a field, so its body can reset curPage and rerun the loaders
        // each time.
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no goods response yet, load-more ends at once with no more data.
                if (StringUtils.isNotNull(goodsListBean)) {
                    int total = goodsListBean.getTotal_count();
                    // Example: total_count 25 with 20 items loaded requests page 3 after pages 1
                    // and 2, while 30 loaded items stop instead. total_count comes from whichever
                    // queryGoodsInfo response last wrote goodsListBean, including getPointList's.
                    if (goodsAdapter.getData().size() >= total) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        showDialogLoading(R.string.loading);
                        // curPage advances before the response arrives and is stepped back if that
                        // page fails, so the next pull asks for the same page again.
                        curPage++;
                        getHomeCommentGoodsList(curPage, HXYXConstant.PAGE_SIZE_10);
                        // finishLoadMore(1000) closes the footer after a delay rather than when
                        // the page lands; the page callback hides the loading dialog.
                        refreshLayout.finishLoadMore(1000);
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Shows the bank-card prompt at most once per member id while the stored flag stays set. It
     * returns early when logged out or when the memberId + "isShowBank" flag is already true;
     * otherwise it asks isOpenAccount and treats code 200 as the case that needs a card. It is
     * reached from the bulletin popup's buttons and from isPlatformBulletin's failure.
     */
    private void checkBankCard() {
        if (!MyApplication.getInstance().isLogin()) {
            return;
        }
        boolean isShowDialog = RxSPTool.getBoolean(mContext, memberId + "isShowBank");
        if (isShowDialog) {
            return;
        }
        // Any other response code, a missing code field or a failed request leaves the flag unset,
        // so the check runs again the next time it is reached.
        HttpApi.isOpenAccount(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        rxDialogSureCancel.show();
                        // Setting the flag right after show is what makes later calls return
                        // early.
                        RxSPTool.putBoolean(mContext, memberId + "isShowBank", true);
                        RxSPTool.putBoolean(mContext, memberId + "", false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }

    /**
     * 查询公告
     */
    private void queryPlatformBulletin() {
        // Fills the bulletin bar from the platform_bulletin_title of the response's data. When the
        // parsed bean is null nothing changes and the bar keeps its previous state; a failure is
        // ignored in the same way.
        HttpApi.queryPlatformBulletin(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                NoticeManagerBean managerBean = JSON.parseObject(response.toString(), NoticeManagerBean.class);
                if (StringUtils.isNotNull(managerBean)) {
                    NoticeManagerBean.DataBean dataBean = managerBean.getData();
                    if (StringUtils.isNotNull(dataBean)) {
                        // The bar is shown when the title passes both checks. Otherwise, or when
                        // data is null, it is hidden.
                        if (StringUtils.isNotNull(dataBean.getPlatform_bulletin_title()) && StringUtils.isNotEmpty(dataBean.getPlatform_bulletin_title())) {
                            try {
                                ll_gonggao.setVisibility(View.VISIBLE);
                                tv_gonggao.setText(dataBean.getPlatform_bulletin_title());
                                // setOnClickListener replaces the previous listener, so after each
                                // refresh a tap opens the newest dataBean.
                                ll_gonggao.setOnClickListener(new OnClickFastListener(2000) {
                                    @Override
                                    public void onFastClick(View v) {
                                        showDialogLoading(R.string.loading);
                                        Intent intent = new Intent(mContext, GongGaoDetailActivity.class);
                                        // putExtra accepts the bean only because it is
                                        // Serializable or Parcelable, so GongGaoDetailActivity
                                        // depends on it staying that way.
                                        intent.putExtra("data", dataBean);
                                        startActivity(intent);
                                        hideDialogLoading();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                ll_gonggao.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ll_gonggao.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    /**
     * 获取首页推荐的两个拍品
     */
    private void getIndexAuction() {
        // Fills the two recommended slots from a list of string lists, where each inner list holds
        // the id at index 0, the image URL at index 1 and the price at index 3. options
        // (CornerTransform with a white placeholder) serves the null-bean and failure paths; opt
        // (GlideRoundTransform 8) serves the empty and filled paths.
        CornerTransform transformation = new CornerTransform(mContext, CornerTransform.dip2px(mContext, 8));
        transformation.setExceptCorner(false, false, false, false);
        RequestOptions options = new RequestOptions().centerCrop().error(R.color.white).placeholder(R.color.white).transform(transformation);
        HttpApi.getIndexAuctionImgApi(loginToken, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                GetAuctionIndexBean getAuctionIndexBean = JSON.parseObject(response.toString(), GetAuctionIndexBean.class);
                // Views are touched only while the context is still alive; a late response after
                // teardown is dropped.
                if (!BaseFragment.isDestroy(mContext)) {
                    if (!StringUtils.isNotNull(getAuctionIndexBean)) {
                        auctionJGTJ1Id = 0;
                        Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(options).into(mJGTJIV1);
                        mJGTJTV1.setText("敬请期待");

                        auctionJGTJ2Id = 0;
                        Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(options).into(mJGTJIV2);
                        mJGTJTV2.setText("敬请期待");
                        return;
                    }
                    // Example: [["42", url, x, "99.00"]] fills slot 1 with "¥99.00" and id 42, and
                    // gives slot 2 the placeholder and id 0. Each used inner list needs at least
                    // four entries, and index 0 must be a decimal integer, or Integer.valueOf
                    // throws NumberFormatException.
                    List<List<String>> homeAuctiations = getAuctionIndexBean.getData();

                    RequestOptions opt = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));

                    // A null or empty list blanks both slots with the tiger image and "敬请期待", and
                    // both ids go to 0.
                    if (ListUtil.isNullOrEmpty(homeAuctiations)) {
                        auctionJGTJ1Id = 0;
                        Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(opt).into(mJGTJIV1);
                        mJGTJTV1.setText("敬请期待");

                        auctionJGTJ2Id = 0;
                        Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(opt).into(mJGTJIV2);
                        mJGTJTV2.setText("敬请期待");
                        return;
                    }
                    if (homeAuctiations.size() > 0) {
                        Glide.with(getActivity()).load(homeAuctiations.get(0).get(1)).apply(opt).into(mJGTJIV1);
                        mJGTJTV1.setText("¥" + homeAuctiations.get(0).get(3));
                        auctionJGTJ1Id = Integer.valueOf(homeAuctiations.get(0).get(0));
                    } else {
                        auctionJGTJ1Id = 0;
                        Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(opt).into(mJGTJIV1);
                        mJGTJTV1.setText("敬请期待");
                    }
                    // A one-entry list reaches this else branch, so the second slot is blanked
                    // while the first is filled.
                    if (homeAuctiations.size() > 1) {
                        Glide.with(getActivity()).load(homeAuctiations.get(1).get(1)).apply(opt).into(mJGTJIV2);
                        mJGTJTV2.setText("¥" + homeAuctiations.get(1).get(3));
                        auctionJGTJ2Id = Integer.valueOf(homeAuctiations.get(1).get(0));
                    } else {
                        auctionJGTJ2Id = 0;
                        Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(opt).into(mJGTJIV2);
                        mJGTJTV2.setText("敬请期待");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // The failure path checks getActivity() rather than mContext before loading the
                // placeholders.
                if (BaseFragment.isDestroy(getActivity())) {
                    return;
                }
                auctionJGTJ1Id = 0;
                Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(options).into(mJGTJIV1);
                mJGTJTV1.setText("敬请期待");

                auctionJGTJ2Id = 0;
                Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(options).into(mJGTJIV2);
                mJGTJTV2.setText("敬请期待");
            }
        });
    }

    @Override
    @OnClick({R.id.iv_auction_first, R.id.iv_auction_rule, R.id.iv_auction_second, R.id.iv_auction_third,
            R.id.iv_home_jinggou_rule, R.id.iv_home_pp_show, R.id.iv_home_shop, R.id.iv_msg, R.id.iv_point_item1,
            R.id.iv_point_item2, R.id.ll_home_jgtj_1, R.id.ll_home_jgtj_2, R.id.ll_jifen, R.id.ll_jingpai,
            R.id.ll_jpb_shop, R.id.ll_pinpai, R.id.ll_point_shop, R.id.ll_wallet, R.id.rel_search, R.id.rl_jifen_more,
            R.id.rl_pinpai_hot_1, R.id.rl_pinpai_hot_2, R.id.rl_pinpai_hot_3, R.id.rl_pinpai_hot_4})
    public void onClick(View view) {
        // One handler for every bound view; the new empty Intent carries the extras for whichever
        // detail branch runs.
        Intent i = new Intent();
        if (AntiShake.check(view.getId())) {     //判断是否多种方法调用 若是则提前结束方法
            return;
        }
        switch (view.getId()) {
            case R.id.rel_search:
                goTo(SearchActivity.class);
                break;
            case R.id.iv_msg:
                // The break inside the if skips the login fallback below; logged-out users reach
                // LoginActivity instead.
                if (MyApplication.getInstance().isLogin()) {
                    goTo(UserMessageManagerActivity.class);
                    break;
                }
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.ll_wallet:
                if (MyApplication.getInstance().isLogin()) {
                    goTo(UserWalletManagerActivity.class);
                    break;
                }
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            // The cast needs this fragment to be hosted by MainActivity; any other host throws
            // ClassCastException here.
            case R.id.ll_jingpai:
                ((MainActivity) getActivity()).startJPAuctionTab();
                break;
            case R.id.iv_home_pp_show:
            case R.id.ll_pinpai:
                ((MainActivity) getActivity()).startPPAuctionTab();
                break;
            case R.id.iv_home_shop:
                goTo(CarefullyChooseShopActivity.class);
                break;
            case R.id.ll_jpb_shop:
                goTo(JpbShopActivity.class);
                break;
            // ll_jifen and the two cases below it open the same PointShopActivity.
            case R.id.ll_jifen:
                goTo(PointShopActivity.class);
                break;
            case R.id.ll_point_shop:
            case R.id.rl_jifen_more:
                goTo(PointShopActivity.class);
                break;
            // Auction slot ids stay 0 until a loader writes them, and a 0 id makes the tap do
            // nothing.
            case R.id.iv_auction_first:
                if (auctionOneId != 0) {
                    i.putExtra("auctionId", auctionOneId);
                    i.putExtra("mailingMemberId", mailingMemberIdOne + "");
                    goTo(AuctionDetailActivity.class, i);
                }
                break;
            case R.id.iv_auction_second:
                if (auctionTwoId != 0) {
                    i.putExtra("auctionId", auctionTwoId);
                    i.putExtra("mailingMemberId", mailingMemberIdTwo + "");
                    goTo(AuctionDetailActivity.class, i);
                }
                break;
            case R.id.iv_auction_third:
                if (auctionThreeId != 0) {
                    i.putExtra("auctionId", auctionThreeId);
                    i.putExtra("mailingMemberId", mailingMemberIdThree + "");
                    goTo(AuctionDetailActivity.class, i);
                }
                break;
            // Brand slots open AuctionPPDetailActivity; the recommended slots further down open
            // AuctionDetailActivity with the same two extras.
            case R.id.rl_pinpai_hot_1:
                if (auctionPP1Id != 0) {
                    i.putExtra("auctionId", auctionPP1Id);
                    i.putExtra("mailingMemberId", mailingMemberIdOne + "");
                    goTo(AuctionPPDetailActivity.class, i);
                }
                break;
            case R.id.rl_pinpai_hot_2:
                if (auctionPP2Id != 0) {
                    i.putExtra("auctionId", auctionPP2Id);
                    i.putExtra("mailingMemberId", mailingMemberIdOne + "");
                    goTo(AuctionPPDetailActivity.class, i);
                }
                break;
            case R.id.rl_pinpai_hot_3:
                if (auctionPP3Id != 0) {
                    i.putExtra("auctionId", auctionPP3Id);
                    i.putExtra("mailingMemberId", mailingMemberIdOne + "");
                    goTo(AuctionPPDetailActivity.class, i);
                }
                break;
            case R.id.rl_pinpai_hot_4:
                if (auctionPP4Id != 0) {
                    i.putExtra("auctionId", auctionPP4Id);
                    i.putExtra("mailingMemberId", mailingMemberIdOne + "");
                    goTo(AuctionPPDetailActivity.class, i);
                }
                break;
            // Hot goods open GoodsDetailActivity with only a goodsId extra.
            case R.id.iv_point_item1:
                if (hotPointGood1Id != 0) {
                    i.putExtra("goodsId", hotPointGood1Id);
                    goTo(GoodsDetailActivity.class, i);
                }
                break;
            case R.id.iv_point_item2:
                if (hotPointGood2Id != 0) {
                    i.putExtra("goodsId", hotPointGood2Id);
                    goTo(GoodsDetailActivity.class, i);
                }
                break;
            case R.id.ll_home_jgtj_1:
                if (auctionJGTJ1Id != 0) {
                    i.putExtra("auctionId", auctionJGTJ1Id);
                    i.putExtra("mailingMemberId", mailingMemberIdOne + "");
                    goTo(AuctionDetailActivity.class, i);
                }
                break;
            case R.id.ll_home_jgtj_2:
                if (auctionJGTJ2Id != 0) {
                    i.putExtra("auctionId", auctionJGTJ2Id);
                    i.putExtra("mailingMemberId", mailingMemberIdOne + "");
                    goTo(AuctionDetailActivity.class, i);
                }
                break;
            // Both rule icons open the same web page, selected by the urlId string "116".
            case R.id.iv_auction_rule:
            case R.id.iv_home_jinggou_rule:
                i.putExtra("urlId", "116");
                goTo(TimiAgreementWebViewActivity.class, i);
                break;
            default:
                break;
        }
    }

    /**
     * Created in initView and filled and shown by isPlatformBulletin.
     */
    private RxNoticeDialog noticeDialog;

    /**
     * Resets curPage to 1 first so the goods request replaces the grid instead of appending.
     * Unlike initData it does not call getNumberOfPeople or getPointList, and getMyAuctionInfo
     * runs only when logged in, so the logged-out "-" placeholders are not rewritten here.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            curPage = 1;
            // 首页轮播图
            getBannerData();
            // 查看弹窗
            isPlatformBulletin();
            // 查看公告
            queryPlatformBulletin();
            // 精选商品
            getHomeCommentGoodsList(curPage, HXYXConstant.PAGE_SIZE_10);
            // 积分兑换和金积宝兑换
            getPointJpbImage();
            // 首页推荐的两个拍品
            getIndexAuction();
            //品牌拍
            getPpAuctionGoodsForHomePage();

            // Ends the refresh header after 1000 ms whether or not any request has answered.
            refreshLayout.finishRefresh(1000);

            // 判断是否登录
            if (MyApplication.getInstance().isLogin()) {
                getMyAuctionInfo();
            }
        }
    };

    // 查询轮播图
    private void getBannerData() {
        // Parses with Gson, keeps the bean and its list in fields, and for a non-empty list
        // rebuilds the static images list from each item's img_url. hideDialogLoading runs first
        // on both outcomes, closing a dialog that load-more may have opened.
        HttpApi.getHomePageBannerData(loginToken, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();
                Gson gson = new Gson();
                bannerBean = gson.fromJson(response.toString(), HomeBannerBean.class);
                if (!BaseFragment.isDestroy(mContext)) {
                    if (StringUtils.isNotNull(bannerBean)) {
                        bannerDateBean = bannerBean.getData();
                        if (StringUtils.isNotEmpty(bannerDateBean) && bannerDateBean.size() > 0) {
                            // images is static, so every instance and other classes share it; each
                            // non-empty response swaps in a new list.
                            images = new ArrayList<>();
                            for (int i = 0; i < bannerDateBean.size(); i++) {
                                images.add(bannerDateBean.get(i).getImg_url());
                                // This setup sits inside the loop, so it runs once per URL. The
                                // last pass starts the banner with the complete list, style 1,
                                // depth-page animation, autoplay every 3000 ms and indicator
                                // gravity 6.
                                if (StringUtils.isNotNull(mBanner)) {
                                    mBanner.setBannerStyle(1);
                                    mBanner.setImageLoader(new BannerGlideImageLoader());
                                    mBanner.setImages(images);
                                    mBanner.setBannerAnimation(Transformer.DepthPage);
                                    mBanner.isAutoPlay(true);
                                    mBanner.setDelayTime(3000);
                                    mBanner.setIndicatorGravity(6);
                                    mBanner.start();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
                Log.d("onFailure", "onFailure: " + responseString);
            }
        });
    }

    // 精选新品
    private void getHomeCommentGoodsList(int pageNumber, int dataCount) {
        // goodsType "2", pageNumber and dataCount form the request; getPointList sends the same
        // goodsType to the same endpoint.
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsType", "2");
        map.put("pageNumber", pageNumber);
        map.put("dataCount", dataCount);
        HttpApi.queryGoodsInfo(map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                // The result also lands in goodsListBean, whose total_count the load-more listener
                // compares against the adapter size.
                goodsListBean = gson.fromJson(response.toString(), HomePointListImageBean.class);
                if (!BaseFragment.isDestroy(mContext)) {
                    if (StringUtils.isNotNull(goodsListBean)) {
                        dataBeans = goodsListBean.getData();
                        if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                            // The item listener is set again on every non-empty page and ignores
                            // position. When logged in it asks isOpenAccount: code 200 shows the
                            // bank-card prompt, any other code opens UserInvitationCodeActivity,
                            // and a failure does nothing. Logged-out users go to LoginActivity.
                            goodsAdapter.setMyOnclickListener(new MyOnclickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    if (MyApplication.getInstance().isLogin()) {
                                        HttpApi.isOpenAccount(loginToken, memberId, new JsonResponseHandler() {
                                            @Override
                                            public void onSuccess(int statusCode, JSONObject response) {
                                                super.onSuccess(statusCode, response);
                                                try {
                                                    int code = response.getInt("code");
                                                    if (code == 200) {
                                                        rxDialogSureCancel.show();
                                                        RxSPTool.putBoolean(mContext, memberId + "", false);
                                                    } else {
                                                        goTo(UserInvitationCodeActivity.class);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onFailure(int statusCode, String responseString) {

                                            }
                                        });
                                    } else {
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            // Page 1 clears and replaces the grid, and any later page appends. An
                            // empty or null page changes nothing, and curPage keeps its advanced
                            // value.
                            if (pageNumber > 1) {
                                goodsAdapter.addData(dataBeans);
                            } else {
                                goodsAdapter.clear();
                                goodsAdapter.setData(dataBeans);
                            }
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
                // Example: page 3 fails while curPage is 3, so curPage drops to 2 and the next
                // pull retries page 3. If a refresh set curPage to 1 in the meantime, 1 ≠ 3 leaves
                // it alone; a page-1 failure never decrements.
                if (pageNumber > 1 && curPage == pageNumber) {
                    curPage--;
                }
            }
        });
    }

    /**
     * 获取商品图片
     */
    private void getPointJpbImage() {
        // Requests two image lists, type 2 for the point-shop pair and type 5 for the other pair,
        // and puts entries 0 and 1 of each into the left and right ImageViews. Both requests share
        // one options object with a CornerTransform built from dip2px(mContext, 10) and a D3D3D3
        // placeholder.
        CornerTransform transformation = new CornerTransform(mContext, CornerTransform.dip2px(mContext, 10));
        transformation.setExceptCorner(false, false, false, false);
        RequestOptions options = new RequestOptions().centerCrop().error(R.color.D3D3D3).placeholder(R.color.D3D3D3).transform(transformation);
        // 积分商城
        HttpApi.queryGoodsImg(loginToken, 2, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                GetPointJpbImageBean imageBean = JSON.parseObject(response.toString(), GetPointJpbImageBean.class);
                if (!BaseFragment.isDestroy(mContext)) {
                    if (StringUtils.isNotNull(imageBean)) {
                        // mContext is cast to Activity, and the data list must hold at least two
                        // URLs for both get calls to succeed.
                        Glide.with((Activity) mContext).load(imageBean.getData().get(0)).apply(options).into(mPointLeftIv);
                        Glide.with((Activity) mContext).load(imageBean.getData().get(1)).apply(options).into(mPointRightIv);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });

        // 积分宝商城
        HttpApi.queryGoodsImg(loginToken, 5, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                GetPointJpbImageBean imageBean = JSON.parseObject(response.toString(), GetPointJpbImageBean.class);
                // A failed request leaves the placeholder colour from the options in place.
                if (!BaseFragment.isDestroy(mContext) && StringUtils.isNotNull(imageBean)) {
                    Glide.with((Activity) mContext).load(imageBean.getData().get(0)).apply(options).into(mJpbLeftIv);
                    Glide.with((Activity) mContext).load(imageBean.getData().get(1)).apply(options).into(mJpbRightIv);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });

    }

    /**
     * 是否弹窗
     */
    private void isPlatformBulletin() {
        // Logged-out users get neither the popup nor the bank-card check.
        if (!MyApplication.getInstance().isLogin()) {
            return;
        }
        HttpApi.isPlatformBulletin(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    String message = response.getString("message");
                    String data = response.getString("data");
                    // The popup appears only when message equals "成功" and data is neither "已读" nor
                    // "没有公告"; data itself becomes the popup text. Any other success, including a
                    // JSONException from a missing field, shows nothing and skips checkBankCard.
                    if (StringUtils.equals(message, "成功") && !StringUtils.equals(data, "已读") && !StringUtils.equals(data, "没有公告")) {
                        noticeDialog.getContentView().setText(data);
                        noticeDialog.setCanceledOnTouchOutside(false);
                        // Line counts are known only after layout, so the check runs from a
                        // global-layout listener that removes itself on its first call and so runs
                        // once.
                        noticeDialog.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                noticeDialog.getContentView().getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                // Text longer than three lines is replaced by a shorter string
                                // starting with "..."; getLineEnd(2) is the end offset of the
                                // third line.
                                if (noticeDialog.getContentView().getLineCount() > 3) {
                                    int textLength = noticeDialog.getContentView().getText().length();
                                    int lineEndIndex = noticeDialog.getContentView().getLayout().getLineEnd(2);
                                    String displayString = "..." + noticeDialog.getContentView().getText().toString().substring(textLength - lineEndIndex, textLength);
                                    noticeDialog.getContentView().setText(displayString);
                                }
                            }
                        });
                        noticeDialog.show();
                        // Sure fetches the bulletin again and opens its detail with the fresh
                        // DataBean. Dismissing and checkBankCard happen inside that callback, so a
                        // null bean or null data leaves the dialog open, while a failed fetch
                        // still dismisses and runs the check.
                        noticeDialog.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HttpApi.queryPlatformBulletin(loginToken, memberId, new JsonResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, JSONObject response) {
                                        super.onSuccess(statusCode, response);
                                        NoticeManagerBean managerBean = JSON.parseObject(response.toString(), NoticeManagerBean.class);
                                        if (StringUtils.isNotNull(managerBean)) {
                                            NoticeManagerBean.DataBean dataBean = managerBean.getData();
                                            if (StringUtils.isNotNull(dataBean)) {
                                                // Only the loading dialog depends on the context
                                                // check; the detail screen is started either way.
                                                if (!BaseFragment.isDestroy(mContext)) {
                                                    showDialogLoading(R.string.loading);
                                                }
                                                Intent intent = new Intent(mContext, GongGaoDetailActivity.class);
                                                intent.putExtra("data", dataBean);
                                                startActivity(intent);
                                                hideDialogLoading();
                                                noticeDialog.dismiss();
                                                checkBankCard();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String responseString) {
                                        noticeDialog.dismiss();
                                        checkBankCard();
                                    }
                                });
                            }
                        });
                        // Cancel closes the dialog and runs the bank-card check at once, then
                        // repeats queryPlatformBulletin with a handler whose result this code does
                        // not read.
                        noticeDialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                noticeDialog.dismiss();
                                checkBankCard();
                                HttpApi.queryPlatformBulletin(loginToken, memberId, new JsonResponseHandler() {
                                    @Override
                                    public void onFailure(int statusCode, String responseString) {
                                    }
                                });
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // A failed popup request goes straight on to the bank-card check.
                checkBankCard();
            }
        });
    }

    /**
     * 获取用户个人参拍信息
     */
    public void getMyAuctionInfo() {
        if (mPPAlreadyTV == null) return; // 视图未创建(MainActivity 刚 new 出来): initData 时再取
        // Logged-out users see "-" in all three counts; the try around these setText calls returns
        // quietly if any of them throws.
        if (MyApplication.getInstance().isLogin()) {
            Log.e("test-zd11", "11111111111111");
            HttpApi.getMyAuctionInfo(loginToken, memberId, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    Gson gson = new Gson();
                    myAuctionInfoBean = gson.fromJson(response.toString(), MyAuctionInfoBean.class);
                    if (myAuctionInfoBean != null) {
                        // Counts come from data's already_bought_num, clinch_num and refund_num,
                        // each turned into text with String.valueOf.
                        mPPAlreadyTV.setText(String.valueOf(myAuctionInfoBean.getData().getAlready_bought_num()));
                        mPPDealTV.setText(String.valueOf(myAuctionInfoBean.getData().getClinch_num()));
                        mPPBackTV.setText(String.valueOf(myAuctionInfoBean.getData().getRefund_num()));
                    }
                }

                @Override
                public void onFailure(int statusCode, String responseString) {
                }
            });
        } else {
            try {
                mPPAlreadyTV.setText("-");
                mPPDealTV.setText("-");
                mPPBackTV.setText("-");
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Shows the headcount as data followed by "人已获得入场资格". Here code 0 marks success, unlike the
     * 200 checked after isOpenAccount, and the write is skipped when mHotNumTV is null.
     */
    private void getNumberOfPeople() {
        HttpApi.getNumberOfPeople(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                HomePPNumBean numBean = gson.fromJson(response.toString(), HomePPNumBean.class);
                if (numBean != null) {
                    if (numBean.getCode() == 0) {
                        if (mHotNumTV != null) {
                            mHotNumTV.setText(numBean.getData() + "人已获得入场资格");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    // 看看有啥好货，两个数据
    private void getPointList() {
        // Asks the goods endpoint for page 1 with two items and fills the two hot-goods images. It
        // also writes goodsListBean and dataBeans, the fields the grid's load-more reads.
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsType", "2");
        map.put("pageNumber", 1);
        map.put("dataCount", 2);
        HttpApi.queryGoodsInfo(map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                goodsListBean = gson.fromJson(response.toString(), HomePointListImageBean.class);
                if (!BaseFragment.isDestroy(getActivity())) {
                    if (StringUtils.isNotNull(goodsListBean)) {
                        dataBeans = goodsListBean.getData();
                        // With one item, slot 2 keeps its old image but its id resets to 0, so its
                        // tap is ignored; with none, both ids reset and both images stay as they
                        // were.
                        if (!ListUtil.isNullOrEmpty(dataBeans)) {
                            // 金积分爆款1
                            String goods_thumbnail_img = dataBeans.get(0).getGoods_info().getGoods_thumbnail_img();
                            RequestOptions requestOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));
                            Glide.with(getActivity()).load(goods_thumbnail_img).apply(requestOptions).into(mPointItem1IV);
                            hotPointGood1Id = dataBeans.get(0).getGoods_info().getGoods_id();
                            // 金积分爆款2
                            if (dataBeans.size() > 1) {
                                String goods_thumbnail_img2 = dataBeans.get(1).getGoods_info().getGoods_thumbnail_img();
                                RequestOptions requestOptions2 = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));
                                Glide.with(getActivity()).load(goods_thumbnail_img2).apply(requestOptions2).into(mPointItem2IV);
                                hotPointGood2Id = dataBeans.get(1).getGoods_info().getGoods_id();
                            } else {
                                hotPointGood2Id = 0;
                            }
                        } else {
                            hotPointGood1Id = 0;
                            hotPointGood2Id = 0;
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


    private void getPpAuctionGoodsForHomePage() {
        // Fills four brand slots from the response list in order. Entry i goes to slot i+1 when
        // the list has more than i entries; otherwise that slot gets the tiger image, "暂无拍品",
        // "敬请期待" and id 0. Example: three entries fill slots 1 to 3 and blank slot 4.
        HttpApi.getPpAuctionGoodsForHomePage(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                HomeHotBean hotBean = gson.fromJson(response.toString(), HomeHotBean.class);
                // The liveness check comes after hideDialogLoading, so the dialog is closed even
                // when the host is gone.
                if (BaseFragment.isDestroy(getActivity())) {
                    return;
                }
                if (hotBean != null && !ListUtil.isNullOrEmpty(hotBean.getData())) {
                    if (hotBean.getData().size() > 0) {
                        RequestOptions requestOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));
                        Glide.with(getActivity()).load(hotBean.getData().get(0).getThumbnail()).apply(requestOptions).into(mPPIconIV1);
                        // The ticket text is "门票¥" plus auction_fares, and the start text wraps
                        // auction_time in "计划" and "开始". auction_id must be a decimal integer
                        // string for Integer.valueOf.
                        mPPTicketTV1.setText("门票¥" + hotBean.getData().get(0).getAuction_fares());
                        mPPStartTV1.setText("计划" + hotBean.getData().get(0).getAuction_time() + "开始");
                        auctionPP1Id = Integer.valueOf(hotBean.getData().get(0).getAuction_id());
                    } else {
                        auctionPP1Id = 0;
                        RequestOptions requestOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));
                        Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(requestOptions).into(mPPIconIV1);
                        mPPTicketTV1.setText("暂无拍品");
                        mPPStartTV1.setText("敬请期待");
                    }
                    if (hotBean.getData().size() > 1) {
                        RequestOptions requestOptions2 = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));
                        Glide.with(getActivity()).load(hotBean.getData().get(1).getThumbnail()).apply(requestOptions2).into(mPPIconIV2);
                        mPPTicketTV2.setText("门票¥" + hotBean.getData().get(1).getAuction_fares());
                        mPPStartTV2.setText("计划" + hotBean.getData().get(1).getAuction_time() + "开始");
                        auctionPP2Id = Integer.valueOf(hotBean.getData().get(1).getAuction_id());
                    } else {
                        auctionPP2Id = 0;
                        RequestOptions requestOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));
                        Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(requestOptions).into(mPPIconIV2);
                        mPPTicketTV2.setText("暂无拍品");
                        mPPStartTV2.setText("敬请期待");
                    }
                    if (hotBean.getData().size() > 2) {
                        RequestOptions requestOptions3 = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));
                        Glide.with(getActivity()).load(hotBean.getData().get(2).getThumbnail()).apply(requestOptions3).into(mPPIconIV3);
                        mPPTicketTV3.setText("门票¥" + hotBean.getData().get(2).getAuction_fares());
                        mPPStartTV3.setText("计划" + hotBean.getData().get(2).getAuction_time() + "开始");
                        auctionPP3Id = Integer.valueOf(hotBean.getData().get(2).getAuction_id());
                    } else {
                        auctionPP3Id = 0;
                        RequestOptions requestOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));
                        Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(requestOptions).into(mPPIconIV3);
                        mPPTicketTV3.setText("暂无拍品");
                        mPPStartTV3.setText("敬请期待");
                    }
                    if (hotBean.getData().size() > 3) {
                        RequestOptions requestOptions4 = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));
                        Glide.with(getActivity()).load(hotBean.getData().get(3).getThumbnail()).apply(requestOptions4).into(mPPIconIV4);
                        mPPTicketTV4.setText("门票¥" + hotBean.getData().get(3).getAuction_fares());
                        mPPStartTV4.setText("计划" + hotBean.getData().get(3).getAuction_time() + "开始");
                        auctionPP4Id = Integer.valueOf(hotBean.getData().get(3).getAuction_id());
                    } else {
                        auctionPP4Id = 0;
                        RequestOptions requestOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));
                        Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(requestOptions).into(mPPIconIV4);
                        mPPTicketTV4.setText("暂无拍品");
                        mPPStartTV4.setText("敬请期待");
                    }
                } else {
                    // A null bean or an empty list blanks all four slots, the same as the failure
                    // path.
                    auctionPP1Id = 0;
                    RequestOptions requestOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));
                    Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(requestOptions).into(mPPIconIV1);
                    mPPTicketTV1.setText("暂无拍品");
                    mPPStartTV1.setText("敬请期待");
                    auctionPP2Id = 0;
                    Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(requestOptions).into(mPPIconIV2);
                    mPPTicketTV2.setText("暂无拍品");
                    mPPStartTV2.setText("敬请期待");
                    auctionPP3Id = 0;
                    Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(requestOptions).into(mPPIconIV3);
                    mPPTicketTV3.setText("暂无拍品");
                    mPPStartTV3.setText("敬请期待");
                    auctionPP4Id = 0;
                    Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(requestOptions).into(mPPIconIV4);
                    mPPTicketTV4.setText("暂无拍品");
                    mPPStartTV4.setText("敬请期待");
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // Failure hides the loading dialog before checking the host, then blanks all four
                // slots and zeroes their ids.
                hideDialogLoading();
                if (BaseFragment.isDestroy(getActivity())) {
                    return;
                }
                auctionPP1Id = 0;
                RequestOptions requestOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(8));
                Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(requestOptions).into(mPPIconIV1);
                mPPTicketTV1.setText("暂无拍品");
                mPPStartTV1.setText("敬请期待");
                auctionPP2Id = 0;
                Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(requestOptions).into(mPPIconIV2);
                mPPTicketTV2.setText("暂无拍品");
                mPPStartTV2.setText("敬请期待");
                auctionPP3Id = 0;
                Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(requestOptions).into(mPPIconIV3);
                mPPTicketTV3.setText("暂无拍品");
                mPPStartTV3.setText("敬请期待");
                auctionPP4Id = 0;
                Glide.with(getActivity()).load(R.mipmap.ic_tiger).apply(requestOptions).into(mPPIconIV4);
                mPPTicketTV4.setText("暂无拍品");
                mPPStartTV4.setText("敬请期待");
            }
        });
    }

}

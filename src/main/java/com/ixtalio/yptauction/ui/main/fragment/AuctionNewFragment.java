/*
 * Runs an auction home page: a ViewPager with two child list fragments, kept in step with a
 * CommonTabLayout, under a header that shows the signed-in user's ticket summary and one featured
 * new item. initView builds the titles, tab entries and pages in matching order. initData then
 * fires two HTTP requests whose callbacks fill the header and set recentPPId and topPPId. It also
 * installs refresh and load-more listeners that forward to whichever child is on screen. onClick
 * reads those two ids to open a detail screen and ignores the tap while an id is 0; logged-out
 * users get placeholder header text instead.
 */
package com.ixtalio.yptauction.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseFragment;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.auction.activity.AuctionPPDetailActivity;
import com.ixtalio.yptauction.ui.auction.activity.PrivateAreaActivity;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.ui.main.adapter.NewsTabPagerAdapter;
import com.ixtalio.yptauction.ui.main.bean.MyAuctionGoodsDjsBean;
import com.ixtalio.yptauction.ui.main.bean.MyAuctionInfoBean;
import com.ixtalio.yptauction.ui.main.widget.TabEntity;
import com.ixtalio.yptauction.ui.message.UserMessageManagerActivity;
import com.ixtalio.yptauction.ui.search.SearchActivity;
import com.ixtalio.yptauction.widght.GlideRoundTransform;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AuctionNewFragment extends BaseFragment {

    /**
     * The tab strip and the pager are separate widgets; the two listeners set up in initView are
     * the only thing that keeps their positions equal.
     */
    @BindView(R.id.stl_orders)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_pinpai_already)//已拍数量
            TextView mPPAlreadyTV;
    @BindView(R.id.tv_pinpai_no)//未开拍数量
            TextView mPPNoTV;
    @BindView(R.id.tv_pinpai_guoqi)//已过期数量
            TextView mPPGuoqiTV;
    @BindView(R.id.tv_pinpai_recent_time)//最近开拍时间
            TextView mPPRecentTimeTV;
    @BindView(R.id.tv_pinpai_go_recent)//前往最近场次
            TextView mPPRecentGoTV;
    @BindView(R.id.tv_pinpai_go_login)//未登录前展示的
            TextView mPPLoginGOTV;
    //刷新控件
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;

    @BindView(R.id.iv_pping_image)//新品头像
            ImageView mHeadIV;
    @BindView(R.id.tv_pping_name)//新品名称
            TextView mNameTV;
    @BindView(R.id.tv_pping_price)//新品价格
            TextView mPriceTV;
    @BindView(R.id.tv_pping_starttime)//新品开始时间
            TextView mStartTimeTV;

    /**
     * Titles, tab entries and fragments are parallel lists: index 0 is the 拼拍 page and index 1 the
     * 竞拍 page, and the refresh listeners cast by these same indexes.
     */
    private List<String> list = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private NewsTabPagerAdapter mNewsTabPagerAdapter;

    /**
     * 0 means no known session, so a tap on ll_pp_recent does nothing; the value is set only from
     * the getMyAuctionInfo callbacks.
     */
    private int recentPPId = 0;//已购最近场次的id
    /**
     * 0 means no featured item, so a tap on rl_pp_top does nothing; the value is set only from the
     * getPpAuctionGoodsDjs callbacks.
     */
    private int topPPId = 0;//新品Id
    @Override
    protected void initView(Bundle savedInstanceState, View view) {

        mNewsTabPagerAdapter = new NewsTabPagerAdapter(getFragmentManager());
        mViewPager.setAdapter(mNewsTabPagerAdapter);
        list.add("拼拍模式");
        list.add("竞拍模式");
        for (int i = 0; i < list.size(); i++) {
            // One TabEntity per title, with both icon arguments 0, so the tab count equals the
            // title count.
            mTabEntities.add(new TabEntity(list.get(i), 0, 0));
        }
        // Order matters: onRefresh and onLoadMore cast mFragments.get(0) to AuctionPPFragment and
        // get(1) to AuctionJPFragment.
        mFragments.add(new AuctionPPFragment());
        mFragments.add(new AuctionJPFragment());

        mNewsTabPagerAdapter.setTitles(list);
        mNewsTabPagerAdapter.setFragments(mFragments);
        // Both titles and fragments are set before the adapter is notified, so the pager sees two
        // pages at once.
        mNewsTabPagerAdapter.notifyDataSetChanged();

        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager; the page listener below does the reverse for
                // swipes.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mCommonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_auction_new;
    }

    @Override
    protected void initData() {
        super.initData();
        // First header load; with no login the goods request is skipped and getMyAuctionInfo shows
        // the logged-out header.
        getPpAuctionGoodsDjs();
        getMyAuctionInfo();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the child on the current tab reloads, and it receives the shared
                // refreshLayout.
                if (mCommonTabLayout.getCurrentTab() == 0){
                    ((AuctionPPFragment)mFragments.get(0)).refresh(refreshLayout);
                }else {
                    ((AuctionJPFragment)mFragments.get(1)).refresh(refreshLayout);
                }
                // Unlike load-more, a pull-to-refresh also reloads both header sections.
                getPpAuctionGoodsDjs();
                getMyAuctionInfo();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more goes only to the visible child; the header is not refetched.
                if (mCommonTabLayout.getCurrentTab() == 0){
                    ((AuctionPPFragment)mFragments.get(0)).more(refreshLayout);
                }else {
                    ((AuctionJPFragment)mFragments.get(1)).more(refreshLayout);
                }

            }
        });
    }

    /**
     * Public so other screens can switch to the 拼拍 page; the null checks let a call made while the
     * views are unbound pass without effect.
     */
    public void startPPTab(){
        if (mCommonTabLayout != null){
            mCommonTabLayout.setCurrentTab(0);
        }
        if (mViewPager != null){
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Same as startPPTab but selects index 1, the 竞拍 page, setting both widgets directly.
     */
    public void startJPTab(){
        if (mCommonTabLayout != null){
            mCommonTabLayout.setCurrentTab(1);
        }
        if (mViewPager != null){
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    @OnClick({R.id.iv_msg, R.id.iv_search,R.id.ll_simi,R.id.ll_pp_recent,R.id.rl_pp_top})
    public void onClick(final View view) {
        // When AntiShake.check reports a repeat of this view id, the tap is dropped before any
        // navigation.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Only the two detail cases put extras on this intent; the others navigate without it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_pp_recent://已购最近场次
                if (recentPPId!=0){
                    intent.putExtra("auctionId",recentPPId);
                    // auctionId goes as an int while mailingMemberId goes as the string "0".
                    intent.putExtra("mailingMemberId","0");
                    goTo(AuctionPPDetailActivity.class,intent);
                }
                break;

            case R.id.ll_simi://客户专区
                goTo(PrivateAreaActivity.class);
                break;
            case R.id.iv_msg://消息
                // The message screen needs a login; otherwise LoginActivity is opened instead.
                if (MyApplication.getInstance().isLogin()) {
                    goTo(UserMessageManagerActivity.class);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            case R.id.iv_search://搜索
                goTo(SearchActivity.class);
                break;

            case R.id.rl_pp_top://新品
                if (topPPId!=0){
                    intent.putExtra("auctionId",topPPId);
                    intent.putExtra("mailingMemberId","0");
                    goTo(AuctionPPDetailActivity.class,intent);
                }
                break;
        }
    }

    //拼拍新品
    private void getPpAuctionGoodsDjs(){
        // With no login nothing is requested, so the featured area and topPPId keep their previous
        // values.
        if (MyApplication.getInstance().isLogin()){
            HttpApi.getPpAuctionGoodsDjs( new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    Gson gson = new Gson();
                    myAuctionGoodsDjsBean = gson.fromJson(response.toString(), MyAuctionGoodsDjsBean.class);
                    // A code of 0 is treated as success; any other code, or a null parse, clears
                    // topPPId in the else branch.
                    if (myAuctionGoodsDjsBean != null && myAuctionGoodsDjsBean.getCode() == 0) {
                        MyAuctionGoodsDjsBean.DataBean mData = myAuctionGoodsDjsBean.getData();
                        if (mData == null){
                            return;
                        }
                        // The response may arrive after the fragment is detached or its views
                        // unbound; these early returns leave topPPId unchanged.
                        if (getActivity() == null || mHeadIV == null){
                            return;
                        }
                        //                Image
                        if (!TextUtils.isEmpty(mData.getThumbnail())) {
                            // Crops to fill first, then rounds the corners with radius 4; with an
                            // empty thumbnail the previous image stays.
                            RequestOptions options2 = new RequestOptions().centerCrop().transform(new GlideRoundTransform(4));
                            Glide.with(getActivity())
                                    .load(mData.getThumbnail())
                                    .apply(options2)
                                    .into(mHeadIV);
                        }
                        //name
                        mNameTV.setText(mData.getGoods_name());
                        //price
                        mPriceTV.setText("门票¥"+mData.getAuction_fares());
                        //tag  auction_state  auction_time
                        if (!TextUtils.isEmpty(mData.getAuction_state()) &&
                                "已结束".equals(mData.getAuction_state())){
                            mStartTimeTV.setText(mData.getAuction_state());
                        }else {
                            mStartTimeTV.setText("计划"+mData.getAuction_time()+"开始");
                        }
                        // auction_id arrives as text: empty gives 0, otherwise Integer.valueOf
                        // parses it, so it must hold decimal digits.
                        if (StringUtils.isEmpty(mData.getAuction_id())){
                            topPPId = 0;
                        }else {
                            topPPId = Integer.valueOf(mData.getAuction_id());
                        }
                    } else {
                        topPPId = 0;
                    }
                }

                @Override
                public void onFailure(int statusCode, String err_msg) {

                    // A failed request clears the id so the featured area stops opening a stale
                    // auction.
                    topPPId = 0;
                }
            });
        }
    }

    /**
     * Holds the last parsed featured-item response; written only in the success callback above.
     */
    private MyAuctionGoodsDjsBean myAuctionGoodsDjsBean;

    /**
     * Public so other classes can ask for a header reload; it uses the mPPAlreadyTV check to tell
     * whether views exist yet.
     */
    public void getMyAuctionInfo() {
        if (mPPAlreadyTV == null) return; // 视图未创建(MainActivity 刚 new 出来): initData 时再取
        if (MyApplication.getInstance().isLogin()) {
            Log.e("test-zd11","2222222222222");
            // loginToken and memberId are not declared here, so they are inherited fields.
            HttpApi.getMyAuctionInfo(loginToken, memberId, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    Gson gson = new Gson();
                    myAuctionInfoBean = gson.fromJson(response.toString(), MyAuctionInfoBean.class);
                    // The views may have been unbound between sending the request and this
                    // callback.
                    if (mPPAlreadyTV == null){
                        return;
                    }
                    if (myAuctionInfoBean != null) {
                        mPPAlreadyTV.setText(String.valueOf(myAuctionInfoBean.getData().getAlready_bought_num()));
                        // Counts are wrapped in text, e.g. not_begin_num 3 gives 未开始3张.
                        mPPNoTV.setText("未开始"+String.valueOf(myAuctionInfoBean.getData().getNot_begin_num())+"张");
                        mPPGuoqiTV.setText("已过期"+String.valueOf(myAuctionInfoBean.getData().getExpired_num())+"张");
                        // With no next session time, the go-to button is hidden and a placeholder
                        // text is shown instead.
                        if (TextUtils.isEmpty(myAuctionInfoBean.getData().getNext_auction_time())){
                            mPPRecentTimeTV.setText("暂无已购最近场次");
                            mPPRecentGoTV.setVisibility(View.GONE);
                        }else {
                            mPPRecentTimeTV.setText("已购最近场次"+myAuctionInfoBean.getData().getNext_auction_time());
                            mPPRecentGoTV.setVisibility(View.VISIBLE);
                        }

                        // The id is stored even when the time is empty, so ll_pp_recent stays
                        // tappable whenever the id is nonzero.
                        recentPPId = myAuctionInfoBean.getData().getAuction_id();
                        // Data arrived, so the login prompt shown by showNoLoginView is hidden
                        // again.
                        mPPLoginGOTV.setVisibility(View.GONE);
                    } else {
                        // A null parse only hides the go-to button; counts and recentPPId keep
                        // their earlier values.
                        mPPRecentGoTV.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(int statusCode, String err_msg) {

                    // Failure clears the id but leaves the texts already on screen.
                    recentPPId = 0;
                }
            });
        } else {
            showNoLoginView();
        }
    }
    private MyAuctionInfoBean myAuctionInfoBean;//拼拍信息

    //未登录时
    private void showNoLoginView() {
        // Any exception thrown while setting the texts, for instance from an unbound view, is
        // printed and not rethrown.
        try {
            // Count becomes "-", the other texts are blanked, and only the login prompt stays
            // visible.
            mPPAlreadyTV.setText("-");
            mPPNoTV.setText("");
            mPPGuoqiTV.setText("");
            mPPLoginGOTV.setVisibility(View.VISIBLE);
            mPPRecentTimeTV.setText("");
            mPPRecentGoTV.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}

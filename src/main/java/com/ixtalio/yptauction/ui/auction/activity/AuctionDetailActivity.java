/*
 * Shows one auction lot and runs bidding on it. onResume fetches the lot detail, then
 * showAuctionStatus fills the labels and branches on auction_state into one of three views: a
 * pre-start countdown, a live bidding view, or a finished view. While the lot is live,
 * countDownTimer1 polls offer notices at a server-set interval and redraws the top-three strip and
 * the bond record. Alongside it, countDownTimer3 counts bid taps per second, and the bid button
 * throttles taps before addOfferRecord checks the required deposit against the available balance.
 * Network callbacks write shared fields such as currentPrice, type, hasBankCard and
 * available_balance, which the button handlers and dialogs read later. For a finished lot with a
 * final price, a handler polls the result and offers the winning member a payment dialog.
 */
package com.ixtalio.yptauction.ui.auction.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.hb.library.tool.RxSPTool;
import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.hb.library.utils.BigDecimalUtils;
import com.hb.library.utils.GlideLoadUtils;
import com.hb.library.utils.StatusBarUI;
import com.hb.library.utils.StringUtils;
import com.hb.library.utils.TimeTools;
import com.hb.library.utils.WebViewUtil;
import com.hb.library.widget.hb_view.RoundImageView;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;
import com.hjq.xtoast.XToast;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.auction.adapter.AuctionRankingListAdapter;
import com.ixtalio.yptauction.ui.auction.adapter.BondRecordListAdapter;
import com.ixtalio.yptauction.ui.auction.bean.AuctionRankingListBean;
import com.ixtalio.yptauction.ui.auction.bean.GetAuctionGoodsDetailBean;
import com.ixtalio.yptauction.ui.auction.bean.GetAuctionNoticeListBean;
import com.ixtalio.yptauction.ui.auction.bean.GetAuctioningFinishResultBean;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.AddBankCardActivity;
import com.ixtalio.yptauction.ui.order.activity.OrderDetailActivity;
import com.ixtalio.yptauction.ui.order.bean.GetUserAvailableBean;
import com.ixtalio.yptauction.ui.splash.bean.GetTelBean;
import com.ixtalio.yptauction.ui.webview.LollipopFixedWebView;
import com.ixtalio.yptauction.widght.GlideImageLoader;
import com.ixtalio.yptauction.widght.NoScrollListView;
import com.ixtalio.yptauction.widght.TimeManager;
import com.ixtalio.yptauction.widght.TimiScrollView;
import com.ixtalio.yptauction.widght.dialog.RxDialogSure;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍卖详情
 * <p>状态 --》auction_state; 1-拍卖中,2-已结束,0-未开启</p>
 * <p>保证金系数 --》ensure_proportion</p>
 * <p>加价幅度 --》offer_range</p>
 * <p>距离竞拍开始/结束 --》auction_start_time/auction_end_time</p>
 */

public class AuctionDetailActivity extends BaseActivity {
    /**
     * Lists the profit ranking of a finished lot; it is filled only by setRankingListData.
     */
    @BindView(R.id.lv_ranking)
    NoScrollListView mRankinglv;
    /**
     * Shows the deduplicated top offers that getNotice keeps in bondBean, through
     * bondRecordListAdapter.
     */
    @BindView(R.id.lv_bond_record)
    NoScrollListView mBondRecordLv;
    /**
     * Shows the bid increment from offer_range, prefixed with the currency sign.
     */
    @BindView(R.id.tv_jjfd)
    TextView tv_jjfd;
    @BindView(R.id.tv_mark_price)
    TextView mMktPriceTv;
    /**
     * Shows the raw ensure_proportion string next to the deposit label.
     */
    @BindView(R.id.tv_bzj)
    TextView tv_bzj;
    /**
     * Shows the offer reward; it is made invisible for the consignment-coin auction type.
     */
    @BindView(R.id.tv_jjjl)
    TextView tv_jjjl;
    /**
     * Hidden together with tv_jjjl when the auction type is the consignment-coin type.
     */
    @BindView(R.id.rel_fenrun)
    RelativeLayout rel_fenrun;
    /**
     * Measured in scrollVisibility to work out how far the banner scrolls before the header turns
     * opaque.
     */
    @BindView(R.id.headerParent)
    LinearLayout headerParent;

    /**
     * Holds the countdown digits; it is visible before the start and while bidding, and gone once
     * the auction has finished.
     */
    @BindView(R.id.rel_auctioning)
    RelativeLayout mAuctioningRel;


    /**
     * Its background alpha follows the scroll percent reported by mScrollView.
     */
    @BindView(R.id.header)
    RelativeLayout header;

    @BindView(R.id.tv_qpj)
    TextView mAuctionStartAmtTv;

    @BindView(R.id.tv_end_time)
    TextView mAuctionEndTimeTv;

    //顶部白色图标，返回
    @BindView(R.id.iv_back)
    ImageView mBack;

    //顶部标题
    @BindView(R.id.tv_goods_title)
    TextView mGoodsTitle;

    //内容滑动
    @BindView(R.id.ideaScrollView)
    TimiScrollView mScrollView;

    //轮播
    @BindView(R.id.banner_auction_detail)
    Banner mBanner;

    //拍品详情
    @BindView(R.id.webview_detail)
    LollipopFixedWebView mGoodsDetailWebView;
    /**
     * Shows the ended or passed-in text; it is visible only in the finished view.
     */
    @BindView(R.id.tv_wait_time)
    TextView mWaitTimeTv;
    /**
     * Holds the first field of the formatted countdown, split on ':'. tv_time2 and tv_time3 hold
     * the second and third fields.
     */
    @BindView(R.id.tv_time1)
    RoundTextView tv_time1;
    @BindView(R.id.tv_time2)
    RoundTextView tv_time2;
    @BindView(R.id.tv_time3)
    RoundTextView tv_time3;
    /**
     * Swapped to a finished background image in showFinishAuction.
     */
    @BindView(R.id.iv_auction_bg)
    ImageView mAuctionBgIv;
    @BindView(R.id.tv_to_end)
    TextView mAuctionStatusIntroTv;
    /**
     * Holds the start price, the current price or the final price, depending on the state.
     * getNotice also overwrites it as offers arrive.
     */
    @BindView(R.id.tv_price)
    TextView mAuctionPriceTv;
    @BindView(R.id.tv_price_status)
    TextView mAuctionStatusTv;
    @BindView(R.id.iv_auction_status)
    ImageView mAuctionStatusIv;
    /**
     * The single bid button. setAuctionBtnBac and showDialogSureUserMoney toggle its enabled state
     * and text, and showAuctioning installs its click handler.
     */
    @BindView(R.id.tv_auction_btn)
    Button mAuctionBtnTv;

    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;

    @BindView(R.id.tv_mkt_price)
    TextView mGoodsMktPriceTv;


    @BindView(R.id.tv_goods_type)
    TextView mAuctionTypeTv;

    @BindView(R.id.tv_transaction_reward)
    TextView mTransactionRewardTv;

    @BindView(R.id.iv_shop_head)//店铺头像
            RoundImageView mShopHeadIv;
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;//店铺名称

    @BindView(R.id.tv_start_time)
    TextView mAuctionStartTimeTv;//开始时间


    @BindView(R.id.ll_top_three)
    LinearLayout mRankingLine;//排名


    /**
     * Made visible in the live and the finished view. In the finished view it still shows whatever
     * bondBean held last.
     */
    @BindView(R.id.ll_bond_record)
    LinearLayout mBondLine;//保证金记录

    /**
     * countDownTimer2 counts down to the start. countDownTimer1 counts down to the end while
     * polling notices. countDownTimer3 runs the per-second click-rate window. All three are
     * cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer1, countDownTimer2, countDownTimer3;

    /**
     * Both values are in seconds, worked out as a server timestamp minus TimeManager's service
     * time. They are multiplied by 1000 when handed to CountDownTimer.
     */
    private long nowToStartTime;    //开拍剩余时间
    private long nowToFinishTime;    //结拍剩余时间

    /**
     * The insufficient-deposit dialog. Its content view is hidden, so only the title, set in
     * showDialogSureUserMoney, carries the message.
     */
    private RxDialogSure rxDialogSureUserMoney;
    /**
     * The payment prompt for a won lot. queryAuctionInfo rebinds its button listeners for each
     * order id.
     */
    private RxDialogSureCancel rxDialogSureCancel;
    private RxDialogSureCancel dialogBankCard;

    /**
     * Read from the launching intent; it falls back to 0 when the extra is absent.
     */
    private int auctionId;
    /**
     * Collects every notice entry that getNotice renders, across polls. It is sorted, deduplicated
     * by member and cut down to three entries after each response.
     */
    private List<GetAuctionNoticeListBean> bondBean;
    private BondRecordListAdapter bondRecordListAdapter;

    /**
     * Holds auction_state from the last detail response. It is also set locally to 1 when the
     * start countdown finishes and to 2 when the end countdown finishes.
     */
    private int type; //当前状态
    /**
     * -1 until the user-available call returns, 1 when a fund number came back, 0 when none did.
     * addOfferRecord shows the bank-card dialog only for 0.
     */
    private int hasBankCard = -1;
    /**
     * A decimal string. It starts as the start price or the server's current price, is replaced by
     * the first entry of each non-empty notice batch, and is sent as the offer price.
     */
    private String currentPrice; //当前价格
    /**
     * Expected to end in one suffix character, such as a percent sign, because addOfferRecord
     * strips the last character before dividing by 100.
     */
    private String ensure_proportion; //保证金比例

    /**
     * The increment added to currentPrice when working out the deposit needed for a bid.
     */
    private String Offer_range;
    /**
     * Twenty percent of the market price at scale 0. For a market price of 1500 it is "300".
     * showDialogSureUserMoney compares the balance with this value and shows it in the dialog
     * title.
     */
    private String mktFinal = "0";
    private Animation slide_left_to_left_in;

    private GetAuctionGoodsDetailBean detailBean;
    private GetAuctionGoodsDetailBean.DataBean detailDataBean;
    private ViewGroup mContainerView;
    /**
     * Banner image URLs from the last detail response. The field is static, so it is shared across
     * instances of this activity.
     */
    public static List<String> images;
    /**
     * Null until the user-available call returns. While it is null, addOfferRecord does nothing
     * unless hasBankCard is 0.
     */
    private Double available_balance;
    private Double mktprice;
    private String isCanYouEnter;   //是否能参加竞拍，0为可参加
    /**
     * Member id of the consignor, read from the intent. When it equals the logged-in member id,
     * taps only show a toast.
     */
    private String mailingMemberId;
    private List<AuctionRankingListBean.DataBean> rankingList;
    private AuctionRankingListAdapter rankingListAdapter;
    private AuctionRankingListBean rankingListBean;
    /**
     * Becomes true after one successful illegal-click report, or when the click window ends. It
     * stops any further reports for this screen.
     */
    private boolean mShow = false;
    /**
     * Runs the five-second result poll for finished lots. onDestroy clears it.
     */
    private Handler mHandler = new Handler();
    private Runnable runnable;
    /**
     * Taps per second above which countDownTimer3 reports illegal clicks. It comes from the lot
     * detail unless DEBUG_ENABLE is set.
     */
    public int appClickUpperLimit;
    /**
     * The minimum time in milliseconds after a successful offer before another tap can place a
     * bid. It is 1100 outside debug.
     */
    public int offerSuccessTime = 0;
    /**
     * Counts every tap on the bid button, including throttled ones, and is reset on each tick of
     * countDownTimer3.
     */
    private int clickNum = 0;
    /**
     * The random per-tap gap is drawn between this minimum and the maximum below, in milliseconds.
     */
    public int androidMinimumClickInterval;
    public int androidMaximumClickInterval;
    /**
     * The tick period of countDownTimer1 in milliseconds, so it sets how often offer notices are
     * polled while bidding.
     */
    public int androidGetNoticeInterval;
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Time of the last tap that passed both throttling checks, taken from the wall clock.
     */
    private long lastClickTime = 0;

    private long offerFirst = 0;   //本次点击出价的时间
    private long offerSuccess = 0; //出价成功时的时间点
    /**
     * When true, showAuctionStatus ignores the server's click and poll limits and uses fixed
     * values instead.
     */
    private boolean DEBUG_ENABLE = false;


    @Override
    protected int initLayout() {
        // The layout inflated by BaseActivity, whose ids the @BindView fields resolve against.
        return R.layout.activity_auction_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs once per creation. Reads the intent, sets up the header fade, and prepares the
        // insufficient-deposit dialog before any data loads.
        setTitleVisibility(true);
        WebViewUtil.initSettings(mGoodsDetailWebView, "goods");
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        bondBean = new ArrayList<>();
        // A missing extra leaves auctionId at 0, and every request for this screen then uses 0.
        auctionId = getIntent().getIntExtra("auctionId", 0);
        mailingMemberId = getIntent().getStringExtra("mailingMemberId");
        slide_left_to_left_in = AnimationUtils.loadAnimation(this, R.anim.slide_left_to_left_in_800);
        // Must run after the views are bound, because it measures headerParent and the title.
        scrollVisibility();// 处理顶部渐变

        // Keeps the button inert until the detail and user-available responses decide whether this
        // member may bid.
        mAuctionBtnTv.setEnabled(false);
        //保证金不足提示框
        rxDialogSureUserMoney = new RxDialogSure(this);
        // Hides the dialog body, so a single title line carries the amount.
        rxDialogSureUserMoney.getContentView().setVisibility(View.GONE);
        rxDialogSureUserMoney.setSure("确定");
        rxDialogSureUserMoney.setTitleColor(getResources().getColor(R.color.color_333333));
        rxDialogSureUserMoney.setSureColor(getResources().getColor(R.color.FD1D1D));
        rxDialogSureUserMoney.setCanceledOnTouchOutside(false);
        rxDialogSureUserMoney.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureUserMoney.dismiss();
            }
        });


    }

    @Override
    protected void initData() {
        // The loading dialog stays up until the first detail response in onResume hides it, or
        // until the request fails.
        showDialogLoading(R.string.loading);

        //竞拍成功提示框
        rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.setTitle("竞拍成功!");
        rxDialogSureCancel.setContent("请在 24 小时内到订单页面完成付款，逾期订单将会自动关闭，保证金不予退还。");
        rxDialogSureCancel.setCancel("好的");
        rxDialogSureCancel.setSure("去付款");
        rxDialogSureCancel.setCanceledOnTouchOutside(false);

        //无银行卡提示弹框
        dialogBankCard = new RxDialogSureCancel(this);
        dialogBankCard.setTitleVis(false);
        dialogBankCard.setContentSize(16);
        dialogBankCard.setCanceledOnTouchOutside(false);
        dialogBankCard.setCancelColor(getResources().getColor(R.color.color_999999));
        dialogBankCard.setCancel("取消");
        dialogBankCard.setContent("为了不影响后续竞拍，请先添加银行卡。");
        dialogBankCard.setSure("添加");
        dialogBankCard.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBankCard.dismiss();
                // Both buttons store false under the member id key, the same key that
                // getGoodsDetailInfo clears when no fund number comes back.
                RxSPTool.putBoolean(mActivitySelf, "" + memberId, false);
            }
        });
        dialogBankCard.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBankCard.dismiss();
                RxSPTool.putBoolean(mActivitySelf, "" + memberId, false);
                // Opens the add-bank-card screen. When the user returns, onResume fetches the
                // detail and user funds again, so hasBankCard is refreshed.
                goTo(AddBankCardActivity.class);
            }
        });

    }

    /**
     * 获取拍品详情
     */
    private void getGoodsDetailInfo() {
        // Called from every onResume and again when the live countdown ends. Each call re-renders
        // the whole screen from the server's auction_state.
        HttpApi.queryResAuctionGood(auctionId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // The isDestroy guard covers only hiding the loading dialog; the parsing and
                // rendering below still run.
                if (!isDestroy(mActivitySelf)) {
                    hideDialogLoading();
                }

                detailBean = JSON.parseObject(response.toString(), GetAuctionGoodsDetailBean.class);
                if (StringUtils.isNotNull(detailBean)) {
                    detailDataBean = detailBean.getData();
                    if (StringUtils.isNotNull(detailDataBean)) {
                        type = detailDataBean.getAuction_state();
                        // Parses mktprice as a double, so a non-numeric value throws here and
                        // stops the rest of the rendering.
                        mktprice = Double.valueOf(detailDataBean.getMktprice());
                        // Example: mktprice 1500 gives 1500 × 0.2 = 300 at scale 0, so mktFinal is
                        // "300".
                        mktFinal = BigDecimalUtils.mul("" + mktprice, "0.2", 0) + "";
                        if (MyApplication.getInstance().isLogin()) {
                            // Runs in parallel with the rendering below, so showAuctionStatus
                            // usually runs before this response arrives. showDialogSureUserMoney
                            // then sets the final button state.
                            HttpApi.getUserAvailable(loginToken, memberId, 0, new JsonResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, JSONObject response) {
                                    super.onSuccess(statusCode, response);
                                    GetUserAvailableBean availableBean = JSON.parseObject(response.toString(), GetUserAvailableBean.class);
                                    if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(availableBean)) {
                                        GetUserAvailableBean.DataBean data = availableBean.getData();
                                        if (StringUtils.isNotNull(data)) {
                                            // Kept as a string; showDialogSureUserMoney treats "0"
                                            // as permission to bid.
                                            isCanYouEnter = data.getIs_can_you_enter();
                                            // The fund number decides hasBankCard. A missing
                                            // balance with a fund number counts as 0.0, not as
                                            // unknown.
                                            if (StringUtils.isNotNull(data.getFund_no())) {
                                                if (StringUtils.isNotNull(data.getAvailable_balance())) {
                                                    available_balance = data.getAvailable_balance();
                                                } else {
                                                    available_balance = 0.0;
                                                }
                                                hasBankCard = 1;
                                            } else {
                                                // With no fund number, the balance is 0.0 and the
                                                // button is enabled, so a tap reaches addOfferRecord
                                                // and shows the bank-card dialog.
                                                RxSPTool.putBoolean(mActivitySelf, "" + memberId, false);
                                                available_balance = 0.0;
                                                hasBankCard = 0;
                                                setAuctionBtnBac(true);
                                            }
                                            // Passes the state from this detail response, which
                                            // decides whether the button reads "出价" or "未开始".
                                            showDialogSureUserMoney(type);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String error_msg) {
                                    setAuctionBtnBac(false);
                                }
                            });
                        } else {
                            // A guest gets an enabled button. A tap during bidding then goes to
                            // the login screen through enterLoginActivity.
                            setAuctionBtnBac(true);
                            mAuctionBtnTv.setText("出价");
                        }


                        images = detailDataBean.getGood_imgs(); //轮播图片

                        //顶部轮播图
                        showBannerData(images);
                        // Runs before the user-available response in most cases, and sets the
                        // countdowns and the state-specific views.
                        showAuctionStatus(type, detailDataBean);
                        getGoodsHtml(detailDataBean.getIntro());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed detail request leaves every label empty and the button disabled, as
                // initView set it.
                hideDialogLoading();
            }
        });
    }

    /**
     * 显示竞拍页面
     *
     * @param auctionState
     * @param resAuctionGoodBean
     */
    private void showAuctionStatus(int auctionState, GetAuctionGoodsDetailBean.DataBean resAuctionGoodBean) {
        //设置底部头部商品数据
        mGoodsNameTv.setText(resAuctionGoodBean.getGood_name());
        // Adds the strike-through flag to the existing paint flags, so the market price shows as a
        // crossed-out original price.
        mGoodsMktPriceTv.setPaintFlags(mGoodsMktPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mGoodsMktPriceTv.setText("¥" + resAuctionGoodBean.getMktprice());
        mTransactionRewardTv.setText("最低返还本金");

        Offer_range = resAuctionGoodBean.getOffer_range();
        tv_jjfd.setText("加价幅度¥" + Offer_range);
        mAuctionTypeTv.setText("竞拍");

        // The auction type must be non-null; equals is called on it directly. For the
        // consignment-coin type, the bond adapter gets "0" as the reward.
        if (resAuctionGoodBean.getAuction_type().equals("寄拍币寄拍")) { //寄拍币寄拍时隐藏竞价奖励与分润
            tv_jjjl.setVisibility(View.INVISIBLE);
            rel_fenrun.setVisibility(View.GONE);
            bondRecordListAdapter = new BondRecordListAdapter(mActivitySelf, "0", memberId);
            mBondRecordLv.setAdapter(bondRecordListAdapter);
        } else {
            bondRecordListAdapter = new BondRecordListAdapter(mActivitySelf, resAuctionGoodBean.getOffer_reward(), memberId);
            mBondRecordLv.setAdapter(bondRecordListAdapter);
        }
        //底部菜单栏
        mAuctionStartAmtTv.setText("¥" + resAuctionGoodBean.getAuction_start_amt());
        mMktPriceTv.setText("¥" + resAuctionGoodBean.getMktprice());
        ensure_proportion = resAuctionGoodBean.getEnsure_proportion();
        tv_bzj.setText("保证金" + ensure_proportion);
        tv_jjjl.setText("¥" + resAuctionGoodBean.getOffer_reward());
        try {
            //从服务器获取开拍时间、结拍时间
            mAuctionStartTimeTv.setText(TimeTools.time2Stamp(resAuctionGoodBean.getAuction_start_time(), "MM-dd HH:mm"));
            mAuctionEndTimeTv.setText(TimeTools.time2Stamp(resAuctionGoodBean.getAuction_end_time(), "MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }//店铺头像
        if (!isDestroy(this)) {
            Glide.with(this).load(resAuctionGoodBean.getShop_logo()).into(mShopHeadIv);

        }//店铺名称
        mShopNameTv.setText(resAuctionGoodBean.getShop_name());

        // 1-拍卖中,2-已结束,0-未开启
        nowToStartTime = (TimeTools.timeToSecond(resAuctionGoodBean.getAuction_start_time()) - TimeManager.getInstance().getServiceTime());

        // The debug values allow 10000 taps per second, a 1–10 ms gap, a 50 ms poll and a 5000 ms
        // lockout after a successful bid.
        if (DEBUG_ENABLE) {
            this.appClickUpperLimit = 10000;
            this.androidMinimumClickInterval = 1;
            this.androidMaximumClickInterval = 10;
            this.androidGetNoticeInterval = 50;
            this.offerSuccessTime = 5000;
        } else {
            this.appClickUpperLimit = resAuctionGoodBean.getApp_click_upper_limit();
            this.androidMinimumClickInterval = resAuctionGoodBean.getAndroid_minimum_click_interval();
            this.androidMaximumClickInterval = resAuctionGoodBean.getAndroid_maximum_click_interval();
            this.androidGetNoticeInterval = resAuctionGoodBean.getAndroid_get_notice_interval();
            this.offerSuccessTime = 1100;
        }

        // Any state other than 0 or 1 goes to the finished view, including values outside the
        // documented three.
        if (auctionState == 0) {   //待开拍
            showWillStartAuction();
        } else if (auctionState == 1) {  //竞拍
            showAuctioning();
        } else { // 已结束
            showFinishAuction();
        }
    }

    private void showWillStartAuction() {
        if (!isDestroy(mActivitySelf)) {
            Glide.with(mActivitySelf).load(R.mipmap.icon_auction_wait_status).into(mAuctionStatusIv);
            mAuctionStatusTv.setText("起拍价");
            mAuctionBtnTv.setText("未开始");
            // Before the start, the displayed price and currentPrice are both the start price.
            currentPrice = detailDataBean.getAuction_start_amt();
            mAuctionPriceTv.setText(currentPrice);
            setAuctionBtnBac(false);
            mWaitTimeTv.setVisibility(View.GONE);
            mAuctioningRel.setVisibility(View.VISIBLE);
            mAuctionStatusIntroTv.setText("距竞拍开始");
            // A previous start countdown from an earlier onResume is cancelled first, so only one
            // timer updates the digits.
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
            }
            if (nowToStartTime > 0) {
                // Ticks every second for nowToStartTime seconds. Example: nowToStartTime 3725
                // gives 3,725,000 ms, which formatLongToHourStr turns into an
                // hours:minutes:seconds string that is split over the three boxes.
                countDownTimer2 = new CountDownTimer(nowToStartTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String str = TimeTools.formatLongToHourStr(millisUntilFinished);
                        Log.d("nowToFinishTime", "onTick: " + str);
                        String[] split = str.split(":");
                        // Guards on the index, so a formatted string with fewer fields updates
                        // only the boxes it has.
                        for (int i = 0; i < split.length; i++) {
                            if (i == 0) {
                                tv_time1.setText(split[0]);
                            }
                            if (i == 1) {
                                tv_time2.setText(split[1]);
                            }
                            if (i == 2) {
                                tv_time3.setText(split[2]);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Switches to bidding locally, without asking the server, then
                        // re-evaluates the button for state 1.
                        type = 1;
                        // showAuctioning hides the loading dialog again at once, so it shows only
                        // briefly.
                        showDialogLoading(R.string.loading);
                        showAuctioning();
                        showDialogSureUserMoney(1);
                        if (countDownTimer2 != null) {
                            countDownTimer2.cancel();
                        }
                    }
                };
                countDownTimer2.start();
            }
        }
    }

    /**
     * Reached from the detail response and from the end of the start countdown. Each call clears
     * the top-three strip, reloads the notices and restarts all timers.
     */
    private void showAuctioning() {
        hideDialogLoading();
        if (!isDestroy(mActivitySelf)) {
            // Looked up on every call; getNotice adds rows to it and the end countdown clears it.
            mContainerView = findViewById(R.id.ll_container);
            mContainerView.removeAllViews();
            Glide.with(mActivitySelf).load(R.mipmap.icon_auctioning_status).into(mAuctionStatusIv);
            mAuctionStatusTv.setText("当前价");
            mWaitTimeTv.setVisibility(View.GONE);
            mAuctionStatusIntroTv.setText("距竞拍结束");
            mBondLine.setVisibility(View.VISIBLE);
            mAuctioningRel.setVisibility(View.VISIBLE);

            // Falls back to the start price when the lot has no current price yet.
            if (StringUtils.isNotNull(detailDataBean.getCurrent_price())) {
                currentPrice = "" + detailDataBean.getCurrent_price();
            } else {
                currentPrice = "" + detailDataBean.getAuction_start_amt();
            }

            mAuctionPriceTv.setText(currentPrice);
            JSONObject noticeJsonObj = new JSONObject();

            try {

                noticeJsonObj.put("auction_id", auctionId);
                // The first load sends current_price 0 and mode 0, so getNotice renders every
                // returned offer, not only those above currentPrice.
                noticeJsonObj.put("current_price", 0);
                noticeJsonObj.put("member_id", memberId);
                noticeJsonObj.put("type", 0);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Passes mode 0 as the third argument, which makes getNotice render each entry and set
            // the price label to the first entry.
            getNotice(1, noticeJsonObj.toString(), 0);

            // Seconds until the end by the server clock. It is also the length of the click-window
            // and poll timers below.
            nowToFinishTime = (TimeTools.timeToSecond(detailDataBean.getAuction_end_time()) - TimeManager.getInstance().getServiceTime());

            // When the end has already passed, no click handler is installed, but the timers are
            // still built with a non-positive length.
            if (nowToFinishTime > 0) {
                mAuctionBtnTv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // 按下
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Only swaps the pressed and released images. Returning false lets the
                            // click listener still receive the tap.
                            v.setBackgroundResource(R.mipmap.icon_click_down);
                            // 弹起
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setBackgroundResource(R.mipmap.icon_click_up);

                        }
                        return false;
                    }
                });
                mAuctionBtnTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Counted before any check, so throttled taps also count towards
                        // appClickUpperLimit.
                        clickNum = clickNum + 1;
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        Random random = new Random();
                        // 在最小与最大点击间隔之间随机取值
                        int timeCeil = androidMaximumClickInterval > androidMinimumClickInterval
                                ? random.nextInt(androidMaximumClickInterval - androidMinimumClickInterval) + androidMinimumClickInterval
                                : androidMinimumClickInterval;

                        offerFirst = System.currentTimeMillis();   //本次点击时间
                        // First gate: no bid within offerSuccessTime ms of the last successful
                        // offer. For example, with 1100 ms, a tap 800 ms after success is dropped.
                        if (offerFirst - offerSuccess > offerSuccessTime) {
                            // Second gate: the tap must come more than timeCeil ms after the last
                            // tap that passed. A dropped tap does not move lastClickTime.
                            if (currentTime - lastClickTime > timeCeil) {
                                lastClickTime = currentTime;
                                if (MyApplication.getInstance().isLogin()) {
                                    // Compares the consignor id with the member id as text, so a
                                    // null mailingMemberId never matches.
                                    if (StringUtils.equals(mailingMemberId, "" + memberId)) {
                                        ToastUtils.show("您无法出价自己寄卖的拍品！");
                                    } else {
                                        // Sends the current price as it stands. addOfferRecord
                                        // adds the increment only to work out the deposit.
                                        addOfferRecord(memberId, auctionId, currentPrice);
                                    }
                                } else {
                                    enterLoginActivity();
                                }
                            }
                        }
                    }
                });
            }


            // All three timers are cancelled before new ones start, so repeated calls from
            // onResume or the start countdown never leave two pollers running.
            if (countDownTimer1 != null) {
                countDownTimer1.cancel();
            }

            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
            }

            if (countDownTimer3 != null) {
                countDownTimer3.cancel();
            }

            // Ticks once a second for the rest of the auction and acts as a one-second window for
            // counting taps.
            countDownTimer3 = new CountDownTimer(nowToFinishTime * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    Log.d("clickNum", "top: " + clickNum);

                    // Reports at most once. mShow is set only after the server accepts the report
                    // or when the window timer ends.
                    if (!mShow) {
                        if (clickNum >= appClickUpperLimit) {
                            // Reports the tap count for the last window. clickNum is reset in this
                            // callback and also right after the request is sent, so the count
                            // resets either way.
                            HttpApi.addIllegalClicks(loginToken, memberId, clickNum, new JsonResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, JSONObject response) {
                                    super.onSuccess(statusCode, response);
                                    clickNum = 0;
                                    mShow = true;
                                }

                                @Override
                                public void onFailure(int statusCode, String error_msg) {
                                }
                            });
                        }
                    }
                    // Resets the count every second, so appClickUpperLimit is a per-second limit.
                    clickNum = 0;

                }

                @Override
                public void onFinish() {
                    clickNum = 0;
                    mShow = true;

                    if (countDownTimer3 != null) {
                        countDownTimer3.cancel();
                    }
                }
            };
            countDownTimer3.start();

            // Polls the notices every androidGetNoticeInterval ms until the end and also drives
            // the countdown digits. For example, 500 ms gives two polls a second.
            countDownTimer1 = new CountDownTimer(nowToFinishTime * 1000, androidGetNoticeInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    JSONObject noticeJsonObj = new JSONObject();

                    try {

                        noticeJsonObj.put("auction_id", auctionId);
                        // Sends the latest currentPrice, so the server and getNotice's mode 1
                        // filter can both work from the price already shown.
                        noticeJsonObj.put("current_price", currentPrice);
                        noticeJsonObj.put("member_id", memberId);
                        noticeJsonObj.put("type", 0);

                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                    }

                    // Mode 1 renders only entries whose amount is above currentPrice, so a poll
                    // that returns the same offers adds no rows.
                    getNotice(1, noticeJsonObj.toString(), 1);

                    String str = TimeTools.formatLongToHourStr(millisUntilFinished);
                    String[] split = str.split(":");
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            tv_time1.setText(split[0]);
                        }
                        if (i == 1) {
                            tv_time2.setText(split[1]);
                        }
                        if (i == 2) {
                            tv_time3.setText(split[2]);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Clears the top-three strip before the refetch re-renders the screen.
                    if (mContainerView != null) {
                        mContainerView.removeAllViews();
                        mContainerView.setVisibility(View.GONE);
                    }
                    if (countDownTimer1 != null) {
                        countDownTimer1.cancel();
                    }
                    // Marks the lot finished locally. getGoodsDetailInfo then replaces type with
                    // the server's state and renders the matching view.
                    type = 2;
                    getGoodsDetailInfo();
                }
            };
            countDownTimer1.start();
        }
    }

    /**
     * Handles every state other than 0 and 1. State 2 shows the lot as passed in at the start
     * price. Any other value shows the final price, loads the ranking and, for a logged-in user,
     * polls for the result.
     */
    private void showFinishAuction() {
        if (!isDestroy(mActivitySelf)) {
            Glide.with(mActivitySelf).load(R.mipmap.icon_auction_finish_status).into(mAuctionStatusIv);
            // The server's current price is the deal price; "0" is shown when it is missing.
            if (StringUtils.isNotNull(detailDataBean.getCurrent_price())) {
                mAuctionPriceTv.setText("" + detailDataBean.getCurrent_price());
            } else {
                mAuctionPriceTv.setText("0");
            }
            Glide.with(mActivitySelf).load(R.mipmap.bg_auction_finish).into(mAuctionBgIv);
            mAuctioningRel.setVisibility(View.GONE);
            mWaitTimeTv.setVisibility(View.VISIBLE);
            setAuctionBtnBac(false);
            // type is the value from the detail response that led here, so this check sees the
            // server's state.
            if (type != 2) {
                mAuctionStatusTv.setText("成交价");
                mWaitTimeTv.setText("已结束");
                mAuctionBtnTv.setText("已结束");
                mBondLine.setVisibility(View.VISIBLE);
                setRankingListData();


                if (MyApplication.getInstance().isLogin()) {
                    // Removes any earlier poller, so a second onResume does not start a second
                    // five-second loop.
                    if (runnable != null) {
                        mHandler.removeCallbacks(runnable);
                    }
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Posts itself again before querying. The loop stops only when
                            // queryAuctionInfo gets a result with data, or when onDestroy clears
                            // the handler.
                            mHandler.postDelayed(this, 5000);

                            queryAuctionInfo();
                        }
                    };


                    mHandler.postDelayed(runnable, 5000);
                }
            } else {
                mWaitTimeTv.setText("已流拍");
                mAuctionBtnTv.setText("已流拍");
                mAuctionStatusTv.setText("起拍价");
                // For a passed-in lot the label returns to the start price, overwriting the final
                // price set above.
                mAuctionPriceTv.setText(detailDataBean.getAuction_start_amt());
            }
        }
    }

    /**
     * noticeKind selects the notice channel. The type argument chooses the rendering mode: 0 draws
     * every returned entry, and 1 draws only entries above currentPrice. The mode parameter hides
     * the field of the same name inside this method.
     */
    private void getNotice(int noticeKind, String noticeJsonObj, int type) {
        // Strips every double quote before URL-encoding. For example, {"auction_id":5,"type":0} is
        // sent as {auction_id:5,type:0}, so string values also lose their quotes.
        String s = noticeJsonObj.replace("\"", "");
        try {
            s = URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The response is read only while the activity is alive. Failures are ignored, and the
        // next poll tick simply tries again.
        HttpApi.getNotice(noticeKind, s, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (!isDestroy(mActivitySelf)) {

                    try {
                        List<GetAuctionNoticeListBean> bjList = new ArrayList<>();
                        // notice_json carries the offers as JSON array text, which is parsed as
                        // it is.
                        String s = response.getString("notice_json");
                        Gson obj = new Gson();
                        JsonParser parser = new JsonParser();
                        // Skips empty, "[]" and "null" payloads, so bondBean and the strip keep
                        // their last content when nothing new arrives.
                        if (StringUtils.isNotNull(s) && !StringUtils.equals(s, "[]") && !StringUtils.equals(s, "null") && StringUtils.isNotEmpty(s)) {
                            try {
                                // The text is parsed up to three times. A non-array payload makes
                                // getAsJsonArray throw, and that exception is not among those
                                // caught here.
                                if (!parser.parse(s).getAsJsonArray().isJsonNull() && parser.parse(s)
                                        .getAsJsonArray().size() > 0) {
                                    for (JsonElement noticeElement : parser.parse(s).getAsJsonArray()) {
                                        GetAuctionNoticeListBean noticeInfo = obj.fromJson(noticeElement, GetAuctionNoticeListBean.class);
                                        bjList.add(noticeInfo);
                                    }
                                } else {
                                    // An empty array ends the callback before any state changes.
                                    return;
                                }
                                if (bjList.size() > 0) {
                                    if (bjList.size() > 3) {
                                        // Only the first three entries of a batch are used. For
                                        // example, a batch of five offers leaves entries 0 to 2.
                                        bjList = bjList.subList(0, 3);
                                    }

                                    // Every entry of the batch is added before filtering, so
                                    // entries that are not drawn still reach the bond record.
                                    bondBean.addAll(bjList);

                                    for (int i = 0; i < bjList.size(); i++) {
                                        // In mode 1 an entry at or below currentPrice is skipped.
                                        // With currentPrice "100" and offers 120, 110, 100, only
                                        // 120 and 110 are drawn.
                                        if (Double.parseDouble(bjList.get(i).getOfferAmt()) > Double.parseDouble(currentPrice)
                                                || type == 0) {
                                            // Inflated with the strip as parent but not attached;
                                            // the view is added below at index i.
                                            ViewGroup mHead = (ViewGroup) LayoutInflater.from(AuctionDetailActivity.this).inflate(R.layout.item_top_three_list, mContainerView, false);

                                            RoundImageView mAvatarIv = mHead.findViewById(R.id.iv_avatar);
                                            TextView mPriceTv = mHead.findViewById(R.id.tv_price);
                                            TextView mNameTv = mHead.findViewById(R.id.tv_name);
                                            if (!isDestroy(AuctionDetailActivity.this)) {
                                                Glide.with(AuctionDetailActivity.this)
                                                        .load(bjList.get(i).getMemberImg())
                                                        .apply(GlideLoadUtils.Apply(R.mipmap.icon_default_head))
                                                        .into(mAvatarIv);
                                            }
                                            mPriceTv.setText("¥" + bjList.get(i).getOfferAmt());

                                            mNameTv.setText(bjList.get(i).getMemberName());
                                            // Inserting at index i puts the batch on top in order
                                            // and pushes older rows down. Rows past the third are
                                            // trimmed later.
                                            mContainerView.addView(mHead, i);
                                            // The price label follows each drawn entry. In mode 0
                                            // it is then set to the first entry.
                                            mAuctionPriceTv.setText(bjList.get(i).getOfferAmt());
                                        }
                                    }
                                    // currentPrice becomes the first entry of the batch whether or
                                    // not it was drawn, and the next poll sends this value.
                                    currentPrice = bjList.get(0).getOfferAmt();
                                    if (type == 0) {
                                        mAuctionPriceTv.setText(bjList.get(0).getOfferAmt());
                                    }
                                    // 按出价金额升序排列
                                    Collections.sort(bondBean, new Comparator<GetAuctionNoticeListBean>() {
                                        @Override
                                        public int compare(GetAuctionNoticeListBean amt1, GetAuctionNoticeListBean amt2) {
                                            try {
                                                return Double.compare(Double.parseDouble(amt1.getOfferAmt()), Double.parseDouble(amt2.getOfferAmt()));
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }


                                            return 0;
                                        }
                                    });
                                    //反转为出价从高到低
                                    Collections.reverse(bondBean);

                                    // 同一会员只保留最高的一条出价
                                    for (int i = 0; i < bondBean.size(); i++) {
                                        for (int j = bondBean.size() - 1; j > i; j--) {
                                            if (bondBean.get(i).getMemberId() == bondBean.get(j).getMemberId()) {
                                                bondBean.remove(j);
                                            }
                                        }
                                    }
                                    // Keeps at most the top three distinct members. The copy means
                                    // later addAll calls no longer go into a sublist view.
                                    if (bondBean.size() > 2) {
                                        bondBean = new ArrayList<>(bondBean.subList(0, 3));
                                    }
                                    bondRecordListAdapter.setData(bondBean);

                                    // Passes the list size to the adapter after setData, in that
                                    // order.
                                    bondRecordListAdapter.setInsertFirst(bondBean.size());


                                    // Trims the strip back to three rows, dropping those pushed
                                    // down by the insertions above.
                                    if (mContainerView.getChildCount() > 3) {
                                        mContainerView.removeViews(3, mContainerView.getChildCount() - 3);
                                    }
                                    if (mContainerView.getChildCount() > 0) {
                                        // Styles the top row by who placed the first entry of this
                                        // batch, and restarts the slide-in animation on it.
                                        if (bjList.get(0).getMemberId() == memberId) {
                                            mContainerView.getChildAt(0).startAnimation(slide_left_to_left_in);
                                            mContainerView.getChildAt(0).setBackground(ContextCompat.getDrawable(AuctionDetailActivity.this, R.drawable.bg_top_three_one_is_me));
                                        } else {
                                            mContainerView.getChildAt(0).startAnimation(slide_left_to_left_in);
                                            mContainerView.getChildAt(0).setBackground(ContextCompat.getDrawable(AuctionDetailActivity.this, R.drawable.bg_top_three_one));
                                        }
                                        if (bjList.size() > 1 && mContainerView.getChildCount() > 1) {
                                            // Both calls clear any animation, so only the top row
                                            // animates on each update.
                                            mContainerView.getChildAt(1).setAnimation(null);
                                            mContainerView.getChildAt(1).clearAnimation();

                                            if (bjList.get(1).getMemberId() == memberId)
                                                mContainerView.getChildAt(1).setBackground(ContextCompat.getDrawable(AuctionDetailActivity.this, R.drawable.bg_top_three_not_one_is_me));
                                            else {
                                                mContainerView.getChildAt(1).setBackground(ContextCompat.getDrawable(AuctionDetailActivity.this, R.drawable.bg_top_three_not_one));
                                            }
                                        }
                                        if (bjList.size() > 2 && mContainerView.getChildCount() > 2) {
                                            mContainerView.getChildAt(2).setAnimation(null);
                                            mContainerView.getChildAt(2).clearAnimation();

                                            if (bjList.get(2).getMemberId() == memberId) {
                                                mContainerView.getChildAt(2).setBackground(ContextCompat.getDrawable(AuctionDetailActivity.this, R.drawable.bg_top_three_not_one_is_me));

                                            } else {
                                                mContainerView.getChildAt(2).setBackground(ContextCompat.getDrawable(AuctionDetailActivity.this, R.drawable.bg_top_three_not_one));

                                            }
                                        }

                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * The memberId and auctionId parameters hide the fields of the same name. The offer sent is
     * offerPrice unchanged; offerFinal is used only to size the deposit check.
     */
    private void addOfferRecord(int memberId, int auctionId, String offerPrice) {
        String offerFinal = "";

        // Adds the increment at scale 2. For example, "100" plus "10" gives "110.00".
        offerFinal = BigDecimalUtils.add(offerPrice, Offer_range, 2);

        // Works out the deposit for the raised price. For example, ensure_proportion "20%" becomes
        // "20" ÷ 100 = 0.20, and 110.00 × 0.20 = 22.00.
        String mul = "" + BigDecimalUtils.mul(offerFinal, BigDecimalUtils.div(ensure_proportion.substring(0, ensure_proportion.length() - 1), "100", 2), 2);

        // A member with no fund number is sent to the bank-card dialog and no offer is made. While
        // hasBankCard is still -1, this falls through to the balance check.
        if (hasBankCard == 0) {
            dialogBankCard.show();
        } else {
            // With no balance fetched yet, the tap does nothing and shows no message.
            if (StringUtils.isNotNull(available_balance)) {
                // For example, with a balance of 22.00 and a required 22.00 the offer is sent;
                // with 21.99 the insufficient-balance toast appears instead.
                if (available_balance >= Double.valueOf(mul)) {
                    HttpApi.addOfferRecord(loginToken, memberId, auctionId, offerPrice, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject mResponse) {
                            if (!isDestroy(mActivitySelf)) {

                                try {
                                    String str = mResponse.getString("message");
                                    // Sets the black toast style so that the view taken from
                                    // ToastUtils for XToast below uses it.
                                    ToastUtils.initStyle(new ToastBlackStyle());
                                    // Only the exact message "成功" counts as success and starts the
                                    // offerSuccessTime lockout.
                                    if (StringUtils.equals(str, "成功")) {
                                        XToast xToast = new XToast(mActivitySelf);
                                        xToast.setDuration(800);
                                        xToast.setView(ToastUtils.getToast().getView());
                                        // 设置提示的消息内容
                                        xToast.setText(android.R.id.message, "出价成功");
                                        xToast.show();
                                        // Recording the success time here is what the first gate
                                        // in the click handler reads.
                                        offerSuccess = System.currentTimeMillis();
                                    } else {
                                        // A non-empty failure message from the server is shown to
                                        // the user as it is.
                                        if (!StringUtils.isEmpty(str)) {
                                            XToast xToast = new XToast(mActivitySelf);
                                            xToast.setDuration(800);
                                            xToast.setView(ToastUtils.getToast().getView());
                                            // 设置提示的消息内容
                                            xToast.setText(android.R.id.message, str);
                                            xToast.show();
                                        }
                                    }

                                    Log.e("test-zd111", "str = " + str);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            // Failed offer requests are only logged; the throttling state is left
                            // as it was.
                            Log.e("test-zd111", "error_msg = " + error_msg + ",statusCode=" + statusCode);
                        }
                    });
                } else {
                    ToastUtils.show("账户可用余额不足!");
                }
            }
        }
    }

    /**
     * 获取收益排行
     */
    private void setRankingListData() {
        // Called only from the finished view. The ranking section stays hidden when the list is
        // null or empty.
        HttpApi.queryProfitRank(auctionId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                rankingListBean = gson.fromJson(response.toString(), AuctionRankingListBean.class);
                if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(rankingListBean)) {
                    rankingList = rankingListBean.getData();
                    if (StringUtils.isNotNull(rankingList) && rankingList.size() > 0) {
                        mRankingLine.setVisibility(View.VISIBLE);
                        // A new adapter is created on every response, not updated in place.
                        rankingListAdapter = new AuctionRankingListAdapter(AuctionDetailActivity.this, rankingList);
                        mRankinglv.setAdapter(rankingListAdapter);
                    } else {
                        mRankingLine.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * 查询竞拍结果，当前用户中拍时提示去付款
     */
    private void queryAuctionInfo() {
        // Called every five seconds by the runnable in showFinishAuction. Any response with data
        // stops the loop, whoever won.
        HttpApi.queryAuctionInfo(auctionId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                GetAuctioningFinishResultBean resultBean = new Gson().fromJson(response.toString(), GetAuctioningFinishResultBean.class);
                if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(resultBean)) {
                    GetAuctioningFinishResultBean.DataBean data = resultBean.getData();
                    if (StringUtils.isNotNull(data)) {
                        int member_id = data.getMember_id();
                        Log.e("GetAuctioningFinish", "member_id: " + member_id);
                        // Compares the winner's id with the logged-in member id; only the winner
                        // gets the payment prompt.
                        if (member_id == memberId) {
                            mHandler.removeCallbacks(runnable);
                            if (StringUtils.isNotEmpty("" + data.getOrder_id())) {
                                final int order_id = data.getOrder_id();
                                Log.e("GetAuctioningFinish", "order_id: " + order_id);
                                // The prompt appears once per order. Either button stores true
                                // under the order id key, so later polls or visits do not show it
                                // again.
                                if (!isFinishing() && !RxSPTool.getBoolean(AuctionDetailActivity.this, "" + order_id)) {
                                    rxDialogSureCancel.show();
                                }
                                // The listeners are set after show, and each response rebinds them
                                // with its own order id.
                                rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RxSPTool.putBoolean(AuctionDetailActivity.this, "" + order_id, true);
                                        Intent intent = new Intent();
                                        intent.putExtra("orderId", order_id);
                                        // Opens the order detail with the order id and closes this
                                        // screen, which onDestroy then cleans up.
                                        goTo(OrderDetailActivity.class, intent);
                                        finish();
                                    }
                                });
                                rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RxSPTool.putBoolean(AuctionDetailActivity.this, "" + order_id, true);
                                        rxDialogSureCancel.dismiss();
                                    }
                                });
                            }
                        } else {
                            mHandler.removeCallbacks(runnable);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    @Override
    @OnClick({2131296939, 2131296507, 2131296360, 2131296363, 2131296753})
    public void onClick(View v) {
        // AntiShake.check returns true for a repeated tap on the same view, and such taps are
        // dropped before any action.
        if (AntiShake.check(v.getId())) {
            return;
        }
        Intent mIntent = new Intent();

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Viewing all offer records needs login; guests go to the login screen instead.
            case R.id.tv_check_all:
                if (MyApplication.getInstance().isLogin()) {
                    mIntent.putExtra("auctionId", auctionId);
                    goTo(AuctionOfferRecordActivity.class, mIntent);

                } else {
                    goTo(LoginActivity.class);
                }
                break;

            case R.id.btn_customer_service:
                // When the permission is missing, it is requested and nothing else happens. The
                // user has to tap again after granting it.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    final RxDialogSureCancel tel = new RxDialogSureCancel(getActivity());
                    tel.setTitle("平台客服电话");
                    tel.setCancel("取消");
                    tel.setSure("拨打");
                    tel.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tel.dismiss();
                        }
                    });
                    //查询客服电话
                    HttpApi.queryCustomerServiceTel(loginToken, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            GetTelBean mDetailBean = new Gson().fromJson(response.toString(), GetTelBean.class);
                            if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(mDetailBean)) {
                                GetTelBean.DataBean detail = mDetailBean.getData();
                                // Strips HTML from the server value, so the dialog and the dial
                                // URI use plain text.
                                String tel_customer_service = StringUtils.RmHtml(detail.getCustomer_service_tel());
                                if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(tel)) {
                                    tel.show();
                                    tel.setContent(tel_customer_service);
                                    tel.setSureListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // ACTION_CALL dials at once instead of opening the
                                            // dialer, which is why CALL_PHONE is checked first.
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            Uri data = Uri.parse("tel:" + tel_customer_service);
                                            intent.setData(data);
                                            startActivity(intent);
                                            tel.dismiss();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                        }
                    });

                }
                break;


        }

    }

    /**
     * Measures with UNSPECIFIED in both directions, so the view reports its natural height even
     * before layout has run.
     */
    public int getMeasureHeight(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    public int getAlphaColor(float alpha) {
        // Opaque white scaled by alpha. For example, 0.5 gives 255 × 0.5 = 127.5, cast to 127.
        int color = Color.argb((int) (255 * alpha), 255, 255, 255);

        return color;
    }


    /**
     * Sets up the header fade. The banner and headerParent's height minus the top of the visible
     * frame define the scroll range, and the scroll percent drives the header colour and the title
     * alpha.
     */
    private void scrollVisibility() {
        Rect rectgle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        // Subtracts the top of the visible window frame, the status bar area, from the header's
        // natural height, since the status bar is translucent.
        int height = getMeasureHeight(headerParent) - rectgle.top;
        mScrollView.setBanner(mBanner, height);

        View childAt = findViewById(R.id.tv_goods_title);

        ArrayList<Integer> arrayDistance = new ArrayList<>();

        // The second distance is the title's height minus the header's height, both measured
        // without layout.
        arrayDistance.add(0);            //开始渐变
        arrayDistance.add(getMeasureHeight(childAt) - getMeasureHeight(headerParent));
        mScrollView.setArrayDistance(arrayDistance);

        mScrollView.setOnScrollChangedColorListener(new TimiScrollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float percent) {
                // Values above 0.9 snap to fully opaque, so the header never stays slightly
                // transparent at the end of the scroll.
                percent = percent > 0.9f ? 1 : percent;
                int alphaColor = getAlphaColor(percent);

                // The title text is set on every scroll change; only its alpha varies.
                mGoodsTitle.setText("拍品详情");
                header.setBackgroundDrawable(new ColorDrawable(alphaColor));
                mGoodsTitle.setAlpha(percent);//滑动过程中的透明度变化

            }

            @Override
            public void onChangedFirstColor(float percent) {
                percent = percent > 0.9f ? 1 : percent;
                // These two callbacks work out a colour but do not apply it, so only onChanged
                // affects the view.
                getAlphaColor(percent);

            }

            @Override
            public void onChangedSecondColor(float percent) {
                percent = percent > 0.9f ? 1 : percent;
                getAlphaColor(percent);


            }
        });
    }

    private void showBannerData(List<String> bannerData) {
        // Starts the banner only when there are images. Auto-play is off, so images change only by
        // swiping.
        if (bannerData != null && bannerData.size() > 0) {
            mBanner.setBannerStyle(2);
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setImages(bannerData);
            mBanner.setBannerAnimation(Transformer.DepthPage);//动画效果
            mBanner.isAutoPlay(false);
            mBanner.setIndicatorGravity(7);
            mBanner.start();
        }
    }

    /**
     * 拍品详情页
     *
     * @param url 拍品详情的 html 内容
     */
    private void getGoodsHtml(String url) {
        // Wraps the description in a page whose viewport and image CSS fit images to the WebView
        // width and remove default margins.
        final String str = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}" +
                "*{margin:0px;}</style></head><body>" + url + "</body></html>";

        // The description comes back entity-escaped, so the entities are turned back into markup
        // before loading. "&amp;" is removed, not turned into "&".
        String baseUrl = str.replaceAll("&amp;", "").replaceAll("&quot;", "\"").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("nbsp;", " ").replaceAll("&;", " ");
        // A null base URL loads the markup without a page origin; images need absolute URLs.
        mGoodsDetailWebView.loadDataWithBaseURL(null, baseUrl, "text/html", "UTF-8", null);

    }




    /**
     * The only place that changes enabled state together with look. Disabled shows white text at
     * 0x66 alpha on the inactive background.
     */
    private void setAuctionBtnBac(boolean isOfferVis) {
        mAuctionBtnTv.setEnabled(isOfferVis);
        if (isOfferVis) {
            mAuctionBtnTv.setTextColor(Color.parseColor("#ffffff"));
            mAuctionBtnTv.setBackgroundResource(R.mipmap.icon_click_up);
        } else {
            mAuctionBtnTv.setTextColor(Color.parseColor("#66ffffff"));
            mAuctionBtnTv.setBackgroundResource(R.mipmap.icon_click_no);

        }
    }

    @Override
    protected void onResume() {
        // Fetches the detail on every resume, so coming back from login, the bank-card screen or
        // an order screen re-renders with fresh state and restarts the timers.
        super.onResume();
        getGoodsDetailInfo();
    }

    /**
     * Sets the button for the current member. It runs after the user-available response and when
     * the start countdown ends.
     */
    private void showDialogSureUserMoney(int type1) {  //type1 竞拍状态 0未开始1拍卖中2已结束

        if (MyApplication.getInstance().isLogin()) {
            // A seller viewing their own lot gets an enabled "出价" button; the click handler then
            // shows a toast instead of bidding.
            if (StringUtils.equals(mailingMemberId, "" + memberId)) {
                // 寄卖人查看自己寄卖的拍品时出价按钮仍可点击，点击后提示无法出价
                setAuctionBtnBac(true);
                mAuctionBtnTv.setText("出价");

            } else {
                setAuctionBtnBac(false);

                // Before the user-available response, isCanYouEnter is null and the button stays
                // disabled.
                if (StringUtils.isNotNull(isCanYouEnter)) {  //判断是否能否参加竞拍

                    if (StringUtils.equals(isCanYouEnter, "0")) //可以参加竞拍
                    {
                        setAuctionBtnBac(true);
                        // In state 0 the text is left as it is, so it keeps "未开始" from
                        // showWillStartAuction.
                        if (type1 == 1)
                            mAuctionBtnTv.setText("出价");

                    } else { //按银行卡与可用余额判断

                        if (hasBankCard == 1) {

                            try {
                                // Waits 500 ms on the calling thread before the balance
                                // comparison.
                                Thread.sleep(500);

                                // Compares the balance with mktFinal, 20% of the market price. A
                                // false result is treated as not enough deposit.
                                boolean compare = BigDecimalUtils.compare("" + available_balance, mktFinal);
                                if (!compare) {
                                    if (type1 == 1) {
                                        mAuctionBtnTv.setText("保证金不足");
                                    } else if (type1 == 0) {
                                        mAuctionBtnTv.setText("未开始");
                                    }
                                    setAuctionBtnBac(false);
                                    if (!isDestroy(mActivitySelf) && rxDialogSureUserMoney != null) {
                                        // The title shows mktFinal. For example, a market price of
                                        // 1500 makes it read 300 yuan.
                                        rxDialogSureUserMoney.setTitle("当前场次保证金预缴需高于" + mktFinal + "元");
                                        if (type1 == 0 || type1 == 1) {
                                            rxDialogSureUserMoney.show();
                                        }
                                    }
                                } else {
                                    setAuctionBtnText(type1);
                                    setAuctionBtnBac(true);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {

                            // With no fund number, the button is enabled anyway, and
                            // addOfferRecord shows the bank-card dialog on a tap.
                            setAuctionBtnText(type1);
                            setAuctionBtnBac(true);
                        }

                    }
                } else {
                    setAuctionBtnBac(false);

                }
            }
        } else {
            // Guests get an enabled button whose text follows the state, and taps lead to login.
            setAuctionBtnText(type1);
            setAuctionBtnBac(true);

        }

    }

    /**
     * Only states 0 and 1 change the text; any other state leaves the existing label.
     */
    private void setAuctionBtnText(int type1) {
        if (type1 == 1) {
            mAuctionBtnTv.setText("出价");
        } else if (type1 == 0) {
            mAuctionBtnTv.setText("未开始");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any visible toast and then shows an empty one, so bid messages do not stay on
        // screen after leaving.
        ToastUtils.getToast().cancel();
        ToastUtils.show("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.getToast().cancel();
        ToastUtils.show("");
        // Swaps the global toast layout, which affects toasts shown by any screen after this one.
        ToastUtils.setView(R.layout.toast_destory);
        // Cancels all three countdowns, which otherwise keep polling and updating views after the
        // screen is gone.
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }

        if (countDownTimer3 != null) {
            countDownTimer3.cancel();
        }

        // The null token removes every pending callback, including the five-second result poll.
        mHandler.removeCallbacksAndMessages(null);

        if (rxDialogSureCancel != null) {
            if (rxDialogSureCancel.isShowing()) {
                rxDialogSureCancel.dismiss();
            }
        }

    }

    /**
     * 检查权限
     *
     * @param permission  要检查的权限
     * @param requestCode 请求码
     * @return true:已有权限，false:没有权限，并且发起请求
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted; otherwise it starts the
        // request and returns false.
        boolean result = true;
        int permissionCode = ContextCompat.checkSelfPermission(this, permission);
        if (permissionCode != PackageManager.PERMISSION_GRANTED) {
            // 未获得权限
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            result = false;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // Only a denial gets a toast. A grant does nothing here, so the call starts only when
            // the user taps the button again.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("请允许拨号权限后再试");
            }
        }
    }

}

/*
 * Shows one group auction (拼拍) item and lets the user buy a ticket, bid while it runs, and see the
 * result when it ends. getGoodsDetailInfo loads the item, reads its state into type, and calls
 * showAuctionStatus, which chooses the waiting, running or finished layout. getIsBought and
 * getIsAllowAuction set isBuy and isPPFailed and then call showBtn, so the buttons shown depend on
 * whichever of the three responses arrives last. While the auction runs, CountDownTimers poll
 * offer notices, draw the top three bidders and limit tap rates. When it ends, a Handler polls the
 * deal result. onResume and the event-bus subscribers restart this refresh chain.
 */
package com.ixtalio.yptauction.ui.auction.activity;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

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
import com.hb.library.utils.ListUtil;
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
import com.ixtalio.yptauction.ui.auction.adapter.AuctionPPRankingListAdapter;
import com.ixtalio.yptauction.ui.auction.adapter.BondRecordListAdapter;
import com.ixtalio.yptauction.ui.auction.bean.AuctionRankingListBean;
import com.ixtalio.yptauction.ui.auction.bean.GetAuctionGoodsDetailBean;
import com.ixtalio.yptauction.ui.auction.bean.GetAuctionNoticeListBean;
import com.ixtalio.yptauction.ui.auction.bean.GetAuctioningFinishResultBean;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.AddBankCardActivity;
import com.ixtalio.yptauction.ui.me.wallet.fragment.PPBuyPswFragment;
import com.ixtalio.yptauction.ui.order.bean.GetUserAvailableBean;
import com.ixtalio.yptauction.ui.setting.address.activity.AddOrEditAddressActivity;
import com.ixtalio.yptauction.ui.setting.address.bean.GetMyAddressListBean;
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
import org.simple.eventbus.Subscriber;

/**
 * <p>
 * @类描述：竞拍大厅进去的详情界面-拼拍
 */
public class AuctionPPDetailActivity extends BaseActivity {
    @BindView(R.id.headerParent)
    LinearLayout headerParent;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_price_status)
    TextView mAuctionStatusTv;
    @BindView(R.id.iv_auction_status)
    ImageView mAuctionStatusIv;
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_mkt_price)
    TextView mGoodsMktPriceTv;
    @BindView(R.id.tv_qpj)
    TextView mAuctionStartAmtTv;
    @BindView(R.id.tv_mark_price)
    TextView mMktPriceTv;
    @BindView(R.id.tv_fd_price)
    TextView mFDpriceTV;
    @BindView(R.id.tv_transaction_reward)
    TextView mTransactionRewardTv;
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    @BindView(R.id.iv_shop_head)
    RoundImageView mShopHeadIv;
    @BindView(R.id.tv_start_time)
    TextView mAuctionStartTimeTv;
    @BindView(R.id.tv_end_time)
    TextView mAuctionEndTimeTv;
    @BindView(R.id.tv_wait_time)
    TextView mWaitTimeTv;
    /**
     * tv_time1, tv_time2 and tv_time3 receive the hour, minute and second parts of whichever
     * countdown is active.
     */
    @BindView(R.id.tv_time1)
    RoundTextView tv_time1;
    @BindView(R.id.tv_time2)
    RoundTextView tv_time2;
    @BindView(R.id.tv_time3)
    RoundTextView tv_time3;
    @BindView(R.id.tv_price)
    TextView mAuctionPriceTv;
    @BindView(R.id.tv_to_end)
    TextView mAuctionStatusIntroTv;
    /**
     * Bid button. It is only visible once a ticket is bought, or when the auction has finished.
     * Its enabled state and look are set through setAuctionBtnBac.
     */
    @BindView(R.id.tv_auction_btn)
    Button mAuctionBtnTv;
    /**
     * Ticket button. Its click handler is set in initView, and showBtn switches it with the bid
     * button according to type, isBuy and isPPFailed.
     */
    @BindView(R.id.tv_auction_buy_btn)
    Button mAuctionBuyBtnTv;

    /**
     * Filled by setRankingListData only after the auction has finished with a deal.
     */
    @BindView(R.id.lv_ranking)
    NoScrollListView mRankinglv;
    /**
     * Holds the countdown digits. It is hidden once the auction has finished.
     */
    @BindView(R.id.rel_auctioning)
    RelativeLayout mAuctioningRel;

    @BindView(R.id.banner_auction_detail)
    Banner mBanner;
    @BindView(R.id.ideaScrollView)
    TimiScrollView mScrollView;
    @BindView(R.id.webview_detail)
    LollipopFixedWebView mGoodsDetailWebView;
    @BindView(R.id.tv_goods_type)
    TextView mAuctionTypeTv;
    @BindView(R.id.iv_auction_bg)
    ImageView mAuctionBgIv;
    @BindView(R.id.ll_top_three)
    LinearLayout mRankingLine;
    /**
     * Lists the top offers that getNotice collects in bondBean.
     */
    @BindView(R.id.lv_bond_record)
    NoScrollListView mBondRecordLv;
    @BindView(R.id.ll_bond_record)
    LinearLayout mBondLine;
    @BindView(R.id.tv_goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.tv_jjfd)
    TextView tv_jjfd;//加价幅度
    @BindView(R.id.tv_bzj)
    TextView tv_bzj;//报名费用
    @BindView(R.id.tv_jjjl)
    TextView tv_jjjl;//叫价奖励

    @BindView(R.id.rel_fenrun)
    RelativeLayout rel_fenrun;


    /**
     * Looked up in showAuctioning and cleared on each call. It holds at most three inflated offer
     * rows, newest first. It is null until the running state has been shown.
     */
    private ViewGroup mContainerView;
    /**
     * countDownTimer1 runs until the end time, polls offer notices at androidGetNoticeInterval and
     * shows the time left. countDownTimer2 counts down to the start. countDownTimer3 checks the
     * tap rate once per second.
     */
    private CountDownTimer countDownTimer1;
    private CountDownTimer countDownTimer2;
    private CountDownTimer countDownTimer3;
    /**
     * Read from the intent; it is 0 when the extra is missing.
     */
    private int auctionId;
    /**
     * Both values are seconds from the server clock to the start or end time. The timers multiply
     * them by 1000 to get milliseconds.
     */
    private long nowToStartTime;
    private long nowToFinishTime;
    /**
     * Compared as a string with memberId, so the seller of a consigned item cannot bid on it.
     */
    private String mailingMemberId;
    /**
     * The price as text. It starts as the start or current price from the detail, is then replaced
     * by the highest notice, and is sent as the bid amount. The running state ends once it reaches
     * mktprice.
     */
    private String currentPrice;
    private GetAuctionGoodsDetailBean detailBean;
    private GetAuctionGoodsDetailBean.DataBean detailDataBean;
    /**
     * 0 means waiting, 1 means running and any other value means finished. The server value
     * replaces it on every detail reload, although the timers and getNotice set it locally first.
     */
    private int type;
    /**
     * Notices collected across polls. After each poll it is sorted by offer in descending order,
     * keeps one entry per member and is cut to three.
     */
    private List<GetAuctionNoticeListBean> bondBean;
    private BondRecordListAdapter bondRecordListAdapter;
    private RxDialogSureCancel rxDialogSureCancel;
    private RxDialogSure rxDialogSureUserMoney;

    private List<AuctionRankingListBean.DataBean> rankingList;
    private AuctionRankingListBean rankingListBean;
    private AuctionPPRankingListAdapter rankingListAdapter;

    /**
     * Eligibility flag from getUserAvailable. The value "0" enables the bid button directly in
     * showDialogSureUserMoney.
     */
    private String isCanYouEnter;
    private RxDialogSureCancel dialogBankCard;
    /**
     * -1 means not yet known, 0 means no bank card and 1 means a card is bound. Only 0 makes the
     * ticket and bid taps open dialogBankCard.
     */
    private int hasBankCard = -1;
    /**
     * Stays null until the balance query returns for a logged-in user. addOfferRecord sends
     * nothing while it is null.
     */
    private Double available_balance;

    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Set in getGoodsDetailInfo to mktprice times 0.2 with scale 0. For example, 1000 gives 200.
     */
    private String mktFinal = "0";
    /**
     * Once true, countDownTimer3 stops reporting excess taps. It turns true after a report
     * succeeds or when the end time is reached.
     */
    private boolean mShow = false;
    /**
     * Runs the deal-result poll. onDestroy clears all of its callbacks.
     */
    private Handler mHandler = new Handler();
    /**
     * Static, so every instance of this screen shares the last image list loaded.
     */
    public static List<String> images;
    private Runnable runnable;
    /**
     * Tap limits and the notice poll interval. They come from the item detail, or from fixed
     * values when DEBUG_ENABLE is true.
     */
    public int appClickUpperLimit, androidMinimumClickInterval, androidMaximumClickInterval, androidGetNoticeInterval;
    /**
     * Milliseconds after a successful bid during which further bid taps are ignored.
     */
    public int offerSuccessTime = 0;
    private Animation slide_left_to_left_in;
    private Double mktprice;
    /**
     * Bid increment text. It is shown in tv_jjfd and added to the price in addOfferRecord.
     */
    private String Offer_range;

    /**
     * clickNum counts every bid tap, accepted or not, and countDownTimer3 resets it each second.
     * lastClickTime holds the time of the last accepted tap.
     */
    private int clickNum = 0;
    private long lastClickTime = 0;
    /**
     * Percentage text whose last character is dropped before use. For example, "20%" becomes "20",
     * which is then divided by 100 to give 0.20.
     */
    private String ensure_proportion;

    /**
     * offerFirst is the time of the current tap. offerSuccess is the time of the last bid the
     * server accepted, and it stays 0 until one succeeds.
     */
    private long offerFirst = 0;
    private long offerSuccess = 0;
    private boolean DEBUG_ENABLE = false;//如果是true 是不限制的，false 是限制的

    @Override
    protected int initLayout() {
        return R.layout.activity_auction_pp_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows the header, sets up the description WebView and reads the intent. It also prepares
        // the tap handler of the ticket button.
        setTitleVisibility(true);
        WebViewUtil.initSettings(mGoodsDetailWebView, "goods");
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        bondBean = new ArrayList<>();
        auctionId = getIntent().getIntExtra("auctionId", 0);
        mailingMemberId = getIntent().getStringExtra("mailingMemberId");
        slide_left_to_left_in = AnimationUtils
                .loadAnimation(this, R.anim.slide_left_to_left_in_800);
        // Measures the header before the layout pass so the scroll view can fade the title bar in.
        scrollVisibility();
        // Kept disabled until the detail and balance responses decide whether bidding is allowed.
        mAuctionBtnTv.setEnabled(false);
        // This dialog has its content view hidden and shows only a title and a confirm button.
        rxDialogSureUserMoney = new RxDialogSure(this);
        rxDialogSureUserMoney.getContentView().setVisibility(View.GONE);
        rxDialogSureUserMoney.setSure("确定");
        rxDialogSureUserMoney.setTitleColor(getResources().getColor(R.color.color_333333));
        rxDialogSureUserMoney.setSureColor(getResources().getColor(R.color.FD1D1D));
        rxDialogSureUserMoney.setCanceledOnTouchOutside(false);
        rxDialogSureUserMoney.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSureUserMoney.dismiss();
            }
        });
        //门票购买
        mAuctionBuyBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 0 means the user has no bank card. The values -1 and 1 both go on to
                // the address check.
                if (hasBankCard == 0) {
                    dialogBankCard.show();
                } else {
                    showDialogLoading(R.string.loading);
                    getMyAddressList();
                }
            }
        });
    }

    //检查是否设置了默认地址
    private void getMyAddressList() {
        // An empty address list opens the prompt to add an address, and a non-empty list opens the
        // ticket payment sheet. A failure only hides the loader.
        HttpApi.queryAddress(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                super.onSuccess(code, response);
                hideDialogLoading();
                Gson gson = new Gson();
                GetMyAddressListBean myAddressListBean = gson
                        .fromJson(response.toString(), GetMyAddressListBean.class);
                if (StringUtils.isNotNull(myAddressListBean)) {
                    if (ListUtil.isNullOrEmpty(myAddressListBean.getData())) {
                        operateDialog();
                    } else {
                        //去竞拍大厅去竞拍
                        operateCommit();
                    }
                } else {
                    ToastUtils.show("获取地址信息错误！");
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
            }
        });
    }

    //跳转添加地址界面dialog
    private void operateDialog() {
        // A new dialog is built on every call, so its listeners always close that same instance.
        final RxDialogSureCancel addressDialog = new RxDialogSureCancel(getActivity());
        addressDialog.setTitle("提示");
        addressDialog.setContent("参与拼拍若最终成交需要提供收货地址,请前往完善收货地址");
        addressDialog.setCancel("关闭");
        addressDialog.setSure("去填写");
        addressDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressDialog.dismiss();
            }
        });
        addressDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressDialog.dismiss();
                Intent intent = new Intent();
                // Tells the address editor that no address exists yet.
                intent.putExtra("hasAddress", false);
                goTo(AddOrEditAddressActivity.class, intent);
            }
        });
        addressDialog.show();
    }

    //如果设置了默认地址，就跳转到拼拍购买界面
    private void operateCommit() {
        if (MyApplication.getInstance().isLogin()) {
            // Stops here only when the balance is known, is exactly zero and the user has no
            // special points. A null balance goes on to the payment sheet.
            if (available_balance != null && available_balance == 0 && gpjAmount == 0) {
                ToastUtils.show("余额不足");
                return;
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // The payment sheet receives the ticket price as "point" along with the login and
            // auction ids. detailDataBean must already be loaded at this point.
            PPBuyPswFragment ppBuyPswFragment = new PPBuyPswFragment();
            Bundle bundle = new Bundle();
            bundle.putString("point", detailDataBean.getAuction_fares() + "");
            bundle.putString("loginToken", loginToken);
            bundle.putInt("memberId", memberId);
            bundle.putInt("auctionId", auctionId);
            ppBuyPswFragment.setArguments(bundle);
            ppBuyPswFragment.show(supportFragmentManager, "ppBuyPswFragment");
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Posted after the ticket payment succeeds. It reloads the detail and the ticket state so
     * showBtn swaps the ticket button for the bid button.
     */
    @Subscriber(tag = "PP_BUY_SUCCESS")
    public void ppBuySuccess(String str) {
        getGoodsDetailInfo();
        getIsBought();
        ToastUtils.show("购票成功！");
    }

    /**
     * Posted elsewhere to close this screen.
     */
    @Subscriber(tag = "PP_FINISH")
    public void ppFinish(String str) {
        finish();
    }

    @Override
    protected void initData() {
        // The loader shown here is hidden when the detail response arrives.
        showDialogLoading(R.string.loading);
        // Deal-success dialog. queryAuctionInfo shows it once per order.
        rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.setTitle("拼拍成功!");
        rxDialogSureCancel.setContent("我们将会把成交商品发到您预留的默认地址");
        rxDialogSureCancel.setCancel("好的");
        rxDialogSureCancel.setSure("好的");
        rxDialogSureCancel.setCancelGone();
        rxDialogSureCancel.setCanceledOnTouchOutside(false);

        // Bank-card prompt. Both of its buttons store false under the member id key before
        // closing.
        dialogBankCard = new RxDialogSureCancel(this);
        dialogBankCard.setTitleVis(false);
        dialogBankCard.setContentSize(16);
        dialogBankCard.setCanceledOnTouchOutside(false);
        dialogBankCard.setCancelColor(this.getResources().getColor(R.color.color_999999));
        dialogBankCard.setCancel("取消");
        dialogBankCard.setContent("为了不影响后续拼拍，请先添加银行卡。");
        dialogBankCard.setSure("添加");
        dialogBankCard.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBankCard.dismiss();
                RxSPTool.putBoolean(mActivitySelf, memberId + "", false);
            }
        });
        dialogBankCard.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBankCard.dismiss();
                RxSPTool.putBoolean(mActivitySelf, memberId + "", false);
                goTo(AddBankCardActivity.class);
            }
        });

        // Loads gpjAmount, which operateCommit uses in its zero-balance check.
        getUserSpecialPoints();
    }

    /**
     * 根据ID查询一个商品的详细信息
     */
    private void getGoodsDetailInfo() {
        // Loads the item, sets type, mktprice and mktFinal from it, and for a logged-in user
        // starts a second request for the balance and bank card. It then fills the banner, the
        // status layout and the HTML description. onResume, both timers, the ticket event and
        // getNotice call it when the price reaches market price.
        HttpApi.queryResAuctionGood(auctionId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                super.onSuccess(code, response);
                if (!isDestroy(mActivitySelf)) {
                    hideDialogLoading();
                }
                //传递json类型的字符串,还有要解析的实体
                detailBean = JSON.parseObject(response.toString(), GetAuctionGoodsDetailBean.class);
                if (StringUtils.isNotNull(detailBean)) {
                    detailDataBean = detailBean.getData();
                    if (StringUtils.isNotNull(detailDataBean)) {
                        type = detailDataBean.getAuction_state();
                        // getMktprice must hold numeric text, because Double.valueOf throws on
                        // null or on non-numeric input.
                        mktprice = Double.valueOf(detailDataBean.getMktprice());
                        mktFinal = "" + BigDecimalUtils.
                                mul("" + mktprice, "0.2", 0);
                        if (MyApplication.getInstance().isLogin()) {
                            // 查询用户的可用余额和银行卡绑定情况
                            HttpApi.getUserAvailable(loginToken, memberId, 0, new JsonResponseHandler() {
                                @Override
                                public void onSuccess(int code, JSONObject response) {
                                    super.onSuccess(code, response);
                                    GetUserAvailableBean getUserAvailableBean = JSON
                                            .parseObject(response.toString(), GetUserAvailableBean.class);
                                    if (!isDestroy(mActivitySelf)) {
                                        if (StringUtils.isNotNull(getUserAvailableBean)) {
                                            GetUserAvailableBean.DataBean dataBean = getUserAvailableBean
                                                    .getData();
                                            if (StringUtils.isNotNull(dataBean)) {
                                                isCanYouEnter = dataBean.getIs_can_you_enter();
                                                if (StringUtils.isNotNull(dataBean.getFund_no())) {
                                                    if (StringUtils
                                                            .isNotNull(dataBean.getAvailable_balance())) {
                                                        available_balance = dataBean
                                                                .getAvailable_balance();
                                                    } else {
                                                        available_balance = 0.0;
                                                    }
                                                    hasBankCard = 1;
                                                } else {//没有绑定银行卡
                                                    RxSPTool.putBoolean(mActivitySelf, memberId + "",
                                                            false);
                                                    available_balance = 0.0;
                                                    hasBankCard = 0;
                                                    setAuctionBtnBac(true);
                                                }

                                                // The button is first enabled here, and
                                                // showDialogSureUserMoney then settles the final
                                                // state and label.
                                                setAuctionBtnBac(true);
                                                showDialogSureUserMoney(type);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String responseString) {
                                    // A failed balance query leaves the bid button disabled.
                                    setAuctionBtnBac(false);
                                }
                            });
                        } else {
                            // A guest sees an enabled 出价 button, and a tap on it leads to the
                            // login screen.
                            setAuctionBtnBac(true);
                            mAuctionBtnTv.setText("出价");
                        }
                        images = detailDataBean.getGood_imgs();
                        // The ticket price is shown on the buy button.
                        mAuctionBuyBtnTv.setText("门票" + detailDataBean.getAuction_fares());
                        mAuctionBuyBtnTv.setTextColor(getResources().getColor(R.drawable.btn_text_selector));
                        mAuctionBuyBtnTv.setBackgroundResource(R.mipmap.icon_click_no);
                        showBannerData(images);
                        // Runs before the balance response arrives, so the layout for the state is
                        // drawn first and the button state is corrected afterwards.
                        showAuctionStatus(type, detailDataBean);
                        getGoodsHtml(detailDataBean.getIntro());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
            }
        });
    }


    private boolean isBuy = false;
    private boolean isPPFailed = false;
    private int gpjAmount = 0;//特殊积分
    private boolean isFinish = false;

    //是否购票
    private void getIsBought() {
        // Any data text other than 未购票 counts as bought. Empty data leaves isBuy and the buttons
        // unchanged, and a missing key is only logged.
        HttpApi.getIsBought(loginToken, memberId, auctionId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                super.onSuccess(code, response);
                try {
                    String data = response.getString("data");
                    if (!StringUtils.isEmpty(data)) {
                        if (data.equals("未购票")) {
                            isBuy = false;
                        } else {
                            isBuy = true;
                        }
                        showBtn();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    private void getIsAllowAuction() {
        // A data value of "6" marks the group auction as failed for this user. Any other non-empty
        // value clears that mark.
        HttpApi.getIsAllowAuction(loginToken, memberId, auctionId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                super.onSuccess(code, response);
                try {
                    String data = response.getString("data");
                    if (!StringUtils.isEmpty(data)) {
                        if (data.equals("6")) {
                            isPPFailed = true;
                        } else {
                            isPPFailed = false;
                        }
                        showBtn();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * Chooses between the ticket and bid buttons from type, isBuy and isPPFailed. It runs after
     * each of the three refresh responses, so the final layout follows the last one to arrive.
     */
    private void showBtn() {
        if (type == 0) {
            if (isBuy) {
                mAuctionBuyBtnTv.setVisibility(View.GONE);
                mAuctionBtnTv.setVisibility(View.VISIBLE);
            } else {
                mAuctionBuyBtnTv.setTextColor(getResources().getColor(R.drawable.btn_text_selector));
                mAuctionBuyBtnTv.setBackgroundResource(R.mipmap.icon_click_no);
                mAuctionBuyBtnTv.setVisibility(View.VISIBLE);
                mAuctionBtnTv.setVisibility(View.GONE);
            }
        } else if (type == 1) {
            // A failed running auction disables the ticket button, relabels it 拼拍失败, hides the bid
            // button and the bond list, and shows the failure text.
            if (isPPFailed) {
                mAuctionBuyBtnTv.setEnabled(false);
                mAuctionBuyBtnTv.setVisibility(View.VISIBLE);
                mAuctionBuyBtnTv.setText("拼拍失败");
                mAuctionBuyBtnTv.setTextColor(getResources().getColor(R.color.color_7F333333));
                mAuctionBuyBtnTv.setBackgroundResource(R.mipmap.icon_click_no_failed);
                mAuctionBtnTv.setVisibility(View.GONE);
                mWaitTimeTv.setText("拼拍失败");
                mBondLine.setVisibility(View.GONE);
                setAuctionBtnBac(false);
                mAuctionBuyBtnTv.setEnabled(false);
            } else {
                if (isBuy) {
                    mAuctionBuyBtnTv.setVisibility(View.GONE);
                    mAuctionBtnTv.setVisibility(View.VISIBLE);
                } else {
                    mAuctionBuyBtnTv.setVisibility(View.VISIBLE);
                    mAuctionBuyBtnTv.setTextColor(getResources().getColor(R.drawable.btn_text_selector));
                    mAuctionBuyBtnTv.setBackgroundResource(R.mipmap.icon_click_no);
                    mAuctionBtnTv.setVisibility(View.GONE);
                }
            }
        } else {
            // Once finished, the ticket button is always disabled. The bid button is shown only
            // when the user has not failed, and setAuctionBtnBac(false) makes it look finished.
            if (isPPFailed) {
                mAuctionBuyBtnTv.setEnabled(false);
                mAuctionBuyBtnTv.setVisibility(View.VISIBLE);
                mAuctionBuyBtnTv.setText("拼拍失败");
                mAuctionBuyBtnTv.setTextColor(getResources().getColor(R.color.color_7F333333));
                mAuctionBuyBtnTv.setBackgroundResource(R.mipmap.icon_click_no_failed);
                mAuctionBtnTv.setVisibility(View.GONE);
                mWaitTimeTv.setText("拼拍失败");
                mBondLine.setVisibility(View.GONE);
            } else {
                mAuctionBuyBtnTv.setVisibility(View.GONE);
                mAuctionBtnTv.setVisibility(View.VISIBLE);
            }
            setAuctionBtnBac(false);
            mAuctionBuyBtnTv.setEnabled(false);
        }
    }

    /**
     * 0、等待开始的拼拍；1、进行中拼拍；其它、已结束的拼拍；
     *
     * @param type
     */
    private void showAuctionStatus(int type, GetAuctionGoodsDetailBean.DataBean detailDataBean) {
        // Fills the fixed item fields, reads the tap limits and then starts the layout for the
        // given state.
        mGoodsNameTv.setText(detailDataBean.getGood_name());
        // Adds the strike-through flag to the existing paint flags so that earlier flags stay set.
        mGoodsMktPriceTv.setPaintFlags(mGoodsMktPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        mGoodsMktPriceTv.setText("¥" + detailDataBean.getMktprice());
        mTransactionRewardTv.setText(detailDataBean.getTransaction_reward() + "积分");
        Offer_range = detailDataBean.getOffer_range();
        tv_jjfd.setText("加价幅度" + "¥" + Offer_range);
        mAuctionTypeTv.setText(detailDataBean.getAuction_type());
        // A fresh adapter is built on every detail reload. It takes the offer reward and memberId
        // so it can mark the user's own rows.
        bondRecordListAdapter = new BondRecordListAdapter(mActivitySelf, detailDataBean.getOffer_reward(), memberId);
        mBondRecordLv.setAdapter(bondRecordListAdapter);
        mAuctionStartAmtTv.setText("¥" + detailDataBean.getAuction_start_amt());
        mMktPriceTv.setText("¥" + detailDataBean.getMktprice());
        mFDpriceTV.setText("¥" + detailDataBean.getMktprice());
        ensure_proportion = detailDataBean.getEnsure_proportion();
        tv_bzj.setText("门票" + "¥" + detailDataBean.getAuction_fares());
        tv_jjjl.setText("叫价奖励" + "¥" + detailDataBean.getOffer_reward());
        //开始时间格式化
        try {
            mAuctionStartTimeTv.setText(TimeTools
                    .time2Stamp(detailDataBean.getAuction_start_time(), "MM-dd HH:mm"));
            //结束时间格式化
            mAuctionEndTimeTv.setText(TimeTools
                    .time2Stamp(detailDataBean.getAuction_end_time(), "MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!isDestroy(this)) {
            Glide.with(this).load(detailDataBean.getShop_logo())
                    .into(mShopHeadIv);
        }
        mShopNameTv.setText(detailDataBean.getShop_name());
        // 开拍时间戳
        nowToStartTime = (TimeTools
                .timeToSecond(detailDataBean.getAuction_start_time())) - (TimeManager
                .getInstance().getServiceTime());
        //前端次数验证
        if (DEBUG_ENABLE) {
            appClickUpperLimit = 10000;
            androidMinimumClickInterval = 1;
            androidMaximumClickInterval = 10;
            androidGetNoticeInterval = 50;
            offerSuccessTime = 5000;
        } else {
            appClickUpperLimit = detailDataBean.getApp_click_upper_limit();
            androidMinimumClickInterval = detailDataBean.getAndroid_minimum_click_interval();
            androidMaximumClickInterval = detailDataBean.getAndroid_maximum_click_interval();
            androidGetNoticeInterval = detailDataBean.getAndroid_get_notice_interval();
            offerSuccessTime = 1100;
        }
        // 根据拼拍的状态展示对应数据
        if (type == 0) {// auction：ready
            showWillStartAuction();
        } else if (type == 1) {// auction：runing
            showAuctioning();
        } else {// auction：stop
            showFinishAuction();
        }
        // Runs after the state layout so the visibility of the ticket and bid buttons reflects the
        // new type.
        showBtn();
    }

    /**
     * 等待开始
     */
    private void showWillStartAuction() {
        // Shows the start price, disables the bid button and counts down to the start.
        if (!isDestroy(mActivitySelf)) {
            Glide.with(mActivitySelf).load(R.mipmap.icon_auction_wait_status).into(mAuctionStatusIv);
            mAuctionStatusTv.setText("起拍价");
            mAuctionBtnTv.setText("未开始");
            currentPrice = detailDataBean.getAuction_start_amt();
            mAuctionPriceTv.setText(currentPrice);
            setAuctionBtnBac(false);
            mWaitTimeTv.setVisibility(View.GONE);
            mAuctioningRel.setVisibility(View.VISIBLE);
            mAuctionStatusIntroTv.setText("距拼拍开始");
            // Cancels any earlier start timer so that repeated reloads do not run two countdowns.
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
            }
            // 倒计时判断
            if (nowToStartTime > 0) {
                countDownTimer2 = new CountDownTimer(nowToStartTime * 1000, 1000) {
                    @Override
                    public void onTick(long million) {
                        // 格式化为 时:分:秒
                        String hainTime = TimeTools.formatLongToHourStr(million);
                        Log.d("nowToFinishTime", "onTick: " + hainTime);
                        // A formatted time like "01:05:09" fills the three boxes. A string with
                        // fewer parts leaves the later boxes unchanged.
                        String[] split = hainTime.split(":");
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
                        // Switches to the running state locally and then refreshes the ticket,
                        // detail and eligibility data from the server.
                        type = 1;
                        showDialogLoading(R.string.loading);
                        showAuctioning();
                        showDialogSureUserMoney(type);
                        // 该界面刷新
                        if (countDownTimer2 != null) {
                            countDownTimer2.cancel();
                        }
                        getIsBought();
                        getGoodsDetailInfo(); // 重新查询商品详情
                        getIsAllowAuction();
                    }
                };
                countDownTimer2.start();
            }
        }
    }

    /**
     * 拼拍中
     */
    private void showAuctioning() {
        // Sets up the running layout, requests notices once, attaches the bid handlers when time
        // remains, and restarts the end and tap-limit timers.
        hideDialogLoading();
        if (!isDestroy(mActivitySelf)) {
            // 用于动态添加的容器
            mContainerView = findViewById(R.id.ll_container);
            // Removes offer rows left from an earlier call so the first notice draws a fresh list.
            mContainerView.removeAllViews();
            Glide.with(mActivitySelf).load(R.mipmap.icon_auctioning_status).into(mAuctionStatusIv);
            mAuctionStatusTv.setText("当前价");
            mWaitTimeTv.setVisibility(View.GONE);
            mAuctionStatusIntroTv.setText("距拼拍结束");
            mBondLine.setVisibility(View.VISIBLE);
            mAuctioningRel.setVisibility(View.VISIBLE);
            if (StringUtils.isNotNull(detailDataBean.getCurrent_price())) {
                currentPrice = "" + detailDataBean.getCurrent_price();
            } else {
                currentPrice = "" + detailDataBean.getAuction_start_amt();
            }
            mAuctionPriceTv.setText(currentPrice);
            // The first request uses price 0 and mode 0, so getNotice draws every returned offer
            // whatever its price.
            JSONObject noticeJson = new JSONObject();
            try {
                noticeJson.put("auction_id", auctionId);
                noticeJson.put("current_price", 0);
                noticeJson.put("member_id", memberId);
                noticeJson.put("type", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 初次进入获取金额等信息
            getNotice(1, noticeJson.toString(), 0);
            //结束时间戳
            nowToFinishTime = (TimeTools
                    .timeToSecond(detailDataBean.getAuction_end_time())) - (TimeManager
                    .getInstance().getServiceTime());
            // The touch and click handlers are attached only while the end time is still ahead.
            if (nowToFinishTime > 0) {
                // 拼拍中出价按钮
                mAuctionBtnTv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Swaps the pressed and released images by hand. Returning false lets the
                        // click listener still receive the tap.
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            view.setBackgroundResource(R.mipmap.icon_click_down);
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.setBackgroundResource(R.mipmap.icon_click_up);
                        }
                        return false;
                    }
                });
                mAuctionBtnTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tap is counted before any filtering, so ignored taps also count
                        // toward appClickUpperLimit.
                        clickNum++;
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        // Random.nextInt needs a positive bound, so a value is drawn only when
                        // androidMaximumClickInterval is larger than androidMinimumClickInterval;
                        // otherwise the minimum is used. The result lies in [min, max). With min 1
                        // and max 10, the required gap between accepted taps is 1 to 9 ms, and a
                        // new value is drawn on every tap.
                        int nextInt = androidMaximumClickInterval > androidMinimumClickInterval
                                ? new Random().nextInt(androidMaximumClickInterval - androidMinimumClickInterval) + androidMinimumClickInterval
                                : androidMinimumClickInterval;
                        offerFirst = System.currentTimeMillis();
                        // A tap is accepted only if more than offerSuccessTime ms have passed
                        // since the last successful bid and more than nextInt ms since the last
                        // accepted tap. For example, with 1100 ms a tap 800 ms after a success is
                        // ignored.
                        if (((offerFirst - offerSuccess) > offerSuccessTime) && ((currentTime - lastClickTime) > nextInt)) {
                            lastClickTime = currentTime;
                            if (MyApplication.getInstance().isLogin()) {
                                // The seller of a consigned item gets a toast instead of a bid.
                                if (StringUtils.equals(mailingMemberId, memberId + "")) {
                                    ToastUtils.show("您无法出价自己寄卖的拍品！");
                                } else {
                                    addOfferRecord(memberId, auctionId, currentPrice);
                                }
                            } else {
                                enterLoginActivity();
                            }
                        }
                    }
                });
            }

            // Cancels all three timers so that a reload restarts them without duplicates.
            if (countDownTimer1 != null) {
                countDownTimer1.cancel();
            }
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
            }
            if (countDownTimer3 != null) {
                countDownTimer3.cancel();
            }
            // Once per second this checks the taps made during the previous second. For example,
            // with a limit of 20, 25 taps send a report of 25. The count is then reset whether or
            // not a report was sent.
            countDownTimer3 = new CountDownTimer(nowToFinishTime * 1000, 1000) { // 按照限制接口的出价时间范围开始计时
                @Override
                public void onTick(long millisUntilFinishedTime) {
                    Log.d("clickNum", "top: " + clickNum);
                    if (!mShow) {
                        if (clickNum >= appClickUpperLimit) {
                            HttpApi.addIllegalClicks(loginToken, memberId, clickNum, new JsonResponseHandler() {
                                @Override
                                public void onSuccess(int code, JSONObject response) {
                                    super.onSuccess(code, response);
                                    clickNum = 0;
                                    mShow = true;
                                }

                                @Override
                                public void onFailure(int statusCode, String responseString) {
                                }
                            });
                        }
                    }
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
            }.start();

            // Polls at androidGetNoticeInterval ms. For example, 50 ms gives 20 requests a second.
            // Each poll sends the current price in mode 1, so only higher offers add rows.
            countDownTimer1 = new CountDownTimer(nowToFinishTime * 1000,
                    androidGetNoticeInterval) { // 按 androidGetNoticeInterval 间隔轮询出价通知
                @Override
                public void onTick(long million) {
                    JSONObject noticeJson = new JSONObject();
                    try {
                        noticeJson.put("auction_id", auctionId);
                        noticeJson.put("current_price", currentPrice);
                        noticeJson.put("member_id", memberId);
                        noticeJson.put("type", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getNotice(1, noticeJson.toString(), 1);
                    String hainTime = TimeTools.formatLongToHourStr(million);
                    String[] split = hainTime.split(":");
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
                    // At the end time this clears the rows and reloads the detail. The server
                    // state in that reply replaces the local type of 2 before the finished layout
                    // is drawn.
                    if (mContainerView != null) {
                        mContainerView.removeAllViews();
                        mContainerView.setVisibility(View.GONE);
                    }
                    if (countDownTimer1 != null) {
                        countDownTimer1.cancel();
                    }
                    type = 2;
                    getGoodsDetailInfo(); // 重新查询商品详情
                }
            };
            countDownTimer1.start();
        }
    }

    /**
     * 拼拍结束
     */
    private void showFinishAuction() {
        // Shows the final price and hides the countdown. A type of 2 is shown as passed-in (流拍),
        // and any other finished value is shown as a completed deal.
        if (!isDestroy(mActivitySelf)) {
            Glide.with(mActivitySelf).load(R.mipmap.icon_auction_finish_status).into(mAuctionStatusIv);
            // 成交价
            if (StringUtils.isNotNull(detailDataBean.getCurrent_price())) {
                mAuctionPriceTv.setText("" + detailDataBean.getCurrent_price());
            } else {
                mAuctionPriceTv.setText("" + detailDataBean.getAuction_start_amt());
            }
            Glide.with(mActivitySelf).load(R.mipmap.bg_auction_finish).into(mAuctionBgIv);
            mAuctioningRel.setVisibility(View.GONE);
            mWaitTimeTv.setVisibility(View.VISIBLE); // 拼拍结束
            // A completed deal marks isFinish, removes the bid handlers, loads the ranking and,
            // for a logged-in user, starts polling the deal result.
            if (type != 2) {
                mAuctionStatusTv.setText("成交价");
                Log.e("test-zd888888", "88888888888");
                mWaitTimeTv.setText("已结束");
                mAuctionBtnTv.setText("已结束");
                isFinish = true;
                setAuctionBtnBac(false);
                mAuctionBtnTv.setOnClickListener(null);
                mAuctionBtnTv.setOnTouchListener(null);
                mBondLine.setVisibility(View.VISIBLE);
                setRankingListData();
                //查询成交的数据，检查是不是自己成交
                if (MyApplication.getInstance().isLogin()) {
                    // The runnable posts its next run before it sends the query, so a slow or
                    // failed response does not stop the 5-second poll. The first run comes after
                    // 10 ms. The poll is removed when a response carries data, when a later
                    // call replaces it, or in onDestroy.
                    if (runnable != null) {
                        mHandler.removeCallbacks(runnable);
                    }
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            mHandler.postDelayed(this, 5 * 1000);
                            queryAuctionInfo();
                        }
                    };
                    mHandler.postDelayed(runnable, 10);

                }
            } else { // 已流拍
                mWaitTimeTv.setText("已流拍");
                mAuctionBtnTv.setText("已流拍");
                mAuctionStatusTv.setText("起拍价");
                setAuctionBtnBac(false);
                mAuctionPriceTv.setText(detailDataBean.getAuction_start_amt());
            }
            // isFinish governs the look here, so after a deal the button shows the failed image
            // rather than the disabled one.
            setAuctionBtnBac(false);
        }
    }

    /**
     * 获取出价
     */
    private void getNotice(int endpoint, String message, int type) {
        // Removes all double quotes from the JSON text and URL-encodes it. For example, {"type":0}
        // becomes {type:0}. If UTF-8 encoding failed, the unencoded text would be sent.
        String string1 = message.replace("\"", "");
        String string = string1;
        try {
            string = URLEncoder.encode(string1, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpApi.getNotice(endpoint, string, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                // Responses that arrive after the screen is destroyed are dropped before they
                // touch any view.
                if (isDestroy(mActivitySelf)) {
                    return;
                }
                try {
                    Log.e("test-zd", response.toString());
                    List<GetAuctionNoticeListBean> noticeBeans = new ArrayList<>();
                    // notice_json carries the offers as JSON array text, which is parsed as it is.
                    String noticeStr = response.getString("notice_json");
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    // Skips null, empty, "[]" and "null" values, so only non-empty array text is
                    // parsed.
                    if (StringUtils.isNotNull(noticeStr) && !(StringUtils.equals(noticeStr, "[]")) &&
                            !(StringUtils.equals(noticeStr, "null")) && StringUtils.isNotEmpty(noticeStr)) {
                        try {
                            if (!parser.parse(noticeStr).getAsJsonArray().isJsonNull()) {
                                if ((parser.parse(noticeStr).getAsJsonArray().size() > 0)) {
                                    for (JsonElement jsonElement : parser.parse(noticeStr).getAsJsonArray()) {
                                        GetAuctionNoticeListBean userEntity = gson
                                                .fromJson(jsonElement, GetAuctionNoticeListBean.class);
                                        noticeBeans.add(userEntity);
                                    }
                                    if (noticeBeans.size() > 0) {
                                        if (noticeBeans.size() > 3) {
                                            // Keeps the first three offers in the order the server
                                            // returned them.
                                            noticeBeans = noticeBeans.subList(0, 3);
                                        }
                                        // The new offers are appended before the sort and
                                        // de-duplication below.
                                        bondBean.addAll(noticeBeans);
                                        for (int o = 0; o < noticeBeans.size(); o++) {
                                            // Mode 0 draws every offer. Mode 1 draws only offers
                                            // above currentPrice, each inserted at index o so that
                                            // newer rows go to the top.
                                            if (Double.parseDouble(noticeBeans.get(o).getOfferAmt()) > Double
                                                    .parseDouble(currentPrice) || type == 0) {
                                                ViewGroup v = (ViewGroup) LayoutInflater.from(AuctionPPDetailActivity.this)
                                                        .inflate(R.layout.item_top_three_list, mContainerView, false);
                                                RoundImageView rivPhoto = v.findViewById(R.id.iv_avatar);
                                                TextView price = v.findViewById(R.id.tv_price);
                                                TextView name = v.findViewById(R.id.tv_name);
                                                if (!isDestroy(AuctionPPDetailActivity.this)) {
                                                    Glide.with(AuctionPPDetailActivity.this)
                                                            .load(noticeBeans.get(o).getMemberImg()).apply(GlideLoadUtils.Apply(R.mipmap.icon_default_head))
                                                            .into(rivPhoto);
                                                }
                                                price.setText("¥" + noticeBeans.get(o).getOfferAmt());
                                                name.setText(noticeBeans.get(o).getMemberName());
                                                mContainerView.addView(v, o);
                                                mAuctionPriceTv.setText(noticeBeans.get(o).getOfferAmt());
                                            }
                                        }
                                        // The first notice becomes the current price, even when
                                        // mode 1 drew no row for it.
                                        currentPrice = noticeBeans.get(0).getOfferAmt();
                                        if (type == 0) {
                                            mAuctionPriceTv.setText(noticeBeans.get(0).getOfferAmt());
                                        }
                                        // The sort is ascending and the reverse then makes it
                                        // descending. An offer that is not numeric compares as
                                        // equal.
                                        Collections.sort(bondBean, new Comparator<GetAuctionNoticeListBean>() {
                                            @Override
                                            public int compare(GetAuctionNoticeListBean o1, GetAuctionNoticeListBean o2) {
                                                try {
                                                    return Double.compare(Double.parseDouble(o1.getOfferAmt()), Double
                                                            .parseDouble(o2.getOfferAmt()));
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                }
                                                return 0;
                                            }
                                        });
                                        Collections.reverse(bondBean);
                                        // For each entry, later duplicates from the same member
                                        // are removed, so only that member's highest offer is
                                        // kept.
                                        for (int i1 = 0; i1 < bondBean.size(); i1++) {
                                            for (int je = bondBean.size() - 1; je > i1; je--) {
                                                if (bondBean.get(i1).getMemberId() == bondBean.get(je).getMemberId()) {
                                                    bondBean.remove(je);
                                                }
                                            }
                                        }
                                        // Copied into a new list so bondBean no longer depends on
                                        // the longer list it was cut from.
                                        if (bondBean.size() > 2) {
                                            bondBean = new ArrayList<>(bondBean.subList(0, 3));
                                        }
                                        bondRecordListAdapter.setData(bondBean);
                                        bondRecordListAdapter.setInsertFirst(bondBean.size());
                                        // Since new rows are inserted at the front, removing every
                                        // row past index 2 keeps the three newest.
                                        if (mContainerView.getChildCount() > 3) {
                                            mContainerView.removeViews(3, (mContainerView.getChildCount() - 3));
                                        }
                                        if (mContainerView.getChildCount() > 0) {
                                            // The top row slides in, and its background marks
                                            // whether the current user holds it. The second and
                                            // third rows lose any animation and get the plain or
                                            // own background.
                                            if (noticeBeans.get(0).getMemberId() == memberId) {
                                                mContainerView.getChildAt(0)
                                                        .startAnimation(slide_left_to_left_in);
                                                mContainerView.getChildAt(0)
                                                        .setBackground(ContextCompat
                                                                .getDrawable(AuctionPPDetailActivity.this, R.drawable.bg_top_three_one_is_me));
                                            } else {
                                                mContainerView.getChildAt(0)
                                                        .startAnimation(slide_left_to_left_in);
                                                mContainerView.getChildAt(0)
                                                        .setBackground(ContextCompat
                                                                .getDrawable(AuctionPPDetailActivity.this, R.drawable.bg_top_three_one));
                                            }

                                            if (noticeBeans.size() > 1 && mContainerView.getChildCount() > 1) {
                                                mContainerView.getChildAt(1).setAnimation(null);
                                                mContainerView.getChildAt(1).clearAnimation();
                                                if (noticeBeans.get(1).getMemberId() == memberId) {
                                                    mContainerView.getChildAt(1)
                                                            .setBackground(ContextCompat
                                                                    .getDrawable(AuctionPPDetailActivity.this, R.drawable.bg_top_three_not_one_is_me));
                                                } else {
                                                    mContainerView.getChildAt(1)
                                                            .setBackground(ContextCompat
                                                                    .getDrawable(AuctionPPDetailActivity.this, R.drawable.bg_top_three_not_one));
                                                }
                                            }
                                            if (noticeBeans.size() > 2 && mContainerView.getChildCount() > 2) {
                                                mContainerView.getChildAt(2).setAnimation(null);
                                                mContainerView.getChildAt(2).clearAnimation();
                                                if (noticeBeans.get(2).getMemberId() == memberId) {
                                                    mContainerView.getChildAt(2)
                                                            .setBackground(ContextCompat
                                                                    .getDrawable(AuctionPPDetailActivity.this, R.drawable.bg_top_three_not_one_is_me));
                                                } else {
                                                    mContainerView.getChildAt(2)
                                                            .setBackground(ContextCompat
                                                                    .getDrawable(AuctionPPDetailActivity.this, R.drawable.bg_top_three_not_one));
                                                }
                                            }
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
                    Log.e("test-zd111", "1111111111");
                    // A current price at or above the market price ends the running state early.
                    // For example, with currentPrice "1000" and mktprice "1000", polling stops and
                    // the detail reloads.
                    if ((Double.valueOf(currentPrice)) >= (Double.valueOf(detailDataBean.getMktprice()))) {
                        Log.e("test-zd111", "22222222222");
                        if (mContainerView != null) {
                            mContainerView.removeAllViews();
                            mContainerView.setVisibility(View.GONE);
                        }

                        if (countDownTimer1 != null) {
                            countDownTimer1.cancel();
                        }

                        AuctionPPDetailActivity.this.type = 2;

                        Log.e("test-zd111", "3333333333333");
                        getGoodsDetailInfo(); // 重新查询商品详情
                        setAuctionBtnBac(false);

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
     * 添加出价记录
     */
    private void addOfferRecord(int memberId, int auctionId, String price) {
        // Computes a deposit from the price plus the increment. For example, price 100, range 10
        // and "20%" give a total of 110.00, a rate of 0.20 and 22.00. ensure_proportion must hold
        // at least one character.
        String total = BigDecimalUtils.add(price, Offer_range, 2);
        String substring = ensure_proportion.substring(0, ensure_proportion.length() - 1);
        String div = BigDecimalUtils.div(substring, "100", 2);
        String proMoney = "" + BigDecimalUtils.mul(total, div, 2);
        if (hasBankCard == 0) {
            dialogBankCard.show();
        } else {
            // The request is sent only once the balance is known, and the price goes out
            // unchanged.
            if (StringUtils.isNotNull(available_balance)) {
                HttpApi.addOfferRecord(loginToken, memberId, auctionId, price, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        if (isDestroy(mActivitySelf)) {
                            return;
                        }
                        try {
                            String message = response.getString("message");
                            ToastUtils.initStyle(new ToastBlackStyle());
                            // Only the message "成功" counts as success. It shows 出价成功 for 800 ms
                            // and starts the cooldown in offerSuccess, while any other non-empty
                            // message is shown as it is.
                            if (StringUtils.equals(message, "成功")) {
                                new XToast<>(mActivitySelf)
                                        .setDuration(800)
                                        .setView(ToastUtils.getToast().getView())
                                        .setText(android.R.id.message, "出价成功")
                                        .show();
                                offerSuccess = System.currentTimeMillis();
                            } else if (!StringUtils.isEmpty(message)) {
                                new XToast<>(mActivitySelf)
                                        .setDuration(800)
                                        .setView(ToastUtils.getToast().getView())
                                        .setText(android.R.id.message, message)
                                        .show();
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
        }
    }

    //拼拍结束查询排行榜
    private void setRankingListData() {
        // An empty or missing ranking hides the ranking block.
        HttpApi.queryProfitRank(auctionId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                super.onSuccess(code, response);
                Gson gson = new Gson();
                rankingListBean = gson.fromJson(response.toString(), AuctionRankingListBean.class);
                if (!isDestroy(mActivitySelf)) {
                    if (StringUtils.isNotNull(rankingListBean)) {
                        rankingList = rankingListBean.getData();
                        if (StringUtils.isNotNull(rankingList) && rankingList.size() > 0) {
                            mRankingLine.setVisibility(View.VISIBLE);
                            rankingListAdapter = new AuctionPPRankingListAdapter(AuctionPPDetailActivity.this,
                                    rankingList);
                            mRankinglv.setAdapter(rankingListAdapter);
                        } else {
                            mRankingLine.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    // 查询成交结果
    private void queryAuctionInfo() {
        // Any response that carries data stops the poll. When the winner is this member, the
        // success dialog shows once per order, keyed by the order id in preferences; for example,
        // order 42 uses the key "42".
        HttpApi.queryAuctionInfo(auctionId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                super.onSuccess(code, response);
                Gson gson = new Gson();
                GetAuctioningFinishResultBean finishResultBean =
                        gson.fromJson(response.toString(), GetAuctioningFinishResultBean.class);
                if (!isDestroy(mActivitySelf)) {
                    if (StringUtils.isNotNull(finishResultBean)) {
                        GetAuctioningFinishResultBean.DataBean dataBean = finishResultBean.getData();
                        if (StringUtils.isNotNull(dataBean)) {
                            int member_id = dataBean.getMember_id(); // 通知的memberId
                            Log.e("GetAuctioningFinish", "member_id: " + member_id);
                            if (member_id == memberId) {
                                mHandler.removeCallbacks(runnable);
                                if (StringUtils.isNotEmpty(dataBean.getOrder_id() + "")) {
                                    final int order_id = dataBean.getOrder_id();
                                    Log.e("GetAuctioningFinish", "order_id: " + order_id);
                                    if (!isFinishing() && !RxSPTool.getBoolean(AuctionPPDetailActivity.this, "" + order_id)) {
                                        rxDialogSureCancel.show();
                                    }
                                    // Both buttons store the order key as true, so the dialog does
                                    // not appear again for that order.
                                    rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View view) {
                                            RxSPTool.putBoolean(AuctionPPDetailActivity.this, "" + order_id, true);
                                            rxDialogSureCancel.dismiss();
                                        }
                                    });
                                    rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            RxSPTool.putBoolean(AuctionPPDetailActivity.this, "" + order_id, true);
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
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.btn_customer_service, R.id.tv_check_all})
    public void onClick(View v) {
        //防点击过快拦截
        if (AntiShake.check(v.getId())) {
            //判定为多次点击
            return;
        }
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_customer_service:
                // On the first tap this only asks for the permission and returns false, so the
                // dialog opens on a tap after the permission is granted.
                if (checkReadPermission(android.Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    final RxDialogSureCancel telDialog = new RxDialogSureCancel(getActivity());
                    telDialog.setTitle("平台客服电话");
                    telDialog.setCancel("取消");
                    telDialog.setSure("拨打");
                    telDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            telDialog.dismiss();
                        }
                    });
                    // Fetches the number on every tap and strips HTML from it. The dialog opens
                    // only after the response arrives.
                    HttpApi.queryCustomerServiceTel(loginToken, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int code, JSONObject response) {
                            super.onSuccess(code, response);
                            Gson gson = new Gson();
                            GetTelBean getTelBean = gson.fromJson(response.toString(), GetTelBean.class);
                            if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(getTelBean)) {
                                final String tel = StringUtils
                                        .RmHtml(getTelBean.getData().getCustomer_service_tel());
                                if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(telDialog)) {
                                    telDialog.show();
                                    telDialog.setContent(tel);
                                    telDialog.setSureListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            Uri data = Uri.parse("tel:" + tel);
                                            intent.setData(data);
                                            startActivity(intent);
                                            telDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String responseString) {
                        }
                    });
                }
                break;
            case R.id.tv_check_all:
                if (MyApplication.getInstance().isLogin()) {
                    intent.putExtra("auctionId", auctionId);
                    goTo(AuctionOfferRecordActivity.class, intent);
                } else {
                    goTo(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 测量 View 的高度
     */
    public int getMeasureHeight(View view) {
        // Measures with unspecified specs, so the result is the view's preferred height, which is
        // available before layout.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int height = view.getMeasuredHeight();
        return height;
    }

    /**
     * 将透明度转换为白色的 ARGB 色值
     */
    public int getAlphaColor(float alpha) {
        // Scales alpha from 0 to 1 into 0 to 255 for a white colour. For example, 0.5 gives 127.
        int i = (int) (alpha * 255);
        int color = Color.argb(i, 255, 255, 255);
        return color;
    }


    /**
     * Takes the status bar height from the visible frame and gives the scroll view the banner
     * offset. It also supplies the distances 0 and h1 at which the header fades.
     */
    private void scrollVisibility() {
        // 获取状态栏高度
        Rect outRect1 = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        int screen = outRect1.top;
        mScrollView.setBanner(mBanner, getMeasureHeight(headerParent) - screen);
        View view = findViewById(R.id.tv_goods_title);
        ArrayList<Integer> outArray = new ArrayList<>();
        final int h1 = getMeasureHeight(view) - getMeasureHeight(headerParent);
        outArray.add(0);
        outArray.add(h1);
        mScrollView.setArrayDistance(outArray);
        mScrollView.setOnScrollChangedColorListener(new TimiScrollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float progress) {
                // Progress above 0.9 snaps to fully opaque, so the header becomes solid shortly
                // before the end of the scroll.
                float v = (progress > 0.9 ? 1 : progress); // 超过 0.9 按 1 处理
                int alphaColor = getAlphaColor(v);
                mGoodsTitle.setText("拍品详情");
                header.setBackgroundDrawable(new ColorDrawable(alphaColor));
                mGoodsTitle.setAlpha(v);
            }

            @Override
            public void onChangedFirstColor(float progress) {
                float v = (progress > 0.9 ? 1 : progress);
                int alphaColor = getAlphaColor(v);
            }

            @Override
            public void onChangedSecondColor(float progress) {
                float v = (progress > 0.9 ? 1 : progress);
                int alphaColor = getAlphaColor(v);
            }
        });
    }

    private void showBannerData(final List<String> images) {
        // A null or empty list leaves the banner unconfigured.
        if (images != null && images.size() > 0) {
            mBanner.setBannerStyle(2);
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setImages(images);
            mBanner.setBannerAnimation(Transformer.DepthPage);
            mBanner.isAutoPlay(false);
            mBanner.setIndicatorGravity(7);
            mBanner.start();
        }
    }

    private void getGoodsHtml(String mSrt) {
        //webview加载富文本
        String html = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; " +
                "height:auto;}*{margin:0px;}</style>" + "</head><body>" + mSrt + "</body></html>";
        // Order matters here. "&amp;" is removed outright before the other entities are replaced,
        // and "nbsp;" becomes a space, which leaves a bare "&" before it that the final
        // replacement does not match.
        html = html.replaceAll("&amp;", "").//替换转义的实体字符
                replaceAll("&quot;", "\"").
                replaceAll("&lt;", "<").
                replaceAll("&gt;", ">").
                replaceAll("nbsp;", " ").
                replaceAll("&;", " ");
        // A null base URL loads the HTML without a page origin.
        mGoodsDetailWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    // 拼拍按钮，isTrue 是否可点击
    private void setAuctionBtnBac(boolean isTrue) {
        // After a deal, isFinish forces the failed look, but the enabled flag still follows
        // isTrue.
        Log.e("test-zd88888", "isTrue = " + isTrue + ", isFinish = " + isFinish);
        mAuctionBtnTv.setEnabled(isTrue);
        if (isFinish) {
            mAuctionBtnTv.setTextColor(getResources().getColor(R.color.color_7F333333));
            mAuctionBtnTv.setBackgroundResource(R.mipmap.icon_click_no_failed);
        } else {
            if (isTrue) {
                mAuctionBtnTv.setTextColor(Color.parseColor("#ffffff"));
                mAuctionBtnTv.setBackgroundResource(R.mipmap.icon_click_up);
            } else {
                mAuctionBtnTv.setTextColor(Color.parseColor("#66ffffff"));
                mAuctionBtnTv.setBackgroundResource(R.mipmap.icon_click_no);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the ticket, detail and eligibility data each time the screen returns, for
        // example after adding an address or a bank card.
        getIsBought();
        getGoodsDetailInfo(); // 重新查询商品详情
        getIsAllowAuction();
    }

    // 根据登录状态、拼拍资格和银行卡情况设置出价按钮
    private void showDialogSureUserMoney(int type) {
        // The seller and users with eligibility "0" get an enabled button. Other logged-in users
        // get a label for the state, and a null eligibility flag leaves the button disabled.
        // Guests always get an enabled button.
        if (MyApplication.getInstance().isLogin()) {
            if (StringUtils.equals(mailingMemberId, memberId + "")) {
                setAuctionBtnBac(true);
                mAuctionBtnTv.setText("出价");
            } else {
                setAuctionBtnBac(false);
                if (StringUtils.isNotNull(isCanYouEnter)) {
                    if (StringUtils.equals(isCanYouEnter, "0")) {
                        setAuctionBtnBac(true);
                        if (type == 1) {
                            mAuctionBtnTv.setText("出价");
                        }
                    } else {
                        if (hasBankCard == 1) {//有银行卡
                            try {
                                // With a bound card, the calling thread pauses for 500 ms before
                                // the label and enabled state change.
                                Thread.sleep(500);
                                setAuctionBtnText(type);
                                setAuctionBtnBac(true);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            setAuctionBtnText(type);
                            setAuctionBtnBac(true);
                        }
                    }
                } else {
                    setAuctionBtnBac(false);
                }
            }
        } else {
            setAuctionBtnText(type);
            setAuctionBtnBac(true);
        }
    }

    private void setAuctionBtnText(int type) {
        // Types other than 0 and 1 keep the label they already had.
        if (type == 1) {//拍卖中
            mAuctionBtnTv.setText("出价");
        } else if (type == 0) {//未开始
            mAuctionBtnTv.setText("未开始");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the visible toast when the screen leaves the foreground.
        ToastUtils.getToast().cancel(); // 取消当前吐司
        ToastUtils.show("");//初始化当前吐司不显示
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.getToast().cancel(); // activity销毁时销毁当前吐司
        ToastUtils.show("");//初始化当前吐司不显示
        // Replaces the toast view with another layout once this screen is destroyed.
        ToastUtils.setView(R.layout.toast_destory);
        // Stops all timers and Handler callbacks, including the deal poll, so none of them touch
        // views after destruction.
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
        if (countDownTimer3 != null) {
            countDownTimer3.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (rxDialogSureCancel != null && rxDialogSureCancel.isShowing()) {
            rxDialogSureCancel.dismiss();
        }
    }

    /**
     * 检查权限
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted. Otherwise it starts the
        // request and returns false.
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // Reads the first grant result only when the permissions array is not empty.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("请允许拨号权限后再试");
            }
        }
    }

    /**
     * gpjAmount stays 0 when the request fails or data is missing or is not an integer.
     */
    public void getUserSpecialPoints() {
        HttpApi.getUserSpecialPoints(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                super.onSuccess(code, response);
                if (!isDestroy(AuctionPPDetailActivity.this)) {
                    try {
                        int data = response.getInt("data");
                        gpjAmount = data;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });

    }
}

/*
 * Shows one goods item. It reads goodsId from the launching intent, then fetches the item, the
 * user's reward points and, when logged in, an account flag, and uses them to fill a banner, price
 * area, shop header and HTML description WebView. The parsed response is kept in fields that
 * showGoodsInfo, onClick and showSkuDialog all read, so the SKU and pay taps return early while
 * goodsInfoBean is still null. Depending on goods_type, the price shows as yuan, points or coin,
 * and SKU and pay taps check the user's points or coin balance before GoodsSkuFragment opens in
 * "sku" or "pay" mode. Scrolling fades in a white header, and the customer service button fetches
 * a phone number and dials it once the call permission is granted.
 */
package com.ixtalio.yptauction.ui.goods;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.hb.library.utils.StatusBarUI;
import com.hb.library.utils.StringUtils;
import com.hb.library.utils.WebViewUtil;
import com.hb.library.widget.hb_view.RoundImageView;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.goods.fragment.GoodsSkuFragment;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.ui.main.bean.HomePointListImageBean;
import com.ixtalio.yptauction.ui.splash.bean.GetTelBean;
import com.ixtalio.yptauction.ui.splash.bean.GetUserInfoBean;
import com.ixtalio.yptauction.widght.GlideImageLoader;
import com.ixtalio.yptauction.widght.TimiScrollView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity {
    /**
     * Item id from the "goodsId" intent extra; 0 when the extra is absent. It is sent as the
     * goodsId request parameter.
     */
    private int goodsId;
    /**
     * Parsed data list of the goods response; only element 0 is used, and showSkuDialog passes it
     * to the fragment.
     */
    private List<HomePointListImageBean.DataBean> dataBean;
    private HomePointListImageBean.DataBean.GoodsInfoBean goodsInfoBean;
    private HomePointListImageBean.DataBean.ShopInfoBean shopInfoBean;
    private List<HomePointListImageBean.DataBean.GoodsInfoBean.SkuInfoBean> skuInfoBean;
    private List<HomePointListImageBean.DataBean.GoodsInfoBean.SkuInfoBean.SpecInfoListBean> specInfoListBean;
    private List<HomePointListImageBean.DataBean.GoodsInfoBean.GoodsGalleryInfoBean> goodsGalleryInfoBeans;
    /**
     * Gallery image URLs, rebuilt as a new list each time showBannerData runs.
     */
    public static List<String> images;
    /**
     * Formatted price ("#0.00") of the first SKU that has stock; stays "" when no SKU qualifies.
     * money() falls back to it.
     */
    private String spannableString = "";
    /**
     * Price of the SKU chosen through setSelectedSku; starts as the "" literal.
     */
    private String skuPrice = "";
    /**
     * Starts as the first in-stock SKU's id, may be replaced by setSelectedSku, and is passed to
     * the SKU fragment as the preselected id.
     */
    private int skuId;
    /**
     * Point cost of a goods_type 2 item, compared with userPoint before the SKU dialog opens.
     */
    private int goodsPoint;
    /**
     * Coin cost of a goods_type 4 item, compared with userCoin before the SKU dialog opens.
     */
    private int goodsCoin;
    /**
     * Reward points from personalInfo; stays 0 until that call succeeds, so point checks fail
     * until then.
     */
    private int userPoint;
    /**
     * Coin balance, taken from the shop info of the goods response rather than from the user info
     * call.
     */
    private int userCoin;
    /**
     * Set to 0 when isOpenAccount returns code 200 and to 1 for any other code. It stays 0 when
     * that call fails or the user is not logged in.
     */
    private int auctionHasCard = 0;//是否有竞拍卡（默认没有）

    @BindView(R.id.banner_point_goods_detail)
    Banner mBanner;
    @BindView(R.id.tv_goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.iv_shop_head)
    RoundImageView mShopHeadIv;
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    @BindView(R.id.ideaScrollView)
    TimiScrollView mScrollView;
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_goods_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.tv_mkt_price)
    TextView mGoodsMktPriceTv;
    @BindView(R.id.ll_sku)
    LinearLayout mSkuLine;
    @BindView(R.id.tv_sku)
    TextView mSkuTv;
    @BindView(R.id.tv_goods_status)
    TextView mGoodsStatusTv;
    @BindView(R.id.webview_detail)
    WebView mGoodsDetailWebView;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.headerParent)
    LinearLayout headerParent;
    /*
    积分商品
    ll_point_type
    */
    @BindView(R.id.ll_point_type)
    LinearLayout mPointLine;
    @BindView(R.id.tv_support_jipai)
    TextView mPointSupportJipaiTv;//显示支持集拍
    @BindView(R.id.tv_support_youji)
    TextView mPointSupportYoujiTv;//显示支持邮寄
    @BindView(R.id.tv_can_use)
    TextView mCanUseTv;//当前可用积分
    @BindView(R.id.tv_can_use_price)
    TextView mCanUsePriceTv;//用户可用积分个数

    /**
     * Request code used when asking for CALL_PHONE; onRequestPermissionsResult matches on it.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;//申请拨号权限

    @Override
    protected int initLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Without the extra, goodsId is 0 and the goods query is sent with that id.
        goodsId = getIntent().getIntExtra("goodsId", 0);

        setTitleVisibility(true);

        StatusBarUI.setStatusBarTranslucent(mActivitySelf);

        // The WebView must be configured before getGoodsHtml loads content into it, which happens
        // later in an async callback.
        WebViewUtil.initSettings(mGoodsDetailWebView, "goods");

        // Wires the header fade before any data arrives, because it depends only on view sizes.
        scrollVisibility();
    }

    @Override
    protected void initData() {

        if (MyApplication.getInstance().isLogin()) {

            // Runs in parallel with the goods query. Its result is only read when the SKU dialog
            // opens, so a slow reply leaves auctionHasCard at 0.
            HttpApi.isOpenAccount(loginToken, memberId, new JsonResponseHandler() {

                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    try {
                        if (response.getInt("code") == 200) {
                            auctionHasCard = 0;
                        } else {
                            auctionHasCard = 1;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorResponse) {

                }
            });

        }

        // Called whether or not the user is logged in; it sends the current loginToken and
        // memberId as they are.
        getUserPoint();

        HashMap<String, Object> goodsPar = new HashMap<>();
        goodsPar.put("goodsId", goodsId);
        goodsPar.put("memberId", memberId);
        // pageNumber 1 with dataCount 1 asks for a single record, which matches the code below
        // reading only element 0.
        goodsPar.put("pageNumber", 1);
        goodsPar.put("dataCount", 1);

        HttpApi.queryGoodsInfo(goodsPar, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // Runs before the parsing so the loading dialog closes even when the response
                // holds no data.
                hideDialogLoading();

                Gson gson = new Gson();
                homePointListImageBean = gson.fromJson(response.toString(), HomePointListImageBean.class);
                // Views are touched only while the activity is alive, since the reply can arrive
                // after the screen is closed.
                if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(homePointListImageBean)) {
                    dataBean = homePointListImageBean.getData();

                    if (StringUtils.isNotNull(dataBean) && dataBean.size() > 0) {
                        // goodsInfoBean is assigned only when the data list has an element. The
                        // null checks in onClick rely on this to know dataBean.get(0) exists.
                        goodsInfoBean = dataBean.get(0).getGoods_info();
                        shopInfoBean = dataBean.get(0).getShop_info();

                        if (StringUtils.isNotNull(goodsInfoBean)) {
                            skuInfoBean = goodsInfoBean.getSku_info();
                            goodsGalleryInfoBeans = goodsInfoBean.getGoods_gallery_info();
                        }
                        // Banner and price are filled only after skuInfoBean and
                        // goodsGalleryInfoBeans are taken from goodsInfoBean, because both methods
                        // read those fields.
                        showBannerData();
                        showGoodsInfo();
                        getGoodsHtml(dataBean.get(0).getGoods_info().getGoods_intro());
                    }
                }
            }


            @Override
            public void onFailure(int statusCode, String errorResponse) {
                hideDialogLoading();
            }
        });
    }

    /**
     * Last parsed goods response; each reply overwrites it.
     */
    private HomePointListImageBean homePointListImageBean;


    private void showGoodsInfo() {

        // "#0.00" always prints two decimals and at least one integer digit, e.g. 12.5 becomes
        // "12.50" and 0.5 becomes "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        mGoodsMktPriceTv.setPaintFlags(mGoodsMktPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mGoodsMktPriceTv.setText("¥" + decimalFormat.format(goodsInfoBean.getGoods_mkt_price()));

        mGoodsNameTv.setText(goodsInfoBean.getGoods_name());

        // userCoin is refreshed on every goods reply, before any goods_type 4 coin check can run.
        userCoin = shopInfoBean.getUser_coin();


        if (StringUtils.isNotNull(skuInfoBean)) {
            for (int i = 0; i < skuInfoBean.size(); i++) {
                // Picks the first SKU with stock, e.g. quantities [0, 3, 5] select the second one.
                // If every quantity is 0, spannableString stays "", skuId keeps its old value and
                // the SKU row is left unchanged.
                if (skuInfoBean.get(i).getSku_enable_quantity() > 0) {
                    spannableString = decimalFormat.format(skuInfoBean.get(i).getSku_price());
                    specInfoListBean = skuInfoBean.get(i).getSpec_info_list();
                    skuId = skuInfoBean.get(i).getSku_id();
                    //有规格的显示
                    if (StringUtils.isNotNull(specInfoListBean)) {
                        //切换规格显示
                        mSkuTv.setText("请选择");
                    } else {
                        //无规格规格隐藏布局
                        mSkuLine.setVisibility(View.GONE);
                    }
                    // Stops at the first match so later in-stock SKUs do not override the default.
                    break;
                }
            }

            // The goods_type branches run only when the SKU list is present; without one, the
            // price area keeps its layout defaults.
            if (goodsInfoBean.getGoods_type() == 1) {
                mPointLine.setVisibility(View.GONE);//隐藏积分区域
                // Cash goods: price in yuan from the default SKU, e.g. "12.50元".
                mGoodsPriceTv.setText(spannableString + "元");
                mCanUseTv.setVisibility(View.GONE);//当前可用积分
                mCanUsePriceTv.setVisibility(View.GONE);//用户可用积分个数
                mGoodsStatusTv.setText("超值价");

            } else if (goodsInfoBean.getGoods_type() == 2) {

                // Point goods: the cost is stored for the later userPoint >= goodsPoint check.
                goodsPoint = goodsInfoBean.getGoods_point();

                //显示积分区域
                mGoodsPriceTv.setText(goodsInfoBean.getGoods_point() + "积分");
                //邮寄隐藏
                if (goodsInfoBean.getSupport_type() == 1) {
                    mPointSupportYoujiTv.setVisibility(View.GONE);
                } else if (goodsInfoBean.getSupport_type() == 2) {
                    mPointSupportJipaiTv.setVisibility(View.GONE);
                }

                mCanUseTv.setText("当前可用积分");

            } else if (goodsInfoBean.getGoods_type() == 4) {//商铺专属奖励（只能购买该商户的商品）

                // Coin goods: the cost is stored for the later userCoin >= goodsCoin check.
                goodsCoin = goodsInfoBean.getGoods_coin();
                //显示积分区域
                mPointSupportYoujiTv.setVisibility(View.GONE);//默认隐藏邮寄价格
                mGoodsPriceTv.setText(goodsInfoBean.getGoods_coin() + "寄拍币");
                mCanUseTv.setText("可在该商家消费寄拍币");

            }

        }

        // The shop logo and name are set for every goods type, after the type-specific price
        // setup.
        Glide.with(mActivitySelf).load(shopInfoBean.getShop_logo()).into(mShopHeadIv);
        mShopNameTv.setText(shopInfoBean.getShop_name());

    }


    /**
     * 获取当前用户持有的积分
     */
    private void getUserPoint() {
        HttpApi.personalInfo(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                GetUserInfoBean userInfoBean = gson.fromJson(response.toString(), GetUserInfoBean.class);
                if (!isDestroy(GoodsDetailActivity.this) && StringUtils.isNotNull(userInfoBean)) {
                    GetUserInfoBean.DataBean dataBean = userInfoBean.getData();
                    if (StringUtils.isNotNull(dataBean)) {
                        // userPoint is set here; until this reply arrives, a goods_type 2 check
                        // compares against 0.
                        userPoint = dataBean.getReward_points();
                        mCanUsePriceTv.setText("" + dataBean.getReward_points());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {

            }

        });
    }

    /**
     * Records a chosen SKU: the label replaces the placeholder in the SKU row, and price and skuId
     * become what money() and later dialogs use.
     */
    public void setSelectedSku(String val, int skuId, String price) {
        mSkuTv.setText(val);
        skuPrice = price;
        this.skuId = skuId;
    }

    /**
     * Returns the SKU row text, which is either the "请选择" placeholder or the last value given to
     * setSelectedSku.
     */
    public String skuValue() {
        return mSkuTv.getText().toString();
    }

    /**
     * Returns the selected SKU price when one was set through setSelectedSku, and otherwise the
     * default in-stock SKU price from showGoodsInfo.
     */
    public String money() {
        if (skuPrice == "") {
            return spannableString;
        } else return skuPrice;
    }

    /**
     * Needs goodsInfoBean to be loaded; the value is the point cost as text, e.g. 500 gives "500".
     */
    public String point() {
        return goodsInfoBean.getGoods_point() + "";
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_sku, R.id.tv_got_to_pay, R.id.btn_customer_service})
    public void onClick(View view) {


        // When AntiShake.check returns true for this view id, the tap is dropped and no action
        // below runs.
        if (AntiShake.check(view.getId())) {
            return;
        }

        Intent intent = new Intent();

        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sku:

                // Before the goods reply arrives there is no SKU data or dataBean element to hand
                // to the dialog.
                if (goodsInfoBean == null) {
                    break;
                }
                if (goodsInfoBean.getGoods_type() == 2) {

                    // Point goods open the dialog only when the balance covers the cost, e.g. 300
                    // points against a 500-point item shows "积分不足".
                    if (userPoint >= goodsPoint) {
                        showSkuDialog("sku");
                    } else {
                        ToastUtils.show("积分不足");
                    }

                } else if (goodsInfoBean.getGoods_type() == 4) {

                    if (userCoin >= goodsCoin) {
                        showSkuDialog("sku");
                    } else {
                        ToastUtils.show("寄拍币不足");
                    }

                } else {
                    // Cash goods and any other goods_type open the dialog with no balance check.
                    showSkuDialog("sku");
                }
                break;
            case R.id.tv_got_to_pay:

                // Paying requires login, while the SKU tap above does not; logged-out users are
                // sent to LoginActivity.
                if (MyApplication.getInstance().isLogin()) {

                    if (goodsInfoBean == null) {
                        break;
                    }

                    if (goodsInfoBean.getGoods_type() == 2) {

                        if (userPoint >= goodsPoint) {
                            // Same balance gating as the SKU tap, but the fragment is opened in
                            // "pay" mode.
                            showSkuDialog("pay");
                        } else {
                            ToastUtils.show("积分不足");
                        }

                    } else if (goodsInfoBean.getGoods_type() == 4) {

                        if (userCoin >= goodsCoin) {
                            showSkuDialog("pay");
                        } else {
                            ToastUtils.show("寄拍币不足");
                        }

                    } else {
                        showSkuDialog("pay");
                    }

                } else {
                    goTo(LoginActivity.class);
                }

                break;
            case R.id.btn_customer_service://联系平台
                // When the permission is missing, it is requested and this tap ends. The user has
                // to tap again after granting it.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    // The dialog is built now but shown only after the phone number has been
                    // fetched.
                    RxDialogSureCancel telDialog = new RxDialogSureCancel(getActivity());
                    telDialog.setTitle("平台客服电话");
                    telDialog.setCancel("取消");
                    telDialog.setSure("拨打");
                    telDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            telDialog.dismiss();
                        }
                    });

                    HttpApi.queryCustomerServiceTel(loginToken, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);

                            Gson gson = new Gson();
                            GetTelBean telBean = gson.fromJson(response.toString(), GetTelBean.class);
                            if (StringUtils.isNotNull(telBean)) {
                                String tel = telBean.getData().getCustomer_service_tel();
                                String phone = StringUtils.RmHtml(tel);

                                // The dialog is shown only while the activity is alive, since this
                                // reply can arrive after the screen is closed.
                                if (!isDestroy(mActivitySelf)) {
                                    if (StringUtils.isNotNull(telDialog)) {
                                        telDialog.show();
                                        telDialog.setContent(phone);
                                        telDialog.setSureListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                // ACTION_CALL dials directly instead of opening the
                                                // dialer, which is why CALL_PHONE is checked before
                                                // this point.
                                                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                                                Uri data = Uri.parse("tel:" + phone);
                                                dialIntent.setData(data);
                                                startActivity(dialIntent);

                                                telDialog.dismiss();
                                            }
                                        });
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String errorResponse) {

                        }

                    });

                }
                break;
        }

    }

    /**
     * type ("sku" or "pay") tells the fragment which mode to open in. It also gets the SKU list,
     * the current skuId, auctionHasCard and the first data element, so dataBean must hold at least
     * one item.
     */
    private void showSkuDialog(String type) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        GoodsSkuFragment skuFragment = new GoodsSkuFragment();
        Bundle bundle = new Bundle();
        // The list from Gson is cast to Serializable so it can go into the Bundle.
        bundle.putSerializable("skuInfoBean", (Serializable) skuInfoBean);
        bundle.putInt("skuId", skuId);
        bundle.putInt("auctionHasCard", auctionHasCard);
        bundle.putString("type", type);
        bundle.putSerializable("data", dataBean.get(0));
        skuFragment.setArguments(bundle);

        //判断是否已经展示
        if (!skuFragment.isAdded() && !skuFragment.isVisible() && !skuFragment.isRemoving()) {
            skuFragment.show(fragmentManager, "goodsSku");
        }
    }

    private void showBannerData() {
        images = new ArrayList<>();
        if (StringUtils.isNotNull(goodsGalleryInfoBeans)) {
            // Each gallery entry adds its big image URL. With no gallery list, the banner is never
            // configured or started.
            for (int k = 0; k < goodsGalleryInfoBeans.size(); k++) {
                images.add(goodsGalleryInfoBeans.get(k).getBig_img_url());
                mBanner.setBannerStyle(2);
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(images);
                mBanner.setBannerAnimation(Transformer.DepthPage);
                mBanner.isAutoPlay(false);
                mBanner.setIndicatorGravity(BannerConfig.RIGHT);
                mBanner.start();
            }
        }
    }


    /**
     * 加载商品详情 HTML
     *
     * @param html
     */
    private void getGoodsHtml(String html) {

        // Wraps the intro in a page with a device-width viewport and CSS that scales every img to
        // 100% width, so images fit the WebView.
        StringBuilder introductionHtml = new StringBuilder();

        introductionHtml.append("<html>")
                .append("<header>")
                .append("<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">")
                .append(" <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>")
                .append("</head>")
                .append("</header>")
                .append("<body>")
                .append(html)
                .append("</body>")
                .append("</html>");

        String data = introductionHtml.toString();
        // The intro arrives entity-escaped; this turns it back into markup, e.g. "&lt;p&gt;"
        // becomes "<p>". "&amp;" is removed before the other replacements run.
        data = data.replaceAll("&amp;", "")
                .replaceAll("&quot;", "\"")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("nbsp;", " ")
                .replaceAll("&;", " ");
        // With a null base URL, the HTML is loaded as a data string rather than from a location.
        mGoodsDetailWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

    }

    /**
     * 检查打电话权限
     *
     * @return
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted. Otherwise it starts the system
        // request and returns false, and the result arrives in onRequestPermissionsResult.
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(mActivitySelf, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivitySelf, new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a denial of the call permission shows the hint toast; a grant does nothing, so the
        // user taps the button again.
        if (requestCode == REQUEST_CALL_PERMISSION && permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show("请允许拨号权限后再试");
        }
    }


    /**
     * 测量高度
     *
     * @param view
     * @return
     */
    public int getMeasureHeight(View view) {
        // An UNSPECIFIED spec lets the view report its natural size, so the height is measured
        // before layout has run.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int height = view.getMeasuredHeight();
        return height;
    }


    /**
     * 变透明
     *
     * @return
     */
    public int getAlphaColor(float fraction) {
        // White with alpha scaled from fraction, truncated toward zero: 0.5 gives alpha 127, 1.0
        // gives 255.
        return Color.argb((int) (fraction * 255), 255, 255, 255);
    }

    /**
     * 设置滑动隐藏 标题
     */
    private void scrollVisibility() {
        Rect frame = new Rect();
        // The visible frame's top is read as the status bar height, because the status bar was
        // made translucent in initView.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // The banner scroll distance is the header height minus the status bar height, e.g. a
        // 200px header and a 60px status bar give 140.
        mScrollView.setBanner(mBanner, getMeasureHeight(headerParent) - statusBarHeight);

        View title = findViewById(R.id.tv_goods_title);
        List<Integer> arr = new ArrayList<>();
        arr.add(0);
        // Distances for the scroll view: 0, and the title height minus the header height.
        arr.add(getMeasureHeight(title) - getMeasureHeight(headerParent));
        mScrollView.setArrayDistance(arr);

        mScrollView.setOnScrollChangedColorListener(new TimiScrollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float fraction) {
                // Values above 0.9 snap to 1, so the header ends fully opaque: 0.95 gives alpha
                // 255, while 0.9 itself gives 229.
                if (fraction > 0.9) {
                    fraction = 1;
                }

                int color = getAlphaColor(fraction);
                // The title text is set on each change, and its alpha follows the same fraction as
                // the header background.
                mGoodsTitle.setText("商品详情");
                header.setBackgroundDrawable(new ColorDrawable(color));
                mGoodsTitle.setAlpha(fraction);
            }

            @Override
            public void onChangedFirstColor(float fraction) {
                if (fraction > 0.9) {
                    fraction = 1;
                }
                int color = getAlphaColor(fraction);
            }

            @Override
            public void onChangedSecondColor(float fraction) {
                if (fraction > 0.9) {
                    fraction = 1;
                }
                int color = getAlphaColor(fraction);
            }

        });
    }

}

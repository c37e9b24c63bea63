/*
 * Shows the detail screen for a single order. It fetches the order by the id passed in the intent
 * and copies type, amounts and state from the first returned record into fields. It renders goods,
 * address, prices and times, then branches on the state to set the status text, visible buttons,
 * progress steps and, for two states, a countdown. Button dialogs call the close, confirm-receipt
 * or delete endpoints; close and confirm success, a finished countdown and a payment-success event
 * all cancel or end the timer and reload through getDataByOrderId. showBaseMessage runs before the
 * state branch because the helpers read orderBean and order_type.
 */
package com.ixtalio.yptauction.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.hb.library.utils.BigDecimalUtils;
import com.hb.library.utils.StatusBarUI;
import com.hb.library.utils.StringUtils;
import com.hb.library.utils.TimeTools;
import com.hb.library.utils.Utils;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.auction.activity.AuctionDetailActivity;
import com.ixtalio.yptauction.ui.goods.adapter.OrderStepListAdapter;
import com.ixtalio.yptauction.ui.goods.adapter.OrderStepListBean;
import com.ixtalio.yptauction.ui.order.bean.GetDefaultAddressBean;
import com.ixtalio.yptauction.ui.order.bean.MyAllOrderListBean;
import com.ixtalio.yptauction.ui.order.bean.StepItemBean;
import com.ixtalio.yptauction.ui.order.fragment.PayPointOrderDetailDialogFragment;
import com.ixtalio.yptauction.ui.setting.address.UserAddressManageActivity;
import com.ixtalio.yptauction.ui.setting.address.bean.GetMyAddressListBean;
import com.ixtalio.yptauction.widght.TimeManager;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * loginToken, memberId and mActivitySelf, used in every request and dialog here, are inherited
 * from BaseActivity, as are the loading dialog helpers and goTo.
 */
public class OrderPPDetailActivity extends BaseActivity {
    @BindView(R.id.tv_address_name)
    TextView mAddressNameAndPhoneTv;
    @BindView(R.id.tv_delete_order)
    RoundTextView mDeleteOrderTv;
    @BindView(R.id.tv_confirm_order)
    RoundTextView mConfirmOrderTv;
    @BindView(R.id.tv_check_logic)
    RoundTextView mCheckLogicTv;
    @BindView(R.id.tv_check_order)
    RoundTextView mCheckOrderTv;
    @BindView(R.id.tv_notice_order)
    RoundTextView mNoticeOrderTv;
    @BindView(R.id.tv_cancel_order)
    RoundTextView mCancelOrderTv;
    @BindView(R.id.tv_pay_order)
    RoundTextView mPayOrderTv;
    @BindView(R.id.tv_detail_address)
    TextView mAddressDetailTv;
    @BindView(R.id.tv_no_address)
    TextView mNoAddressTv;
    @BindView(R.id.iv_next)
    ImageView mAddressIv;
    @BindView(R.id.tv_order_status)
    TextView mOrderStatusTv;
    @BindView(R.id.tv_order_intro)
    TextView mOrderIntroTv;
    @BindView(R.id.tv_order_step)
    RecyclerView mOrderStepRv;
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    @BindView(R.id.iv_img)
    ImageView mGoodsImgIv;
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.tv_price_all)
    TextView mGoodsPriceAllTv;
    @BindView(R.id.tv_fre_price)
    TextView mGoodsFrePriceTv;
    @BindView(R.id.tv_final_price)
    TextView mGoodsFinalPriceTv;
    @BindView(R.id.tv_logic_detail)
    TextView mLogicDetailTv;
    @BindView(R.id.tv_order_id)
    TextView mOrderIdTv;
    @BindView(R.id.tv_create_time)
    TextView mCreateTimeTv;
    @BindView(R.id.tv_pay_time)
    TextView mPayTimeTv;
    @BindView(R.id.tv_deal_time)
    TextView mDealTimeTv;
    @BindView(R.id.ll_info_details_container)
    LinearLayout mTVContainer;
    @BindView(R.id.tv_num_sku)
    TextView mGoodsNumSkuTv;
    @BindView(R.id.tv_bzj_price)
    TextView mBzjPriceTv;
    @BindView(R.id.rel_bzj)
    RelativeLayout mBzjRel;
    @BindView(R.id.tv_send_out_time)
    TextView mSendOutTimeTv;
    @BindView(R.id.ll_send_time)
    LinearLayout mSendOutLine;
    @BindView(R.id.ll_point_type)
    LinearLayout mPointTypeLine;
    @BindView(R.id.ll_jipai)
    LinearLayout ll_jipai;
    @BindView(R.id.tv_jipai_type)
    TextView mJiPaiTypeTv;
    @BindView(R.id.tv_notice_jipai)
    RoundTextView mNoticeJipaiTv;
    @BindView(R.id.tv_check_jipai)
    RoundTextView mCheckJipaiTv;

    /**
     * Logistics summary row; it is also a click target (ll_logic) that opens the logistics screen,
     * and the payment and shipped states switch its visibility.
     */
    @BindView(R.id.ll_logic)
    RelativeLayout mLogicRel;
    /**
     * 订单购买总积分
     */
    private int point;
    /**
     * 订单购买总现金
     */
    private String price;
    /**
     * 订单购买总藏珠
     */
    private int coin;
    /**
     * 寄拍详情
     */
    private List<String> stateDetails;
    /**
     * 待付款剩余时间
     */
    private long time;
    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer;
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * 自动确认收货时长
     */
    private long autoConfirmTime = 15 * 24 * 60 * 60 * 1000;
    /**
     * dialog
     */
    private RxDialogSureCancel rxDialogSureCancel;
    /**
     * 地址Id
     */
    private int addressId = 0;
    /**
     * orderId
     */
    private int orderId;
    /**
     * 订单类型
     */
    private int order_type;
    /**
     * 订单状态
     */
    private int order_state;
    /**
     * 商品订单集合
     */
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean> orderGoodsInfosBean;
    /**
     * 店铺订单
     */
    private MyAllOrderListBean.DataBean.OrderShopInfoBean orderShopInfoBean;
    /**
     * Latest order record from getDataByOrderId; every display helper and click handler reads it,
     * so they expect at least one successful query to have run first.
     */
    private MyAllOrderListBean.DataBean orderBean;
    /**
     * sku集合
     */
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean.SkuInfoBean> skuInfoBeans;
    /**
     * spec集合
     */
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean.SkuInfoBean.SpecInfoListBean> specInfoListBeans;
    /**
     * 订单步骤
     */
    private List<OrderStepListBean.DataBean> stepDataBean;
    private OrderStepListBean stepBean;
    /**
     * Created once in initData; each showStepView call replaces its whole data list rather than
     * updating items.
     */
    private OrderStepListAdapter stepAdapter;
    private int goodsId;

    @Override
    protected int initLayout() {
        // Layout inflated by the base class before the ButterKnife-bound fields above are used.
        return R.layout.activity_order_pp_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleVisibility(true);
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        // Defaults to 0 when the intent carries no "orderId" extra, and that 0 is then sent in the
        // query and the close, confirm and delete requests.
        orderId=getIntent().getIntExtra("orderId", 0);
        // On a fresh activity the timer field is still null, so this cancel only takes effect if
        // initView runs again on a live instance.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownMap = new SparseArray<>();
        /*设置dialog*/
        rxDialogSureCancel = new RxDialogSureCancel(mActivitySelf);
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setSure("确定");
        // The cancel action is set once here; the confirm action is replaced by each button in
        // onClick, so the one shared dialog always runs the handler of the button last pressed.
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        // Horizontal list so the order steps read left to right as a progress bar.
        mOrderStepRv.setLayoutManager(new LinearLayoutManager(mActivitySelf, RecyclerView.HORIZONTAL, false));
        stepAdapter = new OrderStepListAdapter(mActivitySelf);
        mOrderStepRv.setAdapter(stepAdapter);
        // The loading dialog shown here is hidden in both the success and failure callbacks of
        // getDataByOrderId.
        showDialogLoading(R.string.loading);
        getDataByOrderId();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick view updates and prevents onFinish from starting a new
        // query after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * 根据订单orderId获取订单状态
     */
    private void getDataByOrderId() {
        // orderId with page 1 and a count of 1 asks for a single record; only index 0 of the
        // result is ever read.
        HashMap<String, Object> param = new HashMap<>();
        param.put("orderId",orderId);
        param.put("pageNumber", 1);
        param.put("dataCount", 1);
        HttpApi.queryOrder(loginToken, param, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                super.onSuccess(statusCode, data);
                /*隐藏加载状态*/
                hideDialogLoading();
                // Gson maps the whole response, with the record list under "data", into
                // MyAllOrderListBean.
                MyAllOrderListBean bean = new Gson().fromJson(data.toString(), MyAllOrderListBean.class);
                // Stops when the activity is already destroyed, since the code below writes to its
                // views, or when parsing yielded null.
                if (isDestroy(mActivitySelf) || !StringUtils.isNotNull(bean)) {
                    return;
                }
                // Takes the first record only; on an empty data list get(0) throws
                // IndexOutOfBoundsException inside this callback.
                orderBean = bean.getData().get(0);
                if (StringUtils.isNotNull(orderBean)) {
                    // Like the goods display below, this reads only the first goods item of the
                    // order.
                    goodsId = orderBean.getOrder_goods_infos().get(0).getGoods_id();
                    /*当前订单购买类型*/
                    order_type = orderBean.getOrder_type();
                    price = orderBean.getOrder_amt();
                    /*当前订单所需积分*/
                    point = orderBean.getOrder_point();
                    /*当前订单所需藏珠*/
                    coin = orderBean.getOrder_coin();
                    // Must come after order_type, price, point and coin are set, because
                    // showBaseMessage picks the price layout from them.
                    showBaseMessage(orderBean);
                    // Each state maps to one display helper and one step flag: payment 0, awaiting
                    // shipment 1, shipped 2, success 3, closed 4, and the four consignment states
                    // 5 to 8.
                    order_state = orderBean.getOrder_state();
                    /*跳转订单状态*/
                    if (order_state == HXYXConstant.FOR_PAYMENT) {
                        /*剩余付款时间（服务器时间）*/
                        time = (orderBean.getOrder_end_time_long() - TimeManager.getInstance().getServiceTime());
                        // time is in seconds here, since loadPaymentTime multiplies it by 1000;
                        // e.g. end 1,000,600 minus server 1,000,000 leaves 600, a 10-minute
                        // countdown.
                        showPayment(time);
                        showStepView(0);
                    }else if (order_state == HXYXConstant.ORDER_SUCCESS){
                        showSuccess();
                        // Types above 3 (4, 5, 6) add the consignment panel with its success text,
                        // buttons and auction detail rows.
                        if(order_type>3){
                            showJp("ORDER_SUCCESS");
                        }
                        showStepView(3);
                    } else if (order_state == HXYXConstant.ORDER_CLOSE){
                        showClose();
                        showStepView(4);
                    } else if (order_state == HXYXConstant.SHIPPED){
                        /*确认收货*/
                        showSHIPPED();
                        showStepView(2);
                    } else if (order_state == HXYXConstant.FOR_SEND){
                        /*待发货*/
                        showForSend();
                        showStepView(1);
                    } else if (order_state == HXYXConstant.JP_PROCESSING){
                        /*寄拍处理中*/
                        showJp("JP_PROCESSING");
                        showStepView(5);
                    } else if (order_state == HXYXConstant.JP_READY){
                        /*待寄拍*/
                        showJp("JP_READY");
                        showStepView(6);
                    } else if (order_state == HXYXConstant.JP_ING){
                        /*正在寄拍*/
                        showJp("JP_ING");
                        showStepView(7);
                    } else if (order_state == HXYXConstant.JP_FINISH){
                        /*寄拍完成*/
                        showJp("JP_FINISH");
                        showStepView(8);
                    }
                }
            }
            // Failure only hides the loading dialog; the views keep their layout defaults and no
            // error is shown.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                /*隐藏加载状态*/
                hideDialogLoading();
            }
        });
    }

    /**
     * 订单步骤初始化
     */
    private void showStepView(int flag) {
        // A new list is built on every call; the boolean in each step marks it as reached, and
        // setData hands the list to the adapter.
        stepDataBean = new ArrayList<>();
        // Flag values come from the state branch in getDataByOrderId; a flag outside 0 to 8 adds
        // nothing and leaves the adapter with its previous steps.
        switch (flag) {
            case 0:
                // Awaiting payment: all three steps are shown as not yet reached.
                stepDataBean.add(new OrderStepListBean.DataBean(false, "拼拍成交"));
                // Types 4 and 5 label the middle step as consigned instead of shipped; the same
                // test appears in cases 1 and 3.
                if (order_type == 4||order_type == 5) {
                    stepDataBean.add(new OrderStepListBean.DataBean(false, "已寄拍"));
                } else {
                    stepDataBean.add(new OrderStepListBean.DataBean(false, "已发货"));
                }
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            case 1:
                /*1,拼拍成交
                 * */
                stepDataBean.add(new OrderStepListBean.DataBean(true, "拼拍成交"));
                if (order_type == 4||order_type == 5) {
                    stepDataBean.add(new OrderStepListBean.DataBean(false, "已寄拍"));
                } else {
                    stepDataBean.add(new OrderStepListBean.DataBean(false, "已发货"));
                }
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            case 2:
                // Shipped state always uses the shipped label, without the type 4/5 check of cases
                // 0, 1 and 3.
                stepDataBean.add(new OrderStepListBean.DataBean(true, "拼拍成交"));
                stepDataBean.add(new OrderStepListBean.DataBean(true, "已发货"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            case 3:
                stepDataBean.add(new OrderStepListBean.DataBean(true, "拼拍成交"));
                if (order_type == 4||order_type == 5) {
                    stepDataBean.add(new OrderStepListBean.DataBean(true, "已寄拍"));
                } else {
                    stepDataBean.add(new OrderStepListBean.DataBean(true, "已发货"));
                }
                stepDataBean.add(new OrderStepListBean.DataBean(true, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            case 4:
                // A closed order shows a single reached step in place of the three-step bar.
                stepDataBean.add(new OrderStepListBean.DataBean(true, "交易关闭"));
                stepAdapter.setData(stepDataBean);
                break;
            case 5:
                // Consignment in progress and awaiting consignment (cases 5 and 6) build the same
                // list: only the first step reached.
                stepDataBean.add(new OrderStepListBean.DataBean(true, "拼拍成交"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "已寄拍"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            case 6:
                stepDataBean.add(new OrderStepListBean.DataBean(true, "拼拍成交"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "已寄拍"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            case 7:
                // Cases 7 and 8 build the same list: the first two steps reached, the final one
                // not.
                stepDataBean.add(new OrderStepListBean.DataBean(true, "拼拍成交"));
                stepDataBean.add(new OrderStepListBean.DataBean(true, "已寄拍"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            case 8:
                stepDataBean.add(new OrderStepListBean.DataBean(true, "拼拍成交"));
                stepDataBean.add(new OrderStepListBean.DataBean(true, "已寄拍"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
        }
    }

    /**
     * Fills the parts of the screen that do not depend on state: address, shop, goods, price
     * breakdown by order_type, logistics company and the time rows.
     */
    private void showBaseMessage(MyAllOrderListBean.DataBean orderBean) {
        if (StringUtils.isNotNull(orderBean)) {
            orderShopInfoBean = orderBean.getOrder_shop_info();
            orderGoodsInfosBean = orderBean.getOrder_goods_infos();
            if (StringUtils.isNotNull(orderGoodsInfosBean)) {
                // Only the first goods item's sku list is read, and only the first sku's spec list
                // below.
                if (StringUtils.isNotNull(orderBean.getOrder_goods_infos().get(0).getSku_info())) {
                    /*拿到Sku*/
                    skuInfoBeans = orderBean.getOrder_goods_infos().get(0).getSku_info();
                }
                if (StringUtils.isNotNull(skuInfoBeans)) {
                    /*拿到spec*/
                    specInfoListBeans = skuInfoBeans.get(0).getSpec_info_list();
                }
            }
        }
        /* 判断地址是否填写*/
        if (StringUtils.isNotNull(orderBean.getOrder_address_info())) {
            /*收货人信息*/
            addressId = orderBean.getOrder_address_info().getAddress_id();
            // Consignee and phone are joined with no separator here, while the default-address and
            // chosen-address paths put two spaces between them.
            mAddressNameAndPhoneTv.setText("收货信息: " + orderBean.getOrder_address_info().getAddress_consignee() + orderBean.getOrder_address_info().getAddress_phone());
            /*详细地址*/
            mAddressDetailTv.setText(orderBean.getOrder_address_info().getAddress_province_name() +
                    orderBean.getOrder_address_info().getAddress_city_name() +
                    orderBean.getOrder_address_info().getAddress_area_name() +
                    orderBean.getOrder_address_info().getAddress_detailed_address());
        } else {
            /*订单未填写地址，查询默认地址*/
            getDefaultAddress();
        }
        /*商店名称*/
        mShopNameTv.setText(orderShopInfoBean.getShop_name());
        /*商品图片*/
        if (!isDestroy(this)) {
            // Glide.with rejects a destroyed activity, so the image load is skipped once the
            // screen is gone.
            Glide.with(this).load(orderGoodsInfosBean.get(0).getGoods_small_img()).into(mGoodsImgIv);
        }
        /*商品名称*/
        String goods_name = orderGoodsInfosBean.get(0).getGoods_name();
        mGoodsNameTv.setText(goods_name);
        /*商品数量*/
        mGoodsNumSkuTv.setText("数量: " + orderGoodsInfosBean.get(0).getGoods_count());
        // Spec values are joined with commas and the trailing one is cut, e.g. "Red" and "XL" give
        // "Red,XL," then "Red,XL", appended after the quantity text.
        if (StringUtils.isNotNull(specInfoListBeans)) {
            /*商品型号*/
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < specInfoListBeans.size(); i++) {
                buffer.append(specInfoListBeans.get(i).getSpec_value() + ",");
                // Logs the partial buffer on each pass of the loop.
                Log.d("showGoodsInfo", "showGoodsInfo: " + buffer);
            }
            if (buffer.length() > 0) {
                mGoodsNumSkuTv.append("选择: " + buffer.substring(0, buffer.length() - 1));
            }
        } else {
            // Appending an empty string leaves the quantity text unchanged.
            mGoodsNumSkuTv.append("");
        }
        /*商品现金*/
        String goodsPrice = "" + orderGoodsInfosBean.get(0).getGoods_price();
        /*商品积分*/
        String goodsPoint = "" + orderGoodsInfosBean.get(0).getGoods_point();
        /*商品藏珠*/
        int goodsCoin = orderGoodsInfosBean.get(0).getGoods_coin();
        // Price layout by order_type: 1 cash, 2 and 4 points, 5 the coin currency, 3 cash minus
        // deposit, e.g. price 100 and frozen amount 20 show −¥20 and a final ¥ of 100 − 20 = 80 at
        // two decimals, and 6 only a deal-price line.
        if (order_type == 1) {
            /*现金*/
            if (!StringUtils.isNotEmpty("0.0" + "")) {
                mGoodsFinalPriceTv.setText(price + "元");
            } else {
                // Adds the fixed "0.0" freight to price at a scale of two decimals for the final
                // amount.
                String add = BigDecimalUtils.add(price, "0.0" + "", 2);
                mGoodsFinalPriceTv.setText(add + "元");
            }
            // Freight is always shown as paid on delivery, so it adds nothing to the amounts.
            mGoodsFrePriceTv.setText("到付");
            mGoodsPriceTv.setText(goodsPrice + "元");
            mGoodsPriceAllTv.setText(price + "元");
        }else if (order_type == 2||order_type==4) {
            /*积分拼拍*/
            mPointTypeLine.setVisibility(View.VISIBLE);
            // Type 4 shows the order point total as the unit price, while type 2 below shows the
            // goods item's own point value.
            if (order_type == 4){
                mJiPaiTypeTv.setText("寄拍");
                mGoodsFrePriceTv.setText("到付");
                mGoodsFinalPriceTv.setText(point + "积分");
                mGoodsPriceTv.setText(point + "积分");
            }else {
                // The point-type row distinguishes mailing (type 2) from consignment (type 4).
                mJiPaiTypeTv.setText("邮寄");
                if (StringUtils.isNotEmpty("0.0" + "")) {
                    String add = BigDecimalUtils.add(price, "0.0" + "", 2);
                    mGoodsFrePriceTv.setText("到付");
                    mGoodsFinalPriceTv.setText(point + "积分");
                    mGoodsPriceTv.setText(goodsPoint + "积分");
                }
            }

            // Both point types show the order total in points as the sum.
            mGoodsPriceAllTv.setText(point + "积分");
        }else if (order_type==5){
            // Type 5 shows the coin amount in all three price fields.
            mGoodsPriceTv.setText(coin+"寄拍币");
            mGoodsPriceAllTv.setText(coin+"寄拍币");
            mGoodsFrePriceTv.setText("到付");
            mGoodsFinalPriceTv.setText(coin+"寄拍币");
        }else if (order_type==3){
            /*保证金拼拍*/
            mBzjRel.setVisibility(View.VISIBLE);
            /*运费到付*/
            mGoodsFrePriceTv.setText("到付");
            /*开始显示保证金*/
            mBzjPriceTv.setText("-¥" + orderBean.getFrozen_amt());
            /*订单现金*/
            mGoodsPriceTv.setText("¥" + price);
            /*减去保证金后的现金*/
            String subtract = BigDecimalUtils.sub(price, orderBean.getFrozen_amt() + "", 2);
            /*总现金*/
            mGoodsPriceAllTv.setText("¥" + price);
            /*最终价格*/
            mGoodsFinalPriceTv.setText("¥" + subtract);
        }else if (order_type==6){
            // Type 6 sets only the unit-price field; the total, freight and final fields keep
            // their layout text.
            mGoodsPriceTv.setText("成交价"+"¥"+orderBean.getOrder_amt());
        }
        /*获取物流相关*/
        if (StringUtils.isNotNull(orderBean.getOrder_logistics_company_info())) {
            // The logistics row starts with the company type; showLogisticsMessage may later
            // replace it with the first trace entry.
            mLogicDetailTv.setText(orderBean.getOrder_logistics_company_info().getCompany_type());
        }
        /*订单编号*/
        mOrderIdTv.setText("订单编号：" + orderBean.getOrder_bill_no());
        /*创建时间*/
        mCreateTimeTv.setText("创建时间：" + orderBean.getOrder_time());
        /*付款时间*/
        if (StringUtils.isNotNull(orderBean.getOrder_pay_time())) {
            // Pay time is shown only when the record has one.
            mPayTimeTv.setText("付款时间：" + orderBean.getOrder_pay_time());
        }
        /*发货时间*/
        if (orderBean.getOrder_type() == 3) {
            // The dispatch-time row is shown only for type 3 orders.
            mSendOutLine.setVisibility(View.VISIBLE);
            if (StringUtils.isNotNull(orderBean.getOrder_logistics_time())) {
                mSendOutTimeTv.setText("发货时间：" + orderBean.getOrder_logistics_time());
            }
        } else {
            mSendOutLine.setVisibility(View.GONE);
        }
        /*成交时间*/
        if (StringUtils.isNotNull(orderBean.getOrder_confirm_logistics_time())) {
            // Deal time appears once receipt has been confirmed and the record carries that time.
            mDealTimeTv.setText("成交时间：" + orderBean.getOrder_confirm_logistics_time());
        }
    }

    /**
     * Awaiting-payment view: starts the payment countdown, hides every order button, then shows
     * only close and pay.
     */
    private void showPayment(long time) {
        /*待付款*/
        mOrderStatusTv.setText("待付款");
        // No logistics exist before payment, so the row is hidden.
        mLogicRel.setVisibility(View.GONE);
        /*待付款倒计时*/
        loadPaymentTime(time);
        /*隐藏按钮*/
        resetBtn();
        /*显示关闭订单*/
        mCancelOrderTv.setVisibility(View.VISIBLE);
        /*显示付款按钮*/
        mPayOrderTv.setVisibility(View.VISIBLE);
    }

    /**
     * Only cash orders (type 1) get logistics, the check-logistics button and delete here; for
     * types above 3 the caller then adds the consignment panel.
     */
    private void showSuccess() {
        mOrderStatusTv.setText("交易成功");
        resetBtn();
        if (order_type == 1) {
            mLogicRel.setVisibility(View.VISIBLE);
            mCheckLogicTv.setVisibility(View.VISIBLE);
            mDeleteOrderTv.setVisibility(View.VISIBLE);
            showLogisticsMessage();
        }
    }

    /**
     * A closed order keeps only the delete button.
     */
    private void showClose() {
        /*订单关闭*/
        mOrderStatusTv.setText("交易关闭");
        mOrderIntroTv.setText("已关闭该订单");
        resetBtn();
        mDeleteOrderTv.setVisibility(View.VISIBLE);
    }

    /**
     * This helper does not call resetBtn, so it only adds buttons to whatever is already visible.
     */
    private void showSHIPPED() {
        /*已发货*/
        mOrderStatusTv.setText("已发货");
        mLogicRel.setVisibility(View.VISIBLE);
        /*物流功能*/
        showLogisticsMessage();
        // Confirm-receipt and check-logistics are the actions of a shipped order.
        mConfirmOrderTv.setVisibility(View.VISIBLE);
        mCheckLogicTv.setVisibility(View.VISIBLE);
        /*默认15天确认收货*/
        loadShippedTime();
    }

    /**
     * Awaiting shipment: all order buttons are hidden except the notify-seller button.
     */
    private void showForSend() {
        /*待发货*/
        resetBtn();
        mOrderStatusTv.setText("待商家发货");
        mOrderIntroTv.setText("已完成付款,请等待商家发货");
        mNoticeOrderTv.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the consignment panel; the status is first set to closed and then replaced when the
     * flag matches one of the five cases.
     */
    private void showJp(String flag) {
        ll_jipai.setVisibility(View.VISIBLE);
        /*寄拍状态*/
        mOrderStatusTv.setText("交易关闭");
        // flag is one of the fixed strings passed from getDataByOrderId, compared by value.
        if (StringUtils.equals(flag,"ORDER_SUCCESS")){
            mOrderStatusTv.setText("交易成功");
            mDeleteOrderTv.setVisibility(View.VISIBLE);
            mCheckJipaiTv.setVisibility(View.VISIBLE);
            mOrderIntroTv.setText("寄拍收入已入账，请到钱包中查看");
        }else if (StringUtils.equals(flag,"JP_PROCESSING")){
            mOrderStatusTv.setText("寄拍处理中…");
            mNoticeJipaiTv.setVisibility(View.VISIBLE);
            // The intro line uses the server's ready-made auction summary string.
            mOrderIntroTv.setText(orderBean.getOrder_auction_info_str());
        }else if (StringUtils.equals(flag,"JP_READY")){
            mOrderStatusTv.setText("待寄拍");
            mCheckJipaiTv.setVisibility(View.VISIBLE);
            // This and the JP_ING branch read auction info without a null check, so these states
            // need it in the record.
            mOrderIntroTv.setText(orderBean.getAuction_info().getAuction_state_time()+ "开始寄拍");
        }else if (StringUtils.equals(flag,"JP_ING")){
            mOrderStatusTv.setText("正在寄拍");
            mCheckJipaiTv.setVisibility(View.VISIBLE);
            mOrderIntroTv.setText(orderBean.getAuction_info().getAuction_state_time()+ "开始寄拍");
        }else if (StringUtils.equals(flag,"JP_FINISH")){
            mOrderStatusTv.setText("寄拍完成");
            mCheckJipaiTv.setVisibility(View.VISIBLE);
            mOrderIntroTv.setText("请耐心等待买家支付尾款并确认收货");
        }
        // Appends the detail rows for the same flag under the order info.
        initStateDetails(flag);
    }

    /**
     * 加载寄拍显示内容
     */
    private void initStateDetails(String flag) {
        // A fresh list per call, so rows from an earlier flag are not carried into this one.
        stateDetails = new ArrayList<>(6);
        stateDetails.clear();
        // Each case adds rows only when auction info is present; optional fields such as room and
        // member name are skipped when empty.
        switch (flag){
            case "JP_ING":
                if (StringUtils.isNotNull(orderBean.getAuction_info())){
                    stateDetails.add("竞购专场: "+ orderBean.getAuction_info().getAuction_scene_name());
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_room_name())){
                        stateDetails.add("竞购房间: "+ orderBean.getAuction_info().getAuction_room_name());
                    }
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_state_time())){
                        stateDetails.add("开始时间: " + orderBean.getAuction_info().getAuction_state_time());
                    }
                }

                break;
            // In-processing shows only the summary string, the same text as the intro line.
            case "JP_PROCESSING":
                if (StringUtils.isNotNull(orderBean.getAuction_info())){
                    stateDetails.add(orderBean.getOrder_auction_info_str());
                }
                break;
            case "JP_READY":
                if (StringUtils.isNotNull(orderBean.getAuction_info())){
                    stateDetails.add("竞购专场: "+ orderBean.getAuction_info().getAuction_scene_name());
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_room_name())){
                        stateDetails.add("竞购房间: "+ orderBean.getAuction_info().getAuction_room_name());
                    }
                    // Awaiting consignment always adds the start time, while JP_ING adds it only
                    // when it is non-empty.
                    stateDetails.add("开始时间: "+ orderBean.getAuction_info().getAuction_state_time());
                }

                break;
            case "ORDER_SUCCESS":
                if (StringUtils.isNotNull(orderBean.getAuction_info())){
                    if (StringUtils.isNotNull(orderBean.getAuction_info().getAuction_scene_name())){
                        stateDetails.add("竞购专场: "+ orderBean.getAuction_info().getAuction_scene_name());
                    }
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_room_name())){
                        stateDetails.add("竞购房间: "+ orderBean.getAuction_info().getAuction_room_name());
                    }
                    stateDetails.add("开始时间: "+ orderBean.getAuction_info().getAuction_state_time());
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_member_name())){
                        stateDetails.add("竞得者: "+ orderBean.getAuction_info().getAuction_member_name());
                    }
                    if (StringUtils.isNotNull(orderBean.getAuction_info().getAuction_final_price())){
                        stateDetails.add("成交价: ¥"+ orderBean.getAuction_info().getAuction_final_price());
                    }
                    // Only the success case adds the amount actually credited; JP_FINISH below has
                    // the same rows without it.
                    stateDetails.add("实际到账: "+ "¥"+  orderBean.getAuction_info().getAuction_amt());

                }
                break;
            case "JP_FINISH":
                if (StringUtils.isNotNull(orderBean.getAuction_info())){
                    if (StringUtils.isNotNull(orderBean.getAuction_info().getAuction_scene_name())){
                        stateDetails.add("竞购专场: "+ orderBean.getAuction_info().getAuction_scene_name());
                    }
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_room_name())){
                        stateDetails.add("竞购房间: "+ orderBean.getAuction_info().getAuction_room_name());
                    }
                    stateDetails.add("开始时间: "+ orderBean.getAuction_info().getAuction_state_time());
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_member_name())){
                        stateDetails.add("竞得者: "+ orderBean.getAuction_info().getAuction_member_name());
                    }
                    if (StringUtils.isNotNull(orderBean.getAuction_info().getAuction_final_price())){
                        stateDetails.add("成交价: ¥"+ orderBean.getAuction_info().getAuction_final_price());
                    }

                }
                break;
        }
        // Each string becomes one grey TextView appended to the info container.
        addToParentView(stateDetails);
    }


    /**
     * 添加详细信息
     *
     * @param stringList
     */
    private void addToParentView(List<String> stringList) {
        // A null or empty list adds nothing.
        if (stringList != null && stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                TextView textView = produceChildView(stringList.get(i));
                mTVContainer.addView(textView);
            }
        }
    }

    /**
     * 产生详细信息的TextView
     *
     * @param text
     * @return
     */
    private TextView produceChildView(String text) {
        // Builds a full-width grey row with left gravity and a 3dp top and bottom margin,
        // converted to pixels for this screen.
        TextView infoView = new TextView(OrderPPDetailActivity.this);
        infoView.setText(text);
        infoView.setTextColor(getResources().getColor(R.color.color_999999));
        LinearLayout.LayoutParams infoPP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        infoPP.setMargins(0, Utils.dp2px(this, 3), 0, Utils.dp2px(this, 3));//用以调整文字的上下间隔
        infoView.setLayoutParams(infoPP);
        infoView.setGravity(Gravity.LEFT);
        return infoView;
    }

    /**
     * 待付款 Timer
     */
    private void loadPaymentTime(long time) {
        // With no time left (zero or negative) no timer starts and the intro text stays as it was.
        if (time > 0) {
            // Seconds are converted to milliseconds, and the timer ticks once per second.
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick shows the remaining time followed by a notice that the order will
                    // close.
                    mOrderIntroTv.setText(TimeTools.getCountTimeByLong(millisUntilFinished) + "后将关闭此订单");
                }

                @Override
                public void onFinish() {
                    // The loading dialog is skipped while the screen is finishing; onDestroy
                    // cancels the timer.
                    if (!isDestroy(mActivitySelf)) {
                        showDialogLoading(R.string.loading);
                    }
                    // Reloading sends the order back through the state branch, so an expired order
                    // switches to its new state view.
                    getDataByOrderId();
                }
            }.start();
        }
    }

    /**
     * 待收货 Timer
     */
    private void loadShippedTime() {
        /*发货时间+15天*/
        long time = (TimeTools.timeToSecond(orderBean.getOrder_logistics_time()) - TimeManager.getInstance().getServiceTime()) * 1000 + autoConfirmTime;
        // Logistics time in seconds minus server time, ×1000, plus 15 days; e.g. shipped 2 days
        // ago gives −172,800,000 + 1,296,000,000 = 1,123,200,000 ms, 13 days left.
        if (time > 0) {
            // Unlike loadPaymentTime, this value is already in milliseconds, so it is passed as
            // is.
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // When the day/hour format rounds down to zero days and zero hours, one hour
                    // is shown so the text never reads zero while time remains.
                    if (StringUtils.equals(TimeTools.formatLongToDayStr(millisUntilFinished), "0天0小时")) {
                        mOrderIntroTv.setText("0天1小时自动确认收货");
                    } else {
                        mOrderIntroTv.setText(TimeTools.formatLongToDayStr(millisUntilFinished) + "自动确认收货");
                    }
                }

                @Override
                public void onFinish() {
                    // Same end-of-countdown path as the payment timer: a reload shows whether the
                    // order has been auto-confirmed.
                    if (!isDestroy(mActivitySelf)) {
                        showDialogLoading(R.string.loading);
                    }
                    getDataByOrderId();
                }
            }.start();
        }
    }

    /**
     * Queries the trace only when both a tracking number and a company code exist; the company
     * info is read without a null check once a tracking number is present.
     */
    private void showLogisticsMessage() {
        if (StringUtils.isNotNull(orderBean.getOrder_logistics_no()) && StringUtils.isNotNull(orderBean.getOrder_logistics_company_info().getCompany_code())) {
            /*物流信息*/
            HttpApi.queryOrderLogisticsInfo(loginToken, orderBean.getOrder_id(), orderBean.getOrder_logistics_no(),
                    orderBean.getOrder_logistics_company_info().getCompany_code(), new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            // Only the first entry's text is shown in the logistics row.
                            StepItemBean stepItemBean = new Gson().fromJson(response.toString(), StepItemBean.class);
                            if (StringUtils.isNotNull(stepItemBean)) {
                                List<StepItemBean.DataBean> data = stepItemBean.getData();
                                if (StringUtils.isNotNull(data) && data.size() > 0) {
                                    mLogicDetailTv.setText(data.get(0).getContext());
                                }
                            }
                        }

                        // Failure is ignored, so the row keeps the company type set in
                        // showBaseMessage.
                        @Override
                        public void onFailure(int statusCode, String error_msg) {

                        }
                    });
        }
    }

    /**
     * Called when the order has no address; a default address found here fills addressId so
     * payment can proceed.
     */
    private void getDefaultAddress() {
        HttpApi.queryDefaultAddress(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                GetDefaultAddressBean addressListBean = new Gson().fromJson(response.toString(), GetDefaultAddressBean.class);
                if (StringUtils.isNotNull(addressListBean)) {
                    List<GetDefaultAddressBean.DataBean> data = addressListBean.getData();
                    if (StringUtils.isNotNull(data) && data.size() > 0) {
                        // Sets addressId from the default address, which makes the pay
                        // confirmation accept payment.
                        addressId = data.get(0).getAddress_id();
                        mAddressNameAndPhoneTv.setText("收货信息: " + data.get(0).getConsignee() + "  " + data.get(0).getPhone());
                        mAddressDetailTv.setText(data.get(0).getProvince_name() + data.get(0).getCity_name() + data.get(0).getArea_name() + data.get(0).getDetailed_address());
                    } else {
                        /*如果订单状态是待付款，并且没有默认地址，那么显示选择地址*/
                        if (order_state == HXYXConstant.FOR_PAYMENT) {
                            // The choose-address hint and arrow appear only while payment is
                            // pending, the one state in which tapping the address row opens
                            // address selection.
                            mAddressIv.setVisibility(View.VISIBLE);
                            mNoAddressTv.setVisibility(View.VISIBLE);
                        } else {
                            mAddressIv.setVisibility(View.GONE);
                            mNoAddressTv.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Failure is ignored and the address area keeps its layout defaults.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @Override
    @OnClick({R.id.iv_finish, R.id.tv_confirm_order, R.id.tv_check_logic, R.id.ll_logic, R.id.tv_delete_order, R.id.tv_cancel_order, R.id.tv_pay_order, R.id.ll_address,R.id.tv_check_jipai,R.id.tv_notice_jipai,R.id.tv_notice_order})
    public void onClick(View view) {
        // A true result from the click-debounce check drops the click, which guards against
        // repeated taps.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // One intent object is created per click and filled only by the cases that navigate.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_notice_order:
                // Both notify actions only show a toast; no request is sent.
                ToastUtils.show("已提醒卖家发货");
                break;
            case R.id.tv_notice_jipai:
                ToastUtils.show("已提醒卖家寄拍");
                break;
            case R.id.tv_check_jipai:
                // Needs auction info in the record; the member id is passed as a string.
                intent.putExtra("auctionId",orderBean.getAuction_info().getAuction_id());
                intent.putExtra("mailingMemberId",memberId+"");
                goTo(AuctionDetailActivity.class,intent);
                break;
            case R.id.ll_address:
                // The address can be changed only while the order awaits payment; the choice comes
                // back through setAddressName.
                if (order_state == HXYXConstant.FOR_PAYMENT) {
                    /*order是地址选择*/
                    intent.putExtra("address_type", "order");
                    goTo(UserAddressManageActivity.class, intent);
                }
                break;
            case R.id.iv_finish:
                /*结束当前页面*/
                finish();
                break;
            case R.id.tv_cancel_order:
                // The dialog is shown before its text is set; type 3 orders get a title and a
                // warning that the deposit will not be refunded.
                rxDialogSureCancel.show();
                if(order_type == 3){
                    rxDialogSureCancel.setTitle("关闭订单");
                    rxDialogSureCancel.setContent("您确定要关闭此订单吗？如继续的话已扣除的¥"+orderBean.getFrozen_amt()+"保证金将不会返还。");
                }else {
                    rxDialogSureCancel.setContent("关闭订单");
                }
                // Replaces the confirm action of the shared dialog for this close request.
                rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rxDialogSureCancel.dismiss();
                        /*点击确认，关闭这个订单*/
                        HttpApi.closeOrder(loginToken, orderId, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) {
                                super.onSuccess(statusCode, response);
                                try {
                                    int code = response.getInt("code");
                                    // Close and confirm-receipt treat code 0 as success. Any other
                                    // code of close shows the server's message.
                                    if (code == 0) {
                                        ToastUtils.show("关闭成功");
                                        // After a successful close the loading dialog, timer
                                        // cancel, button reset and reload give the same refresh
                                        // sequence as paySuccess.
                                        showDialogLoading(R.string.loading);
                                        /*取消当前计时器*/
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                        /*重置按钮*/
                                        resetBtn();
                                        /*获取数据，更新界面*/
                                        getDataByOrderId();
                                    } else {
                                        // Any non-zero code shows the server's message text.
                                        ToastUtils.show(response.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                // Transport or server failures show the error text passed to
                                // onFailure.
                                ToastUtils.show(error_msg);
                            }
                        });
                    }
                });
                break;
            case R.id.tv_pay_order:
                rxDialogSureCancel.show();
                // Pay first asks for confirmation, then checks the address.
                rxDialogSureCancel.setContent("是否确认付款?");
                rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                        /*已选择地址时弹出支付框*/
                        if (addressId != 0) {
                            showPasswordDialog();
                        } else {
                            ToastUtils.show("请选择地址");
                        }
                    }
                });
                break;
            case R.id.tv_check_logic:
            case R.id.ll_logic:
                /*查看物流*/
                intent.putExtra("data", orderBean);
                goTo(GoodsLogisticsInformationActivity.class, intent);
                break;
            case R.id.tv_confirm_order:
                /*确认收货*/
                rxDialogSureCancel.show();
                rxDialogSureCancel.setContent("是否确认收货?");
                rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                        HttpApi.confirmReceivingGood(loginToken, orderId, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) {
                                super.onSuccess(statusCode, response);
                                try {
                                    int code = response.getInt("code");
                                    // A non-zero code gives no message here; on success the timer
                                    // stops and the page reloads.
                                    if (code == 0) {
                                        ToastUtils.show("收货成功");
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                        showDialogLoading(R.string.loading);
                                        /*获取数据，更新界面*/
                                        getDataByOrderId();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                ToastUtils.show(error_msg);
                            }
                        });

                    }
                });
                break;
            case R.id.tv_delete_order:
                /*删除订单*/
                rxDialogSureCancel.show();
                rxDialogSureCancel.setContent("是否确认删除?");
                rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                        HttpApi.deleteOrder(loginToken, orderId, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) {
                                super.onSuccess(statusCode, response);
                                try {
                                    String message = response.getString("message");
                                    // Delete success is judged by the message text, not by the
                                    // code field, and the screen then closes.
                                    if (StringUtils.equals(message, "成功")) {
                                        ToastUtils.show("删除成功");
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                ToastUtils.show(error_msg);
                            }
                        });
                    }
                });
                break;
        }
    }


    /**
     * 显示密码输入框
     */
    private void showPasswordDialog() {
        // Opens the payment dialog fragment with the order and the amount to pay for this order
        // type.
        Integer goods_type = orderBean.getOrder_goods_infos().get(0).getGoods_type();
        FragmentManager fragmentManager = getSupportFragmentManager();
        PayPointOrderDetailDialogFragment dialogFragment = new PayPointOrderDetailDialogFragment();
        Bundle args = new Bundle();
        // The fragment gets the order, member, address and token, with freight fixed at "0".
        args.putInt("orderId", orderBean.getOrder_id());
        args.putString("intentType", "order");
        args.putInt("memberId", memberId);
        args.putInt("addressId", addressId);
        args.putString("loginToken", loginToken);
        /*记录运费*/
        args.putString("freight", "0");
        /*记录订单类型*/
        args.putInt("order_type", order_type);
        /*记录是否支持积分*/
        args.putInt("support_type", orderBean.getOrder_goods_infos().get(0).getSupport_type());
        /*拿取购买数量*/
        int goods_count = orderBean.getOrder_goods_infos().get(0).getGoods_count();
        /*现金订单*/
        if (order_type == 1) {
            // Cash: order amount × goods count at two decimals, e.g. "50" × 2 gives 100 to two
            // places; the point, coin and allPrice values are zero.
            String mul = BigDecimalUtils.mul(orderBean.getOrder_amt(), goods_count + "", 2);
            /*价格（只意义现金）*/
            args.putString("price", mul + "");
            /*积分总和*/
            args.putInt("point", 0);
            /*应付现金*/
            args.putString("allPrice", "0");
            /*应付藏珠*/
            args.putInt("coin", 0);
        } else if (order_type == 2||order_type==4) {
            // Points: order points × count at scale 0, parsed to int, e.g. 300 × 2 = 600; types 2
            // and 4 share this path.
            String mul = BigDecimalUtils.mul(orderBean.getOrder_point() + "", goods_count + "", 0);
            /*价格（只意义现金）*/
            args.putString("price", "0");
            /*应付现金*/
            args.putString("allPrice", "0");
            /*积分总和*/
            args.putInt("point", Integer.parseInt(mul));
            /*应付藏珠*/
            args.putInt("coin", 0);
        } else if (order_type==5){
            // Coin: coin × count at scale 0, parsed to int, e.g. 40 × 3 = 120.
            String mul = BigDecimalUtils.mul(coin + "", goods_count + "", 0);
            /*价格（只意义现金）*/
            args.putString("price", "0");
            /*应付现金*/
            args.putString("allPrice", "0");
            /*积分总和*/
            args.putInt("point", 0);
            /*藏珠总和*/
            args.putInt("coin", Integer.parseInt(mul));
        }else if (order_type==3){
            /*订单金额减去保证金*/
            String subtract = BigDecimalUtils.sub(orderBean.getOrder_amt(), orderBean.getFrozen_amt() + "", 2);
            /*应付现金*/
            args.putString("price", subtract);
            /*订单总额*/
            args.putString("allPrice", orderBean.getOrder_amt());
            /*积分总和*/
            args.putInt("point", 0);
            /*应付*/
            args.putInt("coin", 0);
        }

        // Other order types, such as 6, reach this point without any price, point or coin
        // arguments.
        dialogFragment.setArguments(args);
        // The fragment is shown under the tag "payDetail".
        dialogFragment.show(fragmentManager, "payDetail");
    }

    /**
     * Event-bus callback delivering the address chosen on the address screen.
     */
    @Subscriber(tag = "CHOOSE_ADDRESS_RESULT_CODE")
    public void setAddressName(GetMyAddressListBean.DataBean dataBean) {
        // Storing the id makes the pay confirmation accept payment.
        addressId = dataBean.getAddress_id();
        int address_id = dataBean.getAddress_id();
        String consignee = dataBean.getConsignee();
        String phone = dataBean.getPhone();
        String province_name = dataBean.getProvince_name();
        String city_name = dataBean.getCity_name();
        String area_name = dataBean.getArea_name();
        String detailed_address = dataBean.getDetailed_address();
        if (StringUtils.isNotEmpty(address_id + "")) {
            mNoAddressTv.setVisibility(View.GONE);
            mAddressNameAndPhoneTv.setText("收货信息: " + consignee + "  " + phone);
            // The chosen address replaces the displayed one, with two spaces between the parts.
            mAddressDetailTv.setText(province_name + "  " + city_name + "  " + area_name + "  " + detailed_address);
        }
    }


    /**
     * 重置Btn
     */
    private void resetBtn() {
        // Hides the seven order action buttons; the two consignment buttons and the logistics row
        // keep their visibility.
        mPayOrderTv.setVisibility(View.GONE);
        mCancelOrderTv.setVisibility(View.GONE);
        mDeleteOrderTv.setVisibility(View.GONE);
        mCheckLogicTv.setVisibility(View.GONE);
        mConfirmOrderTv.setVisibility(View.GONE);
        mNoticeOrderTv.setVisibility(View.GONE);
        mCheckOrderTv.setVisibility(View.GONE);
    }

    /**
     * Event-bus callback after payment; it repeats the close-success refresh so the page reloads
     * in its new state.
     */
    @Subscriber(tag = "成功")
    public void paySuccess(String code) {
        // The reload that follows hides this loading dialog in either of its callbacks.
        showDialogLoading(R.string.loading);
        /*取消当前计时器*/
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        /*重置按钮*/
        resetBtn();
        /*获取数据，更新状态*/
        getDataByOrderId();
    }
}

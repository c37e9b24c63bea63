/*
 * Loads one order by the id passed in the intent and renders its status, address, goods, amounts,
 * timestamps, progress steps and the action buttons that fit its state. initView reads orderId and
 * prepares the shared confirm dialog; initData installs the step list and calls getDataByOrderId,
 * whose success handler stores the order in fields and branches on order_state to a status
 * renderer plus showStepView. Those fields (orderBean, order_type, order_state, addressId,
 * countDownTimer) are shared by the network callbacks, the click handler and two EventBus
 * subscribers, and click handlers read orderBean, so they rely on a prior successful load.
 * Countdown expiry, closing, confirming receipt and payment success each end by calling
 * getDataByOrderId again, which redraws the screen from the server's state.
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
 * Order detail screen; its layout comes from initLayout, and views are bound through the
 * ButterKnife annotations below.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_order_status)
    TextView mOrderStatusTv;
    /**
     * Arrow next to the address; getDefaultAddress shows it together with the no-address prompt
     * only while the order awaits payment and no default address exists.
     */
    @BindView(R.id.iv_next)
    ImageView mAddressIv;
    @BindView(R.id.tv_address_name)
    TextView mAddressNameAndPhoneTv;
    @BindView(R.id.tv_detail_address)
    TextView mAddressDetailTv;
    @BindView(R.id.tv_no_address)
    TextView mNoAddressTv;
    /**
     * Deposit row, made visible only for order_type 3, where the frozen amount is shown as a
     * deduction.
     */
    @BindView(R.id.rel_bzj)
    RelativeLayout mBzjRel;
    @BindView(R.id.tv_bzj_price)
    TextView mBzjPriceTv;
    @BindView(R.id.ll_logic)
    RelativeLayout mLogicRel;
    @BindView(R.id.tv_logic_detail)
    TextView mLogicDetailTv;
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    @BindView(R.id.iv_img)
    ImageView mGoodsImgIv;
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_num_sku)
    TextView mGoodsNumSkuTv;
    @BindView(R.id.tv_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.tv_final_price)
    TextView mGoodsFinalPriceTv;
    @BindView(R.id.tv_jipai_type)
    TextView mJiPaiTypeTv;
    @BindView(R.id.tv_fre_price)
    TextView mGoodsFrePriceTv;
    @BindView(R.id.tv_price_all)
    TextView mGoodsPriceAllTv;
    @BindView(R.id.tv_order_id)
    TextView mOrderIdTv;
    @BindView(R.id.tv_create_time)
    TextView mCreateTimeTv;
    @BindView(R.id.tv_pay_time)
    TextView mPayTimeTv;
    /**
     * Shipping-time row, visible only for order_type 3 and hidden for every other type.
     */
    @BindView(R.id.ll_send_time)
    LinearLayout mSendOutLine;
    @BindView(R.id.tv_send_out_time)
    TextView mSendOutTimeTv;
    @BindView(R.id.tv_deal_time)
    TextView mDealTimeTv;
    @BindView(R.id.ll_point_type)
    LinearLayout mPointTypeLine;
    /**
     * Action buttons below are toggled per state; resetBtn hides the cancel, pay, delete,
     * check-logistics, confirm, notice-send and check-order buttons, while the two consignment
     * buttons are switched on only by showJp.
     */
    @BindView(R.id.tv_cancel_order)
    RoundTextView mCancelOrderTv;
    @BindView(R.id.tv_pay_order)
    RoundTextView mPayOrderTv;
    @BindView(R.id.tv_delete_order)
    RoundTextView mDeleteOrderTv;
    @BindView(R.id.tv_check_logic)
    RoundTextView mCheckLogicTv;
    @BindView(R.id.tv_confirm_order)
    RoundTextView mConfirmOrderTv;
    @BindView(R.id.tv_notice_order)
    RoundTextView mNoticeOrderTv;
    @BindView(R.id.tv_check_order)
    RoundTextView mCheckOrderTv;
    @BindView(R.id.tv_notice_jipai)
    RoundTextView mNoticeJipaiTv;
    @BindView(R.id.tv_check_jipai)
    RoundTextView mCheckJipaiTv;
    @BindView(R.id.tv_order_intro)
    TextView mOrderIntroTv;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * Horizontal progress bar whose items come from showStepView through stepAdapter.
     */
    @BindView(R.id.tv_order_step)
    RecyclerView mOrderStepRv;
    @BindView(R.id.ll_jipai)
    LinearLayout ll_jipai;
    /**
     * Container that receives one grey TextView per auction detail line built in initStateDetails.
     */
    @BindView(R.id.ll_info_details_container)
    LinearLayout mTVContainer;

    /**
     * Adapter for the progress bar; created in initData before the first fetch, because
     * showStepView in the fetch callback calls setData on it.
     */
    private OrderStepListAdapter stepAdapter;
    /**
     * Rebuilt from scratch on every showStepView call; the first entry is the completed "submit
     * order" step.
     */
    private List<OrderStepListBean.DataBean> stepDataBean;
    private OrderStepListBean stepBean;
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * Order id from the "orderId" intent extra, 0 if missing; used by the query, close, delete and
     * confirm-receipt requests.
     */
    private int orderId;
    private int goodsId;
    /**
     * First element of the query response; null until the first successful load, and dereferenced
     * by showJp, initStateDetails, the logistics code, the click handler and showPasswordDialog.
     */
    private MyAllOrderListBean.DataBean orderBean;
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean> orderGoodsInfosBean;
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean.SkuInfoBean> skuInfoBeans;
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean.SkuInfoBean.SpecInfoListBean> specInfoListBeans;
    private MyAllOrderListBean.DataBean.OrderShopInfoBean orderShopInfoBean;
    private RxDialogSureCancel rxDialogSureCancel;
    /**
     * Added to the shipping time in loadShippedTime to get the auto-confirm deadline in
     * milliseconds.
     */
    private long autoConfirmTime = 1296000000;//15天的毫秒数
    /**
     * Remaining payment window, order end time minus server time; loadPaymentTime multiplies it by
     * 1000, so it is handled as seconds.
     */
    private long time;
    /**
     * Order amount string taken from order_amt; used as the operand of the BigDecimalUtils sums in
     * showBaseMessage.
     */
    private String price;
    private int point;
    private int coin;
    /**
     * Payment kind from the order; per the comments in showBaseMessage, 1 is cash, 2 and 4 are
     * points (4 labelled consignment), 3 is deposit and 5 is consignment coins.
     */
    private int order_type;
    /**
     * Compared with the HXYXConstant state values in the fetch callback, the address fallback and
     * the address click.
     */
    private int order_state;
    /**
     * Single slot for whichever countdown started last, the payment window or the auto-confirm
     * deadline; cancelled in onDestroy and before each refresh after close, confirm or payment.
     */
    private CountDownTimer countDownTimer;
    /**
     * Chosen shipping address; 0 means none, and the pay action refuses to open the payment dialog
     * while it is 0. Set from the order's own address, the default address or the address-chosen
     * event.
     */
    private int addressId = 0;
    /**
     * Detail lines for the consignment section; capacity 6 matches the most lines any case adds
     * (scene, room, start, winner, final price, received amount in ORDER_SUCCESS).
     */
    private List<String> stateDetails;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleVisibility(true);
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        orderId = getIntent().getIntExtra("orderId", 0);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownMap = new SparseArray<>();
        //提示框
        rxDialogSureCancel = new RxDialogSureCancel(mActivitySelf);
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setSure("确定");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        // Horizontal orientation lays the steps out left to right.
        mOrderStepRv.setLayoutManager(new LinearLayoutManager(mActivitySelf, RecyclerView.HORIZONTAL, false));
        stepAdapter = new OrderStepListAdapter(mActivitySelf);
        mOrderStepRv.setAdapter(stepAdapter);
        showDialogLoading(R.string.loading);
        getDataByOrderId();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 根据订单编号获取订单信息
     */
    private void getDataByOrderId() {
        // Requests page 1 with a page size of 1 filtered by orderId, so the response list is
        // expected to hold just this order.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("pageNumber", 1);
        params.put("dataCount", 1);
        HttpApi.queryOrder(loginToken, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // Hides the loading dialog before parsing so it is closed whether or not the
                // activity is still alive.
                hideDialogLoading();
                MyAllOrderListBean bean = new Gson().fromJson(response.toString(), MyAllOrderListBean.class);
                // Skips all view updates when the activity is already destroyed or finishing.
                if (!BaseActivity.isDestroy(mActivitySelf)) {
                    if (StringUtils.isNotNull(bean)) {
                        // Expects at least one element in data; only the first one is used.
                        orderBean = bean.getData().get(0);
                        if (StringUtils.isNotNull(orderBean)) {
                            // Goods id of the first goods item in the order.
                            goodsId = orderBean.getOrder_goods_infos().get(0).getGoods_id();
                            order_type = orderBean.getOrder_type();
                            price = orderBean.getOrder_amt();
                            point = orderBean.getOrder_point();
                            coin = orderBean.getOrder_coin();
                            // Fills the parts of the screen that do not depend on state; the
                            // branch below then sets status text, buttons, countdowns and the step
                            // bar.
                            showBaseMessage(orderBean);
                            order_state = orderBean.getOrder_state();
                            // Each known state maps to one renderer and one showStepView index; an
                            // unmatched state leaves the status text and step bar as they were.
                            if (order_state == HXYXConstant.FOR_PAYMENT) {
                                // Both times are in seconds, as loadShippedTime also treats
                                // service time; example: end 1000, server 940 gives 60, a 60,000
                                // ms countdown.
                                time = orderBean.getOrder_end_time_long() - TimeManager.getInstance().getServiceTime();
                                showPayment(time);
                                showStepView(0);
                            } else if (order_state == HXYXConstant.ORDER_SUCCESS) {
                                showSuccess();
                                // Types above 3 are the consignment kinds; showJp runs after
                                // showSuccess and overrides its status text, adds delete and
                                // check-consignment buttons and fills the detail list.
                                if (order_type > 3) {
                                    showJp("ORDER_SUCCESS");
                                }
                                // Index 3 marks every step as completed.
                                showStepView(3);
                            } else if (order_state == HXYXConstant.ORDER_CLOSE) {
                                showClose();
                                showStepView(4);
                            } else if (order_state == HXYXConstant.SHIPPED) {
                                showSHIPPED();
                                showStepView(2);
                            } else if (order_state == HXYXConstant.FOR_SEND) {
                                showForSend();
                                showStepView(1);
                            } else if (order_state == HXYXConstant.JP_PROCESSING) {
                                showJp("JP_PROCESSING");
                                showStepView(5);
                            } else if (order_state == HXYXConstant.JP_READY) {
                                showJp("JP_READY");
                                showStepView(6);
                            } else if (order_state == HXYXConstant.JP_ING) {
                                showJp("JP_ING");
                                showStepView(7);
                            } else if (order_state == HXYXConstant.JP_FINISH) {
                                showJp("JP_FINISH");
                                showStepView(8);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialogLoading();
            }
        });
    }

    /**
     * 商品订单步骤
     *
     * @param type 0待付款，1客户已付款,待发货，2已发货，3完成支付，4关闭交易
     */
    private void showStepView(int type) {
        stepDataBean = new ArrayList<>();
        stepDataBean.add(new OrderStepListBean.DataBean(true, "提交订单"));
        switch (type) {
            case 0:
                stepDataBean.add(new OrderStepListBean.DataBean(false, "已付款"));
                // Order types 4 and 5 label the third step as consigned instead of shipped.
                if (order_type == 4 || order_type == 5) {
                    stepDataBean.add(new OrderStepListBean.DataBean(false, "已寄拍"));
                } else {
                    stepDataBean.add(new OrderStepListBean.DataBean(false, "已发货"));
                }
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            case 1:
                stepDataBean.add(new OrderStepListBean.DataBean(true, "已付款"));
                if (order_type == 4 || order_type == 5) {
                    stepDataBean.add(new OrderStepListBean.DataBean(false, "已寄拍"));
                } else {
                    stepDataBean.add(new OrderStepListBean.DataBean(false, "已发货"));
                }
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            // Shipped orders always get the shipped label here, regardless of order type.
            case 2:
                stepDataBean.add(new OrderStepListBean.DataBean(true, "已付款"));
                stepDataBean.add(new OrderStepListBean.DataBean(true, "已发货"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            case 3:
                stepDataBean.add(new OrderStepListBean.DataBean(true, "已付款"));
                if (order_type == 4 || order_type == 5) {
                    stepDataBean.add(new OrderStepListBean.DataBean(true, "已寄拍"));
                } else {
                    stepDataBean.add(new OrderStepListBean.DataBean(true, "已发货"));
                }
                stepDataBean.add(new OrderStepListBean.DataBean(true, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            // A closed order shows just two steps: submitted and closed.
            case 4:
                stepDataBean.add(new OrderStepListBean.DataBean(true, "交易关闭"));
                stepAdapter.setData(stepDataBean);
                break;
            // Cases 5 and 6 build the same list: paid reached, consigned and success pending.
            case 5:
                stepDataBean.add(new OrderStepListBean.DataBean(true, "已付款"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "已寄拍"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            case 6:
                stepDataBean.add(new OrderStepListBean.DataBean(true, "已付款"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "已寄拍"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            // Cases 7 and 8 build the same list: paid and consigned reached, success still
            // pending.
            case 7:
                stepDataBean.add(new OrderStepListBean.DataBean(true, "已付款"));
                stepDataBean.add(new OrderStepListBean.DataBean(true, "已寄拍"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
            case 8:
                stepDataBean.add(new OrderStepListBean.DataBean(true, "已付款"));
                stepDataBean.add(new OrderStepListBean.DataBean(true, "已寄拍"));
                stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));
                stepAdapter.setData(stepDataBean);
                break;
        }
    }

    private void showBaseMessage(MyAllOrderListBean.DataBean orderListBean) {
        //头布局
        if (StringUtils.isNotNull(orderListBean)) {
            orderShopInfoBean = orderListBean.getOrder_shop_info();
            orderGoodsInfosBean = orderListBean.getOrder_goods_infos();
            if (StringUtils.isNotNull(orderGoodsInfosBean)) {
                //sku 属性对象
                if (StringUtils.isNotNull(orderListBean.getOrder_goods_infos().get(0).getSku_info())) {
                    skuInfoBeans = orderListBean.getOrder_goods_infos().get(0).getSku_info();
                }
                //规格属性
                if (StringUtils.isNotNull(skuInfoBeans)) {
                    specInfoListBeans = skuInfoBeans.get(0).getSpec_info_list();
                }
            }
        }

        // The order's own address takes priority; otherwise the default address is fetched
        // asynchronously and fills the same views.
        if (StringUtils.isNotNull(orderListBean.getOrder_address_info())) {
            addressId = orderListBean.getOrder_address_info().getAddress_id();
            // Consignee and phone are joined without a separator here, unlike the default-address
            // and chosen-address paths, which insert two spaces.
            mAddressNameAndPhoneTv.setText("收货信息: " + orderListBean.getOrder_address_info().getAddress_consignee() + orderListBean.getOrder_address_info().getAddress_phone());
            mAddressDetailTv.setText(orderListBean.getOrder_address_info().getAddress_province_name() + orderListBean.getOrder_address_info().getAddress_city_name() + orderListBean.getOrder_address_info().getAddress_area_name() + orderListBean.getOrder_address_info().getAddress_detailed_address());
        } else {
            getDefaultAddress();
        }
        mShopNameTv.setText(orderShopInfoBean.getShop_name());

        // Glide is only called while the activity is alive, since loading into a destroyed
        // activity context fails.
        if (!isDestroy(this)) {
            Glide.with(this).load(orderGoodsInfosBean.get(0).getGoods_small_img()).into(mGoodsImgIv);
        }

        String goodsName = orderGoodsInfosBean.get(0).getGoods_name();
        mGoodsNameTv.setText(goodsName);
        // Starts the quantity text; the spec selection below is appended to it on the same line.
        mGoodsNumSkuTv.setText("数量: " + orderGoodsInfosBean.get(0).getGoods_count());

        // Joins spec values with commas and drops the trailing one; example: specs "Red" and "L"
        // build "Red,L," and append "选择: Red,L" directly after "数量: 1".
        if (StringUtils.isNotNull(specInfoListBeans)) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < specInfoListBeans.size(); i++) {
                sb.append(specInfoListBeans.get(i).getSpec_value() + ",");
                Log.d("showGoodsInfo", "showGoodsInfo: " + sb);
            }
            if (sb.length() > 0) {
                mGoodsNumSkuTv.append("选择: " + sb.substring(0, sb.length() - 1));
            }
        } else {
            mGoodsNumSkuTv.append("");
        }

        // g is 0.0, so g + "" is "0.0", which is not empty, and the branches testing it always
        // take the add path, adding zero to price at scale 2.
        double g = 0.0;
        String value = "" + orderGoodsInfosBean.get(0).getGoods_price();//商品配额购买对应现金
        String value2 = "" + orderGoodsInfosBean.get(0).getGoods_point();//商品配额购买对应积分
        orderGoodsInfosBean.get(0).getGoods_coin();
        // The order type picks the unit shown: yuan for type 1, points for 2 and 4, consignment
        // coins for 5, and a yuan amount net of the deposit for 3.
        if (order_type == 1) {
            //普通订单
            if (StringUtils.isNotEmpty(g + "")) {
                String s = BigDecimalUtils.add(price, g + "", 2);
                mGoodsFinalPriceTv.setText(s + "元");
            } else {
                mGoodsFinalPriceTv.setText(price + "元");
            }
            // Freight is shown as cash on delivery for every handled type.
            mGoodsFrePriceTv.setText("到付");//默认到付
            mGoodsPriceTv.setText(value + "元");
            mGoodsPriceAllTv.setText(price + "元");

        } else if (order_type == 2 || order_type == 4) {
            //积分订单
            if (order_type == 4) {
                mJiPaiTypeTv.setText("寄拍");
                mGoodsFrePriceTv.setText("到付");//默认到付
                mGoodsFinalPriceTv.setText(point + "积分");
                mGoodsPriceTv.setText(point + "积分");
            } else {
                mJiPaiTypeTv.setText("邮寄");
                if (StringUtils.isNotEmpty(g + "")) {
                    BigDecimalUtils.add(price, g + "", 2);
                    mGoodsFrePriceTv.setText("到付");//默认到付
                    mGoodsFinalPriceTv.setText(point + "积分");
                    mGoodsPriceTv.setText(value2 + "积分");
                }
            }
            mGoodsPriceAllTv.setText(point + "积分");
        } else if (order_type == 5) {
            //寄拍币订单
            mGoodsPriceTv.setText(coin + "寄拍币");
            mGoodsPriceAllTv.setText(coin + "寄拍币");
            mGoodsFrePriceTv.setText("到付");//默认到付
            mGoodsFinalPriceTv.setText(coin + "寄拍币");
        } else if (order_type == 3) {
            //保证金订单
            mBzjRel.setVisibility(View.VISIBLE);
            mGoodsFrePriceTv.setText("到付");//默认到付
            mBzjPriceTv.setText("-¥" + orderListBean.getFrozen_amt());
            mGoodsPriceTv.setText("¥" + price);
            String afterPrice = BigDecimalUtils.sub(price, orderListBean.getFrozen_amt() + "", 2);
            mGoodsPriceAllTv.setText("¥" + price);
            mGoodsFinalPriceTv.setText("¥" + afterPrice);
        }
        // Company type is a first value for the logistics row; showLogisticsMessage may later
        // overwrite it with the latest tracking entry.
        if (StringUtils.isNotNull(orderListBean.getOrder_logistics_company_info())) {
            mLogicDetailTv.setText(orderListBean.getOrder_logistics_company_info().getCompany_type());
        }
        mOrderIdTv.setText("订单编号：" + orderListBean.getOrder_bill_no());
        mCreateTimeTv.setText("创建时间：" + orderListBean.getOrder_time());
        if (StringUtils.isNotNull(orderListBean.getOrder_pay_time())) {
            mPayTimeTv.setText("付款时间：" + orderListBean.getOrder_pay_time());
        }
        // Shipping time is shown only for deposit orders; for them the row stays visible even when
        // no shipping time exists.
        if (orderListBean.getOrder_type() == 3) {
            mSendOutLine.setVisibility(View.VISIBLE);
            if (StringUtils.isNotNull(orderListBean.getOrder_logistics_time())) {
                mSendOutTimeTv.setText("发货时间：" + orderListBean.getOrder_logistics_time());
            }
        } else {
            mSendOutLine.setVisibility(View.GONE);
        }
        if (StringUtils.isNotNull(orderListBean.getOrder_confirm_logistics_time())) {
            mDealTimeTv.setText("成交时间：" + orderListBean.getOrder_confirm_logistics_time());
        }
    }


    /**
     * 待付款状态，显示
     */
    private void showPayment(long time) {
        mOrderStatusTv.setText("待付款");
        mLogicRel.setVisibility(View.GONE);
        loadPaymentTime(time);
        resetBtn();
        mCancelOrderTv.setVisibility(View.VISIBLE);//取消订单
        mPayOrderTv.setVisibility(View.VISIBLE);//支付订单
    }

    /**
     * Buttons are reset first; only cash orders (type 1) then show the logistics row, the
     * check-logistics and delete buttons, and fetch tracking data.
     */
    private void showSuccess() {
        mOrderStatusTv.setText("交易成功");
        resetBtn();
        if (order_type == 1) {
            mLogicRel.setVisibility(View.VISIBLE);
            mCheckLogicTv.setVisibility(View.VISIBLE);//查看物流
            mDeleteOrderTv.setVisibility(View.VISIBLE);//删除订单
            showLogisticsMessage();
        }
    }

    /**
     * 交易关闭
     */
    private void showClose() {
        mOrderStatusTv.setText("交易关闭");
        mOrderIntroTv.setText("已关闭该订单");
        resetBtn();
        mDeleteOrderTv.setVisibility(View.VISIBLE);
    }

    /**
     * 已发货
     */
    private void showSHIPPED() {
        mOrderStatusTv.setText("已发货");
        mLogicRel.setVisibility(View.VISIBLE);
        showLogisticsMessage();
        mConfirmOrderTv.setVisibility(View.VISIBLE);//确认签收
        mCheckLogicTv.setVisibility(View.VISIBLE);//查看物流
        loadShippedTime();
    }

    /**
     * 待发货
     */
    private void showForSend() {
        resetBtn();
        mOrderStatusTv.setText("待商家发货");
        mOrderIntroTv.setText("已完成付款,请等待商家发货");
        mNoticeOrderTv.setVisibility(View.VISIBLE);//提醒发货
    }

    /**
     * 寄拍数据
     */
    private void showJp(String ORDER_STATE) {
        ll_jipai.setVisibility(View.VISIBLE);
        mOrderStatusTv.setText("交易关闭");
        if (StringUtils.equals(ORDER_STATE, "ORDER_SUCCESS")) {
            mOrderStatusTv.setText("交易成功");
            mDeleteOrderTv.setVisibility(View.VISIBLE);
            mCheckJipaiTv.setVisibility(View.VISIBLE);
            mOrderIntroTv.setText("寄拍收入已入账，请到钱包中查看");
        } else if (StringUtils.equals(ORDER_STATE, "JP_PROCESSING")) {
            mOrderStatusTv.setText("寄拍处理中…");
            mNoticeJipaiTv.setVisibility(View.VISIBLE);
            mOrderIntroTv.setText(orderBean.getOrder_auction_info_str());
        } else if (StringUtils.equals(ORDER_STATE, "JP_READY")) {
            mOrderStatusTv.setText("待寄拍");
            mCheckJipaiTv.setVisibility(View.VISIBLE);
            // JP_READY and JP_ING both show the auction start time followed by the
            // consignment-start suffix.
            mOrderIntroTv.setText(orderBean.getAuction_info().getAuction_state_time() + "开始寄拍");
        } else if (StringUtils.equals(ORDER_STATE, "JP_ING")) {
            mOrderStatusTv.setText("正在寄拍");
            mCheckJipaiTv.setVisibility(View.VISIBLE);
            mOrderIntroTv.setText(orderBean.getAuction_info().getAuction_state_time() + "开始寄拍");
        } else if (StringUtils.equals(ORDER_STATE, "JP_FINISH")) {
            mOrderStatusTv.setText("寄拍完成");
            mCheckJipaiTv.setVisibility(View.VISIBLE);
            mOrderIntroTv.setText("请耐心等待买家支付尾款并确认收货");
        }
        initStateDetails(ORDER_STATE);

    }

    private void initStateDetails(String orderState) {
        // Builds the detail lines for the given state from the order's auction info; when
        // auction_info is null no lines are added, and unknown states add nothing.
        stateDetails = new ArrayList<>(6);
        stateDetails.clear();
        switch (orderState) {
            // ORDER_SUCCESS lists up to six lines; only the start time and received amount are
            // unconditional, the rest depend on non-null or non-empty values.
            case "ORDER_SUCCESS": {
                if (StringUtils.isNotNull(orderBean.getAuction_info())) {
                    if (StringUtils.isNotNull(orderBean.getAuction_info().getAuction_scene_name())) {
                        stateDetails.add("竞购专场: " + orderBean.getAuction_info().getAuction_scene_name());
                    }
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_room_name())) {
                        stateDetails.add("竞购房间: " + orderBean.getAuction_info().getAuction_room_name());
                    }
                    stateDetails.add("开始时间: " + orderBean.getAuction_info().getAuction_state_time());
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_member_name())) {
                        stateDetails.add("竞得者: " + orderBean.getAuction_info().getAuction_member_name());
                    }
                    if (StringUtils.isNotNull(orderBean.getAuction_info().getAuction_final_price())) {
                        stateDetails.add("成交价: ¥" + orderBean.getAuction_info().getAuction_final_price());
                    }
                    stateDetails.add("实际到账: ¥" + orderBean.getAuction_info().getAuction_amt());
                }
                break;
            }
            // JP_PROCESSING shows the server's prepared summary string, but only when auction_info
            // exists.
            case "JP_PROCESSING":
                if (StringUtils.isNotNull(orderBean.getAuction_info())) {
                    stateDetails.add(orderBean.getOrder_auction_info_str());
                }
                break;
            // JP_READY adds the scene line without checking it, unlike ORDER_SUCCESS and
            // JP_FINISH.
            case "JP_READY":
                if (StringUtils.isNotNull(orderBean.getAuction_info())) {
                    stateDetails.add("竞购专场: " + orderBean.getAuction_info().getAuction_scene_name());
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_room_name())) {
                        stateDetails.add("竞购房间: " + orderBean.getAuction_info().getAuction_room_name());
                    }
                    stateDetails.add("开始时间: " + orderBean.getAuction_info().getAuction_state_time());
                }
                break;
            // JP_ING adds the start time only when it is non-empty.
            case "JP_ING":
                if (StringUtils.isNotNull(orderBean.getAuction_info())) {
                    stateDetails.add("竞购专场: " + orderBean.getAuction_info().getAuction_scene_name());
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_room_name())) {
                        stateDetails.add("竞购房间: " + orderBean.getAuction_info().getAuction_room_name());
                    }
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_state_time())) {
                        stateDetails.add("开始时间: " + orderBean.getAuction_info().getAuction_state_time());
                    }
                }
                break;
            // JP_FINISH matches ORDER_SUCCESS except that it has no received-amount line.
            case "JP_FINISH":
                if (StringUtils.isNotNull(orderBean.getAuction_info())) {
                    if (StringUtils.isNotNull(orderBean.getAuction_info().getAuction_scene_name())) {
                        stateDetails.add("竞购专场: " + orderBean.getAuction_info().getAuction_scene_name());
                    }
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_room_name())) {
                        stateDetails.add("竞购房间: " + orderBean.getAuction_info().getAuction_room_name());
                    }
                    stateDetails.add("开始时间: " + orderBean.getAuction_info().getAuction_state_time());
                    if (StringUtils.isNotEmpty(orderBean.getAuction_info().getAuction_member_name())) {
                        stateDetails.add("竞得者: " + orderBean.getAuction_info().getAuction_member_name());
                    }
                    if (StringUtils.isNotNull(orderBean.getAuction_info().getAuction_final_price())) {
                        stateDetails.add("成交价: ¥" + orderBean.getAuction_info().getAuction_final_price());
                    }
                }
                break;
            default:
                break;
        }
        addToParentView(stateDetails);
    }

    private void addToParentView(List<String> stateDetails) {
        // Adds one TextView per line to mTVContainer in list order; a null or empty list adds
        // nothing.
        if (stateDetails != null && stateDetails.size() > 0) {
            for (int i = 0; i < stateDetails.size(); i++) {
                mTVContainer.addView(produceChildView(stateDetails.get(i)));
            }
        }
    }

    private TextView produceChildView(String text) {
        // Full-width grey left-aligned text with 3 dp above and below, matching the container's
        // detail style.
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(getResources().getColor(R.color.color_999999));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, Utils.dp2px(this, 3), 0, Utils.dp2px(this, 3));
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.LEFT);
        return tv;
    }

    /**
     * 加载付款时间
     *
     * @param time
     */
    private void loadPaymentTime(long time) {
        if (time > 0) {
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick shows the remaining time followed by the closing notice.
                    mOrderIntroTv.setText(TimeTools.getCountTimeByLong(millisUntilFinished) + "后将关闭此订单");

                }

                @Override
                public void onFinish() {
                    // The loading dialog is shown only while the activity is alive, but the reload
                    // request is sent either way.
                    if (!BaseActivity.isDestroy(mActivitySelf)) {
                        showDialogLoading(R.string.loading);
                    }
                    getDataByOrderId();
                }
            }.start();
        }
    }

    /**
     * 自动确认收货
     */
    private void loadShippedTime() {
        // Parses the shipping time string into seconds, which the next line converts to
        // milliseconds.
        long orderLogisticsTime = TimeTools.timeToSecond(orderBean.getOrder_logistics_time());//商家发货时间long
        // The auto-confirm deadline is the shipping time plus 15 days, in milliseconds (both times
        // are in seconds), measured against TimeManager's service time. Example: shipped at T with
        // service time at T + 14 days leaves 86,400,000 ms, one day.
        long totalTime = orderLogisticsTime * 1000 + autoConfirmTime;
        totalTime = totalTime - TimeManager.getInstance().getServiceTime() * 1000;
        // No countdown starts when the deadline has already passed.
        if (totalTime > 0) {
            countDownTimer = new CountDownTimer(totalTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // When the formatted remainder reads zero days and zero hours, it shows one
                    // hour instead, so the last hour never reads as zero.
                    if (StringUtils.equals(TimeTools.formatLongToDayStr(Long.valueOf(millisUntilFinished)), "0天0小时")) {
                        mOrderIntroTv.setText("0天1小时自动确认收货");
                    } else {
                        mOrderIntroTv.setText(TimeTools.formatLongToDayStr(Long.valueOf(millisUntilFinished)) + "自动确认收货");
                    }
                }

                @Override
                public void onFinish() {
                    if (!BaseActivity.isDestroy(mActivitySelf)) {
                        showDialogLoading(R.string.loading);
                    }
                    getDataByOrderId();
                }
            }.start();
        }

    }

    /**
     * 物流信息
     */
    private void showLogisticsMessage() {
        if (StringUtils.isNotNull(orderBean.getOrder_logistics_no()) && StringUtils.isNotNull(orderBean.getOrder_logistics_company_info().getCompany_code())) {
            HttpApi.queryOrderLogisticsInfo(loginToken, orderBean.getOrder_id(), orderBean.getOrder_logistics_no(), orderBean.getOrder_logistics_company_info().getCompany_code(), new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    StepItemBean stepItemBean = new Gson().fromJson(response.toString(), StepItemBean.class);
                    if (StringUtils.isNotNull(stepItemBean)) {
                        List<StepItemBean.DataBean> data = stepItemBean.getData();
                        if (StringUtils.isNotNull(data) && data.size() > 0) {
                            mLogicDetailTv.setText(data.get(0).getContext());
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {

                }
            });
        }
    }

    /**
     * 获取默认收货地址
     */
    private void getDefaultAddress() {
        HttpApi.queryDefaultAddress(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                GetDefaultAddressBean bean = new Gson().fromJson(response.toString(), GetDefaultAddressBean.class);
                if (StringUtils.isNotNull(bean)) {
                    List<GetDefaultAddressBean.DataBean> data = bean.getData();
                    if (StringUtils.isNotNull(data) && data.size() > 0) {
                        addressId = data.get(0).getAddress_id();
                        mAddressNameAndPhoneTv.setText("收货信息: " + data.get(0).getConsignee() + "  " + data.get(0).getPhone());
                        mAddressDetailTv.setText(data.get(0).getProvince_name() + data.get(0).getCity_name() + data.get(0).getArea_name() + data.get(0).getDetailed_address());
                        llAddress.setVisibility(View.VISIBLE);
                    } else {
                        // With no default address, the no-address prompt and arrow appear only
                        // while awaiting payment, when the user can still pick one; otherwise the
                        // whole address block is hidden.
                        if (order_state == HXYXConstant.FOR_PAYMENT) {
                            mAddressIv.setVisibility(View.VISIBLE);
                            mNoAddressTv.setVisibility(View.VISIBLE);
                            llAddress.setVisibility(View.VISIBLE);
                        } else {
                            llAddress.setVisibility(View.GONE);
                            mAddressIv.setVisibility(View.GONE);
                            mNoAddressTv.setVisibility(View.GONE);
                        }
                    }
                }
            }


            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @OnClick({R.id.iv_finish, R.id.tv_check_jipai, R.id.tv_check_logic, R.id.tv_cancel_order, R.id.tv_pay_order, R.id.tv_notice_order, R.id.tv_delete_order, R.id.tv_notice_jipai, R.id.tv_confirm_order, R.id.ll_address, R.id.ll_logic})
    @Override
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // One Intent is prepared and filled only by the branches that navigate.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_address:
                // The address can be changed only while awaiting payment; the choice comes back
                // through the CHOOSE_ADDRESS_RESULT_CODE subscriber.
                if (order_state == HXYXConstant.FOR_PAYMENT) {
                    intent.putExtra("address_type", "order");
                    goTo(UserAddressManageActivity.class, intent);
                }
                break;
            case R.id.ll_logic:
                //查看物流信息
                intent.putExtra("data", orderBean);
                goTo(GoodsLogisticsInformationActivity.class, intent);
                break;
            case R.id.tv_cancel_order:
                //取消订单
                rxDialogSureCancel.show();
                // Deposit orders get a title and a warning naming the frozen amount that will not
                // be returned; other orders get a plain close prompt.
                if (order_type == 3) {
                    rxDialogSureCancel.setTitle("关闭订单");
                    rxDialogSureCancel.setContent("您确定要关闭此订单吗？如继续的话已扣除的¥" + orderBean.getFrozen_amt() + "保证金将不会返还。");
                } else {
                    rxDialogSureCancel.setContent("关闭订单");
                }
                rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                        //关闭订单
                        HttpApi.closeOrder(loginToken, orderId, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) {
                                super.onSuccess(statusCode, response);
                                try {
                                    // Code 0 means closed: the countdown is stopped, buttons
                                    // hidden and the order reloaded; any other code shows the
                                    // server message.
                                    if (response.getInt("code") == 0) {
                                        ToastUtils.show("关闭成功");
                                        showDialogLoading(R.string.loading);
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                        resetBtn();
                                        getDataByOrderId();
                                    } else {
                                        ToastUtils.show(response.getString("message"));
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
            case R.id.tv_pay_order:
                //支付订单
                rxDialogSureCancel.show();
                rxDialogSureCancel.setContent("是否确认付款?");
                rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                        // Payment needs a chosen address; addressId stays 0 until the order,
                        // default address or chooser supplies one.
                        if (addressId != 0) {
                            showPasswordDialog();
                        } else {
                            ToastUtils.show("请选择地址");
                        }
                    }
                });
                break;
            case R.id.tv_notice_order:
                //提醒发货
                ToastUtils.show("已提醒卖家发货");
                break;
            case R.id.tv_delete_order:
                //删除订单
                rxDialogSureCancel.show();
                rxDialogSureCancel.setContent("是否确认删除?");
                rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                        //删除订单
                        HttpApi.deleteOrder(loginToken, orderId, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) {
                                super.onSuccess(statusCode, response);
                                try {
                                    // Success is judged by the message text rather than the code;
                                    // on success the screen closes, otherwise nothing is shown.
                                    if (StringUtils.equals(response.getString("message"), "成功")) {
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
            case R.id.tv_notice_jipai:
                //提醒寄拍
                ToastUtils.show("已提醒卖家寄拍");

                break;
            case R.id.tv_check_jipai:
                //查看寄拍
                intent.putExtra("auctionId", orderBean.getAuction_info().getAuction_id());
                intent.putExtra("mailingMemberId", "" + memberId);
                goTo(AuctionDetailActivity.class, intent);

                break;
            case R.id.tv_check_logic:
                //查看物流
                intent.putExtra("data", orderBean);
                goTo(GoodsLogisticsInformationActivity.class, intent);

                break;
            case R.id.tv_confirm_order:
                //确认收货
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
                                    // On code 0 the auto-confirm countdown is stopped and the
                                    // order reloaded; other codes show nothing.
                                    if (response.getInt("code") == 0) {
                                        ToastUtils.show("收货成功");
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                        showDialogLoading(R.string.loading);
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
        }
    }


    /**
     * Builds the arguments for the payment dialog fragment: ids, token, freight "0", order type
     * and amounts chosen by order_type; types outside 1 to 5 leave the amount keys unset.
     */
    private void showPasswordDialog() {
        orderBean.getOrder_goods_infos().get(0).getGoods_type();
        FragmentManager fragmentManager = getSupportFragmentManager();
        PayPointOrderDetailDialogFragment normalOrderDetailDialogFragment = new PayPointOrderDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderBean.getOrder_id());
        bundle.putString("intentType", "order");
        bundle.putInt("memberId", memberId);
        bundle.putInt("addressId", addressId);
        bundle.putString("loginToken", loginToken);
        bundle.putString("freight", "0");
        bundle.putInt("order_type", order_type);
        bundle.putInt("support_type", orderBean.getOrder_goods_infos().get(0).getSupport_type());
        int goods_count = orderBean.getOrder_goods_infos().get(0).getGoods_count();
        if (order_type == 1) {
            //普通配额
            String price = BigDecimalUtils.mul(orderBean.getOrder_amt(), goods_count + "", 2) + "";
            bundle.putString("price", price);
            bundle.putInt("point", 0);
            bundle.putString("allPrice", "0");
            bundle.putInt("coin", 0);
        } else if (order_type == 2 || order_type == 4) {
            //积分配额
            String lastPoint = BigDecimalUtils.mul(orderBean.getOrder_point() + "", goods_count + "", 0) + "";
            bundle.putString("price", "0");
            bundle.putString("allPrice", "0");
            bundle.putInt("point", Integer.parseInt(lastPoint));
            bundle.putInt("coin", 0);
        } else if (order_type == 5) {
            //寄拍币
            String lastPoint = BigDecimalUtils.mul(coin + "", goods_count + "", 0) + "";
            bundle.putString("price", "0");
            bundle.putString("allPrice", "0");
            bundle.putInt("point", 0);
            bundle.putInt("coin", Integer.parseInt(lastPoint));
        } else if (order_type == 3) {
            //扣除保证金后的到付价格
            String afterPrice = BigDecimalUtils.sub(orderBean.getOrder_amt(), orderBean.getFrozen_amt() + "", 2);
            bundle.putString("price", afterPrice);
            bundle.putString("allPrice", orderBean.getOrder_amt());
            bundle.putInt("point", 0);
            bundle.putInt("coin", 0);
        }
        normalOrderDetailDialogFragment.setArguments(bundle);
        normalOrderDetailDialogFragment.show(fragmentManager, "payDetail");
    }


    /**
     * 处理选择地址
     */
    @Subscriber(tag = "CHOOSE_ADDRESS_RESULT_CODE")
    public void setAddressName(GetMyAddressListBean.DataBean dataBean) {
        addressId = dataBean.getAddress_id();

        int address_id = dataBean.getAddress_id();
        String consignee = dataBean.getConsignee();
        String phone = dataBean.getPhone();
        String province = dataBean.getProvince_name();
        String city = dataBean.getCity_name();
        String district = dataBean.getArea_name();
        String address = dataBean.getDetailed_address();

        if (StringUtils.isNotEmpty("" + address_id)) {
            mNoAddressTv.setVisibility(View.GONE);
            mAddressNameAndPhoneTv.setText("收货信息: " + consignee + "  " + phone);
            mAddressDetailTv.setText(province + "  " + city + "  "
                    + district + "  " + address);
        }
    }

    /**
     * 设置支付成功回调
     *
     * @param result
     */
    @Subscriber(tag = "成功")
    public void paySuccess(String result) {
        showDialogLoading(R.string.loading);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        resetBtn();
        getDataByOrderId();
    }

    /**
     * Hides the state-dependent buttons before a renderer shows the ones that fit; the consignment
     * remind and check buttons are not touched here.
     */
    private void resetBtn() {
        mPayOrderTv.setVisibility(View.GONE);//支付订单
        mCancelOrderTv.setVisibility(View.GONE);//取消订单
        mDeleteOrderTv.setVisibility(View.GONE);//删除订单
        mCheckLogicTv.setVisibility(View.GONE);//查看物流
        mConfirmOrderTv.setVisibility(View.GONE);//确认签收
        mNoticeOrderTv.setVisibility(View.GONE);//提醒发货

        mCheckOrderTv.setVisibility(View.GONE);
    }
}

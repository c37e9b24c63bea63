/*
 * Shows a one-item order confirmation screen, lets the user pick a delivery address and one of two
 * fulfilment checkboxes, and submits the order before opening a payment dialog. Intent extras read
 * in initView fill the goods, quantity and price fields. initData builds the progress steps, loads
 * the default address and wires the checkboxes. Submitting runs a fixed chain of requests:
 * addShoppingCart returns a cart id, commitOrder(int) builds the order JSON, commitOrder(String)
 * encodes and sends it, and showPasswordDialog fetches the created order and opens
 * PayPointOrderDetailDialogFragment. Fields such as money, goods_storage, goods_type, support_type
 * and addressId carry state between these steps, and setPrice redraws the totals whenever the
 * address or checkbox choice changes.
 */
package com.ixtalio.yptauction.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hb.library.utils.BigDecimalUtils;
import com.hb.library.utils.StatusBarUI;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.goods.adapter.OrderStepListAdapter;
import com.ixtalio.yptauction.ui.goods.adapter.OrderStepListBean;
import com.ixtalio.yptauction.ui.main.bean.HomePointListImageBean;
import com.ixtalio.yptauction.ui.order.bean.ConfirmOrderBean;
import com.ixtalio.yptauction.ui.order.bean.GetDefaultAddressBean;
import com.ixtalio.yptauction.ui.order.bean.MyAllOrderListBean;
import com.ixtalio.yptauction.ui.order.fragment.PayPointOrderDetailDialogFragment;
import com.ixtalio.yptauction.ui.setting.address.UserAddressManageActivity;
import com.ixtalio.yptauction.ui.setting.address.bean.GetMyAddressListBean;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    @BindView(R.id.iv_img)
    ImageView mGoodsImgIv;
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_num_sku)
    TextView mGoodsNumSkuTv;
    /**
     * mJipaiCk and mYoujiCk are kept mutually exclusive by the listeners in initData, and the
     * choice is stored in support_type as 1 for mJipaiCk and 2 for mYoujiCk.
     */
    @BindView(R.id.ck_jipai)
    CheckBox mJipaiCk;
    @BindView(R.id.ck_youji)
    CheckBox mYoujiCk;
    @BindView(R.id.tv_address_name)
    TextView mAddressNameAndPhoneTv;
    @BindView(R.id.tv_detail_address)
    TextView mAddressDetailTv;
    @BindView(R.id.tv_add_address)
    TextView mNoAddressTv;
    @BindView(R.id.tv_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.tv_fre_price)
    TextView mGoodsFrePriceTv;
    @BindView(R.id.tv_final_price)
    TextView mGoodsFinalPriceTv;
    @BindView(R.id.tv_confirm_order)
    RoundTextView mConfirmOrderTv;
    @BindView(R.id.tv_order_step)
    RecyclerView mOrderStepRv;
    @BindView(R.id.tv_price_all)
    TextView mGoodsPriceAllTv; // 价格
    @BindView(R.id.ll_point_type)
    LinearLayout mPointTypeLine;
    @BindView(R.id.iv_finish)
    ImageView iv_finish;

    /**
     * Drives the horizontal row of order progress steps; its four entries are built in initData.
     */
    private OrderStepListAdapter stepAdapter;
    private List<OrderStepListBean.DataBean> stepDataBean;
    private OrderStepListBean stepBean;
    /**
     * Holds the intent extra "type". Only the value "detail" loads goods data, fetches the default
     * address and lets the confirm button place an order.
     */
    private String type;
    private HomePointListImageBean.DataBean dataBean;
    private HomePointListImageBean.DataBean.ShopInfoBean shopInfoBean;
    private HomePointListImageBean.DataBean.GoodsInfoBean goodsInfoBean;
    private List<HomePointListImageBean.DataBean.GoodsInfoBean.GoodsGalleryInfoBean> goodsGalleryInfoBeans;
    private List<HomePointListImageBean.DataBean.GoodsInfoBean.SkuInfoBean> skuInfoBean;
    private List<HomePointListImageBean.DataBean.GoodsInfoBean.SkuInfoBean.SpecInfoListBean> specInfoListBean;
    private int isConsume;
    /**
     * Unit price as a string from the intent. setPrice, commitOrder and showPasswordDialog
     * multiply it by goods_storage to get the total in money, points or coins, depending on
     * goods_type.
     */
    private String money;
    private String point;
    private String sku;
    /**
     * Quantity ordered, read from the "goods_storage" extra; it also decides the default checkbox
     * choice in showOrderDetail.
     */
    private int goods_storage;
    /**
     * Currency of the goods: 1 is charged in money (sum_amt), 2 in points (sum_point) and 4 in
     * coins (sum_coin). For other values setPrice writes no totals and commitOrder sets no sums on
     * the bean.
     */
    private int goods_type;
    private ConfirmOrderBean confirmOrderBean;
    /**
     * Freight passed to setPrice; getExpressPrice sets it to 0 on a successful reply.
     */
    private double expressPrice;
    /**
     * Starts empty, so the confirm button refuses to submit until an address arrives from
     * getDefaultAddress or setAddressName. It must hold a numeric string, because getExpressPrice
     * and showPasswordDialog parse it as an int.
     */
    private String addressId = "";
    /**
     * Read from the intent as a string and parsed as an int in addShoppingCart and commitOrder, so
     * it must be numeric.
     */
    private String skuId;
    /**
     * Totals recomputed on every setPrice call from money and goods_storage.
     */
    private String priceFinal;
    private String pointFinal;
    private String coinFinal;
    /**
     * Id of the created order, taken from the "data" field of the commit reply; showPasswordDialog
     * uses it to query the order and passes it to the dialog.
     */
    private int orderId;
    private MyAllOrderListBean.DataBean orderBean;
    private MyAllOrderListBean.DataBean.OrderShopInfoBean orderShopInfoBean;
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean> orderGoodsInfosBean;
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean.SkuInfoBean> skuInfoBeans;
    private List<MyAllOrderListBean.DataBean.OrderGoodsInfosBean.SkuInfoBean.SpecInfoListBean> specInfoListBeans;
    private String order_id;
    private int order_type;
    private int goodsId;
    @BindView(R.id.tv_check_jipai)
    TextView tv_check_jipai;
    @BindView(R.id.tv_check_youji)
    TextView tv_check_youji;
    /**
     * Fulfilment choice: 1 or 2 from the checkboxes for goods_type 2, 3 for goods_type 4, and 0
     * otherwise. A value of 0 keeps support_type out of the submitted order goods.
     */
    private int support_type;

    @Override
    protected int initLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleVisibility(true);
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        mOrderStepRv.setLayoutManager(new LinearLayoutManager(mActivitySelf, RecyclerView.HORIZONTAL, false));
        stepAdapter = new OrderStepListAdapter(mActivitySelf);
        mOrderStepRv.setAdapter(stepAdapter);
        // type and goods_type are read before any branch, because initData, setPrice and
        // commitOrder all branch on them.
        type = getIntent().getStringExtra("type");
        goods_type = getIntent().getIntExtra("goodsType", 0);


        if (StringUtils.equals(type, "detail")) {
            dataBean = (HomePointListImageBean.DataBean) getIntent().getSerializableExtra("data");
            sku = getIntent().getStringExtra("sku");
            // The placeholder sku text is treated as no sku, so showOrderDetail prints only the
            // quantity.
            if (StringUtils.equals(sku, "请选择")) {
                sku = "";
            }
            money = getIntent().getStringExtra("money");
            point = getIntent().getStringExtra("point");
            skuId = getIntent().getStringExtra("skuId");
            goods_storage = getIntent().getIntExtra("goods_storage", 0);
            // goodsId is kept for getExpressPrice, which sends it with the freight query.
            goodsId = dataBean.getGoods_info().getGoods_id();
            if (StringUtils.isNotNull(dataBean)) {
                goodsInfoBean = dataBean.getGoods_info();
                shopInfoBean = dataBean.getShop_info();
                if (StringUtils.isNotNull(goodsInfoBean)) {
                    skuInfoBean = goodsInfoBean.getSku_info();
                    goodsGalleryInfoBeans = goodsInfoBean.getGoods_gallery_info();
                }
            }
            // showOrderDetail fills the views and sets support_type, which initData reads when it
            // builds the step list.
            showOrderDetail();

            if (goods_type == 2) {
                mGoodsNameTv.setText(goodsInfoBean.getGoods_name());
            }

        }


    }

    @Override
    protected void initData() {
        // Builds four steps: submit, paid, a third step chosen by goods_type and support_type, and
        // done; each starts with a false flag. Example: goods_type 2 with support_type 1 gives
        // "已寄拍" as the third step, and goods_type 2 with support_type 2 gives "已发货".
        stepDataBean = new ArrayList<>();
        stepDataBean.add(new OrderStepListBean.DataBean(false, "提交订单"));
        stepDataBean.add(new OrderStepListBean.DataBean(false, "已付款"));
        // The third step uses support_type as it stands at this point; later checkbox changes do
        // not rebuild the list. If support_type is still 0 here, goods_type 2 falls to the "已发货"
        // branch.
        if (goods_type == 2) {
            if (support_type == 1) {
                stepDataBean.add(new OrderStepListBean.DataBean(false, "已寄拍"));
            } else {
                stepDataBean.add(new OrderStepListBean.DataBean(false, "已发货"));
            }
        } else if (goods_type == 4) {
            stepDataBean.add(new OrderStepListBean.DataBean(false, "已寄拍"));
        } else {
            stepDataBean.add(new OrderStepListBean.DataBean(false, "已发货"));
        }
        stepDataBean.add(new OrderStepListBean.DataBean(false, "交易成功"));

        stepAdapter.setData(stepDataBean);
        // The default address is fetched only in detail mode. In other modes addressId stays empty
        // until setAddressName fills it.
        if (StringUtils.equals(type, "detail")) {
            getDefaultAddress();
        }

        // Together the two listeners make the checkboxes act like a radio pair. Checking one
        // unchecks the other and disables itself, so it cannot be unchecked directly; the
        // unchecked one re-enables itself in its own listener. Example: tapping mJipaiCk while
        // mYoujiCk is checked sets support_type to 1, unchecks mYoujiCk (which re-enables it),
        // disables mJipaiCk and redraws the totals.
        mYoujiCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    support_type = 2;
                    mJipaiCk.setChecked(false);
                    mYoujiCk.setEnabled(false);
                    setPrice(expressPrice, goods_type);
                } else {
                    mYoujiCk.setEnabled(true);
                }
            }
        });

        // Mirror of the mYoujiCk listener, with support_type 1 instead of 2.
        mJipaiCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    support_type = 1;
                    mYoujiCk.setChecked(false);
                    mJipaiCk.setEnabled(false);
                    setPrice(expressPrice, goods_type);
                } else {
                    mJipaiCk.setEnabled(true);
                }
            }
        });

        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills the shop and goods views from the intent data, then picks the starting checkbox state
     * and support_type. For goods_type 2 the goods' own support_type decides: 1 shows only
     * mJipaiCk, checked; 2 shows only mYoujiCk, checked; any other value shows both and chooses by
     * quantity.
     */
    private void showOrderDetail() {
        mShopNameTv.setText(shopInfoBean.getShop_name());

        Glide.with(mActivitySelf).load(goodsInfoBean.getGoods_small_img()).into(mGoodsImgIv);
        mGoodsNameTv.setText(goodsInfoBean.getGoods_name());
        // Example: sku "Red" with goods_storage 2 gives "数量:2  选择: Red".
        if (StringUtils.isNotEmpty(sku)) {
            mGoodsNumSkuTv.setText("数量:" + goods_storage + "  " + "选择: " + sku);
        } else {
            mGoodsNumSkuTv.setText("数量:" + goods_storage);

        }
        if (goods_type == 2) {
            if (goodsInfoBean.getSupport_type() == 1) {
                // resetCheckBox first unchecks and disables both boxes, so the box checked next
                // stays disabled and the user cannot switch to the other, hidden box.
                resetCheckBox();
                mJipaiCk.setChecked(true);
                mYoujiCk.setVisibility(View.GONE);
                tv_check_youji.setVisibility(View.GONE);
                support_type = 1;
            } else if (goodsInfoBean.getSupport_type() == 2) {
                resetCheckBox();
                mYoujiCk.setChecked(true);
                support_type = 2;
                mJipaiCk.setVisibility(View.GONE);
                tv_check_jipai.setVisibility(View.GONE);
            } else {
                // 两种方式都支持：数量大于 1 时默认选中邮寄
                if (goods_storage > 1) {
                    resetCheckBox();
                    support_type = 2;
                    mYoujiCk.setChecked(true);
                    mJipaiCk.setEnabled(true);
                } else {
                    resetCheckBox();
                    support_type = 1;
                    mJipaiCk.setChecked(true);
                    mJipaiCk.setEnabled(true);
                    mYoujiCk.setEnabled(true);
                }
            }
        } else if (goods_type == 4) {
            // Coin goods get support_type 3 without any checkbox choice; other goods types get 0,
            // which leaves support_type out of the order.
            support_type = 3;
        } else {
            support_type = 0;
        }

    }


    /**
     * Takes the first entry of the returned list as the default address. If there is one, it fills
     * the address views and starts the freight lookup. An empty list shows the add-address prompt
     * and redraws prices with zero freight. Failures are ignored, which leaves addressId empty, so
     * confirm keeps refusing.
     */
    private void getDefaultAddress() {
        HttpApi.queryDefaultAddress(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);

                Gson gson = new Gson();
                GetDefaultAddressBean getDefaultAddressBean = gson.fromJson(response.toString(), GetDefaultAddressBean.class);

                if (StringUtils.isNotNull(getDefaultAddressBean)) {
                    List<GetDefaultAddressBean.DataBean> dataBeans = getDefaultAddressBean.getData();

                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        // The numeric id is turned into a string here and parsed back to an int by
                        // getExpressPrice.
                        addressId = dataBeans.get(0).getAddress_id() + "";
                        if (StringUtils.isNotEmpty(addressId)) {
                            getExpressPrice();
                        }

                        mAddressDetailTv.setVisibility(View.VISIBLE);
                        mNoAddressTv.setVisibility(View.GONE);
                        mAddressNameAndPhoneTv.setText(dataBeans.get(0).getConsignee() + " " + dataBeans.get(0).getPhone());
                        mAddressDetailTv.setText(dataBeans.get(0).getProvince_name() + dataBeans.get(0).getCity_name() + dataBeans.get(0).getArea_name() + dataBeans.get(0).getDetailed_address());

                    } else {
                        // 没有设置默认地址
                        mGoodsFrePriceTv.setText("到付");
                        setPrice(0.00, goods_type);

                        mAddressDetailTv.setVisibility(View.GONE);
                        mNoAddressTv.setVisibility(View.VISIBLE);

                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {

            }
        });
    }

    private void getExpressPrice() {
        // Integer.valueOf throws NumberFormatException unless addressId is a numeric string.
        HttpApi.queryFreight(loginToken, goodsId, Integer.valueOf(addressId), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                super.onSuccess(statusCode, result);
                // Only a "成功" message updates the freight and redraws the totals; any other reply
                // leaves the labels unchanged. A reply without "message" throws a JSONException,
                // which is only printed.
                try {
                    String message = result.getString("message");
                    if (StringUtils.equals(message, "成功")) {
                        // 代码写死 全部包邮
                        expressPrice = 0;


                        if (expressPrice > 0) {
                            mGoodsFrePriceTv.setText("到付");
                        } else {
                            mGoodsFrePriceTv.setText("到付");
                        }
                        setPrice(expressPrice, goods_type);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {

            }
        });
    }

    /**
     * Recomputes the three totals from money times goods_storage, with scale 2 for priceFinal and
     * 0 for pointFinal and coinFinal, then writes the labels for the goods' currency. Example:
     * money "100", goods_storage 2, goodsType 1 and expressFee 0 add mul("100", "2", 2) to "0.0",
     * which is expressFee + "", with scale 2, and show the result followed by "元".
     */
    private void setPrice(double expressFee, int goodsType) {

        priceFinal = BigDecimalUtils.mul(money, goods_storage + "", 2) + "";
        pointFinal = BigDecimalUtils.mul(money, goods_storage + "", 0) + "";

        coinFinal = BigDecimalUtils.mul(money, goods_storage + "", 0) + "";
        if (goodsType == 1) {
            if (StringUtils.isNotEmpty(expressFee + "")) {
                String finalPrice = BigDecimalUtils.add(priceFinal, expressFee + "", 2);
                mGoodsFinalPriceTv.setText(finalPrice + "元");
            } else {
                mGoodsFinalPriceTv.setText(priceFinal + "元");
            }
            mGoodsPriceTv.setText(money + "元");
            mGoodsPriceAllTv.setText(priceFinal + "元");

        } else if (goodsType == 2) {
            // For points goods the freight label is "到付" and the total label is pointFinal in
            // points for either checkbox choice.
            if (support_type == 1) {
                mGoodsFrePriceTv.setText("到付");
                mGoodsFinalPriceTv.setText(pointFinal + "积分");

            } else {
                if (StringUtils.isNotEmpty(expressFee + "")) {
                    String finalPrice = BigDecimalUtils.add(priceFinal, expressFee + "", 2);
                    mGoodsFrePriceTv.setText("到付");
                    mGoodsFinalPriceTv.setText(pointFinal + "积分");
                }
            }
            mGoodsPriceTv.setText(money + "积分");
            mGoodsPriceAllTv.setText(pointFinal + "积分");

        } else if (goodsType == 4) {
            // Coin goods take every amount label from pointFinal, with the "寄拍币" suffix.
            mGoodsPriceTv.setText(money + "寄拍币");
            mGoodsPriceAllTv.setText(pointFinal + "寄拍币");
            mGoodsFrePriceTv.setText("到付");
            mGoodsFinalPriceTv.setText(pointFinal + "寄拍币");
        }

    }

    /**
     * Puts both boxes into a known state, unchecked and disabled, so that showOrderDetail can then
     * check and enable only what each case needs.
     */
    private void resetCheckBox() {
        mJipaiCk.setChecked(false);
        mJipaiCk.setEnabled(false);

        mYoujiCk.setChecked(false);
        mYoujiCk.setEnabled(false);
    }

    /**
     * Handles clicks on the address row, the confirm button and the back icon, all bound through
     * ButterKnife.
     */
    @OnClick({R.id.ll_address, R.id.tv_confirm_order, R.id.iv_finish})
    @Override
    public void onClick(View v) {
        // When AntiShake.check returns true for this view id, the tap is dropped before any
        // request starts.
        if (AntiShake.check(v.getId())) {
            return;
        }
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_address:
                // 选择地址
                intent.putExtra("address_type", "order");
                // No activity result is read here; this screen updates the address only through
                // setAddressName.
                goTo(UserAddressManageActivity.class, intent);

                break;
            case R.id.tv_confirm_order:
                // 提交订单
                if (StringUtils.isEmpty(addressId)) {
                    ToastUtils.show("请先选择地址");
                    return;
                }

                // The loading dialog stays up through the request chain; the failure callbacks in
                // the chain and the final order query hide it.
                showDialogLoading(R.string.loading);

                if (StringUtils.equals(type, "detail")) {
                    // 详情下单
                    addShoppingCart();
                } else {
                    // Outside detail mode there is no goods data to order, so the dialog is hidden
                    // at once.
                    hideDialogLoading();
                }


                break;
        }
    }

    /**
     * Adds the item to the cart with shop, goods, sku and quantity. On a "成功" reply the integer
     * "data" is the cart id, which is passed to commitOrder(int) as cart_id; any other message is
     * shown as a toast and the chain stops.
     */
    private void addShoppingCart() {
        HttpApi.addShoppingCart(loginToken, memberId, shopInfoBean.getShop_id(), goodsInfoBean.getGoods_id(), Integer.valueOf(skuId), goods_storage, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                super.onSuccess(statusCode, result);
                try {
                    String message = result.getString("message");
                    if (StringUtils.equals(message, "成功")) {
                        int code = result.getInt("data");
                        commitOrder(code);
                    } else {
                        hideDialogLoading();
                        ToastUtils.show(message);
                    }
                } catch (JSONException e) {
                    hideDialogLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                hideDialogLoading();
                ToastUtils.show(errorMessage);
            }
        });
    }

    /**
     * Builds the order body: totals chosen by goods_type and a single order_goods entry with sku,
     * cart id, shop and an optional support_type. Example: goods_type 2, money "50" and
     * goods_storage 2 give sum_amt "0", sum_point 100 and sum_coin 0. parseInt needs the scale-0
     * product to be a whole-number string.
     */
    private void commitOrder(int code) {
        confirmOrderBean = new ConfirmOrderBean();
        confirmOrderBean.setMember_id(memberId);
        if (goods_type == 1) {
            String sum_amt = BigDecimalUtils.mul(money, goods_storage + "", 2) + "";
            confirmOrderBean.setSum_amt(sum_amt);
            confirmOrderBean.setSum_point(0);
            confirmOrderBean.setSum_coin(0);
        } else if (goods_type == 2) {
            String sum_amt = BigDecimalUtils.mul(money, goods_storage + "", 0) + "";
            confirmOrderBean.setSum_amt("0");
            confirmOrderBean.setSum_point(Integer.parseInt(sum_amt));
            confirmOrderBean.setSum_coin(0);
        } else if (goods_type == 4) {
            String sum_amt = BigDecimalUtils.mul(money, goods_storage + "", 0) + "";
            confirmOrderBean.setSum_amt("0");
            confirmOrderBean.setSum_point(0);
            confirmOrderBean.setSum_coin(Integer.parseInt(sum_amt));
        }
        List<ConfirmOrderBean.OrderGoodsBean> order_goods = new ArrayList<>();
        ConfirmOrderBean.OrderGoodsBean orderGoodsBean = new ConfirmOrderBean.OrderGoodsBean();
        orderGoodsBean.setSku_id(Integer.parseInt(skuId));
        orderGoodsBean.setCart_id(code);
        orderGoodsBean.setShop_id(shopInfoBean.getShop_id());
        if (support_type != 0) {
            orderGoodsBean.setSupport_type(support_type);
        }
        order_goods.add(orderGoodsBean);
        confirmOrderBean.setOrder_goods(order_goods);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("member_id", confirmOrderBean.getMember_id());
            jsonObj.put("sum_amt", confirmOrderBean.getSum_amt());
            jsonObj.put("sum_point", confirmOrderBean.getSum_point());
            jsonObj.put("sum_coin", confirmOrderBean.getSum_coin());
            jsonObj.put("address_id", addressId);
            JSONArray jsonArray = new JSONArray();
            for (ConfirmOrderBean.OrderGoodsBean goodBean : confirmOrderBean.getOrder_goods()) {
                JSONObject json1 = new JSONObject();
                json1.put("cart_id", goodBean.getCart_id());
                json1.put("sku_id", goodBean.getSku_id());
                json1.put("shop_id", goodBean.getShop_id());
                // The key is left out when support_type is 0, matching the bean, where it is not
                // set in that case.
                if (support_type != 0) {
                    json1.put("support_type", goodBean.getSupport_type());
                }
                jsonArray.put(json1);
            }
            jsonObj.put("order_goods", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        commitOrder(jsonObj.toString());
    }

    /**
     * Removes every double quote from the JSON text, URL-encodes it as UTF-8 and sends it as the
     * order parameter. Example: {"member_id":5} becomes {member_id:5} and then
     * %7Bmember_id%3A5%7D. If encoding throws, the stripped but unencoded text is sent.
     */
    private void commitOrder(String toString) {
        String objString = toString.replace("\"", "");
        try {
            objString = URLEncoder.encode(objString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpApi.commitOrder(loginToken, objString, new JsonResponseHandler() {


            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                super.onSuccess(statusCode, result);
                String message = "";
                try {
                    message = result.getString("message");
                    // The reply's "data" integer is the new order id. showPasswordDialog starts
                    // its query before the loader is hidden here. If "message" or "data" is
                    // missing, the toast shows the message read so far, which is empty when
                    // "message" itself is missing.
                    orderId = result.getInt("data");
                    showPasswordDialog();
                    hideDialogLoading();
                } catch (JSONException e) {
                    hideDialogLoading();
                    e.printStackTrace();
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                hideDialogLoading();
                ToastUtils.show(errorMessage);
            }
        });
    }


    /**
     * Queries the new order (page 1, one entry) and opens PayPointOrderDetailDialogFragment. The
     * dialog's arguments are the ids, token, freight "0", order_type, support_type and the amounts
     * for the goods' currency.
     */
    private void showPasswordDialog() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("pageNumber", 1);
        params.put("dataCount", 1);
        HttpApi.queryOrder(loginToken, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                MyAllOrderListBean allpointOrderListBean = gson.fromJson(response.toString(), MyAllOrderListBean.class);
                // The isDestroy check stops a fragment from being shown on a finished activity.
                // The first element of data is taken as the created order.
                if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(allpointOrderListBean)) {

                    orderBean = allpointOrderListBean.getData().get(0);
                    if (StringUtils.isNotNull(orderBean)) {
                        order_type = orderBean.getOrder_type();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        PayPointOrderDetailDialogFragment payOrderTypeFragment = new PayPointOrderDetailDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", orderId);
                        bundle.putString("intentType", "confirm");
                        bundle.putInt("memberId", memberId);
                        // addressId is parsed as an int here too, so it must still be numeric.
                        bundle.putInt("addressId", Integer.parseInt(addressId));
                        bundle.putString("loginToken", loginToken);
                        bundle.putString("freight", "0");
                        bundle.putInt("order_type", order_type);
                        bundle.putInt("support_type", support_type);

                        // Amounts mirror commitOrder(int): goods_type 1 sends money times quantity
                        // as price, 2 sends it as point, and 4 sends it as coin; allPrice is "0"
                        // in each branch. Example: money "30", quantity 3 and goods_type 4 give
                        // coin 90.
                        if (goods_type == 1) {
                            bundle.putString("price", BigDecimalUtils.mul(money, goods_storage + "", 2) + "");
                            bundle.putString("allPrice", 0 + "");
                            bundle.putInt("point", 0);
                            bundle.putInt("coin", 0);
                        } else if (goods_type == 2) {
                            String sum_amt = BigDecimalUtils.mul(money, goods_storage + "", 0) + "";

                            bundle.putString("price", 0 + "");
                            bundle.putString("allPrice", 0 + "");
                            bundle.putInt("point", Integer.parseInt(sum_amt));
                            bundle.putInt("coin", 0);
                        } else if (goods_type == 4) {
                            String sum_amt = BigDecimalUtils.mul(money, goods_storage + "", 0) + "";

                            bundle.putString("price", 0 + "");
                            bundle.putInt("point", 0);
                            bundle.putString("allPrice", 0 + "");
                            bundle.putInt("coin", Integer.parseInt(sum_amt));
                        }

                        payOrderTypeFragment.setArguments(bundle);
                        payOrderTypeFragment.show(fragmentManager, "payDetail");

                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                hideDialogLoading();
            }
        });
    }


    /**
     * Event bus subscriber for this tag. It receives an address bean, stores its id, refreshes the
     * freight and redraws the address views.
     */
    @Subscriber(tag = "CHOOSE_ADDRESS_RESULT_CODE")
    public void setAddressName(GetMyAddressListBean.DataBean addressBeanData) {
        addressId = "" + addressBeanData.getAddress_id();
        // If addressId is empty, the freight label falls back to "到付" and the totals are redrawn
        // with zero freight.
        if (StringUtils.isNotEmpty(addressId)) {
            getExpressPrice();
        } else {
            mGoodsFrePriceTv.setText("到付");
            setPrice(0.00, goods_type);
        }
        String address_id = addressBeanData.getAddress_id() + "";
        String consignee = addressBeanData.getConsignee();
        String phone = addressBeanData.getPhone();
        String province_name = addressBeanData.getProvince_name();
        String city_name = addressBeanData.getCity_name();
        String area_name = addressBeanData.getArea_name();
        String detailed_address = addressBeanData.getDetailed_address();

        // Clears the text of mNoAddressTv instead of hiding it, and shows the detail view.
        // addressId is assigned again with the same value it got above.
        if (StringUtils.isNotEmpty(address_id)) {
            mNoAddressTv.setText("");
            mAddressDetailTv.setVisibility(View.VISIBLE);
            mAddressNameAndPhoneTv.setText(consignee + "  " + phone);
            mAddressDetailTv.setText(province_name + "  " + city_name + "  " + area_name + "  " + detailed_address);
            addressId = address_id + "";
        }

    }


}

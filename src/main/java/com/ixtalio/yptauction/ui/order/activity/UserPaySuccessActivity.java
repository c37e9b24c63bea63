/*
 * Shows a payment-success screen whose content depends on the order_type extra. Type 3 hides
 * mAuctionRel, shows the price and asks the server for the order result to fill the reward text.
 * Types 2 and 4 show points, type 1 shows the price and type 5 shows coins; any other value leaves
 * mPriceTv as the layout has it. One button goes to MainActivity in a cleared task, and the other
 * either finishes or opens the order detail, depending on intentType.
 */
package com.ixtalio.yptauction.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.ui.order.bean.GetOrderResultBean;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import org.json.JSONObject;

public class UserPaySuccessActivity extends BaseActivity {
    @BindView(R.id.rel_auction)
    RelativeLayout mAuctionRel;
    @BindView(R.id.tv_reward)
    TextView mRewardTv;
    @BindView(R.id.tv_price)
    TextView mPriceTv;
    @BindView(R.id.tv_back_home)
    RoundTextView tv_back_home;
    @BindView(R.id.tv_check_order)
    RoundTextView tv_check_order;

    private String price;
    private int order_type;
    /**
     * point and coin default to 0 when their extras are missing, so the screen would then read,
     * for example, "0" followed by the unit.
     */
    private int point;
    private int coin;
    private int orderId;

    //跳转界面类型
    private String intentType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("支付结果");
        price = getIntent().getStringExtra("price");
        point = getIntent().getIntExtra("point",0);
        coin = getIntent().getIntExtra("coin",0);
        orderId = getIntent().getIntExtra("orderId", 0);
        // Defaults to 0 when the extra is absent, and 0 matches no branch in initData.
        order_type = getIntent().getIntExtra("order_type",0);
        intentType = getIntent().getStringExtra("intentType");
    }

    @Override
    protected void initData() {
        if (order_type == 3){
            //查询并显示订单奖励
            mAuctionRel.setVisibility(View.GONE);
            mRewardTv.setTypeface(typeface);
            // price comes from getStringExtra; if that extra is missing it is null, and the text
            // becomes "¥null".
            mPriceTv.setText("¥"+ price);

            // Runs asynchronously, and mRewardTv changes only on success with a non-null bean and
            // data. For example, sum_point 10 and sum_coin 5 give "10积分+5寄拍币". On failure, or when
            // either object is null, the reward text keeps its layout value.
            HttpApi.queryOrderResult(loginToken, orderId, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    GetOrderResultBean bean = JSON.parseObject(response.toString(), GetOrderResultBean.class);
                    if (StringUtils.isNotNull(bean)){
                        GetOrderResultBean.DataBean dataBean = bean.getData();
                        if (StringUtils.isNotNull(dataBean)){
                            mRewardTv.setText( dataBean.getSum_point()+"积分+"+dataBean.getSum_coin()+"寄拍币");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                }
            });
        }else if (order_type == 2 ||
                order_type == 4){
            //积分商品
            mPriceTv.setText(point+"积分");
        }else if (order_type == 1){
            //购买商品
            mPriceTv.setText("¥"+ price);
        }else if (order_type == 5){
            //寄拍币订单
            mPriceTv.setText(coin+"寄拍币");
        }

        //返回首页
        tv_back_home.setOnClickListener(new OnClickFastListener(2000L) {
            @Override
            public void onFastClick(View view) {
                // CLEAR_TASK together with NEW_TASK removes every activity in the task before
                // MainActivity starts, so pressing back from home cannot return to this screen or
                // to the payment flow.
                goTo(MainActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });

        //跳转订单详情页
        tv_check_order.setOnClickListener(new OnClickFastListener(2000L){
            @Override
            public void onFastClick(View view) {
                // When launched with intentType "order" the screen only finishes and returns to
                // whatever started it. Any other value opens a new OrderDetailActivity for orderId
                // and then finishes.
                if (StringUtils.equals(intentType, "order")){
                    finish();
                }else {
                    Intent intent = new Intent( mActivitySelf, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    finish();
                }

            }
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_user_pay_success;
    }
}

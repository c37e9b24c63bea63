/*
 * Result page shared by several wallet flows, chosen by the "type" extra: 充值, 提现, 转积分, 转余额 or
 * 支付门票. Except for 支付门票, the "result" extra is also read, and "success" selects the success
 * layout. initView reads the extras and sets the icon, headline, amount text, button labels and
 * title. initData wires both buttons, whose actions branch on type again. For any other type, the
 * views keep their layout defaults, and only the back-home button does anything (it opens
 * MainActivity).
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hb.library.utils.BigDecimalUtils;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;

import org.simple.eventbus.EventBus;

public class RechargeOrCashOutSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_success)
    ImageView iv_success;

    @BindView(R.id.tv_success)
    TextView tv_success;

    @BindView(R.id.tv_cash_intro)
    TextView tv_cash_intro;

    @BindView(R.id.tv_back_home)
    TextView tv_back_home;

    @BindView(R.id.tv_check_order)
    TextView tv_check_order;

    @BindView(R.id.tv_price)
    TextView tv_price;
    private String type;

    /**
     * Starts as "" and is filled only by the success branches that read the "data" extra. The 支付门票
     * case never fills it, so that case posts an empty string.
     */
    private String data = "";

    private String price;
    private String result;
    /**
     * Read in every failure branch but displayed only in the cash-out failure notice, as the
     * refunded fee.
     */
    private String exAmt;

    @Override
    protected int initLayout() {
        return R.layout.activity_recharge_or_cashout_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        type = getIntent().getStringExtra("type");
        price = getIntent().getStringExtra("price");
        result = getIntent().getStringExtra("result");

        // Any result value other than "success" takes the failure branch.
        if (StringUtils.equals(type, "充值")) {
            if (StringUtils.equals(result, "success")) {


                Glide.with(mActivitySelf).load(R.mipmap.icon_pay_success).into(iv_success);
                tv_success.setText("充值成功");

                // Money amounts are passed through BigDecimalUtils.add with "0" and 2 and prefixed
                // with "¥". Points amounts further down are shown as typed, followed by "积分".
                tv_price.setText("¥" + BigDecimalUtils.add(price, "0", 2));
            } else {
                exAmt = getIntent().getStringExtra("exAmt");
                Glide.with(mActivitySelf).load(R.mipmap.icon_cash_out_failed).into(iv_success);
                tv_success.setText("充值失败");

                // On failure the price view is reused for a small, normal-weight notice instead of
                // an amount, so its size and typeface are changed before the text.
                tv_price.setTextSize(12);
                tv_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_price.setText("详情可联系客服。");
            }

            tv_check_order.setText("继续充值");
            titleBuilder.setTitleText("充值结果");

        } else if (StringUtils.equals(type, "提现")) {

            if (StringUtils.equals(result, "success")) {
                // For cash-out, "data" is explanatory text shown in the otherwise hidden intro
                // view.
                data = getIntent().getStringExtra("data");
                Glide.with(mActivitySelf).load(R.mipmap.icon_pay_success).into(iv_success);
                tv_success.setText("提现处理中");
                tv_cash_intro.setVisibility(View.VISIBLE);
                tv_cash_intro.setText(data);
                tv_price.setText("¥" + BigDecimalUtils.add(price, "0", 2));
            } else {
                exAmt = getIntent().getStringExtra("exAmt");
                Glide.with(mActivitySelf).load(R.mipmap.icon_cash_out_failed).into(iv_success);
                tv_success.setText("提现失败");

                tv_price.setTextSize(12);
                tv_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_price.setText("已扣除的 ¥" + exAmt + "手续费将在1个工作日内返还，详情可联系客服。");
            }

            tv_check_order.setText("继续提现");
            titleBuilder.setTitleText("提现结果");

        } else if (StringUtils.equals(type, "转积分")) {
            if (StringUtils.equals(result, "success")) {
                data = getIntent().getStringExtra("data");
                Glide.with(mActivitySelf).load(R.mipmap.icon_pay_success).into(iv_success);
                // For both gift types, "data" is the recipient, appended to the success headline.
                tv_success.setText("已成功赠送给用户" + data);
                tv_price.setText(price + "积分");
                tv_check_order.setText("继续赠送");
            } else {
                exAmt = getIntent().getStringExtra("exAmt");
                Glide.with(mActivitySelf).load(R.mipmap.icon_cash_out_failed).into(iv_success);
                tv_success.setText("赠送失败");

                tv_price.setText(price + "积分");
                // Gift failures hide the continue button, leaving only the back-home button.
                tv_check_order.setVisibility(View.GONE);
            }


            titleBuilder.setTitleText("赠送结果");

        } else if (StringUtils.equals(type, "转余额")) {
            if (StringUtils.equals(result, "success")) {
                data = getIntent().getStringExtra("data");
                Glide.with(mActivitySelf).load(R.mipmap.icon_pay_success).into(iv_success);
                tv_success.setText("已成功赠送给用户" + data);
                tv_price.setText("¥" + BigDecimalUtils.add(price, "0", 2));
                tv_check_order.setText("继续赠送");
            } else {
                exAmt = getIntent().getStringExtra("exAmt");
                Glide.with(mActivitySelf).load(R.mipmap.icon_cash_out_failed).into(iv_success);
                tv_success.setText("赠送失败");

                tv_price.setText("¥" + BigDecimalUtils.add(price, "0", 2));
                tv_check_order.setVisibility(View.GONE);
            }


            titleBuilder.setTitleText("赠送结果");

        } else if (StringUtils.equals(type, "支付门票")) {
            tv_success.setText("支付失败");
            Glide.with(mActivitySelf).load(R.mipmap.icon_cash_out_failed).into(iv_success);
            tv_cash_intro.setText("如有疑问请联系客服");
            tv_cash_intro.setVisibility(View.VISIBLE);
            tv_back_home.setText("继续支付");
            tv_check_order.setText("返回");
            tv_price.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // For ticket payment the left button only finishes, returning to whichever screen started
        // this one. Every other type restarts MainActivity in a new, cleared task.
        tv_back_home.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View view) {
                if (StringUtils.equals(type, "支付门票"))
                    finish();
                else
                    goTo(MainActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        // Recharge and cash-out open their input screen again and then finish. Points gift
        // finishes and then opens TransferPointActivity. Balance gift only finishes, and its
        // button is hidden on failure anyway.
        tv_check_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.equals(type, "充值")) {
                    goTo(RechargeActivity.class);
                    finish();
                } else if (StringUtils.equals(type, "提现")) {
                    goTo(UserCashOutActivity.class);
                    finish();
                } else if (StringUtils.equals(type, "转积分")) {
                    finish();
                    goTo(TransferPointActivity.class, new Intent());
                } else if (StringUtils.equals(type, "转余额")) {
                    finish();
                } else if (StringUtils.equals(type, "支付门票")) {
                    // Posts data, which is still "" in this case, under the "PP_FINISH" tag for
                    // subscribers on that tag, then closes this page.
                    EventBus.getDefault().post(data, "PP_FINISH");
                    finish();
                }
            }
        });
    }
}

/*
 * Shows the result screen after the user changes the bound bank card. The "type" intent extra
 * picks the outcome: "成功" shows success, and any other value is treated as failure. initView reads
 * the extra and sets the title back icon, and initData depends on type being set by then, because
 * it fills the views and wires both buttons from it. Every exit path except the success "返回首页"
 * button posts the "关闭绑卡页面" event and then finishes this screen.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import org.simple.eventbus.EventBus;

public class ExchangeBankCardSuccessOrFailedActivity extends BaseActivity {


    @BindView(R.id.iv_success)
    ImageView iv_success;

    @BindView(R.id.tv_success)
    TextView tv_success;

    @BindView(R.id.tv_failed_reason)
    TextView tv_failed_reason;

    @BindView(R.id.tv_back_home)
    RoundTextView tv_back_home;

    @BindView(R.id.tv_check_order)
    RoundTextView tv_check_order;

    private String type;

    @Override
    protected int initLayout() {
        return R.layout.activity_exchange_bank_card_success_or_failed;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("更换银行卡");
        type = getIntent().getStringExtra("type");

        titleBuilder.setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same string is both the event payload and the EventBus tag, so only
                // subscribers registered for that tag receive it; the back key and the bottom
                // buttons post the identical event.
                EventBus.getDefault().post("关闭绑卡页面", "关闭绑卡页面");
                finish();
            }
        });

    }

    @Override
    protected void initData() {


        // Success keeps tv_failed_reason as the layout left it; only the failure branch fills in
        // the reason text.
        if (StringUtils.equals(type, "成功")) {
            Glide.with(mActivitySelf).load(R.mipmap.icon_pay_success).into(iv_success);
            tv_back_home.setText("返回钱包");
            tv_check_order.setText("返回首页");
            tv_success.setText("换绑成功");
        } else {
            Glide.with(mActivitySelf).load(R.mipmap.icon_failed).into(iv_success);
            tv_failed_reason.setText("银行卡信息填写有误，请重新填写。");
            tv_back_home.setText("重新绑卡");
            tv_check_order.setText("返回钱包");
            tv_success.setText("换绑失败");
        }
        // On success this button reads "返回钱包" and just closes the flow. On failure it reads
        // "重新绑卡", so after finishing it opens BankManagerActivity to start binding again.
        tv_back_home.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View view) {
                if (StringUtils.equals(type, "成功")) {
                    EventBus.getDefault().post("关闭绑卡页面", "关闭绑卡页面");
                    finish();
                } else {
                    EventBus.getDefault().post("关闭绑卡页面", "关闭绑卡页面");
                    finish();
                    goTo(BankManagerActivity.class);
                }

            }
        });

        // On success this restarts MainActivity in a new, cleared task, which drops the wallet
        // screens from the back stack and posts no event. On failure it reads "返回钱包" and behaves
        // like the back key.
        tv_check_order.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View view) {
                if (StringUtils.equals(type, "成功")) {
                    goTo(MainActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    EventBus.getDefault().post("关闭绑卡页面", "关闭绑卡页面");
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled (repeat count 0), the same way as the title back
        // icon, and it is consumed. Held-key repeats and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBus.getDefault().post("关闭绑卡页面", "关闭绑卡页面");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

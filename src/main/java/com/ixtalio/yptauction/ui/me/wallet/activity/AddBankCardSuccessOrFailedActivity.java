/*
 * Shows the outcome of a card-binding attempt based on the "type" extra. "成功" selects the success
 * icon and texts; any other value, including a missing extra, selects the failure icon and the
 * server's errorMsg. The two buttons change meaning with the outcome. Every exit except the
 * success page's home button posts "关闭绑卡页面", and the subscribers in AddBankCardActivity and
 * BankManagerActivity finish on it, so leaving this page also closes the binding screens beneath
 * it.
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

public class AddBankCardSuccessOrFailedActivity extends BaseActivity {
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
    private String errorMsg;
    @Override
    protected int initLayout() {
        return R.layout.activity_add_bank_card_success_or_failed;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("添加银行卡");
        type = getIntent().getStringExtra("type");

        titleBuilder.setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's back arrow acts like the hardware back key and closes the binding
                // screens as well.
                EventBus.getDefault().post("关闭绑卡页面", "关闭绑卡页面");
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        if (StringUtils.equals(type,"成功")) {
            Glide.with(mActivitySelf).load(R.mipmap.icon_pay_success).into(iv_success);
            tv_back_home.setText("返回钱包");
            tv_check_order.setText("返回首页");
            tv_success.setText("绑卡成功");
        }else {
            Glide.with(mActivitySelf).load(R.mipmap.icon_failed).into(iv_success);
            errorMsg = getIntent().getStringExtra("errorMsg");
            tv_failed_reason.setText(errorMsg);
            tv_back_home.setText("重新绑卡");
            tv_check_order.setText("返回钱包");
            tv_success.setText("绑卡失败");
        }

        tv_back_home.setOnClickListener(new OnClickFastListener(2000L){
            @Override
            public void onFastClick(View v) {
                // On success this button returns to the wallet. On failure it closes the old
                // screens and opens a fresh AddBankCardActivity to retry.
                if (StringUtils.equals(type,"成功")) {
                    EventBus.getDefault().post("关闭绑卡页面", "关闭绑卡页面");
                    finish();
                }else {
                    EventBus.getDefault().post("关闭绑卡页面", "关闭绑卡页面");
                    finish();
                    goTo(AddBankCardActivity.class);
                }
            }
        });
        tv_check_order.setOnClickListener(new OnClickFastListener(2000L){
            @Override
            public void onFastClick(View v) {
                if (StringUtils.equals(type,"成功")) {
                    // Going home on success starts MainActivity in a new, cleared task. This drops
                    // the whole old stack instead of posting the close event.
                    goTo(MainActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK ));
                }else {
                    EventBus.getDefault().post("关闭绑卡页面", "关闭绑卡页面");
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key acts. Returning true consumes it, so the default
        // back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBus.getDefault().post("关闭绑卡页面", "关闭绑卡页面");
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

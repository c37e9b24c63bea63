/*
 * Shows a payment-failure screen. initView reads the order id and a message from the launching
 * Intent and shows the message in tv_price, followed by a fixed sentence asking the user to
 * contact customer service. Every way out calls goOrderDetail: the title bar's left icon, both
 * buttons and the back key. goOrderDetail opens OrderDetailActivity for the same order id and
 * finishes this screen.
 */
package com.ixtalio.yptauction.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

public class UserPayFailedActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    RoundTextView tv_back;
    @BindView(R.id.tv_check_order)
    RoundTextView tv_check_order;
    @BindView(R.id.tv_price)
    TextView tv_price;

    /**
     * Is 0 when the launching Intent has no "orderId" extra, and 0 is then passed on to the detail
     * screen unchanged.
     */
    private int orderId;
    private String message;
    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("支付结果");
        orderId = getIntent().getIntExtra("orderId", 0);
        // getStringExtra returns null when the extra is missing, and the string concatenation
        // below then shows the text "null" in front of the suffix.
        message = getIntent().getStringExtra("message");
        tv_price.setText(message+",如有疑问请联系客服。");

        titleBuilder.setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回订单详情页
                goOrderDetail();
            }
        });
    }

    /**
     * Starts the detail screen first and then finishes this one, so the failure screen does not
     * stay in the back stack.
     */
    private void goOrderDetail() {
        Intent intent = new Intent( mActivitySelf, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initData() {
        // Both buttons do the same thing as the title bar's left icon.
        tv_back.setOnClickListener(new OnClickFastListener(2000L) {
            @Override
            public void onFastClick(View view) {
                goOrderDetail();
            }
        });
        tv_check_order.setOnClickListener(new OnClickFastListener(2000L) {
            @Override
            public void onFastClick(View view) {
                goOrderDetail();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here. Repeats from a held key
        // (getRepeatCount() > 0) fall through to super, so holding the key does not call
        // goOrderDetail again and again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goOrderDetail();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_user_pay_failed;
    }
}

/*
 * Shows the member's bound bank card and controls switching to another card. The card info is
 * requested when the screen starts and kept in dataBean. The exchange button waits for that data
 * and checks the "balance" extra before it opens ExchangeBankCardActivity with the holder name and
 * certificate number. The screen also finishes on the "关闭绑卡页面" event posted by the binding result
 * page.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hb.library.tool.RxDataTool;
import com.hb.library.utils.BigDecimalUtils;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.wallet.bean.GetCardBankInfoBean;
import com.ixtalio.yptauction.widght.dialog.RxDialogSure;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class BankManagerActivity extends BaseActivity {

    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_code)
    TextView tv_bank_code;

    @BindView(R.id.tv_exchange_bank_card)
    RoundTextView tv_exchange_bank_card;
    private GetCardBankInfoBean bean;
    private GetCardBankInfoBean.DataBean dataBean;
    private RxDialogSure dialogSure;
    private String balance;

    @Override
    protected int initLayout() {
        return R.layout.activity_bank_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("银行卡管理");
        balance = getIntent().getStringExtra("balance");
        //创建dialog
        dialogSure = new RxDialogSure(mActivitySelf);
        dialogSure.setSure("确认");
        dialogSure.setContent("当前账户存在余额，暂不能更换银行卡。");

        dialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSure.dismiss();
            }
        });

        HttpApi.getCardBankInfo(loginToken, memberId,new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                // The whole response JSON is mapped onto GetCardBankInfoBean. If the bean or its
                // data is null, the two text views are left unchanged and dataBean stays null.
                bean = gson.fromJson(response.toString(), GetCardBankInfoBean.class);
                if (StringUtils.isNotNull(bean)) {
                    dataBean = bean.getData();
                    if (StringUtils.isNotNull(dataBean)) {
                        tv_bank_name.setText(dataBean.getBank_name());
                        // The raw card number goes through RxDataTool.formatCard before it is
                        // shown.
                        tv_bank_code.setText(RxDataTool.formatCard(dataBean.getCard_no()));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed info request shows the error text, and dataBean stays null, so the
                // exchange button does nothing afterwards.
                ToastUtils.show(error_msg);
            }
        });
    }
    @Subscriber(tag = "关闭绑卡页面")
    public void setMoreSuccess(String moreSuccess) {
        finish();
    }
    @Override
    protected void initData() {
        tv_exchange_bank_card.setOnClickListener(new OnClickFastListener(5000L){
            @Override
            public void onFastClick(View v) {
                // Taps before the card info has loaded, or after it came back without data, do
                // nothing.
                if (dataBean == null) {
                    return;
                }
                // An empty balance skips this check. Otherwise the dialog blocks the switch
                // whenever BigDecimalUtils.compare("0", balance) returns false.
                if (StringUtils.isNotEmpty(balance) && !BigDecimalUtils.compare("0", balance)) {
                    dialogSure.show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("hldName",dataBean.getHld_name());
                intent.putExtra("cerNum",dataBean.getCer_num());
                goTo(ExchangeBankCardActivity.class,intent);
            }
        });
    }
}

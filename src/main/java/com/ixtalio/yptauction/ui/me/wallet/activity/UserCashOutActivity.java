/*
 * Lets the user withdraw wallet balance to their bank card. Each onResume reloads the card,
 * showing its last four digits, and the available balance. The fee rules (a percentage and a
 * minimum fee) are loaded once. The EditChangedListener watcher runs on every edit and again after
 * the balance or the fee rules arrive. It checks the amount against the balance and the minimum
 * fee, sets the fee to the larger of the percentage fee and the minimum, and turns the confirm
 * button on or off. On confirm, a dialog shows the fee and the net amount, and accepting opens the
 * password fragment with those values.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hb.library.tool.RxDataTool;
import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.hb.library.utils.BigDecimalUtils;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.ClearEditText;
import com.hb.library.widget.hx_edittext.EditTextUtil;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.wallet.bean.GetCardBankInfoBean;
import com.ixtalio.yptauction.ui.me.wallet.bean.GetProceduresInfoBean;
import com.ixtalio.yptauction.ui.me.wallet.fragment.CashOutInputPasswordFragment;
import com.ixtalio.yptauction.ui.order.bean.GetUserAvailableBean;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 提现
 */
public class UserCashOutActivity extends BaseActivity {
    @BindView(R.id.tv_bank_name)
    TextView mBankNameTv;
    @BindView(R.id.tv_excess)
    TextView mExcessTv;
    @BindView(R.id.tv_service_charge)
    TextView mServiceChargeTv;
    @BindView(R.id.tv_my_account_money)
    TextView mMyAccountMoneyTv;
    @BindView(R.id.et_input_money)
    ClearEditText mInputMoneyEt;
    @BindView(R.id.tv_sure)
    TextView mSureTv;


    /**
     * Stays empty until the balance request succeeds, and the watcher treats an empty value as
     * over-balance, so confirm cannot be enabled before then.
     */
    private String myAllMoney = "";
    private RxDialogSureCancel rxDialogSureCancel;
    private GetProceduresInfoBean mGetProceduresInfoBean;
    //手续费规则 百分比
    private double defaultChargeRule;
    //最小手续费
    private double defaultExcessMoney;
    //手续费规则是否已获取
    private boolean mProceduresLoaded;
    //实际手续费  最低手续费和超出百分比获得更大的一个
    private String finallyExcessMoney;
    //提现金额
    private double cashMoney;
    //按百分比算出的手续费
    private String excessMoney;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_cash_out;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("提现");
        // Only the watcher turns confirm on, once a valid amount and the fee rules are both
        // present.
        mSureTv.setEnabled(false);
        rxDialogSureCancel = new RxDialogSureCancel(this);
    }

    @Override
    protected void initData() {
        // Fee rules are fetched once per screen. Until they arrive, the rule and minimum are both
        // 0 and confirm stays disabled.
        getProceduresInfo();
        // The watcher is the only writer of cashMoney and finallyExcessMoney, which the dialog
        // text and the sure listener read later.
        mInputMoneyEt.addTextChangedListener(new EditChangedListener());
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setSure("确认");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                FragmentManager fragmentManager = getSupportFragmentManager();
                CashOutInputPasswordFragment cashOutInputPasswordFragment = new CashOutInputPasswordFragment();
                Bundle bundle = new Bundle();
                //提现金额
                bundle.putString("cashAmt", cashMoney + "");
                //手续费
                bundle.putString("exAmt", finallyExcessMoney);
                bundle.putString("loginToken", loginToken);
                bundle.putInt("memberId", memberId);
                // Net amount is the cash amount minus the fee, for example 100.0 - 2.0 gives
                // "98.0".
                bundle.putString("finalAmt", RxDataTool.sub(cashMoney, Double.parseDouble(finallyExcessMoney)) + "");
                cashOutInputPasswordFragment.setArguments(bundle);
                cashOutInputPasswordFragment.show(fragmentManager, "cashout");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the balance callback hides this loading dialog, on both success and failure; the
        // card request leaves it alone.
        showDialogLoading(R.string.loading);
        //銀行卡信息
        HttpApi.getCardBankInfo(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                GetCardBankInfoBean getCardBankInfoBean = new Gson().fromJson(response.toString(), GetCardBankInfoBean.class);
                if (StringUtils.isNotNull(getCardBankInfoBean)) {
                    GetCardBankInfoBean.DataBean data = getCardBankInfoBean.getData();
                    if (StringUtils.isNotNull(data)) {
                        // Keeps the last four characters of the card number, so a number ending in
                        // 1234 shows "提现到银行卡(1234)".
                        mBankNameTv.setText("提现到银行卡(" + data.getCard_no().substring(data.getCard_no().length() - 4, data.getCard_no().length()) +")");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
        HttpApi.getUserAvailable(loginToken, memberId, 0, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                GetUserAvailableBean getUserAvailableBean = JSON.parseObject(response.toString(), GetUserAvailableBean.class);
                if (StringUtils.isNotNull(getUserAvailableBean)) {
                    GetUserAvailableBean.DataBean data = getUserAvailableBean.getData();
                    if (StringUtils.isNotNull(data)) {
                        // Adds zero at scale 2 so the balance is held as a string with two
                        // decimals; the "全部提现" button copies this string into the input.
                        myAllMoney = BigDecimalUtils.add(data.getAvailable_balance() + "", "0", 2);
                        mMyAccountMoneyTv.setText("账户余额：¥" + myAllMoney);
                        // The balance may have changed, so the current input is checked again. A
                        // new watcher instance works because the listener keeps no state of its
                        // own.
                        new EditChangedListener().afterTextChanged(mInputMoneyEt.getText());
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
            }
        });
    }

    /**
     * 获取手续费信息
     */
    private void getProceduresInfo() {
        HttpApi.getProceduresInfo(loginToken, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Gson gson = new Gson();
                mGetProceduresInfoBean = gson.fromJson(response.toString(), GetProceduresInfoBean.class);
                DecimalFormat df = new DecimalFormat("#.00");
                // Turns the percentage into a fraction, for example 0.6 becomes 0.006.
                defaultChargeRule = RxDataTool.mul(0.01, mGetProceduresInfoBean.getData().getPercentage());
                defaultExcessMoney = Double.parseDouble(RxDataTool.DF(mGetProceduresInfoBean.getData().getMin_procedures_amt()));
                // Set only after both values are parsed, because the watcher uses this flag to
                // decide whether confirm may be enabled.
                mProceduresLoaded = true;
                // Checks the existing input again now that the rule and minimum are real values
                // instead of 0.
                new EditChangedListener().afterTextChanged(mInputMoneyEt.getText());
                Log.d(TAG, "onSuccess: 百分比 =====" + defaultChargeRule + "手续费 =====" + defaultExcessMoney);
                df.format(defaultExcessMoney);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    @OnClick({R.id.tv_all_cash_out, R.id.tv_sure})
    @Override
    public void onClick(View view) {
        // Returns early when AntiShake reports a repeated click on the same view.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_all_cash_out:
                // setText fires the watcher, which recomputes the fee and the confirm state for
                // the full balance.
                mInputMoneyEt.setText(myAllMoney);
                break;
            case R.id.tv_sure:
                rxDialogSureCancel.show();
                DecimalFormat df = new DecimalFormat("#0.00");
                // Uses the fee and amount the watcher last computed. The net amount is shown with
                // two decimals, for example 98.0 becomes "98.00".
                rxDialogSureCancel.setContent("需扣除手续费¥" + finallyExcessMoney + "，实际到账¥" + df.format(RxDataTool.sub(cashMoney, Double.parseDouble(finallyExcessMoney))));
                break;
            default:
                break;
        }
    }

    class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trims the input to two decimal places as it changes.
            EditTextUtil.keepTwoDecimals(mInputMoneyEt, 5);
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditTextUtil.keepTwoDecimals(mInputMoneyEt, 6);
            // Empty input resets the fee label and disables confirm, but leaves cashMoney and
            // finallyExcessMoney at their last values.
            if (StringUtils.isEmpty(s.toString())) {
                mServiceChargeTv.setText("手续费   ¥0.00");
                mSureTv.setEnabled(false);
            } else if (StringUtils.equals(s.toString(), ".")) {
                // A lone "." is skipped because Double.valueOf cannot parse it, so the previous
                // state stays unchanged.
                return;
            } else {
                // Stored before the balance check, so an over-balance amount is still recorded
                // even though confirm is disabled.
                cashMoney = Double.valueOf(s.toString());
                // Amounts above the balance loaded in onResume, or any amount before the balance
                // is known, show the over-balance hint and disable confirm.
                if (StringUtils.isEmpty(myAllMoney) || cashMoney > Double.valueOf(myAllMoney)) {
                    mExcessTv.setVisibility(View.VISIBLE);
                    mSureTv.setEnabled(false);
                } else {
                    mExcessTv.setVisibility(View.GONE);
                    // Confirm needs an amount at least equal to the minimum fee and fee rules that
                    // have loaded.
                    if (cashMoney < defaultExcessMoney || !mProceduresLoaded){
                        mSureTv.setEnabled(false);
                    }else {
                        mSureTv.setEnabled(true);
                    }
                    //金额*百分比 大于最低手续费 走实际 小于就是最低
                    excessMoney = RxDataTool.mul(cashMoney, defaultChargeRule) + "";
                    if (Double.parseDouble(excessMoney) > defaultExcessMoney) {
                        finallyExcessMoney = RxDataTool.getAmountValue(excessMoney);
                    } else {
                        finallyExcessMoney = defaultExcessMoney + "";
                    }
                    // Zero inputs show a fee of 0.00 even though finallyExcessMoney still holds
                    // the minimum; confirm is already disabled for them when the minimum is above
                    // zero.
                    if (StringUtils.equals(s.toString(), "0") || StringUtils.equals(s.toString(), "0.") ||
                            StringUtils.equals(s.toString(), "0.0") || StringUtils.equals(s.toString(), "0.00")) {
                        mServiceChargeTv.setText("手续费：¥0.00");
                    } else {
                        mServiceChargeTv.setText("手续费：¥" + finallyExcessMoney);
                    }
                }
            }
        }
    }
}

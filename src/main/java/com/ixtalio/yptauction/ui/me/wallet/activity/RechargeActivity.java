/*
 * Recharge screen. initData asks HttpApi for the member's cash-in details and shows the receiving
 * account, bank, holder name and balance, keeping the parsed data in dataDTO. The copy button puts
 * that account number on the clipboard. The confirm button checks that the typed amount is a
 * positive number, then opens RechargeInputPasswordFragment with the amount, login token and
 * member id. Clicks reach onClick through the generated binder and pass AntiShake before any
 * action.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.ClearEditText;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.wallet.bean.MemberCashInBean;
import com.ixtalio.yptauction.ui.me.wallet.fragment.RechargeInputPasswordFragment;
import com.ixtalio.yptauction.ui.order.bean.GetUserAvailableBean;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import org.json.JSONObject;

/**
 * class describe: 充值页面
 */
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tv_sure)
    TextView mSureTv;

    @BindView(R.id.tv_my_account_money)
    TextView mMyAccountMoneyTv;

    @BindView(R.id.et_input_money)
    ClearEditText mInputMoneyEt;

    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;

    @BindView(R.id.tv_bank_no)
    TextView tv_bank_no;


    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_my_money)
    TextView tv_my_money;


    @BindView(R.id.tv_copy)
    RoundTextView tv_copy;

    private GetUserAvailableBean bean;

    private GetUserAvailableBean.DataBean dataBean;

    /**
     * Set only when the cash-in response parses and contains data. Until then it stays null, so
     * pressing copy does nothing before the request has succeeded.
     */
    private MemberCashInBean.DataDTO dataDTO;

    @Override
    protected int initLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        titleBuilder.setTitleText("充值");

        // Confirm starts enabled. onClick still rechecks the entered amount before opening the
        // password dialog.
        mSureTv.setEnabled(true);
    }

    @Override
    protected void initData() {

        // Sends empty strings as the two middle arguments. loginToken and memberId are not
        // declared here; they come from BaseActivity.
        HttpApi.memberCashIn(loginToken, memberId, "", "", new JsonResponseHandler() {
            @Override
            public void onSuccess(int rspCode, JSONObject response) {
                super.onSuccess(rspCode, response);

                // The JSON response is turned back into a string and mapped onto MemberCashInBean
                // with Gson. Views are only filled when both the bean and its data are present.
                MemberCashInBean bean = new Gson().fromJson(response.toString(), MemberCashInBean.class);
                if (StringUtils.isNotNull(bean)) {
                    dataDTO = bean.getData();
                    if (StringUtils.isNotNull(dataDTO)) {

                        tv_bank_no.setText(dataDTO.getAccount());
                        tv_bank_name.setText(dataDTO.getBank());
                        tv_user_name.setText(dataDTO.getName());
                        tv_my_money.setText("账户余额：" + dataDTO.getBalance());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });


    }

    /**
     * Turns the typed amount into a number for the positive check and returns 0.0 for unparsable
     * text instead of throwing. For example, "12.5" gives 12.5 and "abc" gives 0.0, which onClick
     * then rejects.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label; the account number is stored as plain text.
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @OnClick({R.id.tv_sure, R.id.tv_copy})
    @Override
    public void onClick(View view) {

        // When AntiShake.check returns true for this view id, the click is dropped before any
        // branch runs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {

            case R.id.tv_copy:
                if (dataDTO != null && StringUtils.isNotEmpty(dataDTO.getAccount())) {
                    copy(dataDTO.getAccount());
                    ToastUtils.show("复制成功");

                }

                break;
            case R.id.tv_sure:

                // The amount must be non-empty and parse above zero: "0", "-5" and "abc" open
                // nothing, while "0.01" passes. The raw typed text, not the parsed number, is what
                // goes into the dialog's arguments.
                if (StringUtils.isNotEmpty(mInputMoneyEt.getText().toString()) && parseAmount(mInputMoneyEt.getText().toString()) > 0.0) {
                    FragmentManager fm = getSupportFragmentManager();
                    RechargeInputPasswordFragment rechargeInputPasswordFragment = new RechargeInputPasswordFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("rechargeAmt", mInputMoneyEt.getText().toString());
                    bundle.putString("loginToken", loginToken);
                    bundle.putInt("memberId", memberId);
                    rechargeInputPasswordFragment.setArguments(bundle);
                    // The dialog is added to the support fragment manager under the tag
                    // "recharge".
                    rechargeInputPasswordFragment.show(fm, "recharge");

                    break;
                }
        }
    }
}

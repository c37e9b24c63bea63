/*
 * Lets the user give part of their wallet balance to another account, identified by an
 * 11-character number. Each resume fetches the available balance into myAllMoney and shows it.
 * Both input fields call checkData on every change, which enables the confirm button only for a
 * positive amount and an 11-character number. Confirming runs commit, which rejects the user's own
 * number and amounts above myAllMoney, then opens TransferBalancePswFragment with the amount,
 * token, member id and number as arguments.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hb.library.utils.BigDecimalUtils;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.ClearEditText;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.wallet.fragment.TransferBalancePswFragment;
import com.ixtalio.yptauction.ui.order.bean.GetUserAvailableBean;

import org.json.JSONObject;

/**
 * Description： 余额转赠
 */
public class TransferBalanceActivity extends BaseActivity {

    /**
     * Amount to give; filled by ButterKnife through TransferBalanceActivity_ViewBinding before
     * initView runs.
     */
    @BindView(R.id.et_input)
    ClearEditText mInputET;
    @BindView(R.id.tv_my_account_point)
    TextView mMyPoint;
    @BindView(R.id.tv_sure)
    TextView mSureBtn;
    /**
     * Recipient's number; commit compares it with userPhone, and checkData requires exactly 11
     * characters.
     */
    @BindView(R.id.et_number)
    ClearEditText mNumInputET;

    /**
     * Available balance as text, null until the first successful fetch; commit and the tv_all
     * handler both do nothing while it is null.
     */
    private String myAllMoney;

    @Override
    protected int initLayout() {
        return R.layout.activity_transfer_balance;
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("余额赠送");
        // The button starts disabled with the greyed background, and checkData switches the
        // background together with the enabled state.
        mSureBtn.setEnabled(false);
        mSureBtn.setBackgroundResource(R.drawable.bg_acuntion_detail_buy_down);

        // The two watchers differ only in their field; each calls checkData per edit, so the
        // button follows every keystroke in either field.
        mInputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mNumInputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is fetched again whenever the screen comes back to
        // the front.
        showDialogLoading(R.string.loading);

        HttpApi.getUserAvailable(loginToken, memberId, 0, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                super.onSuccess(i, jsonObject);
                // The loading dialog is hidden before parsing, so it closes even when the body has
                // no data.
                hideDialogLoading();
                final GetUserAvailableBean getUserAvailableBean = JSON.parseObject(jsonObject.toString(), GetUserAvailableBean.class);
                if (StringUtils.isNotNull(getUserAvailableBean)) {
                    GetUserAvailableBean.DataBean data = getUserAvailableBean.getData();
                    if (StringUtils.isNotNull(data)) {
                        // The "" + turns whatever getAvailable_balance returns into text for
                        // BigDecimalUtils.add, called with "0" and scale 2; the result is both
                        // stored and shown.
                        myAllMoney = BigDecimalUtils.add("" + data.getAvailable_balance(), "0", 2);
                        mMyPoint.setText("账户余额：¥" + myAllMoney);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure myAllMoney keeps its previous value, which is null on the first load,
                // so commit and tv_all then return without action.
                hideDialogLoading();
            }
        });
    }

    /**
     * Example: amount "0.5" with an 11-character number enables the button; "abc" parses to 0 and
     * a 10-character number fails the length test, and either one disables it.
     */
    private void checkData() {
        String strInput = mInputET.getText().toString().trim();
        String strNumInput = mNumInputET.getText().toString().trim();

        // The isEmpty checks come first, so parseAmount only runs on non-empty text.
        if (!TextUtils.isEmpty(strInput) && !TextUtils.isEmpty(strNumInput)
                && parseAmount(strInput) > 0 && strNumInput.length() == 11) {
            mSureBtn.setEnabled(true);
            mSureBtn.setBackgroundResource(R.drawable.bg_auction_detail_buy);
        } else {
            mSureBtn.setEnabled(false);
            mSureBtn.setBackgroundResource(R.drawable.bg_acuntion_detail_buy_down);
        }
    }

    /**
     * Text Double.valueOf rejects becomes 0, which checkData reads as not positive, so bad input
     * disables the button instead of throwing from a text watcher.
     */
    private double parseAmount(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    @OnClick({R.id.tv_sure, R.id.tv_all})
    @Override
    public void onClick(View view) {
        if (AntiShake.check(view.getId()))   //判断是否多次点击
            return;
        switch (view.getId()) {
            case R.id.tv_sure:
                commit();
                break;
            case R.id.tv_all:
                // Copies the whole balance into the amount field; that change fires the watcher,
                // so checkData runs again.
                if (myAllMoney != null) {
                    mInputET.setText(myAllMoney + "");
                }
                break;
        }
    }

    private void commit() {
        final String strInput = mInputET.getText().toString().trim();
        String strNumInput = mNumInputET.getText().toString().trim();
        // Checked in this order: own number, balance loaded, amount not above balance; each
        // failure returns before any dialog opens.
        if (strNumInput.equals(userPhone)) {
            ToastUtils.show("不能转赠自己！");
            return;
        }
        if (myAllMoney == null) {
            return;
        }
        // Compared as doubles: with myAllMoney "100.00", input "100.01" is rejected and "100"
        // passes.
        if (Double.valueOf(strInput) > Double.valueOf(myAllMoney)) {
            ToastUtils.show("赠送余额已超出！");
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        TransferBalancePswFragment transferPointPswFragment = new TransferBalancePswFragment();
        Bundle bundle = new Bundle();
        // The amount goes under the key "point" and the number under "phontnum"; renaming a key
        // changes what the fragment receives.
        bundle.putString("point", strInput + "");
        bundle.putString("loginToken", loginToken);
        bundle.putInt("memberId", memberId);
        bundle.putString("phontnum", strNumInput);
        transferPointPswFragment.setArguments(bundle);
        transferPointPswFragment.show(fragmentManager, "transferbalance");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}

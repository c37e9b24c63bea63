/*
 * Shows the wallet's available balance and frozen funds, and routes taps to the recharge,
 * cash-out, transfer, bank-card, detail and frozen-funds screens. On every resume it sends two
 * requests side by side. The first checks for an account, stores the result as a boolean under the
 * member id in shared preferences and, when an account exists, loads the balance data. The second
 * loads the frozen amount. onClick reads the stored flag and any error message in the last balance
 * data to choose between opening a screen, showing the add-bank-card prompt and showing the error
 * dialog.
 */
package com.ixtalio.yptauction.ui.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hb.library.tool.RxSPTool;
import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.hb.library.utils.BigDecimalUtils;
import com.hb.library.utils.StatusBarUI;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.goods.point.activity.DongjieDetailActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.AddBankCardActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.BankManagerActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.RechargeActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.TransferBalanceActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.UserAccountDetailsActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.UserCashOutActivity;
import com.ixtalio.yptauction.ui.order.bean.GetUserAvailableBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包
 */
public class UserWalletManagerActivity extends BaseActivity {
    /**
     * 可用余额
     */
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    /**
     * 冻结资金
     */
    @BindView(R.id.tv_dongjie)
    TextView tv_dongjie;
    /**
     * Prompt that asks the user to add a bank card. Both of its buttons store false as the
     * member's account flag, and only the confirm button opens AddBankCardActivity.
     */
    private RxDialogSureCancel rxDialogSureCancel;
    /**
     * Shows the error_msg from the balance data. Its text is set just before each show, and both
     * of its buttons only dismiss it.
     */
    private RxDialogSureCancel errorDialog;
    /**
     * Last parsed balance response. It is replaced on each successful getUserAvailable call.
     */
    private GetUserAvailableBean bean;
    /**
     * Stays null until a balance load succeeds with data, and then keeps that value across
     * resumes. A non-empty error_msg in it blocks every action button except detail.
     */
    private GetUserAvailableBean.DataBean dataBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_wallet_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleVisibility(true);
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
    }

    @Override
    protected void initData() {
        rxDialogSureCancel = new RxDialogSureCancel(mActivitySelf);
        rxDialogSureCancel.setTitleVis(false);
        rxDialogSureCancel.setContentSize(16);
        rxDialogSureCancel.setCancelColor(getResources().getColor(R.color.color_999999));
        rxDialogSureCancel.setCancel("取消");
        // Message: add a bank card first so that later bidding is not affected.
        rxDialogSureCancel.setContent("为了不影响后续竞拍，请先添加银行卡。");
        rxDialogSureCancel.setSure("添加");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                // The flag is keyed by memberId as text, so member 15 uses the key "15". A false
                // value makes onClick show this prompt again instead of opening a wallet screen.
                RxSPTool.putBoolean(mActivitySelf, memberId + "", false);
            }
        });
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                // The flag is stored before leaving. The next onResume asks the server again, so
                // returning from AddBankCardActivity refreshes the flag.
                RxSPTool.putBoolean(mActivitySelf, memberId + "", false);
                goTo(AddBankCardActivity.class);
            }
        });
        // No content is set here. onClick fills it from dataBean's error_msg each time before
        // showing it.
        errorDialog = new RxDialogSureCancel(mActivitySelf);
        errorDialog.setTitleVis(false);
        errorDialog.setContentSize(16);
        errorDialog.setCancelColor(getResources().getColor(R.color.color_999999));
        errorDialog.setCancel("取消");
        errorDialog.setSure("确定");
        errorDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
            }
        });
        errorDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading dialog is shown once and is hidden by whichever of the two requests below
        // answers first.
        showDialogLoading(R.string.loading);
        // Runs on every resume, so returning from any wallet screen reloads the account flag, the
        // balance and the frozen amount.
        HttpApi.isOpenAccount(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                try {
                    // A code of 200 is handled as the no-account case: the prompt is shown, the
                    // flag is set to false and the balance shows 0.00. Any other code marks the
                    // account as open and then fetches the balance.
                    if (response.getInt("code") == 200) {
                        rxDialogSureCancel.show();
                        RxSPTool.putBoolean(mActivitySelf, memberId + "", false);
                        tv_balance.setText("0.00");
                    } else {
                        RxSPTool.putBoolean(mActivitySelf, memberId + "", true);
                        HttpApi.getUserAvailable(loginToken, memberId, 0, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) {
                                super.onSuccess(statusCode, response);
                                // The whole response is parsed. The balance text changes only when
                                // both the bean and its data are non-null; otherwise the earlier
                                // text stays.
                                bean = JSON.parseObject(response.toString(), GetUserAvailableBean.class);
                                if (StringUtils.isNotNull(bean)) {
                                    dataBean = bean.getData();
                                    if (StringUtils.isNotNull(dataBean)) {
                                        // The balance is turned into text and passed to
                                        // BigDecimalUtils.add with "0" and a scale of 2 before it
                                        // is displayed.
                                        tv_balance.setText(BigDecimalUtils.add(dataBean.getAvailable_balance() + "", "0", 2));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String res) {
                                hideDialogLoading();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // If the code field is missing, neither branch runs, so the stored flag and
                    // the balance keep their earlier values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String res) {
                hideDialogLoading();
                // The balance view is not touched if the activity has already been destroyed.
                if (!isDestroy(mActivitySelf)) {
                    tv_balance.setText("0.00");
                }
            }
        });
        HttpApi.getFreezeAmt(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                try {
                    // The data field is shown as it comes, after a yen sign, so "12.50" becomes
                    // "¥12.50". If the field is missing, ¥0.00 is shown instead.
                    String data = response.getString("data");
                    tv_dongjie.setText("¥" + data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    tv_dongjie.setText("¥0.00");
                }
            }

            @Override
            public void onFailure(int statusCode, String res) {
                hideDialogLoading();
                tv_dongjie.setText("¥0.00");
            }
        });
    }

    @OnClick({R.id.iv_finish, R.id.tv_check_detail, R.id.rl_dongjie, R.id.tv_recharge, R.id.tv_cash_out, R.id.tv_bank_card_manager, R.id.tv_transfer_balance})
    @Override
    public void onClick(View view) {
        // When AntiShake.check returns true for this view id, the tap is dropped before any dialog
        // or screen opens.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_check_detail:// 查看明细
                // Detail checks only the stored account flag and ignores the balance error
                // message.
                if (!RxSPTool.getBoolean(mActivitySelf, memberId + "")) {
                    rxDialogSureCancel.show();
                } else {
                    goTo(UserAccountDetailsActivity.class);
                }
                break;
            case R.id.rl_dongjie:// 冻结资金
                // Check order shared by the remaining actions: a non-empty error_msg from the last
                // balance load comes first, then a missing account shows the add-card prompt, and
                // otherwise the screen opens.
                if (StringUtils.isNotNull(dataBean) && StringUtils.isNotEmpty(dataBean.getError_msg())) {
                    errorDialog.setContent(dataBean.getError_msg());
                    errorDialog.show();
                } else {
                    if (!RxSPTool.getBoolean(mActivitySelf, memberId + "")) {
                        rxDialogSureCancel.show();
                    } else {
                        Intent intent = new Intent(mActivitySelf, DongjieDetailActivity.class);
                        // Opens frozen-fund detail with type 3, shopName "全部" (all) and shopId 0.
                        intent.putExtra("type", 3);
                        intent.putExtra("shopName", "全部");
                        intent.putExtra("shopId", 0);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_recharge:// 充值
                if (StringUtils.isNotNull(dataBean) && StringUtils.isNotEmpty(dataBean.getError_msg())) {
                    errorDialog.setContent(dataBean.getError_msg());
                    errorDialog.show();
                } else {
                    if (!RxSPTool.getBoolean(mActivitySelf, memberId + "")) {
                        rxDialogSureCancel.show();
                    } else {
                        goTo(RechargeActivity.class);
                    }
                }
                break;
            case R.id.tv_cash_out:// 去提现
                if (StringUtils.isNotNull(dataBean) && StringUtils.isNotEmpty(dataBean.getError_msg())) {
                    errorDialog.setContent(dataBean.getError_msg());
                    errorDialog.show();
                } else {
                    if (!RxSPTool.getBoolean(mActivitySelf, memberId + "")) {
                        rxDialogSureCancel.show();
                    } else {
                        goTo(UserCashOutActivity.class);
                    }
                }
                break;
            case R.id.tv_bank_card_manager:// 银行卡管理
                if (StringUtils.isNotNull(dataBean) && StringUtils.isNotEmpty(dataBean.getError_msg())) {
                    errorDialog.setContent(dataBean.getError_msg());
                    errorDialog.show();
                } else {
                    if (!RxSPTool.getBoolean(mActivitySelf, memberId + "")) {
                        rxDialogSureCancel.show();
                    } else {
                        Intent intent = new Intent();
                        // Passes the balance as it is currently displayed, for example "0.00" in
                        // the no-account case.
                        intent.putExtra("balance", tv_balance.getText().toString());
                        goTo(BankManagerActivity.class, intent);
                    }
                }
                break;
            case R.id.tv_transfer_balance:// 余额转账
                if (StringUtils.isNotNull(dataBean) && StringUtils.isNotEmpty(dataBean.getError_msg())) {
                    errorDialog.setContent(dataBean.getError_msg());
                    errorDialog.show();
                } else {
                    if (!RxSPTool.getBoolean(mActivitySelf, memberId + "")) {
                        rxDialogSureCancel.show();
                    } else {
                        goTo(TransferBalanceActivity.class);
                    }
                }
                break;
        }
    }
}

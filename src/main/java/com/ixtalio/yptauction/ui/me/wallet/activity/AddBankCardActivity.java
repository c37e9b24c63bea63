/*
 * Collects the holder's name, ID number, chosen bank, card number, reserved phone number and a
 * six-digit password. It validates them locally and submits an account-opening request. The bank
 * picker sends its choice back as an event tagged "CHOOSE_BANK_RESULT_CODE", which fills the bank
 * name view and the bank number sent with the request. On a parsed server reply the screen opens
 * AddBankCardSuccessOrFailedActivity with the outcome and finishes itself. The result page can
 * also close it with the "关闭绑卡页面" event.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.hb.library.tool.RxSPTool;
import com.hb.library.tool.RxTool;
import com.hb.library.utils.IDCardVerfifyUtil;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.ClearEditText;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.wallet.bean.GetAllBankNameListBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseActivity {


    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_name)
    ClearEditText mUserNameEt;
    @BindView(R.id.et_user_id)
    EditText mUserIdEt;
    @BindView(R.id.tv_bank_name)
    TextView mBankNameTv;
    @BindView(R.id.et_bank_code)
    ClearEditText mBankCodeEt;
    @BindView(R.id.et_phone)
    ClearEditText mUserPhoneEt;
    @BindView(R.id.et_password)
    ClearEditText mNewPasswordEt;
    @BindView(R.id.et_password_again)
    ClearEditText mNewPasswordAgainEt;
    /**
     * Bank number of the picked bank, sent as the bank id of the request. It stays empty until a
     * bank event arrives, and checkInfo validates the shown bank name rather than this value.
     */
    private String bnkId ="";
    /**
     * Points at the most recently created screen. onDestroy clears it only if it still points at
     * the screen being destroyed, so an older screen finishing after a newer one opened (for
     * example through the retry button on the result page) keeps the newer reference.
     */
    public static AddBankCardActivity instance;

    @Override
    protected int initLayout() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        instance=this;
        titleBuilder.setTitleText("添加银行卡");
    }
    @Subscriber(tag = "CHOOSE_BANK_RESULT_CODE")
    public void setBankName(GetAllBankNameListBean.DataBean bean) {
        mBankNameTv.setText(bean.getBank_name());
        bnkId = bean.getBank_number();
    }
    @Override
    protected void initData() {
        // The chosen bank does not come back through an activity result; it arrives in
        // setBankName.
        mBankNameTv.setOnClickListener(new OnClickFastListener(2000L) {
            @Override
            public void onFastClick(View v) {
                goTo(ChooseBankActivity.class);
            }
        });

        //下一步
        tv_next.setOnClickListener(new OnClickFastListener(2000L) {
            @Override
            public void onFastClick(View v) {
                String bankName = mBankNameTv.getText().toString(); //银行名字
                String userName = mUserNameEt.getText().toString();//用户名
                String userId = mUserIdEt.getText().toString();//身份证号
                String userPhone = mUserPhoneEt.getText().toString();//电话
                String bankCode = mBankCodeEt.getText().toString();//银行账号

                String newPassword= mNewPasswordEt.getText().toString();
                String newPasswordAgain= mNewPasswordAgainEt.getText().toString();

                // Only a form that passes every check reaches the network call. The password sent
                // is the MD5 of the confirmation field, which by then equals the first password.
                if (checkInfo(bankName,bankCode,userName,userId,userPhone,newPassword,newPasswordAgain)) {
                    showDialogLoading(R.string.loading);
                    HttpApi.openAccountApply(loginToken, memberId,bnkId,bankCode, userName, userPhone,userId,RxTool.Md5(newPasswordAgain),new JsonResponseHandler(){
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            try {
                                int code = response.getInt("code");
                                String message = response.getString("message");
                                Intent intent = new Intent();
                                // A code of 200 counts as success. Any other code passes the
                                // server message to the result page as errorMsg.
                                if (code==200) {
                                    intent.putExtra("type","成功");
                                    // Stores true in shared preferences, keyed by the member id
                                    // turned into a string.
                                    RxSPTool.putBoolean(mActivitySelf,memberId+"",true);
                                }else {
                                    intent.putExtra("type","失败");
                                    intent.putExtra("errorMsg",message);
                                }
                                // The result page learns the outcome only from the "type" extra,
                                // which is "成功" or "失败".
                                goTo(AddBankCardSuccessOrFailedActivity.class,intent);
                                finish();
                                hideDialogLoading();
                            } catch (JSONException e) {
                                // On a malformed reply the loading dialog is hidden and the user
                                // stays on the filled form, with no result page.
                                e.printStackTrace();
                                hideDialogLoading();
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            // Transport failures only hide the loading dialog; no message is shown
                            // and the form keeps its input.
                            hideDialogLoading();
                        }
                    });
                }

            }
        });
    }
    @Subscriber(tag = "关闭绑卡页面")
    public void setMoreSuccess(String moreSuccess) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    //检查数据
    private boolean checkInfo(String bankName,String bankCode,String userName,String userId,String userPhone,
                              String newPassword, String newPasswordAgain) {
        // The fields are checked in a fixed order and the first failure shows a toast and returns
        // false, so the user sees one message at a time. The order is: name, then ID number
        // present and valid, bank chosen, card number, phone, and finally the two passwords.
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.show("请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.show("请输入身份证号");
            return false;
        }
        if (!IDCardVerfifyUtil.validate_effective(userId)) {
            ToastUtils.show("请输入正确身份证号");
            return false;
        }
        if (StringUtils.isEmpty(bankName)) {
            ToastUtils.show("请选择开户行");
            return false;
        }
        if (StringUtils.isEmpty(bankCode)) {
            ToastUtils.show("输入储蓄卡号");
            return false;
        }
        // The card number must have 15 to 19 characters. A 16-digit number passes, while a
        // 14-digit one shows the invalid-card toast.
        if (bankCode.length()<15 || bankCode.length()>19) {
            ToastUtils.show("输入正确储蓄卡号");
            return false;
        }

        // The phone number is only checked for being non-empty.
        if (StringUtils.isEmpty(userPhone)) {
            ToastUtils.show("请输入预留手机号");
            return false;
        }

        if (StringUtils.isEmpty(newPassword)) {
            ToastUtils.show("新密码不能为空");
            return false;
        }
        if (StringUtils.isEmpty(newPasswordAgain)) {
            ToastUtils.show("确认密码不能为空");
            return false;
        }
        // Each password is checked for exactly six characters on its own. "12345" fails here, and
        // two six-character values that differ fail at the equality check below.
        if (newPassword.length() != 6) {
            ToastUtils.show("请设置6位密码");
            return false;
        }
        if (newPasswordAgain.length() != 6) {
            ToastUtils.show("请设置6位确认密码");
            return false;
        }
        if (!StringUtils.equals(newPassword, newPasswordAgain)) {
            ToastUtils.show("新密码与确认密码不一致,请确认");
            return false;
        }
        return true;
    }
}

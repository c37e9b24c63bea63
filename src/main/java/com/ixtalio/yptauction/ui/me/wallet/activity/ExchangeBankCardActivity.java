/*
 * First step of changing the bound card. Holder name and ID number come from the intent and are
 * shown as text. Tapping the bank name opens ChooseBankActivity, and the choice comes back as an
 * event tagged CHOOSE_BANK_RESULT_CODE, which sets both the shown name and bnkId. Next checks the
 * bank, card number and phone, then calls HttpApi.exchangeCard. Code 200 opens
 * ExChangeBankCardCodeActivity with the details. Otherwise the server message is shown. An event
 * tagged "关闭绑卡页面" closes this screen.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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

public class ExchangeBankCardActivity extends BaseActivity {

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.tv_name)
    TextView mUserNameTv;

    @BindView(R.id.tv_user_id)
    TextView mUserIdTv;

    @BindView(R.id.tv_bank_name)
    TextView mBankNameTv;

    @BindView(R.id.et_bank_code)
    ClearEditText mBankCodeEt;

    @BindView(R.id.et_phone)
    ClearEditText mUserPhoneEt;

    /**
     * bnkId stays null until a bank-choice event arrives. It is set together with the shown bank
     * name, so checkInfo's bank-name check only passes once bnkId is filled too.
     */
    private String bnkId;
    private String hldName;
    private String cerNum;

    @Override
    protected int initLayout() {
        return R.layout.activity_exchange_bank_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("更换银行卡");
        hldName=getIntent().getStringExtra("hldName");
        cerNum=getIntent().getStringExtra("cerNum");
    }

    @Override
    protected void initData() {
        // initView runs first and fills hldName and cerNum; if it didn't, these views would show
        // nothing.
        mUserNameTv.setText(hldName);
        mUserIdTv.setText(cerNum);

        mBankNameTv.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                // Only opens the chooser. The chosen bank comes back through setBankName, not
                // through an activity result.
                goTo(ChooseBankActivity.class);
            }
        });

        tv_next.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                // userName and userId are read back from the TextViews, which hold the intent's
                // hldName and cerNum values.
                String bankName = mBankNameTv.getText().toString();
                String userName = mUserNameTv.getText().toString();
                String userId = mUserIdTv.getText().toString();
                String userPhone = mUserPhoneEt.getText().toString();
                String bankCode = mBankCodeEt.getText().toString();
                // Only the bank, card number and phone are checked. Holder name and ID number are
                // sent as they are.
                if (checkInfo(bankName, bankCode, userPhone)) {
                    showDialogLoading(R.string.loading);
                    HttpApi.exchangeCard(loginToken, memberId,bnkId, bankCode,userName,userPhone,userId,new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            try {
                                int code = response.getInt("code");
                                String message = response.getString("message");
                                if (code == 200) {
                                    Intent intent=new Intent();
                                    intent.putExtra("bnkId",bnkId);
                                    // The account number is read from the field again when the
                                    // answer arrives, not taken from the bankCode captured at tap
                                    // time.
                                    intent.putExtra("acctNum",mBankCodeEt.getText().toString());
                                    intent.putExtra("hldName",hldName);
                                    intent.putExtra("cerNum",cerNum);
                                    intent.putExtra("telNum",userPhone);
                                    // This screen is not finished here. It stays underneath until
                                    // the close event arrives.
                                    goTo(ExChangeBankCardCodeActivity.class,intent);
                                    hideDialogLoading();
                                }else {
                                    // For any code other than 200, the server's message is shown
                                    // and the user stays here to edit and retry.
                                    ToastUtils.show(message);
                                    hideDialogLoading();
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                                hideDialogLoading();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String errorMsg) {
                            hideDialogLoading();
                            ToastUtils.show(errorMsg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 选择银行卡返回数据
     */
    @Subscriber(tag = "CHOOSE_BANK_RESULT_CODE")
    public void setBankName(GetAllBankNameListBean.DataBean dataBean) {
        // The name is shown from bank_name, and bnkId is set from bank_number of the same item.
        mBankNameTv.setText(dataBean.getBank_name());
        bnkId=dataBean.getBank_number();
    }

    /**
     * The string payload is ignored, so any String posted with this tag closes the screen.
     */
    @Subscriber(tag = "关闭绑卡页面")
    public void setMoreSuccess(String deatial) {
        finish();
    }

    /**
     * 验证数据
     */
    private boolean checkInfo(String bankName, String cardNum, String phone) {
        if (StringUtils.isEmpty(bankName)) {
            ToastUtils.show( "请选择开户行");
            return false;
        }
        if (StringUtils.isEmpty(cardNum)) {
            ToastUtils.show( "输入储蓄卡号");
            return false;
        }
        // Only the length is checked. For example, 16 or 19 characters pass, while 14 or 20 fail.
        // The characters themselves are not checked here.
        if (cardNum.length() < 15 || cardNum.length() > 19) {
            ToastUtils.show( "输入正确储蓄卡号");
            return false;
        }
        // The phone only has to be non-empty here; its format is not checked.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请输入预留手机号");
            return false;
        }

        return true;
    }


}

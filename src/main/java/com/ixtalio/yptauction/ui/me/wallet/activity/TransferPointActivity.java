/*
 * Lets the user give reward points to another account, identified by an 11-character number. The
 * points balance comes from the "point" intent extra; when that is 0, personalInfo is fetched and
 * its reward points replace it. Both input fields call checkData on each change to enable or
 * disable the confirm button. commit then rejects the user's own number and amounts above the
 * balance before opening TransferPointPswFragment with the amount, token, member id and number as
 * arguments.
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

import com.google.gson.Gson;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.ClearEditText;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.wallet.fragment.TransferPointPswFragment;
import com.ixtalio.yptauction.ui.splash.bean.GetUserInfoBean;

import org.json.JSONObject;

/**
 * Description： 积分转赠
 */
public class TransferPointActivity extends BaseActivity {

    @BindView(R.id.et_input)
    ClearEditText mInputET;
    @BindView(R.id.tv_my_account_point)
    TextView mMyPoint;
    @BindView(R.id.tv_sure)
    TextView mSureBtn;
    @BindView(R.id.et_number)
    ClearEditText mNumInputET;

    /**
     * Points balance, used by the label, by tv_all and by the limit check in commit; 0 also marks
     * it as not yet known.
     */
    private int point;


    @Override
    protected int initLayout() {
        return R.layout.activity_transfer_point;
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("积分赠送");
        mSureBtn.setEnabled(false);
        mSureBtn.setBackgroundResource(R.drawable.bg_acuntion_detail_buy_down);

        // Defaults to 0 when the extra is absent, which leads to the fetch below.
        point = getIntent().getIntExtra("point", 0);
        mMyPoint.setText("剩余积分：" + point);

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

        // A real balance of 0 is fetched again too, since it cannot be told apart from a missing
        // extra.
        if (point==0) {
            getUserInfo();
        }
    }


    private void checkData() {
        String strInput = mInputET.getText().toString().trim();
        String strNumInput = mNumInputET.getText().toString().trim();

        // Example: amount "50" with an 11-character number enables the button; an empty field, "0"
        // or a 10-character number disables it.
        if (!TextUtils.isEmpty(strInput) && !TextUtils.isEmpty(strNumInput)
                && Double.valueOf(strInput) > 0 && strNumInput.length() == 11) {
            mSureBtn.setEnabled(true);
            mSureBtn.setBackgroundResource(R.drawable.bg_auction_detail_buy);
        } else {
            mSureBtn.setEnabled(false);
            mSureBtn.setBackgroundResource(R.drawable.bg_acuntion_detail_buy_down);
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
                // Puts the whole balance into the amount field; the text change runs checkData
                // through the watcher.
                mInputET.setText(point + "");
                break;

        }
    }

    private void commit() {
        final String strInput = mInputET.getText().toString().trim();
        String strNumInput = mNumInputET.getText().toString().trim();
        // The self-transfer check comes before the limit check, so a number equal to userPhone is
        // always reported first.
        if (strNumInput.equals(userPhone)) {
            ToastUtils.show("不能转赠自己！");
            return;
        }
        // point is widened to double: with point 100, input "100.5" is rejected and "100" passes.
        if (Double.valueOf(strInput) > Double.valueOf(point)) {
            ToastUtils.show("赠送积分已超出！");
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        TransferPointPswFragment transferPointPswFragment = new TransferPointPswFragment();
        Bundle bundle = new Bundle();
        // The amount is sent as text under "point" and the number under "phontnum", matching the
        // keys used by the balance screen.
        bundle.putString("point", strInput + "");
        bundle.putString("loginToken", loginToken);
        bundle.putInt("memberId", memberId);
        bundle.putString("phontnum", strNumInput);
        transferPointPswFragment.setArguments(bundle);
        transferPointPswFragment.show(fragmentManager, "transferpoint");


    }

    private void getUserInfo() {
        HttpApi.personalInfo(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject json) {
                super.onSuccess(code, json);
                // Parsed with Gson here, while the balance screen uses fastjson.
                final GetUserInfoBean getUserInfoBean = new Gson().fromJson(json.toString(), GetUserInfoBean.class);

                // The response can arrive after the activity has closed; isDestroy skips updating
                // the views then.
                if (!isDestroy(TransferPointActivity.this) && StringUtils.isNotNull(getUserInfoBean)) {
                    GetUserInfoBean.DataBean data = getUserInfoBean.getData();
                    if (StringUtils.isNotNull(data)) {
                        // Updating the field, not just the label, makes later tv_all clicks and
                        // commit use the fetched value.
                        point = data.getReward_points();
                        mMyPoint.setText("剩余积分：" + point);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

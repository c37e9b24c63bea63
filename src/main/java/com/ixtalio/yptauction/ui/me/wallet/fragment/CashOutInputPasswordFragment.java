/*
 * Shows a bottom-anchored dialog in which the user enters a six-digit payment password to confirm
 * a cash-out; the amounts, login token and member id arrive in the fragment arguments. Confirming
 * sends the MD5 of the typed password with those values to the cash-out API. On a 200 code it
 * opens the result screen with the final amount and the returned data, dismisses itself and
 * finishes the host activity; otherwise it shows the server's message. The close icon and the
 * forgot-password link share one click listener, and dismiss first hides the soft keyboard when a
 * text view has focus.
 */
package com.ixtalio.yptauction.ui.me.wallet.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.hb.library.tool.RxTool;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.PwdEditText;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.wallet.activity.RechargeOrCashOutSuccessActivity;
import com.ixtalio.yptauction.ui.me.wallet.bean.CashOutIntroBean;
import com.ixtalio.yptauction.ui.setting.password.activity.ResetPayPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:输入密码弹窗
 */
public class CashOutInputPasswordFragment extends DialogFragment {

    private TextView tv_forget_password;
    private PwdEditText editText;
    private ImageView iv_close_menu;
    private TextView tv_sure;
    private String reqTraceNum;
    private LinearLayout ll_loading;
    private String cashAmt;
    private String exAmt;
    private String finalAmt;
    private String loginToken;
    /**
     * Read from the arguments; it stays 0 when no arguments are supplied, and the string amounts
     * then stay null.
     */
    private int memberId;


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Window setup: a transparent background, no title, full width, wrap-content height,
        // bottom gravity and the bottom animation together make the dialog slide up as a sheet.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_input_password_transfer_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //接收传递过来的数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            cashAmt = bundle.getString("cashAmt");
            exAmt = bundle.getString("exAmt");
            finalAmt = bundle.getString("finalAmt");
            loginToken = bundle.getString("loginToken");
            memberId = bundle.getInt("memberId");
        }
        Log.d("CashOutInp", "onCreateDialog: " + cashAmt + exAmt + finalAmt);

        iv_close_menu = dialog.findViewById(R.id.iv_close_menu);
        editText = dialog.findViewById(R.id.et_pwd);
        tv_forget_password = dialog.findViewById(R.id.tv_forget_password);
        // The forgot-password link and the close icon both go through the shared listener below,
        // which switches on the view id.
        tv_forget_password.setOnClickListener(listener);
        tv_sure = dialog.findViewById(R.id.tv_sure);
        ll_loading = dialog.findViewById(R.id.ll_loading);
        tv_sure.setOnClickListener(new OnClickFastListener(1500) {
            @Override
            public void onFastClick(View v) {
                // The loading overlay is shown before validation and hidden again if the password
                // is too short, so it stays up only while a request is pending.
                ll_loading.setVisibility(View.VISIBLE);
                // Fewer than six characters is rejected locally with a toast, and no request is
                // made.
                if (editText.length() < 6) {
                    ToastUtils.show("请输入六位密码!");
                    ll_loading.setVisibility(View.GONE);
                    tv_sure.setEnabled(true);
                } else {
                    //请求网络，提现
                    HttpApi.memberCashOut(loginToken, memberId, cashAmt, exAmt, finalAmt, RxTool.Md5(editText.getText().toString()), new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            CashOutIntroBean outIntroBean = new Gson().fromJson(response.toString(), CashOutIntroBean.class);
                            if (StringUtils.isNotNull(outIntroBean)) {
                                int code = outIntroBean.getCode();
                                String data = outIntroBean.getData();
                                if (code == 200) {
                                    // If the fragment is no longer attached, there is no activity
                                    // to start from, so the result is dropped and the overlay is
                                    // left as it is.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(getActivity(), RechargeOrCashOutSuccessActivity.class);
                                    intent.putExtra("type", "提现");
                                    intent.putExtra("price", finalAmt);
                                    ll_loading.setVisibility(View.GONE);
                                    // The dialog is dismissed before the result screen starts and
                                    // the host activity finishes, so the user lands on the result
                                    // screen rather than back on the cash-out form.
                                    dismiss();
                                    intent.putExtra("result", "success");
                                    intent.putExtra("data", data);
                                    startActivity(intent);
                                    getActivity().finish();
                                } else {
                                    ll_loading.setVisibility(View.GONE);
                                    ToastUtils.show(outIntroBean.getMessage());
                                    tv_sure.setEnabled(true);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String responseString) {
                            ToastUtils.show(responseString);
                            if (getActivity() == null) {
                                return;
                            }
                            // The overlay change goes through runOnUiThread, so it runs on the UI
                            // thread whichever thread delivers the failure; the toast above is
                            // shown before the attachment check.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ll_loading.setVisibility(View.GONE);
                                }
                            });

                        }
                    });
                }
            }

        });
        iv_close_menu.setOnClickListener(listener);
        return dialog;
    }

    /**
     * This field listener is shared by the close icon and the forgot-password link; field
     * initialisation creates it before onCreateDialog attaches it.
     */
    View.OnClickListener listener = new OnClickFastListener(2000) {
        @Override
        public void onFastClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close_menu:
                    dismiss();
                    break;
                case R.id.tv_forget_password://忘记密码(跳转到重置支付密码界面)
                    // Opens the pay-password reset screen, then closes this dialog.
                    Intent intent = new Intent(getContext(), ResetPayPasswordActivity.class);
                    getActivity().startActivity(intent);
                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        // Only a focused TextView, which includes edit fields, triggers hiding the keyboard;
        // getDialog can be null when dismiss is called before the dialog exists.
        View view = getDialog() != null ? getDialog().getCurrentFocus() : null;
        if (view instanceof TextView) {
            HideKeyboard(view);
        }
        super.dismiss();
    }

    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard from the window that owns the view's token, and only when the input
        // method manager reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 提现结果查询
     */
    private void queryCashOutResults() {
        // Asks the server for the outcome of the cash-out identified by reqTraceNum. A 200 code
        // with the message 成功 opens the result screen marked success; 等待 issues the same query
        // again at once; 失败 opens it marked failed and adds exAmt; any other 200 message leaves
        // the dialog as it is. A non-200 code hides the overlay, toasts the message and dismisses.
        HttpApi.queryCashOutResults(loginToken, memberId, reqTraceNum, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // The confirm button is re-enabled as soon as any successful response arrives,
                // before the body is examined.
                tv_sure.setEnabled(true);
                Log.d("queryCashOutResults", "onSuccess: " + response.toString());
                CashOutIntroBean cashOutBean = new Gson().fromJson(response.toString(), CashOutIntroBean.class);
                if (StringUtils.isNotNull(cashOutBean)) {
                    try {
                        // The code and message are read from the raw JSON, not from the parsed
                        // bean; a missing key throws JSONException, which the handler below meets
                        // by hiding the overlay.
                        int code = response.getInt("code");
                        String message = response.getString("message");
                        if (code == 200) {
                            Intent intent = new Intent(getActivity(), RechargeOrCashOutSuccessActivity.class);
                            intent.putExtra("type", "提现");
                            intent.putExtra("price", finalAmt);
                            if (StringUtils.equals(message, "成功")) {
                                ll_loading.setVisibility(View.GONE);
                                dismiss();
                                intent.putExtra("result", "success");
                                startActivity(intent);
                                getActivity().finish();
                            } else if (StringUtils.equals(message, "等待")) {
                                queryCashOutResults();
                            } else if (StringUtils.equals(message, "失败")) {
                                ll_loading.setVisibility(View.GONE);
                                dismiss();
                                intent.putExtra("exAmt", exAmt);
                                intent.putExtra("result", "failed");
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } else {
                            ll_loading.setVisibility(View.GONE);
                            ToastUtils.show(message);
                            dismiss();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ll_loading.setVisibility(View.GONE);
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // A transport failure only hides the overlay and leaves the dialog open.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_loading.setVisibility(View.GONE);
                    }
                });
            }
        });
    }


}

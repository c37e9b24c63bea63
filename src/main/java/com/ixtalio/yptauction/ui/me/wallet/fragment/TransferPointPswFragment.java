/*
 * Shows a bottom-sheet dialog that collects a six-digit payment password and submits a points
 * transfer to HttpApi.memberTranferPointOrBalance. The amount, recipient phone number, login token
 * and member id come from the fragment arguments, which onCreateDialog reads before wiring the
 * click handlers that use them. When the server returns code 0, the dialog closes,
 * RechargeOrCashOutSuccessActivity starts with the amount and phone number, and the host activity
 * finishes. Any other code or a failure shows a message and keeps the dialog open for another try.
 * The dismiss override hides the soft keyboard whenever the dialog closes, including the close and
 * forget-password paths.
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

import org.json.JSONObject;

/**
 * 描述：转积分输入密码
 */
public class TransferPointPswFragment extends DialogFragment {

    private ImageView iv_close_menu;
    private PwdEditText editText;
    private TextView tv_sure, tv_forget_password;
    private LinearLayout ll_loading;
    /**
     * Transfer amount, recipient phone number, token and member id are copied from the arguments
     * in onCreateDialog. They stay null, or 0 for memberId, when no arguments were set.
     */
    private String point;
    private String phontnum;
    private String loginToken;
    private int memberId;
    private String reqTraceNum;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a dialog with no title and a transparent background, pinned to the bottom of the
        // screen at full width and content height, and animated with AnimBottom.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_input_password_transfer_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Arguments are read here, before the confirm handler below is created, because that
        // handler sends these fields in its request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            point = arguments.getString("point");
            phontnum = arguments.getString("phontnum");
            loginToken = arguments.getString("loginToken");
            memberId = arguments.getInt("memberId");
        }
        Log.d("CashOutInp", "onCreateDialog: " + point + ",num=" + phontnum);
        iv_close_menu = dialog.findViewById(R.id.iv_close_menu);
        editText = dialog.findViewById(R.id.et_pwd);
        tv_forget_password = dialog.findViewById(R.id.tv_forget_password);
        tv_sure = dialog.findViewById(R.id.tv_sure);
        ll_loading = dialog.findViewById(R.id.ll_loading);
        //确定点击状态监听
        tv_sure.setOnClickListener(new OnClickFastListener(1500) {
            @Override
            public void onFastClick(View v) {
                // The loading overlay is shown before the password is checked, so the
                // short-password branch has to hide it again.
                ll_loading.setVisibility(View.VISIBLE);
                // A password shorter than six characters is rejected locally and no request is
                // sent.
                if (editText.length() < 6) {
                    ToastUtils.show("请输入六位密码!");
                    ll_loading.setVisibility(View.GONE);
                    tv_sure.setEnabled(true);
                } else {
                    // The typed password is passed through RxTool.Md5 before it reaches HttpApi,
                    // so the request never carries the plain text. The literal 1 and empty-string
                    // arguments are passed as they stand.
                    HttpApi.memberTranferPointOrBalance(loginToken, 1, phontnum, memberId, "", point, RxTool.Md5(editText.getText().toString()), new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            Gson gson = new Gson();
                            // The whole response is mapped onto CashOutIntroBean. Code 0 takes the
                            // success path; any other code shows the server message and re-enables
                            // the confirm button so the user can retry.
                            CashOutIntroBean cashOutIntroBean = gson.fromJson(response.toString(), CashOutIntroBean.class);
                            if (StringUtils.isNotNull(cashOutIntroBean)) {
                                int code = cashOutIntroBean.getCode();
                                cashOutIntroBean.getData();
                                if (code == 0) {
                                    // The response can arrive after the fragment has been
                                    // detached, when getActivity() returns null, so the success
                                    // screen is not started in that case.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(getActivity(), RechargeOrCashOutSuccessActivity.class);
                                    intent.putExtra("type", "转积分");
                                    intent.putExtra("price", point);
                                    ll_loading.setVisibility(View.GONE);
                                    // The dialog is dismissed before the success screen starts.
                                    // The host activity is finished afterwards, so going back does
                                    // not return to the transfer form.
                                    dismiss();
                                    intent.putExtra("result", "success");
                                    intent.putExtra("data", phontnum);
                                    startActivity(intent);
                                    getActivity().finish();
                                } else {
                                    ll_loading.setVisibility(View.GONE);
                                    ToastUtils.show(cashOutIntroBean.getMessage());
                                    tv_sure.setEnabled(true);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            // The error text is shown first. The overlay is then hidden through
                            // runOnUiThread, so the view change runs on the main thread whatever
                            // thread delivers the callback.
                            ToastUtils.show(error_msg);
                            if (getActivity() == null) {
                                return;
                            }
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
        // Close and forget-password share one listener, which tells the two views apart by id.
        iv_close_menu.setOnClickListener(listener);
        tv_forget_password.setOnClickListener(listener);
        return dialog;
    }

    /**
     * Handles both secondary actions of the dialog: the close icon only dismisses it, while
     * forget-password also navigates away.
     */
    View.OnClickListener listener = new OnClickFastListener(2000) {
        @Override
        public void onFastClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close_menu:  //关闭弹框
                    dismiss();
                    break;
                case R.id.tv_forget_password://忘记密码
                    // Starts the reset-payment-password screen from the host activity and then
                    // closes this dialog, so the user lands on the reset flow.
                    Intent intent = new Intent(getContext(), ResetPayPasswordActivity.class);
                    getActivity().startActivity(intent);
                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        // getDialog() can be null once the dialog is gone, so the focused view is looked up only
        // when a dialog exists.
        View view = getDialog() != null ? getDialog().getCurrentFocus() : null;  //销毁前，隐藏键盘
        // instanceof is also false for a null focus, so no keyboard call is made when nothing has
        // focus.
        if (view instanceof TextView) {
            HideKeyboard(view);  //隐藏键盘
        }
        super.dismiss();
    }


    /**
     * Hides the soft keyboard for the window that holds the given view. The request is only made
     * when the input method manager reports that it is active.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}

/*
 * Shows a bottom-sheet dialog that confirms a wallet recharge of the amount passed in the
 * arguments. It fetches the member's bank card to label the payment row and lets the user slide
 * from the pay-type panel to a six-digit password panel. On confirm it sends the amount and the
 * password (run through RxTool.Md5) to the cash-in call. It then queries the result with the trace
 * number from that response until the server reports success or failure, opens the result screen
 * and finishes the host activity. The arguments are read once in onCreateDialog, and loginToken,
 * memberId and rechargeAmt are reused by every later request.
 */
package com.ixtalio.yptauction.ui.me.wallet.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ixtalio.yptauction.ui.me.wallet.bean.GetCardBankInfoBean;
import com.ixtalio.yptauction.ui.setting.password.activity.ResetPayPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeInputPasswordFragment extends DialogFragment {
    private TextView tv_order_price;
    private TextView tv_sure;

    private RelativeLayout rel_bank;
    private TextView tv_bank;
    private TextView tv_pay;
    private ImageView iv_close;
    private ImageView iv_back;
    private ImageView iv_close_menu;
    private LinearLayout ll_loading;

    private PwdEditText editText;
    private TextView tv_forget_password;
    /**
     * Read from the "rechargeAmt" argument and used unchanged for the price label, the cash-in
     * request and the "price" extra of the result screen.
     */
    private String rechargeAmt;

    private String loginToken;
    private int memberId;
    /**
     * Set from the "data" field of the cash-in response and read by queryCashInResults, so it must
     * be assigned before the first query is made.
     */
    private String reqTraceNum;
    /**
     * This panel and rel_input_pwd are shown one at a time; the shared click listener swaps them
     * with slide animations.
     */
    private RelativeLayout rel_choose_pay_type;
    private RelativeLayout rel_input_pwd;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.BottomDialog);

        // A colour of 0 is fully transparent, so the default window background disappears and only
        // the layout's own drawing shows.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Android only accepts window features that are requested before content is set, so this
        // must stay ahead of setContentView.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.fragment_pay_point_detail);
        mDialog.setCanceledOnTouchOutside(true);
        Window win = mDialog.getWindow();
        win.setWindowAnimations(R.style.AnimBottom);
        // Anchors the window to the bottom edge at full screen width, with its height taken from
        // the content.
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(params);

        Bundle bundle = getArguments();
        // Without arguments the fields stay null and 0, so the label reads "¥null" and the
        // requests go out with a null token and member id 0.
        if (bundle != null) {
            rechargeAmt = bundle.getString("rechargeAmt");
            loginToken = bundle.getString("loginToken");
            memberId = bundle.getInt("memberId");
        }
        Log.d("rechargeAmt", "onCreateDialog: " + rechargeAmt);
        tv_order_price = (TextView) mDialog.findViewById(R.id.tv_order_price);
        rel_bank = (RelativeLayout) mDialog.findViewById(R.id.rel_bank);
        tv_bank = (TextView) mDialog.findViewById(R.id.tv_bank);

        tv_pay = (TextView) mDialog.findViewById(R.id.tv_pay);
        iv_close = (ImageView) mDialog.findViewById(R.id.iv_close);
        iv_back = (ImageView) mDialog.findViewById(R.id.iv_back);
        iv_close_menu = (ImageView) mDialog.findViewById(R.id.iv_close_menu);
        ll_loading = (LinearLayout) mDialog.findViewById(R.id.ll_loading);

        editText = (PwdEditText) mDialog.findViewById(R.id.et_pwd);
        tv_forget_password = (TextView) mDialog.findViewById(R.id.tv_forget_password);
        tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
        rel_choose_pay_type = (RelativeLayout) mDialog.findViewById(R.id.rel_choose_pay_type);
        rel_input_pwd = (RelativeLayout) mDialog.findViewById(R.id.rel_input_pwd);
        // For example, a rechargeAmt of "100" is shown as "¥100".
        tv_order_price.setText("¥" + rechargeAmt);
        rel_bank.setVisibility(View.VISIBLE);

        // Starts as soon as the dialog is built; on failure nothing is done, so tv_bank keeps the
        // text from the layout.
        HttpApi.getCardBankInfo(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                GetCardBankInfoBean getCardBankInfoBean = new Gson().fromJson(response.toString(), GetCardBankInfoBean.class);
                if (StringUtils.isNotNull(getCardBankInfoBean)) {
                    GetCardBankInfoBean.DataBean data = getCardBankInfoBean.getData();
                    if (StringUtils.isNotNull(data)) {
                        // Keeps the last four characters of the card number: "123456789" gives
                        // "6789" and the label "银行卡支付（6789)". This assumes card_no has at least
                        // four characters.
                        String bankNum = data.getCard_no().substring(data.getCard_no().length() - 4, data.getCard_no().length());
                        tv_bank.setText("银行卡支付（" + bankNum + ")");
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {

            }
        });


        tv_sure.setOnClickListener(new OnClickFastListener(1500) {
            @Override
            public void onFastClick(View v) {
                // The loader is shown first and is hidden again straight away if the input is too
                // short.
                ll_loading.setVisibility(View.VISIBLE);
                // Fewer than six characters is rejected locally, and no request is sent.
                if (editText.length() < 6) {
                    ll_loading.setVisibility(View.GONE);
                    ToastUtils.show("请输入六位密码!");
                    tv_sure.setEnabled(true);
                } else {

                    HttpApi.memberCashIn(loginToken, memberId, rechargeAmt, RxTool.Md5(editText.getText().toString()), new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            try {
                                int code = response.getInt("code");
                                String message = response.getString("message");
                                // The "data" field is read before the code is checked. If it is
                                // missing, getString throws, and the catch block only hides the
                                // loader, even when the code is 200.
                                reqTraceNum = response.getString("data");
                                if (code == 200) {
                                    // The button stays disabled while polling; each query response
                                    // turns it back on.
                                    queryCashInResults();
                                    tv_sure.setEnabled(false);
                                } else {
                                    ll_loading.setVisibility(View.GONE);
                                    ToastUtils.show(message);
                                    tv_sure.setEnabled(true);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The response can arrive after the fragment has left its
                                // activity, in which case there is no activity to post the UI
                                // update to.
                                if (getActivity() == null) {
                                    return;
                                }
                                // Posts the loader change onto the activity's UI thread instead of
                                // touching the view inside the callback.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ll_loading.setVisibility(View.GONE);
                                    }
                                });
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, String errorMessage) {
                            // The toast is shown before the activity check, so it appears even
                            // when the fragment is detached.
                            ToastUtils.show(errorMessage);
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


        iv_close.setOnClickListener(listener);
        tv_pay.setOnClickListener(listener);
        iv_back.setOnClickListener(listener);
        iv_close_menu.setOnClickListener(listener);
        tv_forget_password.setOnClickListener(listener);
        return mDialog;
    }

    /**
     * Asks the server for the outcome of the cash-in identified by reqTraceNum. The message text
     * decides whether to open the result screen or to query again.
     */
    private void queryCashInResults() {
        HttpApi.queryCashInResults(loginToken, memberId, reqTraceNum, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // Runs on every response, whatever the outcome, which undoes the disable set after
                // a successful cash-in.
                tv_sure.setEnabled(true);
                try {
                    int code = response.getInt("code");
                    String message = response.getString("message");

                    // With code 200, the message selects the branch: "成功" (success) and "失败"
                    // (failure) each open the result screen, and "等待" (waiting) queries again. Any
                    // other message does nothing, and the loader stays visible.
                    if (code == 200) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Both final outcomes share this intent and differ only in the "result"
                        // extra.
                        Intent intentSuccess = new Intent(getActivity(), RechargeOrCashOutSuccessActivity.class);
                        intentSuccess.putExtra("type", "充值");
                        intentSuccess.putExtra("price", rechargeAmt);
                        if (StringUtils.equals(message, "成功")) {
                            ll_loading.setVisibility(View.GONE);
                            intentSuccess.putExtra("result", "success");
                            startActivity(intentSuccess);
                            // Finishes the host activity and closes the dialog, so the result
                            // screen is what remains.
                            getActivity().finish();
                            dismiss();
                        } else if (StringUtils.equals(message, "等待")) {
                            // Re-issues the same query at once with the same reqTraceNum and no
                            // delay. The loader stays up until a final message or an error
                            // arrives.
                            queryCashInResults();
                        } else if (StringUtils.equals(message, "失败")) {
                            ll_loading.setVisibility(View.GONE);
                            intentSuccess.putExtra("result", "failed");
                            startActivity(intentSuccess);
                            getActivity().finish();
                            dismiss();
                        }
                    } else {
                        // A code other than 200 shows the server message and closes the dialog
                        // without opening the result screen.
                        ll_loading.setVisibility(View.GONE);
                        ToastUtils.show(message);
                        dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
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

            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                ToastUtils.show(errorMessage);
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

    /**
     * Shared by the close, back, pay, close-menu and forgot-password views; it branches on the
     * clicked view's id.
     */
    View.OnClickListener listener = new OnClickFastListener(2000) {
        @Override
        public void onFastClick(View v) {
            // All four animations are loaded on every click, including clicks that only close the
            // dialog.
            Animation pushLeftIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_left);
            Animation pushLeftOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_to_left);
            Animation pushRightIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_right);
            Animation pushRightOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_left_in);
            switch (v.getId()) {
                //关闭充值弹窗
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.iv_close_menu:
                    dismiss();
                    break;
                //切换到输入密码
                case R.id.tv_pay:
                    // Slides the pay-type panel out and the password panel in; the iv_back case
                    // reverses this with the other pair of animations.
                    rel_choose_pay_type.startAnimation(pushLeftIn);
                    rel_choose_pay_type.setVisibility(View.GONE);
                    rel_input_pwd.startAnimation(pushLeftOut);
                    rel_input_pwd.setVisibility(View.VISIBLE);
                    break;
                case R.id.iv_back:
                    rel_choose_pay_type.startAnimation(pushRightOut);
                    rel_choose_pay_type.setVisibility(View.VISIBLE);
                    rel_input_pwd.startAnimation(pushRightIn);
                    rel_input_pwd.setVisibility(View.GONE);
                    break;
                case R.id.tv_forget_password:
                    // Opens the pay-password reset screen from the host activity and closes this
                    // dialog.
                    Intent intent = new Intent(getContext(), ResetPayPasswordActivity.class);
                    getActivity().startActivity(intent);
                    dismiss();
                    break;
            }

        }
    };

    /**
     * 收回键盘
     */
    @Override
    public void dismiss() {
        // The focused view is looked up before super.dismiss, while the dialog window still
        // exists. When there is no dialog or no focused TextView, the keyboard step is skipped.
        View v = getDialog() != null ? getDialog().getCurrentFocus() : null;
        if (v instanceof TextView) {
            HideKeyboard(v);
        }
        super.dismiss();
    }

    /**
     * 隐藏键盘
     */
    public static void HideKeyboard(View v) {
        // Hides the soft keyboard for the window that holds v, but only when the input method
        // manager reports itself active.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}

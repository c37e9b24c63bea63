/*
 * Shows a bottom-sheet dialog that asks for a six-digit pay password to confirm a transfer of the
 * amount in the "point" argument to the account in the "phontnum" argument. On confirm it calls
 * memberTranferPointOrBalance with the Md5 of the password and parses the reply into
 * CashOutIntroBean. A code of 0 opens the result screen with type "转余额" and finishes the host
 * activity; any other code shows the server message. Arguments are read once in onCreateDialog and
 * reused by the request and the result intent.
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

public class TransferBalancePswFragment extends DialogFragment {
    private TextView  tv_sure;
    private PwdEditText editText;
    private ImageView iv_close_menu;
    /**
     * Read from the "phontnum" argument; it is sent as the transfer target and passed on as the
     * "data" extra of the result screen.
     */
    private String phontnum;

    /**
     * Amount string from the "point" argument, sent unchanged and shown as the "price" extra.
     */
    private String point;
    private TextView tv_forget_password;

    private LinearLayout ll_loading;
    private String reqTraceNum;
    private String loginToken;
    private int memberId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.BottomDialog);

        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.fragment_input_password_transfer_dialog);
        mDialog.setCanceledOnTouchOutside(true);
        Window win = mDialog.getWindow();
        win.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
        Bundle bundle = getArguments();
        // Without arguments, point, phontnum and loginToken stay null and memberId stays 0, and
        // they are sent that way.
        if (bundle != null) {
            point = bundle.getString("point");
            phontnum = bundle.getString("phontnum");
            loginToken=bundle.getString("loginToken");
            memberId=bundle.getInt("memberId");
        }

        Log.d("CashOutInp", "onCreateDialog: " + point+",num="+phontnum);
        iv_close_menu = (ImageView) mDialog.findViewById(R.id.iv_close_menu);
        editText = (PwdEditText) mDialog.findViewById(R.id.et_pwd);
        tv_forget_password = (TextView) mDialog.findViewById(R.id.tv_forget_password);
        tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
        ll_loading=(LinearLayout) mDialog.findViewById(R.id.ll_loading);
        // The loader is shown before validation and is hidden again on every path except a
        // successful response.
        tv_sure.setOnClickListener(new OnClickFastListener(1500) {
            @Override
            public void onFastClick(View v) {
               ll_loading.setVisibility(View.VISIBLE);
               // Fewer than six characters is rejected locally, and no request is sent.
               if (editText.length()<6){
                    ToastUtils.show("请输入六位密码!");
                    ll_loading.setVisibility(View.GONE);
                    tv_sure.setEnabled(true);
               }else {
                   // Arguments in order: token, the literal 0, target phone, member id, amount, an
                   // empty string, and the Md5 of the typed password.
                   HttpApi.memberTranferPointOrBalance(loginToken, 0, phontnum, memberId, point, "", RxTool.Md5(editText.getText().toString()), new JsonResponseHandler() {
                       @Override
                       public void onSuccess(int statusCode, JSONObject response) {
                           super.onSuccess(statusCode, response);
                           CashOutIntroBean cashOutIntroBean = new Gson().fromJson(response.toString(), CashOutIntroBean.class);

                           // If the reply cannot be mapped to a bean, neither branch runs and the
                           // loader stays visible.
                           if (StringUtils.isNotNull(cashOutIntroBean)) {
                               int code = cashOutIntroBean.getCode();
                               cashOutIntroBean.getData();
                               // This call treats code 0 as success, unlike the cash-in and query
                               // calls, which check for 200.
                               if (code == 0) {
                                   // A detached fragment has no activity to start the result
                                   // screen from, so the success path stops here.
                                   if (getActivity() == null) {
                                       return;
                                   }
                                   Intent intent= new Intent(getActivity(), RechargeOrCashOutSuccessActivity.class);
                                   intent.putExtra("type", "转余额");
                                   intent.putExtra("price", point);
                                   ll_loading.setVisibility(View.GONE);
                                   // The dialog is closed before the result intent is completed
                                   // and started; the host activity is finished last.
                                   dismiss();
                                   intent.putExtra("result", "success");
                                   intent.putExtra("data", phontnum);
                                   startActivity(intent);
                                   getActivity().finish();
                               } else {
                                   // On a non-zero code, the loader is hidden, the server message
                                   // is shown and the button is enabled again.
                                   ll_loading.setVisibility(View.GONE);
                                   ToastUtils.show(cashOutIntroBean.getMessage());
                                   tv_sure.setEnabled(true);
                               }
                           }

                       }

                       @Override
                       public void onFailure(int statusCode, String errorMessage) {
                           // The error is toasted even when the fragment is detached; only the
                           // loader update needs the activity.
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

        iv_close_menu.setOnClickListener(listener);
        tv_forget_password.setOnClickListener(listener);

        return mDialog;
    }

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

    /**
     * Shared by the close and forgot-password views. Forgot-password opens the pay-password reset
     * screen from the host activity and then closes this dialog.
     */
    View.OnClickListener listener = new OnClickFastListener(2000) {
        @Override
        public void onFastClick(View v) {
            switch (v.getId()) {

                //关闭弹窗
                case R.id.iv_close_menu:
                    dismiss();
                    break;
                case R.id.tv_forget_password:
                    Intent intent=new Intent(getContext(), ResetPayPasswordActivity.class);
                    getActivity().startActivity(intent);
                    dismiss();
                    break;
            }

        }
    };
}

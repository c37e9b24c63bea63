/*
 * Shows a bottom-sheet dialog for paying an auction ticket in two steps: choosing between account
 * balance and ticket-purchase funds (GPJ), then entering a six-digit payment password. On creation
 * it reads the price and request parameters from the arguments and starts two balance requests. As
 * each reply arrives, checkBtnState decides whether the chosen source covers the price and so
 * whether the first step's commit button is enabled. Confirming the password sends an MD5 hash and
 * the chosen type to buyTickets. On success it posts two EventBus events; on most other outcomes
 * it opens the failure result screen and dismisses.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.hb.library.tool.RxTool;
import com.hb.library.utils.BigDecimalUtils;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.PwdEditText;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.wallet.activity.RechargeOrCashOutSuccessActivity;
import com.ixtalio.yptauction.ui.order.bean.GetUserAvailableBean;
import com.ixtalio.yptauction.ui.setting.password.activity.ResetPayPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * The two steps live in one dialog layout, rl_layout1 and rl_layout2, and the code switches
 * between them by visibility instead of using separate dialogs.
 */
public class PPBuyPswFragment extends DialogFragment {

    private ImageView iv_close_menu;
    private PwdEditText editText;
    private TextView tv_forget_password;
    private TextView tv_sure;
    private LinearLayout ll_loading;
    private String phontnum;
    /**
     * Ticket price as a string from the arguments; it is shown after "¥" and parsed with
     * Double.valueOf in checkBtnState, so it must hold a numeric value.
     */
    private String point;
    private RelativeLayout mLayout1;
    private RelativeLayout mLayout2;

    private int memberId;
    private int auctionId;
    private String loginToken;
    private ImageView mCloseIV;
    private TextView mPriceTV;
    private RelativeLayout mBalanceLL;
    private RelativeLayout mGPJLL;

    private TextView mBalanceTextTV;
    private TextView mGPJTextTV;

    private ImageView mBalanceSelIV;
    private ImageView mGPJSelIV;
    private TextView mCommit1TV;
    private String reqTraceNum;
    /**
     * Selected payment source, true for balance and false for GPJ; it starts as balance and also
     * picks the request type (1 or 2) sent to buyTickets.
     */
    private boolean isBalance = true;
    /**
     * Boxed so that null can mean the balance has not loaded yet, which checkBtnState treats as
     * not enough funds.
     */
    private Double amount;
    /**
     * Stays 0 until the special-points request succeeds, so GPJ cannot cover any positive price
     * before then.
     */
    private int gpjAmount;


    /** 设置dialog背景等一系列操作，要声明在onCreateDialog方法里。 */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The title feature has to be requested before setContentView, otherwise the layout and
        // window settings that follow may not take effect.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题，很多属性必须在这句之后设置的才有用
        dialog.setContentView(R.layout.fragment_input_password_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Pins the dialog to the bottom edge at full width and content height; the AnimBottom
        // animation goes with this bottom-sheet placement.
        lp.gravity = Gravity.BOTTOM;
        // 下面有两个属性是用来调整宽高的
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        Bundle arguments = getArguments();
        // Without arguments every field keeps its default: point stays null, and the IDs stay 0.
        if (arguments != null) {
            point = arguments.getString("point");
            phontnum = arguments.getString("phontnum");
            loginToken = arguments.getString("loginToken");
            memberId = arguments.getInt("memberId");
            auctionId = arguments.getInt("auctionId");
        }

        Log.d("CashOutInp", "onCreateDialog: "+point+",num="+phontnum);
        iv_close_menu = dialog.findViewById(R.id.iv_close_menu);
        editText = dialog.findViewById(R.id.et_pwd);
        tv_forget_password = dialog.findViewById(R.id.tv_forget_password);
        tv_forget_password.setOnClickListener(listener);
        tv_sure = dialog.findViewById(R.id.tv_sure);
        ll_loading = dialog.findViewById(R.id.ll_loading);
        mLayout1 = dialog.findViewById(R.id.rl_layout1);
        mLayout2 = dialog.findViewById(R.id.rl_layout2);
        mCloseIV = dialog.findViewById(R.id.iv_close);

        mCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mPriceTV = dialog.findViewById(R.id.tv_price);
        mPriceTV.setText("¥" + point);

        mBalanceLL = dialog.findViewById(R.id.rl_balance);
        mBalanceLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each source row sets isBalance, updates the two check marks, and then re-runs
                // checkBtnState, because the new source may or may not cover the price.
                isBalance = true;
                if (isBalance) {
                    mBalanceSelIV.setVisibility(View.VISIBLE);
                    mGPJSelIV.setVisibility(View.GONE);
                } else {
                    mBalanceSelIV.setVisibility(View.GONE);
                    mGPJSelIV.setVisibility(View.VISIBLE);
                }
                checkBtnState();
            }
        });

        mGPJLL = dialog.findViewById(R.id.rl_gpj);
        mGPJLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBalance = false;
                if (isBalance) {
                    mBalanceSelIV.setVisibility(View.VISIBLE);
                    mGPJSelIV.setVisibility(View.GONE);
                } else {
                    mBalanceSelIV.setVisibility(View.GONE);
                    mGPJSelIV.setVisibility(View.VISIBLE);
                }
                checkBtnState();
            }
        });

        mBalanceSelIV = dialog.findViewById(R.id.iv_balance_sel);
        mGPJSelIV = dialog.findViewById(R.id.iv_gpj_sel);
        // Sets the initial check mark to match the default isBalance. The indicator views are
        // looked up only here, but the row listeners above can use them because they only run
        // after a click.
        if (isBalance) {
            mBalanceSelIV.setVisibility(View.VISIBLE);
            mGPJSelIV.setVisibility(View.GONE);
        } else {
            mBalanceSelIV.setVisibility(View.GONE);
            mGPJSelIV.setVisibility(View.VISIBLE);
        }

        mBalanceTextTV = dialog.findViewById(R.id.tv_balance_text);
        mGPJTextTV = dialog.findViewById(R.id.tv_gpj_text);

        mCommit1TV = dialog.findViewById(R.id.tv_layout1_commit);
        mCommit1TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves from source selection to password entry. This click only has an effect
                // once checkBtnState has enabled the button.
                mLayout1.setVisibility(View.GONE);
                mLayout2.setVisibility(View.VISIBLE);
            }
        });

        // Starts the balance and GPJ requests. Until a reply arrives the commit button stays
        // disabled by the next three lines, so nothing can proceed on unloaded amounts.
        getUserSpecialPoints();
        mCommit1TV.setEnabled(false);
        mCommit1TV.setClickable(false);
        mCommit1TV.setBackgroundResource(R.drawable.bg_acuntion_detail_buy_down);

        // Debounced at 1500 ms so a quick double tap does not send two purchase requests.
        tv_sure.setOnClickListener(new OnClickFastListener(1500) {
            @Override
            public void onFastClick(View v) {
                ll_loading.setVisibility(View.VISIBLE);
                //校验支付密码位数
                if (editText.length() < 6) {
                    ToastUtils.show("请输入六位密码!");
                    ll_loading.setVisibility(View.GONE);
                    tv_sure.setEnabled(true);
                } else {
                    int type = isBalance?1:2;
                    // Only the MD5 hash of the typed password is sent, along with the token,
                    // member, auction and source type (balance gives 1, GPJ gives 2).
                    HttpApi.buyTickets(loginToken,memberId,auctionId,type,RxTool.Md5(editText.getText().toString()), new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            String  rst = null;
                            try {
                                 rst =response.getString("data");
                                // A code of 1 is shown as a message, and the dialog stays open so
                                // the user can try another password.
                                if(response.getInt("code")==1){
                                    ToastUtils.show(""+response.getString("message"));
                                    ll_loading.setVisibility(View.GONE);
                                }else if (!StringUtils.isEmpty(rst)&&"购买成功".equals(rst) ){
                                    dismiss();
                                    EventBus.getDefault().post(rst,"PP_BUY_SUCCESS");
                                    EventBus.getDefault().post(rst,"PP_BUY_SUCCESS_FOR_PPLIST");
                                }else{
                                    if (getActivity() != null) {
                                        Intent intent = new Intent(getActivity(), RechargeOrCashOutSuccessActivity.class);
                                        intent.putExtra("type","支付门票");
                                        intent.putExtra("result","failed");
                                        startActivity(intent);
                                    }
                                    dismiss();
                                    ToastUtils.show(""+response.getString("message"));
                                    ll_loading.setVisibility(View.GONE);
                                    tv_sure.setEnabled(true);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (getActivity() != null) {
                                    Intent intent = new Intent(getActivity(), RechargeOrCashOutSuccessActivity.class);
                                    intent.putExtra("type","支付门票");
                                    intent.putExtra("result","failed");
                                    startActivity(intent);
                                }
                                dismiss();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String responseString) {
                            ToastUtils.show("支付失败："+responseString);
                            ll_loading.setVisibility(View.GONE);
                            tv_sure.setEnabled(true);
                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), RechargeOrCashOutSuccessActivity.class);
                                intent.putExtra("type","支付门票");
                                intent.putExtra("result","failed");
                                startActivity(intent);
                            }
                            dismiss();
                        }
                    });
                }
            }
        });
        iv_close_menu.setOnClickListener(listener);
        return dialog;
    }

    /**
     * Enables the commit button only when the selected source can pay the full price. For example,
     * with point "30", a balance of 25.5 stays disabled, while a GPJ amount of 40 enables the
     * button.
     */
    private void checkBtnState() {
        if (isBalance) {
            // 余额尚未加载时按不足处理
            if (amount != null && amount >= Double.valueOf(point)) {
                mCommit1TV.setEnabled(true);
                mCommit1TV.setClickable(true);
                mCommit1TV.setBackgroundResource(R.drawable.bg_auction_detail_buy);
            } else {
                mCommit1TV.setEnabled(false);
                mCommit1TV.setClickable(false);
                mCommit1TV.setBackgroundResource(R.drawable.bg_acuntion_detail_buy_down);
            }
        } else {
            // gpjAmount is an int, turned into a string and parsed as a Double so it can be
            // compared with the fractional price. For example, 30 and "30.00" count as equal and
            // enable the button.
            if (Double.valueOf(gpjAmount +"") >= Double.valueOf(point)) {
                mCommit1TV.setEnabled(true);
                mCommit1TV.setClickable(true);
                mCommit1TV.setBackgroundResource(R.drawable.bg_auction_detail_buy);
            } else {
                mCommit1TV.setEnabled(false);
                mCommit1TV.setClickable(false);
                mCommit1TV.setBackgroundResource(R.drawable.bg_acuntion_detail_buy_down);
            }
        }
    }

    /**
     * Shared by the close icon and the forgot-password link, and debounced at 2000 ms. It
     * dispatches on the clicked view's id.
     */
    View.OnClickListener listener = new OnClickFastListener(2000) {
        @Override
        public void onFastClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close_menu:
                    //关闭
                    dismiss();
                    break;
                case R.id.tv_forget_password:
                    //忘记密码
                    Intent intent = new Intent(getContext(), ResetPayPasswordActivity.class);
                    getActivity().startActivity(intent);
                    dismiss();

                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void dismiss() {
        // The focused view is read before super.dismiss() tears the dialog down, so the soft
        // keyboard raised by the password field can still be hidden.
        final View view = getDialog() != null ? getDialog().getCurrentFocus() : null;
        if (view instanceof TextView) {
            HideKeyboard(view);
        }
        super.dismiss();
    }

    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's application window token with no flags, and is skipped when the
        // input method is not active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }

    }

    private void getUserSpecialPoints() {
        // Fetches the available balance. On success it stores amount, updates the balance label,
        // and re-checks the button; a failure only shows a toast, which leaves amount null.
        HttpApi.getUserAvailable(loginToken, memberId, 0, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // The whole response is mapped with fastjson. The label and amount change only
                // when both the bean and its data are present.
                GetUserAvailableBean getUserAvailableBean = JSON.parseObject(response.toString(), GetUserAvailableBean.class);
                if (StringUtils.isNotNull(getUserAvailableBean)){
                    GetUserAvailableBean.DataBean dataBean = getUserAvailableBean.getData();
                    if (StringUtils.isNotNull(dataBean)){
                        amount = dataBean.getAvailable_balance();
                        // Adds zero at a scale of 2 through BigDecimalUtils to build the display
                        // text, so the label shows the balance with two decimals.
                        mBalanceTextTV.setText("余额支付(¥" + BigDecimalUtils.add(dataBean.getAvailable_balance()+"", "0", 2)+")");
                        checkBtnState();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                ToastUtils.show(responseString);
            }
        });

        // Fetches the GPJ amount separately. Both replies call checkBtnState, which reads both
        // fields, so it does not matter which reply arrives first.
        HttpApi.getUserSpecialPoints(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    // data is read as an int. If it is missing or not numeric, the catch below
                    // logs the error, gpjAmount stays 0 and the label keeps its layout text.
                    gpjAmount = response.getInt("data");
                    mGPJTextTV.setText("购票金支付(剩余" + response.getInt("data") + ")");
                    checkBtnState();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }
}

/*
 * Shows a bottom-sheet dialog that pays an order from the user's cash balance, reward points or
 * consignment coins, depending on the order type. onCreateDialog reads the order details from the
 * arguments, builds the views and asks the server for the user's holdings; the reply fills in the
 * price labels and enables the pay button only when the holdings cover the price. Tapping pay
 * slides from the method panel to the six-digit password panel, and confirming there sends an MD5
 * hash of the password with the order to HttpApi.payOrder. The reply's message then decides
 * between the success screen, an EventBus post, or the failure screen, and intentType decides
 * where the user goes after paying or cancelling.
 */
package com.ixtalio.yptauction.ui.order.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.alibaba.fastjson.JSON;
import com.hb.library.tool.RxTool;
import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.PwdEditText;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.order.activity.OrderDetailActivity;
import com.ixtalio.yptauction.ui.order.activity.UserPayFailedActivity;
import com.ixtalio.yptauction.ui.order.activity.UserPaySuccessActivity;
import com.ixtalio.yptauction.ui.order.bean.GetUserAvailableBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * <p>Description:订单中心积分支付弹框 </p>
 */
public class PayPointOrderDetailDialogFragment extends DialogFragment {

    /**
     * Views are looked up in onCreateDialog and shared with the click listener and the network
     * callbacks, so they are null until the dialog has been created.
     */
    private ImageView iv_close, iv_back, iv_close_menu, iv_alipay_choose, iv_wechat_choose, iv_yue_choose, iv_hx_pay_type;
    private TextView tv_pay, tv_order_price, tv_other_pay, tv_other_price, tv_sure, tv_hx_pay_type;
    private RelativeLayout rel_yue, rel_choose_pay_type, rel_input_pwd, rel_other;
    /**
     * The order fields come from the arguments; myPoint, myCoin and myPrice hold the user's
     * holdings from getUserAvailable and stay at zero until that reply arrives.
     */
    private int member_id, order_id, support_type, addressId, order_type, point, coin, myPoint, myCoin;
    private String freight, loginToken, intentType, price, allPrice;
    private RelativeLayout rel_alipay, rel_wechat;
    private LinearLayout ll_loading;
    private PwdEditText editText;
    /**
     * Confirmation shown by either close icon; confirming ends payment, choosing "继续支付" keeps the
     * dialog open.
     */
    private RxDialogSureCancel rxDialogSureCancel;
    // 1支付宝 2微信 3余额
    private int payType = 3;
    /**
     * Cash balance from the server, compared with price whenever balance payment is chosen.
     */
    private double myPrice;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomDialog style together with the bottom gravity and full width set below makes
        // the dialog a sheet across the bottom of the screen.
        Dialog mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));        //除去帮助大黑边
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);    // 除去dialog的title
        mDialog.setContentView(R.layout.fragment_pay_point_detail);
        mDialog.setCanceledOnTouchOutside(true);                   // 点击边框消失
        // 设置宽度为屏宽, 靠近屏幕底部。
        Window window = mDialog.getWindow();
        //设置弹窗进入和退出动画
        window.setWindowAnimations(R.style.AnimBottom);
        // The window attributes must be written back with setAttributes for the gravity and size
        // to take effect.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // 获取Arguments传过来的参数
        Bundle mBundle = getArguments();
        // Without arguments every field keeps its default (0 or null), so a caller must pass at
        // least loginToken, orderId, memberId, order_type and the matching price, point or coin.
        if (null != mBundle) {
            freight = mBundle.getString("freight");
            order_id = mBundle.getInt("orderId");
            member_id = mBundle.getInt("memberId");
            order_type = mBundle.getInt("order_type");
            support_type = mBundle.getInt("support_type");
            addressId = mBundle.getInt("addressId");
            loginToken = mBundle.getString("loginToken");
            intentType = mBundle.getString("intentType");
            price = mBundle.getString("price");
            allPrice = mBundle.getString("allPrice");
            point = mBundle.getInt("point");
            coin = mBundle.getInt("coin");
        }

        // The prompt is built once per dialog and reused on every close tap.
        rxDialogSureCancel = new RxDialogSureCancel(getActivity());
        rxDialogSureCancel.setCancel("继续支付");
        rxDialogSureCancel.setSure("确定");
        rxDialogSureCancel.setContent("是否取消支付?");
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSureCancel.dismiss();
                // Unless the dialog was opened from an order screen ("order" or "orderList"),
                // cancelling opens OrderDetailActivity for this order and finishes the host
                // activity; from those screens it only closes the dialog.
                if (!StringUtils.equals(intentType, "order") && !StringUtils.equals(intentType, "orderList")) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("orderId", order_id);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
        // Choosing to keep paying closes just the prompt, leaving the payment dialog and its typed
        // password in place.
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSureCancel.dismiss();
            }
        });

        rel_choose_pay_type = mDialog.findViewById(R.id.rel_choose_pay_type);
        rel_input_pwd = mDialog.findViewById(R.id.rel_input_pwd);
        tv_order_price = mDialog.findViewById(R.id.tv_order_price);
        ll_loading = mDialog.findViewById(R.id.ll_loading);
        iv_close = mDialog.findViewById(R.id.iv_close);
        iv_back = mDialog.findViewById(R.id.iv_back);
        iv_close_menu = mDialog.findViewById(R.id.iv_close_menu);
        editText = mDialog.findViewById(R.id.et_pwd);
        rel_alipay = mDialog.findViewById(R.id.rel_alipay);
        rel_wechat = mDialog.findViewById(R.id.rel_wechat);
        rel_yue = mDialog.findViewById(R.id.rel_yue);
        rel_other = mDialog.findViewById(R.id.rel_other);
        tv_other_pay = mDialog.findViewById(R.id.tv_other_pay);
        tv_other_price = mDialog.findViewById(R.id.tv_other_price);
        tv_hx_pay_type = mDialog.findViewById(R.id.tv_hx_pay_type);
        iv_alipay_choose = mDialog.findViewById(R.id.iv_alipay_choose);
        iv_wechat_choose = mDialog.findViewById(R.id.iv_wechat_choose);
        iv_yue_choose = mDialog.findViewById(R.id.iv_yue_choose);
        tv_pay = mDialog.findViewById(R.id.tv_pay);
        tv_sure = mDialog.findViewById(R.id.tv_sure);
        // The pay button starts disabled so no payment can begin before the user's holdings are
        // known.
        tv_pay.setEnabled(false);
        //获取该用户的可用余额
        HttpApi.getUserAvailable(loginToken, member_id, order_id, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // A reply without a body or without data leaves the button disabled and the labels
                // unset.
                GetUserAvailableBean userAvailableBean = JSON.parseObject(response.toString(), GetUserAvailableBean.class);
                if (StringUtils.isNotNull(userAvailableBean)) {
                    GetUserAvailableBean.DataBean result = userAvailableBean.getData();
                    if (StringUtils.isNotNull(result)) {
                        //可用余额
                        myPrice = result.getAvailable_balance();
                        myPoint = result.getUser_shop_points();
                        myCoin = result.getUser_shop_coin();
                        // Order types 1 and 3 are paid in cash from the balance, 2 and 4 in reward
                        // points, 5 in coins; any other type never enables the pay button.
                        if (order_type == 1 || order_type == 3) {
                            //暂时只支持余额支付
                            rel_alipay.setVisibility(View.GONE);
                            rel_wechat.setVisibility(View.GONE);
                            rel_yue.setVisibility(View.VISIBLE);
                            iv_wechat_choose.setVisibility(View.GONE);
                            iv_yue_choose.setVisibility(View.GONE);
                            tv_order_price.setText("¥" + price);
                            tv_hx_pay_type.setText("余额支付(¥" + myPrice + ")");
                            // price must parse as a double here. Example: a balance of 100.0 and a
                            // price of "99.5" enables the button, while a balance of 50.0 keeps it
                            // disabled.
                            if (myPrice >= Double.parseDouble(price)) {
                                tv_pay.setEnabled(true);
                            } else {
                                tv_pay.setEnabled(false);
                            }
                        } else if (order_type == 2 || order_type == 4) {
                            // The shared rel_other row is reused for points and coins, with its
                            // caption and amount rewritten per type.
                            rel_other.setVisibility(View.VISIBLE);
                            tv_other_pay.setText("可用积分");
                            //可用积分
                            myPoint = result.getReward_total_accumulate_points();
                            tv_other_price.setText(myPoint + "");
                            tv_order_price.setText(point + "积分");

                            // Example: 800 available points against an order costing 1000 points
                            // leaves the button disabled.
                            if (myPoint >= point) {
                                tv_pay.setEnabled(true);
                            } else {
                                tv_pay.setEnabled(false);
                            }
                        } else if (order_type == 5) {
                            rel_other.setVisibility(View.VISIBLE);
                            tv_order_price.setText(coin + "寄拍币");
                            tv_other_pay.setText("可用寄拍币");
                            tv_other_price.setText(myCoin + "");
                            // Coin orders compare whole coin counts; equal counts are enough to
                            // pay.
                            if (myCoin >= coin) {
                                tv_pay.setEnabled(true);
                            } else {
                                tv_pay.setEnabled(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // On failure the server message is only shown, so the pay button stays disabled
                // and the user has to reopen the dialog.
                ToastUtils.show(message);
            }
        });
        // Listener for the confirm button on the password panel; taps reach onFastClick through
        // OnClickFastListener, built with 2000.
        tv_sure.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View view) {
                //隐藏键盘
                HideKeyboard(editText);
                //加载
                ll_loading.setVisibility(View.VISIBLE);
                //防止重复点击
                tv_sure.setEnabled(false);
                // Fewer than six characters restores the button and hides the spinner at once,
                // with no request sent.
                if (editText.length() < 6) {
                    ToastUtils.show("请输入六位密码!");
                    tv_sure.setEnabled(true);
                    ll_loading.setVisibility(View.GONE);
                } else {
                    // The password is sent only as its MD5 hash; price, point and coin go as
                    // received, so the server receives the amount that the dialog displayed.
                    HttpApi.payOrder(loginToken, member_id, order_id, addressId, RxTool.Md5(editText.getText().toString()), price, point, coin, 0.0, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            // The button and spinner are restored before the reply is parsed, so a
                            // failed payment leaves the dialog usable again.
                            tv_sure.setEnabled(true);
                            ll_loading.setVisibility(View.GONE);
                            try {
                                String message = response.getString("message");
                                // Success depends only on the reply's message being exactly "成功";
                                // any other message, including an empty one, is treated as a
                                // failure and passed on to the failure screen.
                                if (StringUtils.equals(message, "成功")) {
                                    dismiss();
                                    ToastUtils.show("支付成功!");
                                    // The dialog is already dismissed here; a fragment detached
                                    // from its activity skips the navigation that follows.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(getActivity(), UserPaySuccessActivity.class);
                                    intent.putExtra("type", "payOrder");
                                    intent.putExtra("price", price);
                                    intent.putExtra("point", point);
                                    intent.putExtra("coin", coin);
                                    intent.putExtra("intentType", intentType);
                                    intent.putExtra("orderId", order_id);
                                    intent.putExtra("order_type", order_type);
                                    // From the order page the success screen is opened and an
                                    // event posted so listeners refresh; from the confirm page the
                                    // success screen replaces the host activity; any other caller
                                    // only receives the event.
                                    if (StringUtils.equals(intentType, "order")) {
                                        startActivity(intent);
                                        EventBus.getDefault().post("支付", "成功");
                                    } else if (StringUtils.equals(intentType, "confirm")) {
                                        startActivity(intent);
                                        getActivity().finish();
                                    } else {
                                        // The event carries "支付" with the tag "成功", so only
                                        // subscribers registered for that tag receive it.
                                        EventBus.getDefault().post("支付", "成功");
                                    }
                                } else {
                                    // The failure screen is given the server message for display
                                    // and replaces the host activity.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(getActivity(), UserPayFailedActivity.class);
                                    intent.putExtra("orderId", order_id);
                                    intent.putExtra("message", message);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            } catch (JSONException e) {
                                // A reply without a message field is only logged, leaving the
                                // dialog open with the button usable again.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {
                            // The spinner is hidden straight away, while re-enabling the button is
                            // posted to the UI thread through the activity.
                            ToastUtils.show(message);
                            ll_loading.setVisibility(View.GONE);
                            if (getActivity() == null) {
                                return;
                            }
                            // This step is skipped when the fragment has no activity, so the
                            // confirm button then stays disabled.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_sure.setEnabled(true);
                                }
                            });
                        }
                    });
                }
            }
        });
        // One shared listener handles every tap in the method panel and the back icon of the
        // password panel, told apart by view id.
        iv_close.setOnClickListener(listener);
        tv_pay.setOnClickListener(listener);
        iv_back.setOnClickListener(listener);
        iv_close_menu.setOnClickListener(listener);
        rel_alipay.setOnClickListener(listener);
        rel_wechat.setOnClickListener(listener);
        rel_yue.setOnClickListener(listener);
        return mDialog;
    }

    //防止重复点击
    View.OnClickListener listener = new OnClickFastListener(2000) {
        @Override
        public void onFastClick(View v) {
            // All four slide animations are loaded again on every tap, so each tap gets its own
            // animation objects.
            Animation animation_enter = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_left);
            Animation animation_exit = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_to_left);
            Animation animation_enter_reach = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_right);
            Animation animation_exit_reach = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_left_in);
            // Ids not listed below, such as those of views never given this listener, fall to
            // default and do nothing.
            switch (v.getId()) {
                case R.id.iv_close:

                    // Both close icons ask for confirmation first instead of closing the dialog at
                    // once.
                    rxDialogSureCancel.show();
                    break;
                case R.id.iv_close_menu:
                    rxDialogSureCancel.show();
                    break;
                case R.id.iv_back:
                    // Back reverses the pay transition: the method panel slides back in and the
                    // password panel slides out.
                    rel_choose_pay_type.startAnimation(animation_exit_reach);
                    rel_choose_pay_type.setVisibility(View.VISIBLE);
                    rel_input_pwd.startAnimation(animation_enter_reach);
                    rel_input_pwd.setVisibility(View.GONE);
                    break;
                case R.id.tv_pay:
                    // For cash orders only balance payment (payType 3) opens the password panel;
                    // the other two methods only show a not-yet-open notice. Points and coin
                    // orders go straight to the password panel.
                    if (order_type == 1 || order_type == 3) {
                        // payType stays at its default of 3 unless the user taps one of the method
                        // rows.
                        if (payType == 1) {
                            ToastUtils.show("暂未开放");
                        } else if (payType == 2) {
                            ToastUtils.show("暂未开放");
                        } else {
                            rel_choose_pay_type.startAnimation(animation_enter);
                            rel_choose_pay_type.setVisibility(View.GONE);
                            rel_input_pwd.startAnimation(animation_exit);
                            rel_input_pwd.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rel_choose_pay_type.startAnimation(animation_enter);
                        rel_choose_pay_type.setVisibility(View.GONE);
                        rel_input_pwd.startAnimation(animation_exit);
                        rel_input_pwd.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rel_alipay:
                    // Picking Alipay or WeChat enables the pay button without any balance check,
                    // because those methods never reach the password step.
                    payType = 1;
                    tv_pay.setEnabled(true);
                    iv_alipay_choose.setVisibility(View.VISIBLE);
                    iv_wechat_choose.setVisibility(View.GONE);
                    iv_yue_choose.setVisibility(View.GONE);
                    break;
                case R.id.rel_wechat:
                    payType = 2;
                    tv_pay.setEnabled(true);
                    iv_alipay_choose.setVisibility(View.GONE);
                    iv_wechat_choose.setVisibility(View.VISIBLE);
                    iv_yue_choose.setVisibility(View.GONE);
                    break;
                case R.id.rel_yue:
                    // Balance payment shows no check mark; the button state is worked out again
                    // from balance and price, undoing the enabling done by the other two rows.
                    payType = 3;
                    iv_alipay_choose.setVisibility(View.GONE);
                    iv_wechat_choose.setVisibility(View.GONE);
                    iv_yue_choose.setVisibility(View.GONE);
                    // Same check as after loading the balance; before that reply myPrice is 0.0,
                    // so any positive price keeps the button disabled.
                    if (myPrice >= Double.parseDouble(price)) {
                        tv_pay.setEnabled(true);
                    } else {
                        tv_pay.setEnabled(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away, but only when a text view holds
        // focus, such as the password field.
        View viewFocus = getDialog() != null ? getDialog().getCurrentFocus() : null;
        if (viewFocus instanceof TextView) {
            HideKeyboard(viewFocus);
        }
        super.dismiss();
    }

    /**
     * Static helper shared by the confirm button and dismiss; it hides the keyboard through the
     * application window token of the given view.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is only asked to hide when the input method reports being active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}

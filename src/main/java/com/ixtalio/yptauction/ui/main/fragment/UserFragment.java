/*
 * Builds the user's account screen. On resume it shows a loading dialog and starts five
 * independent HTTP requests: profile, balances, frozen amount, special points and order counts.
 * Their callbacks fill the bound views. Only the balance and frozen-amount callbacks hide the
 * loading dialog, so whichever of those two answers first closes it. The profile data is kept in
 * bean, which onClick later reads for the edit and points screens. All taps go through one onClick
 * that opens other screens with intent extras; the invite entry first asks the server about the
 * account and may show the add-bank-card dialog prepared in initView.
 */
package com.ixtalio.yptauction.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hb.library.tool.RxDataTool;
import com.hb.library.tool.RxSPTool;
import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.hb.library.utils.BigDecimalUtils;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hb_view.RoundImageView;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseFragment;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.goods.point.activity.GoupiaojinDetailActivity;
import com.ixtalio.yptauction.ui.goods.point.activity.UserPointDetailActivity;
import com.ixtalio.yptauction.ui.me.extension.activity.UserExtensionManagerActivity;
import com.ixtalio.yptauction.ui.me.invitaationcode.UserInvitationCodeActivity;
import com.ixtalio.yptauction.ui.me.reauction.MyAuctionListActivity;
import com.ixtalio.yptauction.ui.me.userinfo.activity.UserInfoManagerActivity;
import com.ixtalio.yptauction.ui.me.wallet.UserWalletManagerActivity;
import com.ixtalio.yptauction.ui.me.wallet.activity.AddBankCardActivity;
import com.ixtalio.yptauction.ui.order.MyOrderManagerActivity;
import com.ixtalio.yptauction.ui.order.bean.GetOrderStateNumBean;
import com.ixtalio.yptauction.ui.order.bean.GetUserAvailableBean;
import com.ixtalio.yptauction.ui.setting.SettingActivity;
import com.ixtalio.yptauction.ui.splash.bean.GetUserInfoBean;
import com.ixtalio.yptauction.widght.GlideImageLoader;
import com.ixtalio.yptauction.widght.dialog.RxDialogSure;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 我的
 */
public class UserFragment extends BaseFragment {

    /**
     * Every view field is assigned by UserFragment_ViewBinding's constructor and set back to null
     * by its unbind, so these are usable only between those two calls.
     */
    @BindView(R.id.iv_avatar)
    RoundImageView mAvatarIv;

    @BindView(R.id.tv_name)
    TextView mNameTv;

    @BindView(R.id.tv_point)
    TextView mPointTv;

    @BindView(R.id.tv_jpb)
    TextView mJpbTv;

    /**
     * Balance, pending and accumulated amounts are written by the getUserAvailable callback in
     * getUserInfo.
     */
    @BindView(R.id.tv_my_balance)
    TextView mUserBalanceTv;
    @BindView(R.id.tv_my_accumulated_income)
    TextView mUserAccumulatedIncomeTv;
    @BindView(R.id.tv_my_income)
    TextView mUserIncomeTv;
    /**
     * Written only by the getFreezeAmt callback.
     */
    @BindView(R.id.tv_my_dongjie)
    TextView mUserDongjieTv;

    /**
     * Count badges for three order states; getOrderStateNum shows or hides each one.
     */
    @BindView(R.id.tv_nopay)
    TextView mNoPayTV;
    @BindView(R.id.tv_nosend)
    TextView mNoSendTV;
    @BindView(R.id.tv_noreceive)
    TextView mNoReceiveTV;

    /**
     * infoBean is the whole parsed profile response and bean its data part. Both stay null until a
     * personalInfo response arrives, and bean is read by onClick for the edit and points entries.
     */
    private GetUserInfoBean infoBean;
    private GetUserInfoBean.DataBean bean;

    /**
     * Both dialogs are created once in initView and reused for every later show.
     */
    private RxDialogSure rxDialogSure;
    private RxDialogSureCancel rxDialogSureCancel;

    @Override
    protected int initLayout() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        // Prompt for adding a bank card; it is shown only from the invite branch of onClick.
        rxDialogSureCancel = new RxDialogSureCancel(mContext);
        rxDialogSureCancel.setTitleVis(false);
        rxDialogSureCancel.setContentSize(16);
        rxDialogSureCancel.setCancelColor(getResources().getColor(R.color.color_999999));
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setContent("为了不影响后续竞拍，请先添加银行卡。");
        rxDialogSureCancel.setSure("添加");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                // Stores false under the member id, turned into a string, as the key; both buttons
                // write the same value, so the choice made does not change what is stored.
                RxSPTool.putBoolean(mContext, memberId + "", false);
            }
        });
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                RxSPTool.putBoolean(mContext, memberId + "", false);
                // The dialog is dismissed before navigating so it is not left open behind the next
                // screen.
                goTo(AddBankCardActivity.class);
            }
        });


        rxDialogSure = new RxDialogSure(mContext);
        // The content view is hidden, so the message is carried by the title, which
        // getUserAvailable sets when it shows this dialog.
        rxDialogSure.getContentView().setVisibility(View.GONE);
        rxDialogSure.setTitleColor(getResources().getColor(R.color.color_333333));
        rxDialogSure.getTitleView().setTextSize(16);
        rxDialogSure.setSure("确定");
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSure.dismiss();
            }
        });
    }

    /**
     * Runs when an event with this tag is posted. The nickname argument is unused; it re-runs
     * getUserInfo, so profile, balances and frozen amount refresh, but special points and order
     * counts do not.
     */
    @Subscriber(tag = "切换我的")
    public void changeNickName(String nickname) {
        showDialogLoading(R.string.loading);
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh happens only when isVisible is true, so resuming while the tab is hidden
        // sends no requests.
        if (isVisible) {
            showDialogLoading(R.string.loading);
            getUserInfo();
            getUserSpecialPoints();
            getOrderStateNum();
        }
    }

    /**
     * Starts three requests back to back without waiting, so their callbacks may arrive in any
     * order. Only the second and third hide the loading dialog; the profile callback never does.
     */
    private void getUserInfo() {
        HttpApi.personalInfo(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                // The response is parsed before the destroyed-context check, but views are touched
                // only after it passes.
                infoBean = gson.fromJson(response.toString(), GetUserInfoBean.class);
                if (isDestroy(mContext)) {
                    return;
                }
                if (StringUtils.isNotNull(infoBean)) {
                    bean = infoBean.getData();
                    if (StringUtils.isNotNull(bean)) {
                        // Casting mContext to Activity requires the host context to be an
                        // Activity; the same default head image is passed to Apply for both of its
                        // image arguments.
                        Glide.with((Activity) mContext).load(bean.getFace())
                            .apply(GlideImageLoader.Apply(R.mipmap.icon_default_head, R.mipmap.icon_default_head)).into(mAvatarIv);
                        if (StringUtils.isNotNull(mNameTv)) {//判断控件是否被释放
                            // With no usable nickname, the mobile number passed through
                            // RxDataTool.hideMobilePhone4 is shown instead.
                            if (StringUtils.isNotNull(bean.getNickname()) && StringUtils.isNotEmpty(bean.getNickname())) {//判断获取到的昵称是否为空
                                mNameTv.setText(bean.getNickname());
                            } else {
                                mNameTv.setText(RxDataTool.hideMobilePhone4(bean.getMobile()));
                            }
                        }
                        // Points get a trailing " /" separator, e.g. 120 becomes "120 /", matching
                        // the format used for mJpbTv.
                        mPointTv.setText(bean.getReward_points() + " /");
                    }
                }
            }

            // On failure the views keep whatever they last showed.
            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });

        HttpApi.getUserAvailable(loginToken, memberId, 0, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // The loading dialog is hidden before parsing, even if the screen has since been
                // destroyed.
                hideDialogLoading();
                GetUserAvailableBean getUserAvailableBean = JSON.parseObject(response.toString(), GetUserAvailableBean.class);

                if (isDestroy(mContext)) {
                    return;
                }
                if (StringUtils.isNotNull(getUserAvailableBean)) {
                    GetUserAvailableBean.DataBean dataBean = getUserAvailableBean.getData();
                    if (StringUtils.isNotNull(dataBean)) {
                        // A non-empty error_msg is shown as the title of the single-button dialog,
                        // and the balances below are still updated.
                        if (StringUtils.isNotEmpty(dataBean.getError_msg())){
                            rxDialogSure.show();
                            rxDialogSure.setTitle(dataBean.getError_msg());
                        }
                        // Each amount is made a string, passed to BigDecimalUtils.add with "0" and
                        // 2, and prefixed with "¥".
                        mUserBalanceTv.setText("¥" + BigDecimalUtils.add(dataBean.getAvailable_balance() + "", "0", 2));
                        mUserIncomeTv.setText("¥" + BigDecimalUtils.add(dataBean.getWait_entry_amt() + "", "0", 2));
                        mUserAccumulatedIncomeTv.setText("¥" + BigDecimalUtils.add(dataBean.getReward_total_amt() + "", "0", 2));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
            }
        });
        // The frozen amount is shown as the raw "data" string with "¥" in front, e.g. "12.30"
        // gives "¥12.30". A missing key only logs the JSONException and leaves the text as it was;
        // this callback has no destroyed-context check.
        HttpApi.getFreezeAmt(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                try {
                    String data = response.getString("data");
                    mUserDongjieTv.setText("¥" + data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                hideDialogLoading();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_setting, R.id.tv_edit_user_info, R.id.ll_point, R.id.ll_jpb, R.id.rel_my_wallet, R.id.rel_tuiguang, R.id.iv_invite,
        R.id.iv_jpb_jp,R.id.iv_point_jp, R.id.btn_all_order, R.id.btn_payment, R.id.btn_send, R.id.btn_shipped})
    public void onClick(View v) {
        // A click that AntiShake.check flags for this view id is dropped; this is on top of the
        // debouncing listener the binding attaches.
        if (AntiShake.check(v.getId())) {
            return;
        }
        // One shared Intent that carries only extras; goTo receives the target class separately.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_setting:
                goTo(SettingActivity.class);
                break;
            case R.id.tv_edit_user_info:
                // Passes the current bean, which is null if no profile response has arrived yet.
                intent.putExtra("userBean", bean);
                goTo(UserInfoManagerActivity.class, intent);
                break;
            case R.id.ll_point:
                // Without a loaded profile, tapping points does nothing.
                if (!StringUtils.isNotNull(bean)) {
                    break;
                }
                intent.putExtra("point", bean.getReward_points());
                goTo(UserPointDetailActivity.class, intent);
                break;
            case R.id.ll_jpb:
                // Unlike the other cases this builds its own Intent with the target class set, yet
                // it opens the same screen with the same type 2 extra as iv_jpb_jp.
                Intent intent2 = new Intent(getActivity(), GoupiaojinDetailActivity.class);
                intent2.putExtra("type", 2);
                goTo(GoupiaojinDetailActivity.class,intent2);
                break;
            case R.id.rel_my_wallet:
                goTo(UserWalletManagerActivity.class);
                break;
            case R.id.iv_point_jp:
                intent.putExtra("type", 1);
                goTo(MyAuctionListActivity.class, intent);
                break;
            case R.id.iv_jpb_jp:
                intent.putExtra("type", 2);
                goTo(GoupiaojinDetailActivity.class, intent);
                break;
            case R.id.iv_invite:
                // Navigation waits for the server's answer in this callback; a failed request does
                // nothing, so the tap has no visible effect.
                HttpApi.isOpenAccount(loginToken, memberId, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Code 200 shows the add-bank-card dialog and stores false for the
                            // member; any other code opens the invitation code screen.
                            if (response.getInt("code") == 200) {//没有开户
                                rxDialogSureCancel.show();
                                RxSPTool.putBoolean(mContext, memberId + "", false);
                            } else {
                                goTo(UserInvitationCodeActivity.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {

                    }
                });
                break;
            case R.id.rel_tuiguang:
                goTo(UserExtensionManagerActivity.class);
                break;
            case R.id.btn_all_order:
                // Each order button passes its state to the same screen as a string extra: "100"
                // for all, then "0", "1" and "2".
                intent.putExtra("orderState", "100");
                goTo(MyOrderManagerActivity.class, intent);
                break;
            case R.id.btn_payment:
                intent.putExtra("orderState", "0");
                goTo(MyOrderManagerActivity.class, intent);
                break;
            case R.id.btn_send:
                intent.putExtra("orderState", "1");
                goTo(MyOrderManagerActivity.class, intent);
                break;
            case R.id.btn_shipped:
                intent.putExtra("orderState", "2");
                goTo(MyOrderManagerActivity.class, intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户特殊积分并显示
     */
    public void getUserSpecialPoints() {
        // Loads the special points count into mJpbTv, falling back to "0 /" whenever no number can
        // be shown.
        HttpApi.getUserSpecialPoints(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                if (isDestroy(mContext)) {
                    return;
                }
                try {
                    // Any exception here, such as a missing or non-numeric "data", gives "0 /"
                    // instead of leaving stale text.
                    mJpbTv.setText(response.getInt("data") + " /");
                } catch (Exception e) {
                    e.printStackTrace();
                    mJpbTv.setText("0 /");
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                mJpbTv.setText("0 /");
            }
        });
    }

    //获取各状态订单数量
    public void getOrderStateNum() {
        // Loads per-state order counts and updates the three badges; the fastjson parse runs
        // before the destroyed-context check.
        HttpApi.getOrderStateNum(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                GetOrderStateNumBean getOrderStateNumBean = JSON.parseObject(response.toString(), GetOrderStateNumBean.class);
                if (isDestroy(mContext)) {
                    return;
                }
                if (StringUtils.isNotNull(getOrderStateNumBean)) {
                    GetOrderStateNumBean.DataBean data = getOrderStateNumBean.getData();
                    if (StringUtils.isNotNull(data)) {
                        // A count of 0 hides the badge, 1 to 99 is shown as is, and anything
                        // larger is capped, e.g. 150 shows "99".
                        if (data.getWaitPay() != 0) {
                            if (data.getWaitPay() > 99) {
                                mNoPayTV.setText("99");
                            } else {
                                mNoPayTV.setText(data.getWaitPay() + "");
                            }
                            mNoPayTV.setVisibility(View.VISIBLE);
                        } else {
                            mNoPayTV.setVisibility(View.GONE);
                        }
                        if (data.getWaitSendGoods() != 0) {
                            if (data.getWaitSendGoods() > 99) {
                                mNoSendTV.setText("99");
                            } else {
                                mNoSendTV.setText(data.getWaitSendGoods() + "");
                            }
                            mNoSendTV.setVisibility(View.VISIBLE);
                        } else {
                            mNoSendTV.setVisibility(View.GONE);
                        }

                        if (data.getWaitReceiveGoods() != 0) {
                            if (data.getWaitReceiveGoods() > 99) {
                                mNoReceiveTV.setText("99");
                            } else {
                                mNoReceiveTV.setText(data.getWaitReceiveGoods() + "");
                            }
                            mNoReceiveTV.setVisibility(View.VISIBLE);
                        } else {
                            mNoReceiveTV.setVisibility(View.GONE);
                        }
                    } else {
                        // Missing data, a missing response object and a failed request all end the
                        // same way, with every badge hidden.
                        mNoPayTV.setVisibility(View.GONE);
                        mNoSendTV.setVisibility(View.GONE);
                        mNoReceiveTV.setVisibility(View.GONE);
                    }
                } else {
                    mNoPayTV.setVisibility(View.GONE);
                    mNoSendTV.setVisibility(View.GONE);
                    mNoReceiveTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                mNoPayTV.setVisibility(View.GONE);
                mNoSendTV.setVisibility(View.GONE);
                mNoReceiveTV.setVisibility(View.GONE);
            }
        });
    }
}

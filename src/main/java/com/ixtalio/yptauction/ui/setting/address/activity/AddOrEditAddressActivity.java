/*
 * Lets the member create a delivery address or edit or delete an existing one. A serialized
 * address in the "data" extra switches the screen into edit mode and fills the form; without it
 * the form starts blank in add mode. A wheel-style city picker supplies province, city and
 * district. Saving validates the form, URL-encodes the text fields and calls HttpApi.editAddress
 * or HttpApi.addAddress. Each request closes the screen only when the response's "message" equals
 * the success text, and the default checkbox is locked when there is no saved address yet or when
 * editing the current default.
 */
package com.ixtalio.yptauction.ui.setting.address.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.ClearEditText;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.MeInterface;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.setting.address.bean.GetMyAddressListBean;
import com.ixtalio.yptauction.ui.setting.address.citypicker.CityPickerView;
import com.ixtalio.yptauction.ui.setting.address.citypicker.Interface.OnCityItemClickListener;
import com.ixtalio.yptauction.ui.setting.address.citypicker.bean.CityBean;
import com.ixtalio.yptauction.ui.setting.address.citypicker.bean.DistrictBean;
import com.ixtalio.yptauction.ui.setting.address.citypicker.bean.ProvinceBean;
import com.ixtalio.yptauction.ui.setting.address.citypicker.citywheel.CityConfig;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrEditAddressActivity extends BaseActivity implements MeInterface.OnAddressResultListener {

    /**
     * Set by isEdit from the presence of the "data" extra; chooses updateAddress over addAddress
     * and makes the delete button visible.
     */
    private boolean EDIT = false;
    /**
     * pro, ci and dis hold the province, city and district names. On save they are URL-encoded in
     * place for the request and then restored to the raw names.
     */
    private String pro;
    private String ci;
    private String dis;
    private String consignee;
    private String detail;
    /**
     * Snapshot of the default checkbox taken at save time and sent with the request.
     */
    private boolean defaultFlag;

    public CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;

    private CityPickerView mCityPickerView = new CityPickerView();
    @BindView(R.id.et_name)
    ClearEditText mNameEt;
    @BindView(R.id.et_phone)
    ClearEditText mPhoneEt;
    @BindView(R.id.ll_choose_address)
    RelativeLayout mChooseAddressRel;
    @BindView(R.id.tv_address)
    TextView mAddressTv;
    @BindView(R.id.tv_detail)
    ClearEditText mDetailEt;
    @BindView(R.id.ck_setting_default_add_address)
    CheckBox mSettingDefaultCK;
    @BindView(R.id.tv_save)
    RoundTextView mSaveAddressTv;
    @BindView(R.id.tv_delete)
    RoundTextView mDeleteAddressTv;
    private RxDialogSureCancel rxDialogSureCancel;
    /**
     * Address passed in for editing; null in add mode.
     */
    private GetMyAddressListBean.DataBean dataBean;
    /**
     * Taken from dataBean in edit mode and used by both the edit and the delete request.
     */
    private int addressId;
    /**
     * Starts from the list screen's extra and is forced true in edit mode, because the address
     * being edited already exists.
     */
    private boolean hasAddress = false;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers this activity through MeInterface's static setter so OnAddressResultRefresh
        // can update the address label.
        MeInterface.setOnAddressResultListener(this);
        // The picker is initialised with this activity once here; wheel() only reconfigures and
        // shows it.
        mCityPickerView.init(this);
        mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
        hasAddress = getIntent().getBooleanExtra("hasAddress", false);
    }

    @Override
    protected void initData() {
        // isEdit fixes the mode and fills the form before the buttons are wired; the buttons
        // register this activity as listener and their clicks arrive in widgetClick.
        isEdit();
        mChooseAddressRel.setOnClickListener(this);
        mSaveAddressTv.setOnClickListener(this);
        mDeleteAddressTv.setOnClickListener(this);
    }

    /**
     * Sets EDIT and the title from the "data" extra and, in edit mode, copies the stored address
     * into the form and into pro, ci and dis.
     */
    private void isEdit() {
        dataBean = (GetMyAddressListBean.DataBean) getIntent().getSerializableExtra("data");
        if(StringUtils.isNotNull(dataBean)){
            EDIT = true;
            titleBuilder.setTitleText("修改收货地址");
            hasAddress = true;
        }else {
            EDIT = false;
            titleBuilder.setTitleText("新增收货地址");
        }
        // With no saved address the new one has to be the default, so the box is checked and
        // locked; since edit mode has just set hasAddress, this lock only applies in add mode.
        if(!hasAddress){
            mSettingDefaultCK.setChecked(true);
            mSettingDefaultCK.setEnabled(false);
            mSettingDefaultCK.setClickable(false);
        }
        if (EDIT) {
            addressId = dataBean.getAddress_id();
            mNameEt.setText(dataBean.getConsignee());
            mPhoneEt.setText(dataBean.getPhone());
            pro = dataBean.getProvince_name();
            ci = dataBean.getCity_name();
            dis = dataBean.getArea_name();
            // Joins the stored names with spaces, e.g. "A B C"; the label is also what save
            // compares against the placeholder to see whether a region was chosen.
            mAddressTv.setText(pro + " " + ci + " " + dis);
            mAddressTv.setTextColor(getResources().getColor(R.color.color_333333));
            mDetailEt.setText(dataBean.getDetailed_address());
            mSettingDefaultCK.setChecked(dataBean.isDefault_address());
            // The current default cannot be unset here, so its box stays checked and locked.
            if(dataBean.isDefault_address()){
                mSettingDefaultCK.setEnabled(false);
                mSettingDefaultCK.setClickable(false);
            }
            mDeleteAddressTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnAddressResultRefresh(String address, String addressDetail) {
        mAddressTv.setText(address);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose_address:
                hideSoftKeyBoard(this);
                wheel();
                break;
            case R.id.tv_delete:
                deleteAddressDialog();
                break;
            case R.id.tv_save:
                // Checks run in order and stop at the first failure with a toast: name, phone,
                // phone length, region, detail. For example a 10-character phone such as
                // "1380013800" passes the empty check and stops at the length check.
                if (StringUtils.isEmpty(mNameEt.getText().toString())) {
                    ToastUtils.show("请输入收件人");
                    return;
                }
                if (StringUtils.isEmpty(mPhoneEt.getText().toString())) {
                    ToastUtils.show("请输入收件人联系电话");
                    return;
                }
                if (mPhoneEt.getText().length() != 11) {
                    ToastUtils.show("请输入正确手机号码");
                    return;
                }
                // The label still equal to the placeholder means no region was picked; in edit
                // mode it holds the saved names, so this check passes.
                if (StringUtils.equals(mAddressTv.getText().toString(), "请选择")) {
                    ToastUtils.show("请选择收货地址");
                    return;
                }
                if (StringUtils.isEmpty(mDetailEt.getText().toString())) {
                    ToastUtils.show("请输入详细地址");
                    return;
                }
                consignee = mNameEt.getText().toString();
                detail = mDetailEt.getText().toString();
                if(mSettingDefaultCK.isChecked()){
                    defaultFlag = true;
                }else {
                    defaultFlag = false;
                }
                // Raw names are kept so pro, ci and dis can be restored after the request is
                // built; otherwise a second save would encode already encoded text, turning "%E5"
                // into "%25E5". consignee and detail need no restore because they are re-read from
                // the fields on every save.
                String rawPro = pro;
                String rawCi = ci;
                String rawDis = dis;
                try {
                    // URLEncoder with UTF-8 turns each Chinese character into three %XX groups and
                    // a space into "+".
                    pro = URLEncoder.encode(pro, "utf-8");
                    ci = URLEncoder.encode(ci, "utf-8");
                    dis = URLEncoder.encode(dis, "utf-8");
                    detail = URLEncoder.encode(detail, "utf-8");
                    consignee = URLEncoder.encode(consignee, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The encoded values are passed as arguments at call time, so restoring the raw
                // names right after the call does not affect the request.
                if (EDIT) {
                    updateAddress();
                } else {
                    addAddress();
                }
                pro = rawPro;
                ci = rawCi;
                dis = rawDis;
                break;
            default:
                break;
        }
    }

    /**
     * Sends the encoded fields with addressId and memberId; the phone goes unencoded. Any other
     * message leaves the screen open, and a response without "message" only logs a JSONException.
     */
    private void updateAddress() {
        HttpApi.editAddress(loginToken, addressId, memberId, pro, ci, dis, detail,
                mPhoneEt.getText().toString(), defaultFlag, consignee, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            if (StringUtils.equals(response.getString("message"), "成功")) {
                                finish();
                                ToastUtils.show("修改成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        // Shows the failure message and keeps the form open so the member can
                        // retry.
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Same success rule as updateAddress. A failure shows the error message.
     */
    private void addAddress() {
        // Sends the same fields as updateAddress except addressId.
        HttpApi.addAddress(loginToken, memberId, pro, ci, dis, detail,
                mPhoneEt.getText().toString(), defaultFlag, consignee, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            if (StringUtils.equals(response.getString("message"), "成功")) {
                                finish();
                                ToastUtils.show("保存成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * A new dialog is built on each tap. Confirm dismisses it and sends the delete request for
     * addressId; the screen closes only when the response message is the success text.
     */
    private void deleteAddressDialog() {
        rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.show();
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setContent("是否删除此地址?");
        rxDialogSureCancel.setSure("确认");

        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                HttpApi.deleteAddress(loginToken, addressId, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            if (StringUtils.equals(response.getString("message"), "成功")) {
                                ToastUtils.show("删除成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {

                    }
                });
            }
        });

    }

    /**
     * The config is rebuilt and the listener replaced on every open, so only the latest listener
     * receives selections.
     */
    private void wheel() {


        CityConfig cityConfig = new CityConfig.Builder()
                .title("所在地区")
                .build();
        mCityPickerView.setConfig(cityConfig);

        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Builds "Province-City-District " for the label; names A, B and C give "A-B-C "
                // with a trailing space, and a null level is left out of the label.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                if (province != null) {
                    stringBuilder.append(province.getName() + "-");
                }
                if (city != null) {
                    stringBuilder.append(city.getName() + "-");
                }
                if (district != null) {
                    stringBuilder.append(district.getName() + " ");
                }
                mAddressTv.setText("" + stringBuilder.toString());
                mAddressTv.setTextColor(getResources().getColor(R.color.color_333333));
                mAddressTv.setCursorVisible(false);
                // Raw names are stored here; widgetClick encodes them for the request and restores
                // them afterwards.
                pro = province.getName();
                ci = city.getName();
                dis = district.getName();
            }

            @Override
            public void onCancel() {
                // Cancel keeps the placeholder colour while nothing has been chosen, otherwise the
                // colour used for a chosen value.
                if (StringUtils.equals(mAddressTv.getText().toString(), "请选择")) {
                    mAddressTv.setTextColor(getResources().getColor(R.color.color_999999));
                }else {
                    mAddressTv.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });


        mCityPickerView.showCityPicker();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_add_or_edit_address;
    }
}

/*
 * Shows shipping details for one order passed in the launching intent: it fills the carrier name,
 * tracking number and consignee address from that order, then asks the server for the tracking
 * steps and hands them to a StepView. initData relies on the @BindView views being bound and on
 * the inherited loginToken, and it always sends the request, even when the intent carried no
 * order. A copy icon puts the displayed tracking number on the clipboard.
 */
package com.ixtalio.yptauction.ui.order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hb_stepview.StepView;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.order.bean.MyAllOrderListBean;
import com.ixtalio.yptauction.ui.order.bean.StepItemBean;

import java.util.List;

import org.json.JSONObject;

public class GoodsLogisticsInformationActivity extends BaseActivity {
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R.id.tv_address_detailed)
    TextView tv_address_detailed;
    @BindView(R.id.tv_company_name)
    TextView mCompanyNameTv;
    @BindView(R.id.tv_company_num)
    TextView mCompanyNumTv;
    @BindView(R.id.iv_copy_company)
    ImageView mCopyCompanyNumIv;
    @BindView(R.id.stepView)
    StepView mStepView;
    private MyAllOrderListBean.DataBean orderBean;
    private MyAllOrderListBean.DataBean.OrderLogisticsCompanyInfoBean logisticsCompanyInfoBean;
    private MyAllOrderListBean.DataBean.OrderAddressInfoBean addressInfoBean;
    private String logisticsNo;
    private String companyCode;
    /**
     * orderId stays 0 and logisticsNo and companyCode stay null when the order or its carrier info
     * is absent, and those defaults are what the request then sends.
     */
    private int orderId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("物流信息");
    }

    @Override
    protected void initData() {
        // The order arrives as a Serializable extra under the key data; a missing extra yields
        // null and skips all the filling below.
        orderBean = (MyAllOrderListBean.DataBean) getIntent().getSerializableExtra("data");
        if (StringUtils.isNotNull(orderBean)) {
            orderId = orderBean.getOrder_id();
            logisticsCompanyInfoBean = orderBean.getOrder_logistics_company_info();
            addressInfoBean = orderBean.getOrder_address_info();
            if (StringUtils.isNotNull(logisticsCompanyInfoBean)) {
                // Tracking number and carrier code are only taken when the carrier info passes the
                // check, so both stay null otherwise.
                logisticsNo = orderBean.getOrder_logistics_no();
                companyCode = logisticsCompanyInfoBean.getCompany_code();
                mCompanyNameTv.setText(orderBean.getOrder_logistics_company_info().getCompany_name());
                mCompanyNumTv.setText(orderBean.getOrder_logistics_no());
            }
            if (StringUtils.isNotNull(addressInfoBean)) {
                tv_address_name.setText(addressInfoBean.getAddress_consignee()+" "+addressInfoBean.getAddress_phone());
                // Address parts are joined with no separator, e.g. parts A, B, C and D show as
                // ABCD; string concatenation writes null for any part that is null.
                tv_address_detailed.setText(addressInfoBean.getAddress_province_name()+addressInfoBean.getAddress_city_name()+addressInfoBean.getAddress_area_name()+addressInfoBean.getAddress_detailed_address());
            }
        }
        getLogisticsData();
        mCopyCompanyNumIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text currently shown rather than the logisticsNo field, so it gives
                // the layout's own text when carrier info was missing.
                copy(mCompanyNumTv.getText().toString());
            }
        });
    }

    private void getLogisticsData() {
        HttpApi.queryOrderLogisticsInfo(loginToken, orderId, logisticsNo, companyCode, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                // The whole response is parsed into StepItemBean and kept in the bean and dataBean
                // fields declared below.
                bean = gson.fromJson(response.toString(), StepItemBean.class);
                if (StringUtils.isNotNull(bean)) {
                    dataBean = bean.getData();
                    // An empty or missing step list leaves the StepView as it was.
                    if (StringUtils.isNotNull(dataBean) && dataBean.size() > 0) {
                        mStepView.setDatas(dataBean);
                        mStepView.setBindViewListener(new StepView.BindViewListener() {
                            @Override
                            public void onBindView(TextView view, TextView tvContext, TextView tvTime, Object data, int position) {
                                // The cast relies on setDatas having been given
                                // StepItemBean.DataBean items; each row shows the step's context
                                // and time.
                                StepItemBean.DataBean bean = (StepItemBean.DataBean) data;
                                tvContext.setText(bean.getContext());
                                tvTime.setText(bean.getTime());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure only the server message is shown; the step view stays empty.
                ToastUtils.show(error_msg);
            }
        });
    }

    private List<StepItemBean.DataBean> dataBean;
    private StepItemBean bean;

    /**
     * 复制内容到剪切板
     */
    private void copy(String text) {
        ClipboardManager clipboardManager = ((ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE));
        // No label is given; only the plain text matters.
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.show("复制成功");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_goods_logistics_information;
    }
}

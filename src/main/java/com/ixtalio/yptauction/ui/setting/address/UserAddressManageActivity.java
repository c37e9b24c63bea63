/*
 * Shows the member's saved delivery addresses in a vertical list and opens the add/edit screen
 * from a button. Each time the screen resumes it empties the adapter, shows a loading dialog and
 * requests the list again through HttpApi.queryAddress. The success callback fills the adapter and
 * switches between the list and the empty-state layout. It also records in hasAddress whether any
 * address came back. That flag goes to the add screen, and when the screen is opened with
 * address_type "order" the adapter's item listener simply closes it.
 */
package com.ixtalio.yptauction.ui.setting.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hb.library.utils.MyOnclickListener;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.setting.address.activity.AddOrEditAddressActivity;
import com.ixtalio.yptauction.ui.setting.address.adapter.ManagerAddressListAdapter;
import com.ixtalio.yptauction.ui.setting.address.bean.GetMyAddressListBean;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserAddressManageActivity extends BaseActivity {
    private ManagerAddressListAdapter addressListAdapter;
    private GetMyAddressListBean bean;
    private List<GetMyAddressListBean.DataBean> dataBean;
    @BindView(R.id.timi_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_add_address)
    RoundTextView mAddAddressTv;
    @BindView(R.id.rl_error)
    RelativeLayout mNoDataRel;
    /**
     * Read from the "address_type" intent extra in initView; only the value "order" changes
     * behaviour, by installing the item listener in initData.
     */
    private String addressType = "";
    /**
     * True only after the latest query returned at least one address; reset to false on an empty
     * list or an unparsed response.
     */
    private boolean hasAddress = false;
    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("收货地址");
        addressType = getIntent().getStringExtra("address_type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        addressListAdapter = new ManagerAddressListAdapter(getActivity());
        mRecyclerView.setAdapter(addressListAdapter);
    }

    @Override
    protected void initData() {
        mAddAddressTv.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent();
                // The add screen gets hasAddress as it stood after the last completed query, and
                // uses it to decide whether a new address must be the default.
                intent.putExtra("hasAddress",hasAddress);
                goTo(AddOrEditAddressActivity.class,intent);
            }
        });
        // Only in order mode does a row tap do anything here: it closes the screen, and no result
        // is set before finish().
        if (StringUtils.equals(addressType, "order")) {
            addressListAdapter.setOnItemClickListener(new MyOnclickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    finish();
                }
            });
        }
    }

    /**
     * Expects the loading dialog shown by onResume, which both callbacks hide. Gson maps the whole
     * response onto GetMyAddressListBean, and a null or empty data list shows the empty-state
     * layout instead of the list.
     */
    private void getMyAddressList(){
        HttpApi.queryAddress(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();

                bean = gson.fromJson(response.toString(),GetMyAddressListBean.class);
                if(StringUtils.isNotNull(bean)){
                    dataBean = bean.getData();
                    if(StringUtils.isNotNull(dataBean) && dataBean.size() > 0){
                        addressListAdapter.addData(dataBean);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataRel.setVisibility(View.GONE);
                        hasAddress = true;
                    }else {
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataRel.setVisibility(View.VISIBLE);
                        hasAddress = false;
                    }
                }else {
                    hasAddress = false;
                }

            }

            @Override
            public void onFailure(int statusCode, String msg) {
                hideDialogLoading();
            }
        });
    }

    /**
     * Runs on first display and again on return from the add/edit screen, so saved changes appear.
     * Handing the adapter a fresh empty list before the request clears the rows of the previous
     * load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showDialogLoading(R.string.loading);
        dataBean = new ArrayList<>();
        addressListAdapter.setData(dataBean);
        getMyAddressList();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_user_address_manage;
    }

}

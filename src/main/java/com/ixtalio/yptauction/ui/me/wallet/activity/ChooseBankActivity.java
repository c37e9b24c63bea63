/*
 * Shows a list of banks fetched from the server. Tapping a row closes the screen. initData starts
 * the request, and the success handler parses the whole JSON response with Gson. The rows are
 * filled only when a non-null, non-empty data list comes back. A failed request or an empty list
 * leaves the list blank and shows no message.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hb.library.utils.MyOnclickListener;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hb_lrecycleview.recyclerview.LuRecyclerView;
import com.hb.library.widget.hb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.wallet.adapter.GetAllBankNameListAdapter;
import com.ixtalio.yptauction.ui.me.wallet.bean.GetAllBankNameListBean;

import java.util.List;

import org.json.JSONObject;

public class ChooseBankActivity extends BaseActivity {

    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;

    private GetAllBankNameListAdapter goodsAdapter;
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private GetAllBankNameListBean listBean;
    private List<GetAllBankNameListBean.DataBean> dataBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_choose_bank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("选择银行");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsAdapter = new GetAllBankNameListAdapter(getActivity());
        // The recycler view is given the LuRecyclerViewAdapter wrapper, but rows are set on the
        // inner goodsAdapter.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(goodsAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

    }

    @Override
    protected void initData() {
        queryBankDetails();

        // The item listener ignores v and position and only finishes this activity.
        goodsAdapter.setOnItemClickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View v, int position) {
                finish();
            }
        });
    }

    /**
     * 查询所有银行名称列表信息
     */
    private void queryBankDetails() {
        HttpApi.queryBankDetails(loginToken, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();
                Gson gson=new Gson();
                // The whole response object is mapped onto the bean, so a wrong shape shows up as
                // a null data list, not as an error here.
                listBean = gson.fromJson(response.toString(), GetAllBankNameListBean.class);
                if (StringUtils.isNotNull(listBean)){
                    dataBean=listBean.getData();
                    if (StringUtils.isNotNull(dataBean)){
                        // A null or empty list leaves the adapter untouched, so the screen stays
                        // blank.
                        if (dataBean.size()>0){
                            goodsAdapter.setData(dataBean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // On failure the dialog is only hidden; nothing tells the user, and the list stays
                // empty.
                hideDialogLoading();
            }
        });
    }
}

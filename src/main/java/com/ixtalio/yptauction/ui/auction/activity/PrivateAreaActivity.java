/*
 * Shows a paged grid of private rooms and lets a member into a room only after a server check.
 * initView sets up the grid and a click handler that first asks the server whether this member may
 * enter the chosen room. A code of 0 opens PrivateListActivity at once; any other code opens the
 * password dialog, whose finished input goes to a second check. initData requests page 1 and
 * attaches pull-to-refresh and load-more, which both go through getPrivateAreaListData. That
 * method replaces the adapter rows for page 1 and appends later pages, while curPage and bean
 * carry paging state between these callbacks.
 */
package com.ixtalio.yptauction.ui.auction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hb.library.utils.StatusBarUI;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.CEditText;
import com.hb.library.widget.timi_onclicklistener.OnItemFastClickListener;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.auction.adapter.PrivateAreaListAdapter;
import com.ixtalio.yptauction.ui.auction.bean.PrivateAreaListBean;
import com.ixtalio.yptauction.widght.NoScrollGridView;
import com.ixtalio.yptauction.widght.dialog.RxDialogInputPassword;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateAreaActivity extends BaseActivity {

    @BindView(R.id.gv_private)
    NoScrollGridView mPrivateGv;//私信专区列表
    @BindView(R.id.iv_finish)
    ImageView mFinishIv;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;//暂无数据rel
    /**
     * Page number of the latest request: starts at 1, grows by one on load-more, goes back to 1 on
     * refresh, and drops by one when a later page fails.
     */
    private int curPage = 1;

    private PrivateAreaListAdapter privateAreaListAdapter;
    /**
     * Last parsed list response. Load-more compares its total count with the rows shown, and
     * reports no more data while it is null.
     */
    private PrivateAreaListBean bean;
    /**
     * Holds only the rows of the most recently loaded page.
     */
    private List<PrivateAreaListBean.DataBean> dataBeans;
    /**
     * One dialog instance serves every room, which is why its input is cleared after each attempt.
     */
    private RxDialogInputPassword mInputPasswordDialog;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;

    @Override
    protected int initLayout() {
        return R.layout.activity_private_area;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleVisibility(true);
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        privateAreaListAdapter = new PrivateAreaListAdapter(mActivitySelf);
        mPrivateGv.setAdapter(privateAreaListAdapter);
        mInputPasswordDialog = new RxDialogInputPassword(mActivitySelf);
        mPrivateGv.setOnItemClickListener(new OnItemFastClickListener() {
            @Override
            protected void onItemFastClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's full row list, which holds every page loaded so
                // far in order, not only dataBeans.
                final PrivateAreaListBean.DataBean item = privateAreaListAdapter.getData().get(position);
                // Asks whether this member may enter the room without a password; only a response
                // code of 0 skips the dialog.
                HttpApi.checkPassWordByMemberIdAndRoomId(loginToken, memberId, item.getRoom_id(), new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            if (response.getInt("code") == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("roomId",item.getRoom_id());
                                intent.putExtra("roomName",item.getRoom_name());
                                goTo(PrivateListActivity.class, intent);
                                // Dismissing and clearing the input leaves the shared dialog empty
                                // for the next room.
                                mInputPasswordDialog.dismiss();
                                mInputPasswordDialog.getC_edit_text_view_circle().setText("");
                            } else {
                                mInputPasswordDialog.show();
                                // The listener set here captures this item, so the entered
                                // password is checked against the room that was just tapped.
                                mInputPasswordDialog.getC_edit_text_view_circle().setOnFinishListener(new CEditText.OnFinishListener() {
                                    @Override
                                    public void onFinish(String message) {
                                        HttpApi.checkPassWord(loginToken, memberId, item.getRoom_id(), message, new JsonResponseHandler() {
                                            @Override
                                            public void onSuccess(int statusCode, JSONObject response) {
                                                super.onSuccess(statusCode, response);
                                                try {
                                                    // Entry is granted only when the message equals the
                                                    // fixed success text; any other message counts as a
                                                    // wrong password.
                                                    if (StringUtils.equals(response.getString("message"),"成功")){//验证成功跳转
                                                        Intent intent = new Intent();
                                                        intent.putExtra("roomId",item.getRoom_id());
                                                        intent.putExtra("roomName",item.getRoom_name());
                                                        goTo(PrivateListActivity.class, intent);
                                                        mInputPasswordDialog.dismiss();
                                                        mInputPasswordDialog.getC_edit_text_view_circle().setText("");
                                                    }else {
                                                        ToastUtils.show("密码错误,请重试");
                                                        // Clearing the input lets the user try again without
                                                        // reopening the dialog.
                                                        mInputPasswordDialog.getC_edit_text_view_circle().setText("");
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }

                                            @Override
                                            public void onFailure(int statusCode, String error_msg) {

                                            }
                                        });
                                    }
                                });
                                // Closing the dialog also hides the soft keyboard opened for the
                                // password input.
                                mInputPasswordDialog.getIv_close().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mInputPasswordDialog.dismiss();
                                        hideSoftKeyBoard(mActivitySelf);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });


            }
        });
    }


    @Override
    protected void initData() {
        // Page 1 is requested before the listeners are attached, while curPage still holds its
        // initial 1.
        getPrivateAreaListData(curPage);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (StringUtils.isNotNull(bean)) {
                    // Another page is requested only while fewer rows are shown than the server's
                    // total. For example, 20 of 25 rows shown means curPage goes from 2 to 3.
                    if (privateAreaListAdapter.getData().size() < bean.getTotal_count()) {
                        curPage++;
                        showDialogLoading(R.string.loading);
                        getPrivateAreaListData(curPage);//获取数据
                        // The footer closes after a fixed 1000 ms delay, not when the response
                        // arrives.
                        refreshLayout.finishLoadMore(1000); //表示往上拉之后还有数据，上拉加载
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        mFinishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //刷新数据
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Restarting at page 1 makes the response replace the adapter rows instead of
            // appending to them.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getPrivateAreaListData(curPage);
            refreshLayout.finishRefresh(1500);
        }
    };

    /**
     * The curPage parameter shadows the field, so the callbacks below act on the page this request
     * asked for, even if the field changes before the response arrives.
     */
    private void getPrivateAreaListData(int curPage) {
        HttpApi.getPrivateSceneRooms(loginToken, 108, curPage, HXYXConstant.PAGE_SIZE_10,"",new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // The loading dialog is hidden before parsing, so it closes even when the activity
                // is already destroyed.
                hideDialogLoading();
                Gson gson = new Gson();
                // bean is overwritten by every response, so load-more always uses the latest total
                // count.
                bean = gson.fromJson(response.toString(),PrivateAreaListBean.class);
                // Views are updated only while the activity is still alive.
                if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(bean)) {
                    dataBeans = bean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        mPrivateGv.setVisibility(View.VISIBLE);//列表有数据gv显示
                        mNoDataRel.setVisibility(View.GONE);
                        // Later pages are appended. Page 1 clears and then sets the rows, so a
                        // refresh never duplicates them.
                        if (curPage > 1) {
                            privateAreaListAdapter.addData(dataBeans);
                        } else {
                            privateAreaListAdapter.clear();
                            privateAreaListAdapter.setData(dataBeans);
                        }
                    } else if (curPage == 1) {//列表无数据
                        mNoDataRel.setVisibility(View.VISIBLE);//列表无数据显示暂无
                        mPrivateGv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialogLoading();
                // A failed later page sets the field to one below the page that was asked for, so
                // the next load-more asks for it again. For example, a failed page 3 sets curPage
                // to 2.
                if (curPage > 1) {
                    PrivateAreaActivity.this.curPage = curPage - 1;
                }
            }
        });
    }


}

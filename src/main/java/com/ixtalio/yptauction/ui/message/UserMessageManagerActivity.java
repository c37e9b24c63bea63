/*
 * Shows the current member's notices as a paged list with pull-to-refresh and load-more. initView
 * sets up the adapter and requests page 1; refresh resets to page 1, and load-more moves to the
 * next page until the adapter holds total_count items. getNotice sends the member filter as
 * quote-stripped, URL-encoded JSON and parses the notice_json array in the response. Page 1
 * replaces the list, while later pages append to the same list the adapter already holds. curPage
 * and bean are shared between the listeners and the response handler: bean supplies the total for
 * load-more, and a failed later page rolls curPage back.
 */
package com.ixtalio.yptauction.ui.message;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hb_lrecycleview.recyclerview.LuRecyclerView;
import com.hb.library.widget.hb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.message.adapter.UserMessageManagerListAdapter;
import com.ixtalio.yptauction.ui.message.bean.GetMessageDetailListBean;
import com.ixtalio.yptauction.ui.message.bean.UserMessageManagerListBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：会长通知 -消息通知
 */
public class UserMessageManagerActivity extends BaseActivity {

    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;

    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;

    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private UserMessageManagerListAdapter messageAdapter;

    /**
     * One-based number of the most recently requested page. Load-more increments it, refresh
     * resets it to 1, and a failed later page steps it back.
     */
    private int curPage = 1;
    private List<GetMessageDetailListBean> dataBeans;
    private JSONObject jsonObject;
    /**
     * The last parsed response. It stays null until the first success, and load-more reads its
     * total_count to decide whether more pages exist.
     */
    private UserMessageManagerListBean bean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("消息通知");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        messageAdapter = new UserMessageManagerListAdapter(getActivity());
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(messageAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        dataBeans = new ArrayList<>();
        // The filter holds only memberId and is reused unchanged for every page request.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first page is requested as soon as the view is set up, without waiting for a pull.
        getNotice(jsonObject.toString(), curPage);

    }

    @Override
    protected void initData() {
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with total_count 25 and 20 items loaded after two pages of ten, curPage
                // goes from 2 to 3 and page 3 is requested. Once 25 or more items are loaded, the
                // footer switches to no-more-data.
                if (bean == null) {
                    refreshLayout.finishLoadMore();
                } else if (messageAdapter.getData().size() >= bean.getTotal_count()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    curPage = curPage + 1;
                    showDialogLoading(R.string.loading);
                    getNotice(jsonObject.toString(), curPage);
                    // The footer animation is closed after 1000 ms, independent of when or whether
                    // the response arrives.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Refresh always restarts from page 1, so the page-1 branch in getNotice replaces the
            // whole list.
            curPage = 1;
            showDialogLoading(R.string.loading);
            getNotice(jsonObject.toString(), curPage);
            refreshLayout.finishRefresh(1500);
        }
    };

    /**
     * 消息记录
     */
    private void getNotice(String json, int currentPage) {
        // Example: {"memberId":5} becomes {memberId:5} after the quotes are removed, and then
        // %7BmemberId%3A5%7D after UTF-8 URL encoding.
        json = json.replace("\"", "");
        try {
            json = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Requests ten notices per page. The literal 2 is passed as it stands.
        HttpApi.getNotice(2, json, currentPage, 10, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialogLoading();
                Gson gson = new Gson();
                bean = gson.fromJson(response.toString(), UserMessageManagerListBean.class);
                if (StringUtils.isNotNull(bean)) {
                    // notice_json carries the list as JSON array text, which is parsed as it is.
                    String noticeJson = bean.getNotice_json();
                    JsonParser jsonParser = new JsonParser();
                    // getAsJsonArray throws if notice_json parses to something other than a JSON
                    // array.
                    JsonArray jsonArray = jsonParser.parse(noticeJson).getAsJsonArray();
                    // Page 1 builds a new list and hands it to the adapter. Later pages add to
                    // that same list instead of replacing it.
                    if (currentPage == 1) {
                        dataBeans = new ArrayList<>();
                        // An empty first page hides the list and shows the no-data placeholder.
                        if (jsonArray.size() > 0) {
                            for (JsonElement jsonElement : jsonArray) {
                                GetMessageDetailListBean dataBean = gson.fromJson(jsonElement, GetMessageDetailListBean.class);
                                dataBeans.add(dataBean);
                            }
                            if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                                showDataView();
                                mRecyclerView.setVisibility(View.VISIBLE);
                                messageAdapter.setData(dataBeans);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                showDefaultNoData("暂无数据", R.mipmap.no_data);
                            }
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            showDefaultNoData("暂无数据", R.mipmap.no_data);
                        }
                    } else {
                        // An empty later page leaves the current list and view untouched;
                        // load-more then stops through the total_count check.
                        if (jsonArray.size() > 0) {
                            for (JsonElement jsonElement : jsonArray) {
                                GetMessageDetailListBean dataBean = gson.fromJson(jsonElement, GetMessageDetailListBean.class);
                                dataBeans.add(dataBean);
                            }
                            if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                                showDataView();
                                mRecyclerView.setVisibility(View.VISIBLE);
                                messageAdapter.notifyDataSetChanged();// dataBeans is the adapter's own list since page 1
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                showDefaultNoData("暂无数据", R.mipmap.no_data);
                            }
                        }
                    }
                }
            }

            // On failure, the loading dialog is hidden, a failed later page is given back and the
            // status is logged.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialogLoading();
                // A later page that fails is handed back only if no newer request has moved
                // curPage. Example: if page 3 fails while curPage is still 3, curPage returns to
                // 2, so the next load-more asks for page 3 again.
                if (currentPage > 1 && curPage == currentPage) {
                    curPage = currentPage - 1;
                }
                Log.d(TAG, "onFailure: "+statusCode);
            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_user_massage_manager;
    }

}

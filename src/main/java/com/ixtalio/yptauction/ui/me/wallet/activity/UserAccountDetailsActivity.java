/*
 * Shows the member's wallet transaction list, filtered by a time choice and a transaction category
 * picked in a full-width filter dialog. Startup first fetches the category names, and that
 * response selects the first category and requests page 1. Later requests come from the dialog's
 * confirm button, pull-to-refresh and load-more. The fields chooseTime, condition and curPage are
 * shared state: the dialog and the date picker write them, and getAccountDetail reads them into
 * each request. Each paged response replaces the adapter's rows on page 1 and appends to them on
 * later pages.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.hb.library.utils.MyOnclickListener;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.wallet.adapter.UserAccountListAdapter;
import com.ixtalio.yptauction.ui.me.wallet.adapter.WalletPopupAdapter;
import com.ixtalio.yptauction.ui.me.wallet.bean.UserAccountDetailsListBean;
import com.ixtalio.yptauction.widght.FlowLayoutManager;
import com.ixtalio.yptauction.widght.FlowSpaceItemDecoration;
import com.ixtalio.yptauction.widght.dialog.RxDialogForWalletAccount;
import com.ixtalio.yptauction.widght.round_view.RoundRelativeLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountDetailsActivity extends BaseActivity {
    @BindView(R.id.rv_hx)
    RecyclerView mHxRv;
    @BindView(R.id.rel_choose)
    RoundRelativeLayout rel_choose;
    @BindView(R.id.tv_choose_text)
    TextView mChooseTextTv;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;

    private WalletPopupAdapter mAdapter;
    private UserAccountListAdapter accountListAdapter;
    private RxDialogForWalletAccount dialog;
    /**
     * Number of the last requested page. It starts at 1, is reset to 1 by refresh and by confirm,
     * and is rolled back by one when a later page fails.
     */
    private int curPage = 1;
    private FlowLayoutManager flowLayoutManager;
    private SimpleDateFormat format;
    private SimpleDateFormat format1;
    private Calendar today;
    /**
     * Category sent with each request. It is replaced by the first fetched category once
     * getPopData succeeds, and afterwards by whichever chip is tapped.
     */
    private String condition = "全部";
    /**
     * Time filter: holds the 今天 or 全部时间 marker, a picked yyyy/MM/dd date, or the yyyy-MM-dd value
     * that getAccountDetail writes back after normalizing it.
     */
    private String chooseTime = "今天";
    /**
     * Category names from getPopData, index-aligned with the chips in mAdapter; empty until that
     * call succeeds.
     */
    private List<String> stringList = new ArrayList<>();
    private UserAccountDetailsListBean accountListBean;
    /**
     * Rows of the most recent page only, not the whole list; load-more checks it before comparing
     * counts.
     */
    private List<UserAccountDetailsListBean.DataBean> accountListData;

    private TimePickerView pvCustomYMD;


    @Override
    protected int initLayout() {
        return R.layout.activity_user_account_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("交易明细");

        dialog = new RxDialogForWalletAccount(mActivitySelf);
        format = new SimpleDateFormat("yyyy-MM-dd");
        format1 = new SimpleDateFormat("yyyy/MM/dd");
        today = Calendar.getInstance();
        // The picker is built before initDialog wires the dialog, and it writes its chosen date
        // into the dialog's check-time text view.
        initCustomYMDPicker(dialog.getCheckTimeTv());
    }


    @Override
    protected void initData() {
        mHxRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new WalletPopupAdapter(mActivitySelf);
        accountListAdapter = new UserAccountListAdapter(mActivitySelf);
        mHxRv.setAdapter(accountListAdapter);

        // Shows the filter dialog, then sets its window width to the full display width so it
        // spans the screen.
        rel_choose.setOnClickListener(new OnClickFastListener(2000L) {
            @Override
            public void onFastClick(View v) {
                dialog.show();
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = (int) (display.getWidth()); //设置宽度
                dialog.getWindow().setAttributes(lp);
            }
        });

        // getPopData starts the first page load itself once the categories arrive, so no list
        // request is made here.
        getPopData();
        initDialog();

        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Until a page response has set accountListData, load-more ends with no more data.
                // After that, a new page is requested only while the adapter holds fewer rows than
                // total_count. curPage is bumped before the request and rolled back in onFailure
                // if it fails.
                if (StringUtils.isNotNull(accountListData)) {
                    if (accountListAdapter.getData().size() >= accountListBean.getTotal_count()) {
                        refreshlayout.finishLoadMore(1000);
                    } else {
                        curPage++;
                        showDialogLoading(R.string.loading);
                        getAccountDetail(curPage);
                        refreshlayout.finishLoadMore(1000);
                    }
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }

            }
        });

    }

    /**
     * Normalizes chooseTime in place before the request. 今天 becomes today in yyyy-MM-dd, 全部时间 is
     * sent unchanged, and any other value has its slashes turned into dashes, so a picked
     * yyyy/MM/dd date is sent as yyyy-MM-dd. Because the field is overwritten, later calls see the
     * dash form and pass through the last branch unchanged.
     */
    private void getAccountDetail(final int num) {
        if (StringUtils.equals(chooseTime, "今天")) {
            chooseTime = format.format(today.getTime());
        } else if (StringUtils.equals(chooseTime, "全部时间")) {
            chooseTime = "全部时间";
        } else {
            chooseTime = chooseTime.replaceAll("/", "-");
        }
        HttpApi.accountDetailsOfMember(loginToken, memberId, num, HXYXConstant.PAGE_SIZE_10, chooseTime, condition, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject timelineObject) {
                super.onSuccess(statusCode, timelineObject);
                hideDialogLoading();

                Gson gson = new Gson();
                // The whole response is parsed into accountListBean, whose total_count drives
                // load-more.
                accountListBean = gson.fromJson(timelineObject.toString(), UserAccountDetailsListBean.class);
                if (StringUtils.isNotNull(accountListBean)) {
                    accountListData = accountListBean.getData();
                    // A first page with no rows switches to the empty view; an empty later page
                    // leaves the loaded rows in place.
                    if (StringUtils.isNotNull(accountListData) && accountListData.size() > 0) {
                        mNoDataRel.setVisibility(View.GONE);
                        mHxRv.setVisibility(View.VISIBLE);
                        // Page 1 replaces the rows, as after a refresh or a new filter; later
                        // pages append to them.
                        if (num > 1) {
                            accountListAdapter.addData(accountListData);
                        } else {
                            accountListAdapter.clear();
                            accountListAdapter.setData(accountListData);
                        }
                    } else if (num == 1) {
                        mHxRv.setVisibility(View.GONE);
                        mNoDataRel.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialogLoading();
                if (num > 1) {
                    // Rolls curPage back so the next load-more asks for the failed page again; a
                    // failed page 1 leaves it at 1.
                    curPage = num - 1;
                }
            }
        });
    }

    private void initDialog() {
        // Category chips wrap in a flow layout, spaced by FlowSpaceItemDecoration(5).
        flowLayoutManager = new FlowLayoutManager();
        dialog.getRv().addItemDecoration(new FlowSpaceItemDecoration(5));
        dialog.getRv().setLayoutManager(flowLayoutManager);
        dialog.getRv().setAdapter(mAdapter);
        dialog.getTodayTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getAllTv().setBackground(getResources().getDrawable(R.drawable.bg_account_uncheck));
                dialog.getCheckTimeTv().setBackground(getResources().getDrawable(R.drawable.bg_account_uncheck));
                dialog.getTodayTv().setBackground(getResources().getDrawable(R.drawable.bg_account_check));
                // Stores today's date already in dash form, so getAccountDetail sends it through
                // the replace branch unchanged.
                chooseTime = format.format(today.getTime());
            }
        });
        dialog.getAllTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getAllTv().setBackground(getResources().getDrawable(R.drawable.bg_account_check));
                dialog.getTodayTv().setBackground(getResources().getDrawable(R.drawable.bg_account_uncheck));
                dialog.getCheckTimeTv().setBackground(getResources().getDrawable(R.drawable.bg_account_uncheck));
                // This marker is sent to the server as it is.
                chooseTime = "全部时间";
            }
        });
        dialog.getCheckTimeTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter dialog is hidden while the date picker shows; both the confirm and
                // the cancel path of the picker reopen it.
                pvCustomYMD.show();
                dialog.dismiss();
            }
        });

        mAdapter.setOnItemClickListener(new MyOnclickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mAdapter.setSelectPos(position);
                // position indexes stringList, which holds the same list that getPopData set as
                // the adapter data.
                condition = stringList.get(position);
            }
        });

        dialog.getResetTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stringList is empty until getPopData succeeds, so get(0) is skipped until
                // categories load.
                if (!stringList.isEmpty()) {
                    mAdapter.setSelectPos(0);
                    condition = stringList.get(0);
                }
                dialog.getAllTv().setBackground(getResources().getDrawable(R.drawable.bg_account_uncheck));
                dialog.getTodayTv().setBackground(getResources().getDrawable(R.drawable.bg_account_uncheck));
                dialog.getCheckTimeTv().setBackground(getResources().getDrawable(R.drawable.bg_account_check));
                // Resetting restores the 今天 marker, which getAccountDetail turns into today's
                // date.
                chooseTime = "今天";
            }
        });
        dialog.getSureTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading(R.string.loading);
                dialog.dismiss();
                // The label is set before getAccountDetail normalizes chooseTime, so it shows the
                // marker or the slash date as chosen.
                mChooseTextTv.setText(chooseTime + " - " + condition);

                showDialogLoading(R.string.loading);
                // A confirmed filter starts over from page 1, replacing the current rows.
                curPage = 1;
                getAccountDetail(curPage);

            }
        });
        dialog.getFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first, and then the activity is finished.
                finish();
            }
        });
    }

    /**
     * Pull-to-refresh reloads page 1 with the current filters. finishRefresh(1500) is scheduled at
     * once, so the refresh header closes after its delay rather than when the response arrives.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout layout) {
            curPage = 1;
            showDialogLoading(R.string.loading);
            getAccountDetail(curPage);
            layout.finishRefresh(1500);
        }
    };

    private void getPopData() {
        HttpApi.accountDetailsTypeStr(loginToken, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject timelineObject) {
                super.onSuccess(statusCode, timelineObject);
                try {
                    // The data field is one comma-separated string of category names.
                    String data = timelineObject.getString("data");
                    Log.d("tianpai", "onSuccess: " + timelineObject.getString("data"));
                    String[] split = data.split(",");
                    // Arrays.asList gives a fixed-size list backed by the split array; it is only
                    // read afterwards.
                    stringList = Arrays.asList(split);
                    mAdapter.setData(stringList);
                    // The first category becomes the default filter, then page curPage is loaded,
                    // which is 1 at startup.
                    condition = stringList.get(0);
                    showDialogLoading(R.string.loading);
                    getAccountDetail(curPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On failure nothing is requested, so the list stays empty until pull-to-refresh or
            // the dialog starts a load.
            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Builds the year-month-day picker bound to the dialog's check-time text view, limited to the
     * range from startDate to endDate. The picker's custom layout supplies its own confirm and
     * cancel buttons.
     */
    private void initCustomYMDPicker(final TextView mTodayTv) {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January.
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);
        // 时间选择器
        pvCustomYMD = new TimePickerBuilder(mActivitySelf, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The local format1 shadows the field, hence the qualified
                // UserAccountDetailsActivity.this.format1; the picked date becomes yyyy/MM/dd
                // text.
                String format1 = UserAccountDetailsActivity.this.format1.format(date);
                mTodayTv.setText(format1);
                dialog.getAllTv().setBackground(getResources().getDrawable(R.drawable.bg_account_uncheck));
                dialog.getTodayTv().setBackground(getResources().getDrawable(R.drawable.bg_account_uncheck));
                dialog.getCheckTimeTv().setBackground(getResources().getDrawable(R.drawable.bg_account_check));
                // Stored in slash form; getAccountDetail converts it to dashes when the request is
                // made.
                chooseTime = format1;

                if (dialog != null) {
                    dialog.show();
                }
            }
        })
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTextColorCenter(Color.parseColor("#333333")) //设置选中项的颜色
                .setTextColorOut(Color.parseColor("#999999")) //设置没有被选中项的颜色
                .setLineSpacingMultiplier(1.5f)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheels' date, which
                                // stores it and reopens the filter dialog.
                                pvCustomYMD.returnData();
                                pvCustomYMD.dismiss();

                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel leaves chooseTime untouched and only returns to the
                                // filter dialog.
                                pvCustomYMD.dismiss();
                                if (dialog != null) {
                                    dialog.show();
                                }

                            }
                        });
                        RelativeLayout time_layout = (RelativeLayout) v.findViewById(R.id.time_layout);
                        // The empty listener makes the layout consume taps so they do not reach
                        // the views beneath it.
                        time_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                    }
                })
                .setOutSideCancelable(false)//点击外部不可以取消
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
    }
}

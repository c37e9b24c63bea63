/*
 * Shows the offer records of one auction in a list. initView reads the auction id and type from
 * the launching Intent, attaches a vertical LinearLayoutManager and the record adapter wrapped in
 * LuRecyclerViewAdapter, and sets a slide-in layout animation. initData opens a loading dialog and
 * calls getOfferRecordListData. Its callback parses the JSON response with Gson, then shows either
 * the filled list or the no-data panel. The callback writes into the adapter and bound views set
 * up in initView, and it is the only place that hides the loading dialog.
 */
package com.ixtalio.yptauction.ui.auction.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hb_lrecycleview.recyclerview.LuRecyclerView;
import com.hb.library.widget.hb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.auction.adapter.AuctionOfferRecordListAdapter;
import com.ixtalio.yptauction.ui.auction.bean.AuctionOfferRecordListBean;

import java.util.List;

import org.json.JSONObject;

public class AuctionOfferRecordActivity extends BaseActivity {

    @BindView(R.id.timi_recycler_view)
    LuRecyclerView mRecyclerView;
    @BindView(R.id.rel_no_data)
    RelativeLayout mNoDataRel;

    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private int auctionId;
    private AuctionOfferRecordListBean listBean;
    private List<AuctionOfferRecordListBean.DataBean> dataBean;
    private AuctionOfferRecordListAdapter offerRecordListAdapter;
    private String auctionType;


    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("出价记录");
        // A missing extra leaves the id at 0, and that 0 is still sent to queryOfferRecords.
        auctionId  = getIntent().getIntExtra("auctionId", 0);
        auctionType = getIntent().getStringExtra("auctionType");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        offerRecordListAdapter = new AuctionOfferRecordListAdapter(getActivity());
        // The RecyclerView holds the wrapper, while rows reach the inner offerRecordListAdapter
        // through setData in the success callback.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(offerRecordListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);


        // auctionType is null when the Intent carries no such extra, and it is handed to the
        // adapter unchanged.
        offerRecordListAdapter.setAuctionType(auctionType);

        Animation animation = AnimationUtils.loadAnimation(mActivitySelf, R.anim.slide_left_to_left_in_800);
        // The slide-in animation is applied to each child of the list in normal order when the
        // list lays out.
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(10);
        mRecyclerView.setLayoutAnimation(controller);
    }


    @Override
    protected void initData() {
        showDialogLoading(R.string.loading);
        getOfferRecordListData();
    }

    private void getOfferRecordListData() {
        HttpApi.queryOfferRecords(loginToken, auctionId, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The dialog is hidden before the checks below, so it does not stay open when the
                // handler returns early.
                hideDialogLoading();
                Gson gson = new Gson();
                listBean = gson.fromJson(response.toString(), AuctionOfferRecordListBean.class);
                // Skips all view work once the activity is destroyed or the parsed bean fails
                // StringUtils.isNotNull.
                if (isDestroy(mActivitySelf) || !StringUtils.isNotNull(listBean)) {
                    return;
                }

                dataBean  = listBean.getData();

                // Null and empty lists both take the no-data branch, e.g. a response whose data
                // has 0 entries hides the list and shows the panel.
                if (dataBean != null && dataBean.size() > 0) {
                    showDataView();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    offerRecordListAdapter.setData(dataBean);
                    // memberId comes from the base class and is passed after the rows are set.
                    offerRecordListAdapter.setMemberId(memberId);
                    mNoDataRel.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    showDefaultNoData("暂无数据");
                    mNoDataRel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure only the dialog is hidden, and the list and no-data panel keep
                // whatever visibility they already had.
                hideDialogLoading();
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_auction_offer_record;
    }

    @Override
    public void widgetClick(View view) {

    }
}

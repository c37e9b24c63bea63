/*
 * Shows the coin balance handed in by the caller and a list of coin records fetched from the
 * server, with a button that opens a full account detail screen. The balance comes only from the
 * "coin" intent extra read in initView, which also builds the adapter in mode 2 before initData
 * requests records of type 2. The network callback stores the record list in dataBeans, and the
 * check button later passes that list on together with the balance.
 */
package com.ixtalio.yptauction.ui.goods.jpb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hb.library.utils.StatusBarUI;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.goods.point.activity.ShopPointCoinAccountDetailActivity;
import com.ixtalio.yptauction.ui.goods.point.adapter.UserShopPointCoinAdapter;
import com.ixtalio.yptauction.ui.goods.point.bean.UserShopPointCoinBean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class UserJpbDetailActivity extends BaseActivity {
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.rv_coin)
    RecyclerView rv_coin;
    /**
     * Balance taken from the intent, 0 when the extra is absent; it is shown as it is and
     * forwarded to the detail screen as price.
     */
    private int coin;
    /**
     * Filled by the records response and null until it arrives; the check button forwards whatever
     * it holds at click time.
     */
    private List<UserShopPointCoinBean.DataBean> dataBeans;
    private UserShopPointCoinAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_jpb_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleVisibility(true);
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        coin = getIntent().getIntExtra("coin", 0);
        // Concatenating with an empty string turns the int into text; calling setText with a bare
        // int would treat it as a string resource id.
        tv_coin.setText("" + coin);
        rv_coin.setLayoutManager(new LinearLayoutManager(mActivitySelf, LinearLayoutManager.VERTICAL, false));
        adapter = new UserShopPointCoinAdapter(mActivitySelf, 2);
        rv_coin.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        HttpApi.getUserShopDetail(loginToken, memberId, 2, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                UserShopPointCoinBean userShopPointBean = JSON.parseObject(response.toString(), UserShopPointCoinBean.class);
                // Results are ignored once the activity is destroyed, and a null or empty list
                // leaves the adapter without rows.
                if (!isDestroy(mActivitySelf) && StringUtils.isNotNull(userShopPointBean)) {
                    dataBeans = userShopPointBean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        adapter.setData(dataBeans);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }

    @Override
    @OnClick({R.id.iv_finish, R.id.tv_check})
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_check:
                // The detail screen receives the records list, type 2, the balance as price and an
                // all-shops selection with shop id 0.
                Intent intent = new Intent(mActivitySelf, ShopPointCoinAccountDetailActivity.class);
                // The cast makes the list travel as a Serializable extra, which works only if the
                // list's runtime class is serializable.
                intent.putExtra("data", (Serializable) dataBeans);
                intent.putExtra("type", 2);
                intent.putExtra("price", coin);
                intent.putExtra("shopName", "全部");
                intent.putExtra("shopId", 0);
                startActivity(intent);
                break;
        }
    }
}

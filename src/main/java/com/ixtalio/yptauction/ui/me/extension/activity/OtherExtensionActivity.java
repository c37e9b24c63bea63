/*
 * Shows the promotion counts and member list of a member other than the logged-in user; that
 * member's id and display title arrive as the Intent extras "memberId" and "title". initView reads
 * the extras and prepares the list. initData then fires two independent requests: one fills the
 * direct and indirect counts, the other fills the adapter and keeps the loaded list in dataBeans.
 * Tapping a listed member arrives as an "Other_Extension" event, which opens another instance of
 * this same screen for that member, so one page can open the next.
 */
package com.ixtalio.yptauction.ui.me.extension.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hb.library.utils.CommUtils;
import com.hb.library.utils.StringUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.extension.adapter.UserExtensionListAdapter;
import com.ixtalio.yptauction.ui.me.extension.bean.DirectAndindirectCountOfMemberBean;
import com.ixtalio.yptauction.ui.me.extension.bean.UserExtensionListBean;

import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 描述：查看其它人ZT
 */
public class OtherExtensionActivity extends BaseActivity
{

    @BindView(R.id.ll_back)
    LinearLayout mFinishLin;

    @BindView(R.id.tv_name)
    TextView mNameTitleTv;

    @BindView(R.id.tv_zt_num)
    TextView tv_zt_num;

    @BindView(R.id.tv_jt_num)
    TextView tv_jt_num;

    @BindView(R.id.rv_zt)
    RecyclerView rv_zt;

    /**
     * 标题
     */
    private String title;

    /**
     * 某个人id
     */
    private String member_id;

    private UserExtensionListBean bean;

    /**
     * Holds the last loaded list, and checkOtherExtension tests incoming events against it; it
     * stays null until the promotion request succeeds.
     */
    private List<UserExtensionListBean.DataBean> dataBeans;

    private UserExtensionListAdapter adapter;

    @Override
    protected int initLayout()
    {
        return R.layout.activity_other_extension;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        //判断网络是否连接
        if (!CommUtils.isNetworkAvailable(mActivitySelf))
        {
            // The title bar is hidden when there is no network and shown otherwise; the check runs
            // only once, during setup.
            setTitleVisibility(false);
        } else
        {
            setTitleVisibility(true);
        }

        title = getIntent().getStringExtra("title");

        // Kept as a String and converted with Integer.valueOf in initData, so a missing or
        // non-numeric extra throws there.
        member_id = getIntent().getStringExtra("memberId");

        rv_zt.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Same adapter class as the owner's screen, but constructed with "other" instead of
        // "user".
        adapter = new UserExtensionListAdapter(getActivity(), "other");
        rv_zt.setAdapter(adapter);

        // A title of X becomes 「X」的推广 in the header.
        mNameTitleTv.setText("「" + title + "」的推广");

        mFinishLin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

    }

    @Override
    protected void initData()
    {
        //查询指定用户下属直接与间接用户统计
        HttpApi.directAndindirectCountOfMember(loginToken, Integer.valueOf(member_id), new JsonResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, JSONObject response)
            {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                // Gson maps the whole response into the bean. Only the first entry of data is
                // read, and an absent or empty list leaves the count views unchanged.
                DirectAndindirectCountOfMemberBean directAndindirectCountOfMemberBean = gson.fromJson(response.toString(), DirectAndindirectCountOfMemberBean.class);
                if (StringUtils.isNotNull(directAndindirectCountOfMemberBean))
                {
                    List<DirectAndindirectCountOfMemberBean.DataBean> data = directAndindirectCountOfMemberBean.getData();
                    if (StringUtils.isNotNull(data) && data.size() > 0)
                    {
                        // Concatenating with "" yields a String, so setText never treats a numeric
                        // count as a resource id.
                        tv_zt_num.setText(data.get(0).getDirect_count() + "");
                        tv_jt_num.setText(data.get(0).getIndirect_count() + "");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg)
            {

            }
        });

        //个人推广
        HttpApi.memberPromotion(loginToken, Integer.valueOf(member_id), 1, 1000, new JsonResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, JSONObject response)
            {
                // The loading dialog is dismissed first, on success and on failure alike.
                hideDialogLoading();
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                bean = gson.fromJson(response.toString(), UserExtensionListBean.class);
                if (StringUtils.isNotNull(bean))
                {
                    dataBeans = bean.getData();
                    // An absent or empty list leaves the adapter untouched; only a non-empty list
                    // is handed to it.
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0)
                    {
                        adapter.setData(dataBeans);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg)
            {
                hideDialogLoading();
            }
        });

    }

    /**
     * 查看其它人推广
     */
    @Subscriber(tag = "Other_Extension")
    public void checkOtherExtension(UserExtensionListBean.DataBean dataBean)
    {
        // Every open page gets the event; only the one listing the tapped member opens the next.
        if (dataBeans == null || !dataBeans.contains(dataBean))
        {
            return;
        }
        Intent intent = new Intent();
        // The title prefers the name and falls back to the mobile number when the name is empty.
        // The member id is passed as a String, matching what initView reads.
        if (StringUtils.isNotEmpty(dataBean.getName()))
        {
            intent.putExtra("title", dataBean.getName());
        } else
        {
            intent.putExtra("title", dataBean.getMobile());
        }

        intent.putExtra("memberId", dataBean.getMember_id() + "");
        goTo(OtherExtensionActivity.class, intent);
    }
}

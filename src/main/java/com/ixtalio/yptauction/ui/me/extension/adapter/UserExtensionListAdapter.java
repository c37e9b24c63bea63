/*
 * Shows one row per UserExtensionListBean.DataBean, labelled with its name or, when the name is
 * empty, its mobile number. The type string passed to the constructor decides two things: whether
 * a row label gets a trailing arrow, and which EventBus tag a row tap posts the row's data under.
 * A screen listening on that tag can then open the next level of the list. Rows whose count is
 * zero only show a toast when tapped and post nothing.
 */
package com.ixtalio.yptauction.ui.me.extension.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hb.library.utils.MyOnclickListener;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseRecyclerAdapter;
import com.ixtalio.yptauction.ui.me.extension.bean.UserExtensionListBean;

import org.simple.eventbus.EventBus;

/**
 * 我的推广
 *
 */
public class UserExtensionListAdapter extends BaseRecyclerAdapter<UserExtensionListBean.DataBean> {

    private Context mContext;
    /**
     * Compared with "other" for the arrow suffix and with "user" for the event tag. Any other
     * value gets the arrow and posts Other_Extension.
     */
    private String mType;
    private MyOnclickListener myItemClickListener;


    public void setOnItemClickListener(MyOnclickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public UserExtensionListAdapter(Context context, String type) {
        super(context);
        this.mContext = context;
        this.mType = type;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, final UserExtensionListBean.DataBean data) {

        ExtensionViewHolder mHolder = (ExtensionViewHolder) holder;

        String name = data.getName();
        String phone = data.getMobile();

        if (StringUtils.isNotEmpty(name)) {

            //是我的推广进来的，点击下一级，昵称后面的箭头展示
            if (!StringUtils.equals(mType, "other")) {
                if (data.getCount() == 0) {
                    mHolder.mNameTv.setText(name);
                } else {
                    // The trailing " >" marks a row with a non-zero count, the only rows whose tap
                    // posts an event.
                    mHolder.mNameTv.setText(name + " >");
                }
            } else {
                mHolder.mNameTv.setText(name);
            }

        } else {
            mHolder.mNameTv.setText(phone);
        }

        mHolder.itemView.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                if (data.getCount() == 0) {
                    ToastUtils.show("该用户暂无推荐人!");
                } else {
                    // Only the type "user" posts to User_Extension. Every other type, including
                    // "other", posts to Other_Extension.
                    if (StringUtils.equals(mType, "user")) {
                        EventBus.getDefault().post(data, "User_Extension");
                    } else {
                        EventBus.getDefault().post(data, "Other_Extension");
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.item_user_extension_list, parent, false);

        return new ExtensionViewHolder(view);
    }


    public class ExtensionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mNameTv;

        public ExtensionViewHolder(View holderView) {
            super(holderView);
            ButterKnife.bind(this, holderView);

        }
    }
}

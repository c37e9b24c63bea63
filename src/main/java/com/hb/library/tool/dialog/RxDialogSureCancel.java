/*
 * A ready-made confirm dialog built on RxDialog. The constructor inflates the layout, keeps the
 * title, content, both buttons and the divider, and makes both buttons dismiss the dialog. The
 * setters then change texts, sizes, colours and visibility directly on those views, so they work
 * at any time after construction, before or after show().
 */
package com.hb.library.tool.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixtalio.yptauction.R;

/**
 * 确定 / 取消 对话框 (layout dialog_sure_cancel): a title, a content text and two buttons.
 * Both buttons dismiss the dialog until a listener is set.
 */
public class RxDialogSureCancel extends RxDialog {

    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mCancelTv;
    private TextView mSureTv;
    private View mButtonDivider;

    public RxDialogSureCancel(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the layout's root size attributes are not applied; the
        // window size comes from RxDialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_cancel, null);
        mTitleTv = view.findViewById(R.id.sure_cancel_title);
        mContentTv = view.findViewById(R.id.sure_cancel_content);
        mCancelTv = view.findViewById(R.id.sure_cancel_cancel);
        mSureTv = view.findViewById(R.id.sure_cancel_sure);
        mButtonDivider = view.findViewById(R.id.sure_cancel_divider);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // One shared listener gives both buttons the same default: close the dialog and do nothing
        // else.
        mCancelTv.setOnClickListener(dismiss);
        mSureTv.setOnClickListener(dismiss);
        setContentView(view);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitleVis(boolean visible) {
        mTitleTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContent(String content) {
        mContentTv.setText(content);
    }

    /**
     * @param size 内容字号, in sp
     */
    public void setContentSize(int size) {
        mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setSure(String sure) {
        mSureTv.setText(sure);
    }

    public void setCancel(String cancel) {
        mCancelTv.setText(cancel);
    }

    public void setCancelColor(int color) {
        mCancelTv.setTextColor(color);
    }

    /**
     * 隐藏取消按钮, the sure button then takes the whole row
     */
    public void setCancelGone() {
        mCancelTv.setVisibility(View.GONE);
        // The divider is hidden together with the cancel button, so no separator line is left
        // beside the sure button.
        mButtonDivider.setVisibility(View.GONE);
    }

    /**
     * This replaces the dismissing listener, so a listener passed here must call dismiss() itself
     * if the dialog should close.
     */
    public void setSureListener(View.OnClickListener listener) {
        mSureTv.setOnClickListener(listener);
    }

    /**
     * Like the sure listener, this replaces the default dismiss, so the listener has to close the
     * dialog itself.
     */
    public void setCancelListener(View.OnClickListener listener) {
        mCancelTv.setOnClickListener(listener);
    }
}

/*
 * Inflates the sure layout once in the constructor and keeps its title, content and button views
 * in fields, so every setter and getter works on those same views from the moment the object
 * exists. Colours here are colour values, as setTextColor takes them, not resource ids.
 */
package com.ixtalio.yptauction.widght.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hb.library.tool.dialog.RxDialog;
import com.ixtalio.yptauction.R;

/**
 * 确定提示dialog: title, content and one sure button, which dismisses until a listener is set.
 */
public class RxDialogSure extends RxDialog {

    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mSureTv;

    public RxDialogSure(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure, null);
        mTitleTv = (TextView) view.findViewById(R.id.sure_title);
        mContentTv = (TextView) view.findViewById(R.id.sure_content);
        mSureTv = (TextView) view.findViewById(R.id.sure_sure);
        // A listener passed to setSureListener replaces this one, so it must call dismiss itself
        // if the dialog should close.
        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    public TextView getTitleView() {
        return mTitleTv;
    }

    public TextView getContentView() {
        return mContentTv;
    }

    /**
     * An overload, not an override: only a String reaches mTitleTv, while a CharSequence or a
     * resource id still goes to Dialog's own setTitle.
     */
    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setContent(String content) {
        mContentTv.setText(content);
    }

    public void setTitleColor(int color) {
        mTitleTv.setTextColor(color);
    }

    public void setSure(String sure) {
        mSureTv.setText(sure);
    }

    public void setSureColor(int color) {
        mSureTv.setTextColor(color);
    }

    /**
     * Replaces the default dismiss.
     */
    public void setSureListener(View.OnClickListener listener) {
        mSureTv.setOnClickListener(listener);
    }
}

/*
 * Builds a dialog on RxTopDialog from the popup_down layout and passes its list, title, reset,
 * confirm and close views to the caller through getters. Every constructor forwards its arguments
 * to the superclass and then runs initView, so the view fields are looked up once, right after the
 * superclass is set up. Callers attach adapters and click listeners themselves.
 */
package com.ixtalio.yptauction.widght.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.library.tool.dialog.RxTopDialog;
import com.ixtalio.yptauction.R;

/**
 * 钱包类型选择
 */

public class RxDialogAccountDetail extends RxTopDialog {
    private RecyclerView recycle_view;
    private TextView tv_reset, title_text, tv_sure;/**确定*/

    public RxDialogAccountDetail(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }
    public RxDialogAccountDetail(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogAccountDetail(Context context) {
        super(context);
        initView();
    }

    /**
     * percentHeight and the int onClickBottomListener go to the superclass unchanged; this class
     * never reads them.
     */
    public RxDialogAccountDetail(Context context, float percentHeight, int onClickBottomListener) {
        super(context, percentHeight, onClickBottomListener);
        initView();
    }

    /**
     * Each getter returns what findViewById found in initView, so an id missing from the layout
     * yields null here.
     */
    public RecyclerView getRv() {
        return recycle_view;
    }

    public TextView getResetTv() {
        return tv_reset;
    }

    public TextView getTitleTv() {
        return title_text;
    }

    public TextView getSureTv() {
        return tv_sure;
    }


    private RelativeLayout ll_title_finish;
    public RelativeLayout getFinish() {
        return ll_title_finish;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_down, null);
        recycle_view = (RecyclerView) view.findViewById(R.id.recycle_view);
        tv_reset = (TextView) view.findViewById(R.id.tv_reset);
        title_text = (TextView) view.findViewById(R.id.title_text);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        ll_title_finish = (RelativeLayout) view.findViewById(R.id.ll_title_finish);
        // The lookups run on the detached view before it becomes the dialog's content, so every
        // field is filled before any constructor returns.
        setContentView(view);
    }

}

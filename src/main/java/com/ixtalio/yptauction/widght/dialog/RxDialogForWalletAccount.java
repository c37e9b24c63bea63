/*
 * Builds a wallet-account filter dialog on RxTopDialog from the popup_wallet_account layout and
 * passes its list, title, reset, confirm, today, all, time and close views to the caller through
 * getters. Each constructor forwards to the superclass and then calls initView, which fills every
 * field once. Choosing an option, showing a time or filling the list is left to code that takes
 * these views, since the class sets no listeners or adapters of its own.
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

public class RxDialogForWalletAccount extends RxTopDialog {
    private RecyclerView recycle_view;
    private TextView tv_reset;
    /**
     * Exposed through getCheckTimeTv; nothing here writes text into it.
     */
    private TextView tv_check_time;/**时间*/
    private TextView title_text, tv_sure;
    /**
     * Exposed through getTodayTv and getAllTv so the caller can attach click handling and
     * selection styling.
     */
    private TextView tv_today, tv_all;

    public RxDialogForWalletAccount(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogForWalletAccount(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogForWalletAccount(Context context) {
        super(context);
        initView();
    }

    /**
     * The float and the int named onClickBottomListener are only passed through to the superclass.
     */
    public RxDialogForWalletAccount(Context context, float percentHeight, int onClickBottomListener) {
        super(context, percentHeight, onClickBottomListener);
        initView();
    }

    public RecyclerView getRv() {
        return recycle_view;
    }

    public TextView getResetTv() {
        return tv_reset;
    }

    public TextView getCheckTimeTv() {
        return tv_check_time;
    }

    public TextView getTitleTv() {
        return title_text;
    }

    public TextView getSureTv() {
        return tv_sure;
    }

    public TextView getTodayTv() {
        return tv_today;
    }

    public TextView getAllTv() {
        return tv_all;
    }


    private RelativeLayout ll_title_finish;
    public RelativeLayout getFinish() {
        return ll_title_finish;
    }

    /**
     * Inflated with a null parent, so the view has no parent until setContentView attaches it to
     * the dialog.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_wallet_account, null);
        recycle_view = (RecyclerView) view.findViewById(R.id.recycle_view);
        tv_reset = (TextView) view.findViewById(R.id.tv_reset);
        title_text = (TextView) view.findViewById(R.id.title_text);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_today = (TextView) view.findViewById(R.id.tv_today);
        tv_all = (TextView) view.findViewById(R.id.tv_all);
        tv_check_time = (TextView) view.findViewById(R.id.tv_check_time);
        ll_title_finish = (RelativeLayout) view.findViewById(R.id.ll_title_finish);
        // All fields are looked up before this call, so they are set by the time any getter can be
        // reached.
        setContentView(view);
    }

}

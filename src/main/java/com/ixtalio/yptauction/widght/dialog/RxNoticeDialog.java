/*
 * Builds a notice dialog on RxDialog from the dialog_for_notice layout, holding a message view and
 * two RoundTextView buttons. Each constructor calls the superclass and then initView, which finds
 * the three views and sets the layout as content. Callers set the message through getContentView
 * and the button actions through the set methods, which may only be used after construction has
 * filled the fields.
 */
package com.ixtalio.yptauction.widght.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hb.library.tool.dialog.RxDialog;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

/**
 *  通知提示dialog
 */

public class RxNoticeDialog extends RxDialog {

    private TextView tv_notice;
    /**
     * Returned as TextView by getSureView, since RoundTextView is a TextView.
     */
    private RoundTextView tv_check;
    private RoundTextView tv_close;

    public RxNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxNoticeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxNoticeDialog(Context context) {
        super(context);
        initView();
    }

    public RxNoticeDialog(Context context, float percentWidth, int onClickBottomListener) {
        super(context, percentWidth, onClickBottomListener);
        initView();
    }

    public TextView getSureView(){
        return tv_check;
    }

    /**
     * Forwards straight to the button, so a later call replaces the earlier listener and null
     * clears it.
     */
    public void setSureListener(View.OnClickListener listener){
        tv_check.setOnClickListener(listener);
    }
    public TextView getCancelView(){
        return tv_close;
    }

    /**
     * Same as setSureListener but for the close button.
     */
    public void setCancelListener(View.OnClickListener listener){
        tv_close.setOnClickListener(listener);
    }
    public TextView getContentView(){
        return tv_notice;
    }

    /**
     * Must run before any getter or set method, because the fields stay null until these lookups.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_for_notice, null);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        tv_check = (RoundTextView) view.findViewById(R.id.tv_check);
        tv_close = (RoundTextView) view.findViewById(R.id.tv_close);
        setContentView(view);
    }

}

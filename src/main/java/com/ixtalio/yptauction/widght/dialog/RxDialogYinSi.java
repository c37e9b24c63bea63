/*
 * Builds a two-button prompt dialog on RxDialog from the dialog_yinsi layout, with a confirm view,
 * a cancel view and a scrollable text view. Listeners passed to the three-argument constructor are
 * stored first and then attached by initView; the other constructors leave them null, so those
 * buttons get no handler from this class.
 */
package com.ixtalio.yptauction.widght.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hb.library.tool.dialog.RxDialog;
import com.ixtalio.yptauction.R;

/**
 *  双按钮默认提醒Dialog
 */

public class RxDialogYinSi extends RxDialog {

    private TextView mCommitTV;
    private TextView mCancelTV;
    private TextView mTipsTV;
    /**
     * Read once in initView; assigning it after construction does not reach the button.
     */
    private View.OnClickListener commit;
    private View.OnClickListener cancel;

    public RxDialogYinSi(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogYinSi(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogYinSi( Context context, View.OnClickListener commit, View.OnClickListener cancel) {
        super(context);
        // Both listeners must be stored before initView runs, because initView attaches whatever
        // the fields hold at that moment.
        this.commit = commit;
        this.cancel = cancel;
        initView();
    }

    public RxDialogYinSi(Context context, float percentWidth, int onClickBottomListener) {
        super(context, percentWidth, onClickBottomListener);
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_yinsi, null);
        mCommitTV = (TextView) view.findViewById(R.id.tv_commit);
        // With a constructor that sets no listener, null is passed here and the button runs no
        // handler.
        mCommitTV.setOnClickListener(commit);
        mCancelTV=(TextView) view.findViewById(R.id.tv_cancel);
        mCancelTV.setOnClickListener(cancel);

        mTipsTV = (TextView) view.findViewById(R.id.tv_input);
        // ScrollingMovementMethod lets the text scroll inside the view when it is longer than the
        // view's height.
        mTipsTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        setContentView(view);
    }

}

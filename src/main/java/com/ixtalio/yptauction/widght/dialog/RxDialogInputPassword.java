/*
 * Builds a password-entry dialog on RxDialog from the dialog_input_password layout, holding a
 * close icon and a CEditText input. Each constructor calls the superclass and then initView, which
 * looks both views up and sets the layout as content. The caller reads the input and wires the
 * close icon through the getters.
 */
package com.ixtalio.yptauction.widght.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.hb.library.tool.dialog.RxDialog;
import com.hb.library.widget.hx_edittext.CEditText;
import com.ixtalio.yptauction.R;

/**
 * 输入密码 dialog
 */

public class RxDialogInputPassword extends RxDialog {

    private ImageView iv_close;
    private CEditText c_edit_text_view_circle;

    public RxDialogInputPassword(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogInputPassword(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogInputPassword(Context context) {
        super(context);
        initView();
    }

    /**
     * percentWidth and the int onClickBottomListener go to the superclass unchanged.
     */
    public RxDialogInputPassword(Context context, float percentWidth, int onClickBottomListener) {
        super(context, percentWidth, onClickBottomListener);
        initView();
    }

    public ImageView getIv_close() {
        return iv_close;
    }

    /**
     * Only the stored reference changes; the icon shown in the dialog stays the one inflated in
     * initView.
     */
    public void setIv_close(ImageView iv_close) {
        this.iv_close = iv_close;
    }

    public CEditText getC_edit_text_view_circle() {
        return c_edit_text_view_circle;
    }

    /**
     * Replaces the stored reference only; the input already placed as content by initView stays on
     * screen.
     */
    public void setC_edit_text_view_circle(CEditText c_edit_text_view_circle) {
        this.c_edit_text_view_circle = c_edit_text_view_circle;
    }

    /**
     * Runs after super in every constructor, so both fields are set before the getters can be
     * called.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_password, null);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        c_edit_text_view_circle = (CEditText) view.findViewById(R.id.c_edit_text_view_circle);
        setContentView(view);
    }
}

/*
 * Binds ForgetOrRegisterActivity's views by id and routes six clickable views to its single
 * onClick, carrying out what the @BindView and @OnClick annotations there declare. The constructor
 * finds each required view in the given root (the window's decor view when only the activity is
 * passed) and assigns it to the activity's field. For clickable views it also keeps a reference in
 * a private field. unbind reverses this by clearing the activity's fields and removing every
 * stored click listener, and it can run only once.
 */
package com.ixtalio.yptauction.ui.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hb.library.widget.hx_edittext.ClearEditText;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

/**
 * target is held only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class ForgetOrRegisterActivity_ViewBinding implements Unbinder {
    private ForgetOrRegisterActivity target;
    /**
     * These six fields keep the views that received click listeners so unbind can detach them;
     * ll_bottom_1 and ll_bottom_2 are reachable only through these fields.
     */
    private View view2131297033;
    private View view2131296917;
    private View view2131297100;
    private View view2131296520;
    private View view2131296602;
    private View view2131296603;

    public ForgetOrRegisterActivity_ViewBinding(ForgetOrRegisterActivity target) {
        // Uses the decor view as the root, so every id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetOrRegisterActivity_ViewBinding(final ForgetOrRegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted text names the field in the error.
        target.ll_direct = Utils.findRequiredViewAsType(source, R.id.ll_direct, "field 'll_direct'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // Clickable views are found once and then cast, so a single lookup serves both the field
        // and the listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", RoundTextView.class);
        view2131297033 = view;
        // doClick hands the tapped view to the activity's onClick, where its id selects the
        // action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
        target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
        view2131296917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
        target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", RoundTextView.class);
        view2131297100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", ClearEditText.class);
        target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", ClearEditText.class);
        target.tv_directMobile = Utils.findRequiredViewAsType(source, R.id.tv_directMobile, "field 'tv_directMobile'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mCheckPwdIv' and method 'onClick'");
        target.mCheckPwdIv = Utils.castView(view, R.id.iv_eye, "field 'mCheckPwdIv'", ImageView.class);
        view2131296520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.ck_register, "field 'mCheckBox'", CheckBox.class);
        // ll_bottom_1 and ll_bottom_2 are bound only for clicks, so the activity has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.ll_bottom_1, "method 'onClick'");
        view2131296602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom_2, "method 'onClick'");
        view2131296603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetOrRegisterActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_direct = null;
        target.ll_bottom = null;
        target.tv_next = null;
        target.tv_back = null;
        target.tv_send_code = null;
        target.et_phone = null;
        target.et_password = null;
        target.et_verify_code = null;
        target.tv_directMobile = null;
        target.mCheckPwdIv = null;
        target.mTitleTV = null;
        target.mCheckBox = null;

        // Removing the listeners drops their references to the activity, which each anonymous
        // listener holds through target.
        view2131297033.setOnClickListener(null);
        view2131297033 = null;
        view2131296917.setOnClickListener(null);
        view2131296917 = null;
        view2131297100.setOnClickListener(null);
        view2131297100 = null;
        view2131296520.setOnClickListener(null);
        view2131296520 = null;
        view2131296602.setOnClickListener(null);
        view2131296602 = null;
        view2131296603.setOnClickListener(null);
        view2131296603 = null;
    }
}

/*
 * Wraps the title bar views of an Activity: the constructor looks them up once, and chainable
 * setters each return this. The bar root R.id.title_bar_for_main must be in the activity's current
 * content view, because every child view except line_title_bar and view_bottom_line is found under
 * it. The left, right and search icon listener setters attach a listener only if that icon is
 * already visible. So setLeftIco, setRightIco or setRightSearchIco must be called with a positive
 * id before the matching listener setter.
 */
package com.ixtalio.yptauction.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalio.yptauction.R;

public class TitleBuilder {
    private View titleView;

    private LinearLayout line_title_bar;
    private RelativeLayout titleBar;
    private TextView text, title_right_update;
    private TextView tv_type_A;
    private TextView tv_type_B;
    private TextView tv_type_C;
    private ImageView leftIco;
    private ImageView rightIco;
    private ImageView rightSearchIco;

    private View view_bottom_line;
    private RelativeLayout ll_finish;


    /**
     * Call this after setContentView; if title_bar_for_main is missing, titleView is null and the
     * child lookups throw NullPointerException.
     */
    public TitleBuilder(Activity context) {

        titleView = (View) context.findViewById(R.id.title_bar_for_main);
        line_title_bar = (LinearLayout) context.findViewById(R.id.line_title_bar);

        view_bottom_line = (View) context.findViewById(R.id.view_bottom_line);

        text = (TextView) titleView.findViewById(R.id.title_text);
        tv_type_A = (TextView) titleView.findViewById(R.id.tv_type_A);
        tv_type_B = (TextView) titleView.findViewById(R.id.tv_type_B);
        tv_type_C = (TextView) titleView.findViewById(R.id.tv_type_C);
        title_right_update = (TextView) titleView.findViewById(R.id.title_right_update);

        leftIco = (ImageView) titleView.findViewById(R.id.title_leftIco_finish);
        rightIco = (ImageView) titleView.findViewById(R.id.title_rightIco);
        rightSearchIco = (ImageView) titleView.findViewById(R.id.title_rightSearchIcon);

        ll_finish = (RelativeLayout) titleView.findViewById(R.id.ll_title_finish);
    }

    /**
     * set title text
     */
    public TitleBuilder setTitleText(String text) {
        // A null or empty string leaves the current title in place rather than clearing it.
        if (!TextUtils.isEmpty(text))
            this.text.setText(text);

        return this;
    }

    //获取布局
    public LinearLayout getLin() {
        // Returns the outer bar container found on the activity, or null if the layout has none.
        return line_title_bar;
    }


    /**
     * 左边图标
     */
    public TitleBuilder setLeftIco(int resId) {
        // A resId of 0 or less hides the icon with GONE, and setImageResource is still called with
        // that id.
        this.leftIco.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        this.leftIco.setImageResource(resId);
        return this;
    }

    /**
     * 右边更新文字
     */
    public TitleBuilder setRightUpdate(String text) {
        // Empty text keeps the previous label; the label's visibility is set only by
        // setRightUpdateListening.
        if (!TextUtils.isEmpty(text))
            this.title_right_update.setText(text);
        return this;
    }

    /**
     * right icon
     */
    public TitleBuilder setRightIco(int resId) {
        this.rightIco.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        this.rightIco.setImageResource(resId);
        return this;
    }

    /**
     * search
     */
    public TitleBuilder setRightSearchIco(int resId) {
        this.rightSearchIco.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        this.rightSearchIco.setImageResource(resId);
        return this;
    }

    /**
     * 设置Bottom line 显示隐藏
     */
    public TitleBuilder setBottomLineVis(boolean ison) {
        // The bottom line uses GONE, which frees its space, while the type labels below use
        // INVISIBLE, which keeps their space so the neighboring views do not shift.
        if (!ison)
            view_bottom_line.setVisibility(View.GONE);
        else
            view_bottom_line.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置TypeA 显示隐藏
     */
    public TitleBuilder setTypeAVis(boolean ison) {
        if (!ison)
            tv_type_A.setVisibility(View.INVISIBLE);
        else
            tv_type_A.setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * 设置TypeB 显示隐藏
     */
    public TitleBuilder setTypeBVis(boolean ison) {
        if (!ison)
            tv_type_B.setVisibility(View.INVISIBLE);
        else
            tv_type_B.setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * 设置TypeC 显示隐藏
     */
    public TitleBuilder setTypeCVis(boolean ison) {
        if (!ison)
            tv_type_C.setVisibility(View.INVISIBLE);
        else
            tv_type_C.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * leftListener
     */
    public TitleBuilder setLeftIcoListening(View.OnClickListener onClickListener) {
        // The listener goes on the ll_finish container rather than the icon, so its whole area
        // responds to taps; if the icon is not visible at call time, no listener is set.
        if (this.leftIco.getVisibility() == View.VISIBLE) {
            ll_finish.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * rightListener
     */
    public TitleBuilder setRightIcoListening(View.OnClickListener onClickListener) {
        // Same order rule as the left icon: if setRightIco has not made the icon visible yet, this
        // call has no effect.
        if (this.rightIco.getVisibility() == View.VISIBLE) {
            this.rightIco.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * rightUpdateListener
     */
    public TitleBuilder setRightUpdateListening(View.OnClickListener onClickListener, boolean ison) {
        // Unlike the other listener setters, this one sets visibility itself and attaches the
        // listener in both cases.
        title_right_update.setVisibility(ison ? View.VISIBLE : View.GONE);
        title_right_update.setOnClickListener(onClickListener);
        return this;
    }



    /**
     * rightSearchListener
     */
    public TitleBuilder setRightSearchIconListening(View.OnClickListener onClickListener) {
        // Only attaches the listener if setRightSearchIco has already made the icon visible with a
        // positive id.
        if (this.rightSearchIco.getVisibility() == View.VISIBLE) {
            this.rightSearchIco.setOnClickListener(onClickListener);
        }
        return this;
    }

}

/*
 * Shows a vertical timeline: one row per item of setDatas, with a dot for each row and a
 * connecting line drawn in the left margin. setDatas and setBindViewListener both rebuild every
 * row, so the rows are filled once both have been called, in either order. Until a listener is
 * set, every text is empty and the titles are hidden. onDraw reads each row's laid-out top, so the
 * dots follow the actual row heights. The first row gets darker text and a larger red dot.
 */
package com.hb.library.widget.hb_stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向时间轴 (e.g. 物流信息): one row per item, in list order. Each row has three TextViews
 * (title, content, time) that {@link BindViewListener} fills; a dot per row and a vertical
 * line joining the dots are drawn at the left. The first row is highlighted.
 */
public class StepView extends LinearLayout {

    /**
     * Color of the first row's dot.
     */
    private static final int COLOR_ACTIVE = Color.parseColor("#FD1D1D");
    /**
     * Color of the other dots and of every connecting line.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");

    /**
     * Own copy of the items, so later changes to the caller's list do not show until setDatas is
     * called again.
     */
    private final List<Object> mDatas = new ArrayList<>();
    private BindViewListener mBindViewListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 左侧时间轴所占宽度 */
    private int mAxisWidth;
    /**
     * Radius of the dots after the first one. The first dot is drawn 1.5 times larger.
     */
    private int mDotRadius;
    /**
     * Distance from each row's top to its dot centre, used for both the dots and the line ends.
     */
    private int mDotTop;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // A LinearLayout without a background skips onDraw, and the axis would never be painted
        // without this.
        setWillNotDraw(false);
        // Sizes are converted from dp once here, so the axis does not follow later density
        // changes.
        mAxisWidth = dp(30);
        mDotRadius = dp(4);
        mDotTop = dp(18);
        mPaint.setStrokeWidth(dp(1));
    }

    public interface BindViewListener {
        /**
         * @param view      标题 (hidden while it has no text)
         * @param tvContext 内容
         * @param tvTime    时间
         * @param data      the item of setDatas at position
         */
        void onBindView(TextView view, TextView tvContext, TextView tvTime, Object data, int position);
    }

    /**
     * A null list clears all rows.
     */
    public void setDatas(List<?> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        buildRows();
    }

    public void setBindViewListener(BindViewListener listener) {
        mBindViewListener = listener;
        buildRows();
    }

    private void buildRows() {
        // Old rows are removed first, so repeated calls replace the rows instead of appending to
        // them.
        removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(VERTICAL);
            // Left padding of mAxisWidth keeps the text clear of the strip where onDraw paints the
            // axis.
            row.setPadding(mAxisWidth, dp(10), dp(15), dp(10));
            boolean first = i == 0;
            TextView title = newText(16, first ? "#333333" : "#666666");
            TextView content = newText(14, first ? "#333333" : "#999999");
            TextView time = newText(12, "#999999");
            row.addView(title);
            row.addView(content);
            row.addView(time);
            if (mBindViewListener != null) {
                // The listener gets the row's three fresh TextViews plus the item and its index.
                mBindViewListener.onBindView(title, content, time, mDatas.get(i), i);
            }
            // Runs after binding, so a title the listener left empty takes no space in the row.
            title.setVisibility(title.getText().length() == 0 ? GONE : VISIBLE);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView newText(int sizeSp, String color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.parseColor(color));
        textView.setPadding(0, dp(2), 0, dp(2));
        return textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The axis sits in the centre of the left strip. With paddingLeft 0 and density 2,
        // mAxisWidth is 60px, so x = 30.
        float x = getPaddingLeft() + mAxisWidth / 2f;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View row = getChildAt(i);
            float dotY = row.getTop() + mDotTop;
            // 竖线: from this dot to the next row's dot
            if (i < count - 1) {
                mPaint.setColor(COLOR_NORMAL);
                // The line runs from this dot's centre to the next row's dot centre. Each line is
                // drawn before the dots that sit on it, so the dots cover its ends. The last row
                // has no line.
                canvas.drawLine(x, dotY, x, getChildAt(i + 1).getTop() + mDotTop, mPaint);
            }
            mPaint.setColor(i == 0 ? COLOR_ACTIVE : COLOR_NORMAL);
            // Default FILL style gives solid dots. The first one has radius 4dp × 1.5 = 6dp.
            canvas.drawCircle(x, dotY, i == 0 ? mDotRadius * 1.5f : mDotRadius, mPaint);
        }
    }

    private int dp(int value) {
        // Same rounding as Utils.dp2px: 4dp at density 2.75 gives (int) 11.5 = 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

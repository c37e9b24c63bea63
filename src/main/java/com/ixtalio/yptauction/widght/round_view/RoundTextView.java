/*
 * Builds a rounded background from XML attributes: initStyles copies radii, colour resource ids
 * and a stroke width into fields, then initType turns them into up to three GradientDrawables
 * inside one StateListDrawable set as the background. That order is required, since the drawables
 * are built only from the fields. Colour fields hold resource ids, resolved with ContextCompat
 * each time a drawable is rebuilt. The two public setters change a field, rebuild the normal
 * drawable in place and invalidate.
 */
package com.ixtalio.yptauction.widght.round_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixtalio.yptauction.R;

/**
 * TextView with the same rounded state background as RoundLinearLayout (normal, pressed when
 * isSelector, disabled), read from the same attributes. setNoColor/setStroke change the fill and
 * the stroke of the normal state at run time.
 */
public class RoundTextView extends AppCompatTextView {

    private GradientDrawable noGd = new GradientDrawable();// 未选状态
    private GradientDrawable yesGd = new GradientDrawable();// 选中状态
    private GradientDrawable enabledGd = new GradientDrawable();//禁用状态
    /**
     * Its states are added once, in initType; later changes mutate the drawables it holds instead
     * of replacing them.
     */
    private StateListDrawable selector = new StateListDrawable();

    private boolean isSelector = false;

    private int leftTopRadius = 0;
    private int leftBottomRadius = 0;
    private int rightTopRadius = 0;
    private int rightBottomRadius = 0;
    private int radius = 0;

    /**
     * Colour resource ids, not colour values; initStyles overwrites them, using the same defaults
     * when an attribute is absent.
     */
    private int noColor = R.color.white;
    private int noStrokeColor = R.color.transparent;
    private int yesColor = R.color.white;
    private int yesStrokeColor = R.color.transparent;
    private int enabledColor = R.color.white;
    private int enabledStrokeColor = R.color.transparent;

    /**
     * Pixels, shared by all three states when they are first built.
     */
    private int lineStrokeWidth = 0;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyles(context, attrs);
        initType(context);
    }

    private void initStyles(Context context, AttributeSet attrs) {
        // The round attributes are declared once and shared by the round views; the indices are
        // the positions in R.styleable.RoundLinearLayout, read as RoundLinearLayout reads them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout, 0, 0);

        isSelector = typedArray.getBoolean(2, false);

        leftTopRadius = typedArray.getDimensionPixelSize(4, 0);
        leftBottomRadius = typedArray.getDimensionPixelSize(3, 0);
        rightTopRadius = typedArray.getDimensionPixelSize(9, 0);
        rightBottomRadius = typedArray.getDimensionPixelSize(8, 0);
        radius = typedArray.getDimensionPixelSize(7, 0);

        // Colours must be references such as @color/x: a literal colour has no resource id, so
        // getResourceId returns the default.
        noColor = typedArray.getResourceId(5, R.color.white);
        noStrokeColor = typedArray.getResourceId(6, R.color.transparent);
        yesColor = typedArray.getResourceId(11, R.color.white);
        yesStrokeColor = typedArray.getResourceId(12, R.color.transparent);
        enabledColor = typedArray.getResourceId(0, R.color.white);
        enabledStrokeColor = typedArray.getResourceId(1, R.color.transparent);

        lineStrokeWidth = typedArray.getDimensionPixelSize(10, 0);
        typedArray.recycle();
    }

    private void initType(Context context) {
        setNoState(context);
        setEnabledState(context);
        if (isSelector) {
            setYesState(context);
            // A pressed state only occurs on a clickable view, so a selector view without a click
            // listener is made clickable here.
            setClickable(true);
            selector.addState(new int[]{android.R.attr.state_pressed}, yesGd);
        }
        // First match wins: pressed (selector only), then disabled, then the normal look.
        selector.addState(new int[]{-android.R.attr.state_enabled}, enabledGd);
        // The empty set matches any state, so a state added after it would never be chosen.
        selector.addState(new int[]{}, noGd);
        setBackgroundDrawable(selector);
    }

    /**
     * 设置未选状态的边框颜色. Without a stroke width from XML a 1dp stroke is drawn.
     */
    public void setStroke(Context context, int colorRes) {
        noStrokeColor = colorRes;
        if (lineStrokeWidth == 0) {
            // The int cast truncates: at density 1.5 one dp is 1.5 px and becomes 1, and at
            // density 3 it is 3.
            lineStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    context.getResources().getDisplayMetrics());
        }
        // Only the normal drawable is rebuilt; the pressed and disabled ones keep the width and
        // colours they were built with.
        setNoState(context);
        invalidate();
    }

    /**
     * 设置未选状态的填充颜色
     */
    public void setNoColor(Context context, int colorRes) {
        // A colour resource id such as R.color.white, not a colour value; ContextCompat.getColor
        // resolves it in setNoState.
        noColor = colorRes;
        setNoState(context);
        invalidate();
    }

    private void setYesState(Context context) {
        yesGd.setColor(ContextCompat.getColor(context, yesColor));
        yesGd.setStroke(lineStrokeWidth, ContextCompat.getColor(context, yesStrokeColor));
        setRadius(yesGd);
    }

    private void setNoState(Context context) {
        noGd.setColor(ContextCompat.getColor(context, noColor));
        noGd.setStroke(lineStrokeWidth, ContextCompat.getColor(context, noStrokeColor));
        setRadius(noGd);
    }

    private void setEnabledState(Context context) {
        enabledGd.setColor(ContextCompat.getColor(context, enabledColor));
        enabledGd.setStroke(lineStrokeWidth, ContextCompat.getColor(context, enabledStrokeColor));
        setRadius(enabledGd);
    }

    private void setRadius(GradientDrawable drawable) {
        // A nonzero uniform radius overrides the per-corner values.
        if (radius != 0) {
            drawable.setCornerRadius(radius);
        } else if (leftTopRadius != 0 || leftBottomRadius != 0 || rightTopRadius != 0 || rightBottomRadius != 0) {
            // Eight values, an x and a y radius per corner, clockwise from top-left; leftTop 8
            // alone gives {8,8,0,0,0,0,0,0}. With all radii 0 neither branch runs and the corners
            // stay square.
            float[] radii = new float[8];
            radii[0] = radii[1] = leftTopRadius;
            radii[2] = radii[3] = rightTopRadius;
            radii[4] = radii[5] = rightBottomRadius;
            radii[6] = radii[7] = leftBottomRadius;
            drawable.setCornerRadii(radii);
        }
    }
}

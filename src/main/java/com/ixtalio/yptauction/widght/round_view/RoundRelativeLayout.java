/*
 * Gives a RelativeLayout the same attribute-driven rounded background as RoundLinearLayout. The
 * constructor reads the styled attributes into fields, and initType then builds fill, stroke and
 * corner shapes for the default, disabled and optionally pressed states. Those shapes go into a
 * single StateListDrawable used as the view's background. setRadius applies one corner rule to
 * every state, so the shapes always share the same outline and differ only in colors.
 */
package com.ixtalio.yptauction.widght.round_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ixtalio.yptauction.R;

public class RoundRelativeLayout extends RelativeLayout {

    private GradientDrawable noGd = new GradientDrawable();// 未选状态
    private GradientDrawable yesGd = new GradientDrawable();// 选中状态
    private GradientDrawable enabledGd = new GradientDrawable();//禁用状态
    /**
     * Entries are matched in insertion order, with the first match used, so the addState sequence
     * in initType matters.
     */
    private StateListDrawable selector = new StateListDrawable();


    /**
     * Also decides whether the view is forced clickable, which it must be for the pressed shape to
     * ever appear.
     */
    private boolean isSelector = false;

    private int leftTopRadius = 0;

    private int leftBottomRadius = 0;


    private int rightTopRadius = 0;

    private int rightBottomRadius = 0;

    /**
     * Takes priority over the four corner fields whenever it is not 0.
     */
    private int radius = 0;

    /**
     * Resource IDs, turned into ARGB values only inside the set*State methods, so each lookup goes
     * through the context passed to the constructor.
     */
    private int noColor = R.color.white;
    private int noStrokeColor = R.color.transparent;

    private int yesColor = R.color.white;
    private int yesStrokeColor = R.color.transparent;
    private int enabledColor = R.color.white;
    private int enabledStrokeColor = R.color.transparent;

    private int lineStrokeWidth = 0;


    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initType depends on the fields set here, so this order cannot be swapped.
        initStyles(context, attrs, defStyle);

        initType(context);
    }

    private void initStyles(Context context, AttributeSet attrs, int defStyle) {

        // Indices below are positions within this styleable; each default applies when the
        // attribute is missing.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout, defStyle, 0);

        isSelector = typedArray.getBoolean(2, false);

        leftTopRadius = typedArray.getDimensionPixelSize(4, 0);
        leftBottomRadius = typedArray.getDimensionPixelSize(3, 0);
        rightTopRadius = typedArray.getDimensionPixelSize(9, 0);
        rightBottomRadius = typedArray.getDimensionPixelSize(8, 0);
        radius = typedArray.getDimensionPixelSize(7, 0);
        noColor = typedArray.getResourceId(5, R.color.white);
        noStrokeColor = typedArray.getResourceId(6, R.color.transparent);


        yesColor = typedArray.getResourceId(11, R.color.white);
        yesStrokeColor = typedArray.getResourceId(12, R.color.transparent);
        enabledColor = typedArray.getResourceId(0, R.color.white);
        enabledStrokeColor = typedArray.getResourceId(1, R.color.transparent);

        // One stroke width in pixels serves every state, so states cannot differ in stroke
        // thickness.
        lineStrokeWidth = typedArray.getDimensionPixelSize(10, 0);
        typedArray.recycle();
    }

    private void initType(Context context) {
        if (isSelector) {
            setYesState(context);
            setNoState(context);

            setEnabledState(context);
            // Forcing clickable lets a plain layout, which would otherwise ignore touches, report
            // the pressed state.
            setClickable(true);

            selector.addState(new int[]{android.R.attr.state_pressed}, yesGd);
            selector.addState(new int[]{-android.R.attr.state_enabled}, enabledGd);
            // Catch-all entry with an empty state set; it comes last so the more specific pressed
            // and disabled entries are tried first.
            selector.addState(new int[]{}, noGd);
            setBackgroundDrawable(selector);

        } else {
            setNoState(context);
            setEnabledState(context);
            selector.addState(new int[]{-android.R.attr.state_enabled}, enabledGd);
            selector.addState(new int[]{}, noGd);
            // Here only the disabled and default shapes exist, so pressing the view does not
            // change its look.
            setBackgroundDrawable(selector);

        }
    }

    private void setYesState(Context context) {
        yesGd.setColor(ContextCompat.getColor(context, yesColor));
        yesGd.setStroke(lineStrokeWidth, ContextCompat.getColor(context, yesStrokeColor));
        setRadius(yesGd, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius);
    }

    private void setNoState(Context context) {
        noGd.setColor(ContextCompat.getColor(context, noColor));
        noGd.setStroke(lineStrokeWidth, ContextCompat.getColor(context, noStrokeColor));
        setRadius(noGd, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius);
    }


    private void setEnabledState(Context context) {
        enabledGd.setColor(ContextCompat.getColor(context, enabledColor));
        enabledGd.setStroke(lineStrokeWidth, ContextCompat.getColor(context, enabledStrokeColor));
        setRadius(enabledGd, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius);
    }

    private void setRadius(GradientDrawable drawable,
                           int leftTopRadius, int leftBottomRadius, int rightBottomRadius, int rightTopRadius) {
        // A single radius rounds all corners equally, for example radius 12 yields 12 on every
        // corner.
        if (radius != 0) {
            drawable.setCornerRadius(radius);
        } else {
            // When all corner values are 0 the drawable is left with square corners.
            if (leftTopRadius != 0 || leftBottomRadius != 0 || rightTopRadius != 0 || rightBottomRadius != 0) {
                float[] radiusDFS = new float[8];
                // Each corner fills two array slots, its x and y radius, clockwise from top-left:
                // rightTop 6 alone gives [0,0,6,6,0,0,0,0].
                radiusDFS[0] = radiusDFS[1] = leftTopRadius;
                radiusDFS[2] = radiusDFS[3] = rightTopRadius;
                radiusDFS[4] = radiusDFS[5] = rightBottomRadius;
                radiusDFS[6] = radiusDFS[7] = leftBottomRadius;
                drawable.setCornerRadii(radiusDFS);
            }
        }
    }
}

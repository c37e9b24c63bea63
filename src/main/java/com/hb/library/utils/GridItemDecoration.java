/*
 * An abstract item decoration that leaves gaps between items and paints them. A subclass decides,
 * for each adapter position, which of the four sides get a gap. This class reserves that gap in
 * getItemOffsets and paints it with a single paint in onDraw. Both methods ask the same hook, so
 * the painted strips match the reserved space.
 */
package com.hb.library.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线: each item gets `spacing` pixels on the sides that
 * {@link #getItemSidesIsHaveOffsets(int)} marks, and that space is filled with `color`.
 */
public abstract class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    /**
     * One fill paint is shared by all the strips; its colour is fixed at construction.
     */
    private final Paint mPaint;

    /**
     * @param spacing 间距, in pixels
     * @param color   间距的颜色
     */
    public GridItemDecoration(Context context, int spacing, int color) {
        mSpacing = spacing;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param itemPosition adapter position of the item
     * @return 4 flags: whether the item has spacing on its left, top, right, bottom
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int itemPosition);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items that are being removed or are not yet bound have no adapter position, so they get
        // no gap and the hook is not called for them.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The hook must return at least four flags, ordered left, top, right, bottom; a shorter
        // array throws here.
        boolean[] sides = getItemSidesIsHaveOffsets(position);
        outRect.set(sides[0] ? mSpacing : 0, sides[1] ? mSpacing : 0,
                sides[2] ? mSpacing : 0, sides[3] ? mSpacing : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean[] sides = getItemSidesIsHaveOffsets(position);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bounds are widened by the child's margins so the strips sit outside them, the
            // same place where the offsets add space.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // The top and bottom strips stretch across any side gaps to fill the corners. Example:
            // with spacing 10 and both side flags set, a child spanning 100 to 300 gets top and
            // bottom strips from 90 to 310.
            int outerLeft = sides[0] ? left - mSpacing : left;
            int outerRight = sides[2] ? right + mSpacing : right;
            if (sides[0]) {
                c.drawRect(left - mSpacing, top, left, bottom, mPaint);
            }
            if (sides[2]) {
                c.drawRect(right, top, right + mSpacing, bottom, mPaint);
            }
            if (sides[1]) {
                c.drawRect(outerLeft, top - mSpacing, outerRight, top, mPaint);
            }
            if (sides[3]) {
                c.drawRect(outerLeft, bottom, outerRight, bottom + mSpacing, mPaint);
            }
        }
    }
}

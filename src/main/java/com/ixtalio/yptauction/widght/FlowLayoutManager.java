package com.ixtalio.yptauction.widght;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局: lays items out left to right and starts a new row when the next one does not fit.
 * All items are laid out (tag lists are short); the RecyclerView can wrap its height around
 * them, and scrolls vertically when it is shorter.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private int verticalScrollOffset = 0;
    private int totalHeight = 0;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            verticalScrollOffset = 0;
            totalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        // Without a known width (measuring unspecified) everything stays on one row.
        int right = getWidth() > 0 ? getWidth() - getPaddingRight() : Integer.MAX_VALUE;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (left + width > right && left > getPaddingLeft()) {
                //换行
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            left += width;
            lineHeight = Math.max(lineHeight, height);
        }
        totalHeight = top + lineHeight + getPaddingBottom();
        // Keeps the scroll position valid when the content got shorter.
        verticalScrollOffset = Math.max(0, Math.min(verticalScrollOffset, totalHeight - getHeight()));
        offsetChildrenVertical(-verticalScrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getHeight());
        int travel = dy;
        if (verticalScrollOffset + dy < 0) {
            travel = -verticalScrollOffset;
        } else if (verticalScrollOffset + dy > maxOffset) {
            travel = maxOffset - verticalScrollOffset;
        }
        verticalScrollOffset += travel;
        offsetChildrenVertical(-travel);
        return travel;
    }
}

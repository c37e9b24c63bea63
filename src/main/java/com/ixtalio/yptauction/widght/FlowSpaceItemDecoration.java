package com.ixtalio.yptauction.widght;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap (in dp) to the right of and below every item of a flow list (FlowLayoutManager).
 */
public class FlowSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;//px

    public FlowSpaceItemDecoration(int space) {
        this.space = Math.round(Resources.getSystem().getDisplayMetrics().density * space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, space, space);
    }
}

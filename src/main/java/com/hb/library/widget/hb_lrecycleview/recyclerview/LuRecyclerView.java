/*
 * A RecyclerView subclass that adds no behaviour of its own. Its three constructors only pass
 * their arguments on to RecyclerView, so it can be inflated from XML and used anywhere a
 * RecyclerView is.
 */
package com.hb.library.widget.hb_lrecycleview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表控件, used with {@link LuRecyclerViewAdapter} wrapping the item adapter.
 */
public class LuRecyclerView extends RecyclerView {

    public LuRecyclerView(Context context) {
        super(context);
    }

    public LuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

/*
 * Wraps an item adapter and shows exactly its items, one position for one position. Every Adapter
 * call is forwarded to the inner adapter with unchanged arguments: view creation, both bind forms,
 * count, view type, id and the view lifecycle hooks. The RecyclerView observes only this wrapper,
 * so the constructor registers an observer on the inner adapter that re-announces each of its
 * change notifications here. Without that observer, the inner adapter's notify calls would never
 * reach the list.
 */
package com.hb.library.widget.hb_lrecycleview.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 包装适配器: shows the items of the inner adapter one to one and forwards every call to it.
 * Data changes the inner adapter announces (notifyDataSetChanged, notifyItem...) are passed on
 * to the RecyclerView through this adapter.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Raw type, so an adapter with any ViewHolder type can be wrapped, which is why unchecked
    // warnings are suppressed.
    private final RecyclerView.Adapter mInnerAdapter;

    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Copied once, while this adapter has no observers yet, because RecyclerView rejects
        // setHasStableIds once observers exist. A later change on the inner adapter is not
        // mirrored here.
        setHasStableIds(innerAdapter.hasStableIds());
        // Positions map one to one, so each notification is re-sent with the same positions and
        // counts.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                // The payload is passed on so the three-argument onBindViewHolder can do a partial
                // rebind instead of a full one.
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Adapter has no notification for moving several items at once, so only a
                // single-item move maps onto notifyItemMoved. A larger move, such as 3 items from
                // 0 to 5, falls back to a full refresh.
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition, toPosition);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads reach the inner adapter unchanged. An empty list means RecyclerView asked for a
        // full bind.
        mInnerAdapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // Only meaningful when stable ids were enabled in the constructor from the inner adapter's
        // setting.
        return mInnerAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return mInnerAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}

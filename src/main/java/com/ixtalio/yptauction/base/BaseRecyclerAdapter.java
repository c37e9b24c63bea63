/*
 * Holds the data list for a RecyclerView and reports changes with the narrowest notify call each
 * mutator can work out. onBindViewHolder checks the position against the list and hands the item
 * to the subclass's onBindData. setData keeps the caller's list reference, and getData replaces a
 * null list with an empty one.
 */
package com.ixtalio.yptauction.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected final Context mContext;
    protected List<T> mList = new ArrayList<>();
    protected LayoutInflater mInflater;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        // Built once from the constructor context so subclasses can inflate item views.
        mInflater = LayoutInflater.from(context);
    }

    /**
     *  @param posotion 当前ViewHolder索引
     * @param data     数据实体
     *                 绑定数据
     */
    protected abstract void onBindData(RecyclerView.ViewHolder holder, int posotion, T data);

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public T getItem(int index) {
        return mList != null && mList.size() > index ? mList.get(index) : null;
    }

    public void addData(List<T> data) {
        int beInsertedPosition = mList.size();
        // addAll returns false for an empty list, so no notification is sent then. With 5 items
        // and 3 added, items 5 to 7 are reported inserted.
        if (mList.addAll(data)) {
            notifyItemRangeInserted(beInsertedPosition, data.size());
        }
    }

    public void setData(List<T> data) {
        this.mList = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        if (mList == null)
            mList = new ArrayList<>();
        return mList;
    }

    public void addItem(T data) {
        mList.add(data);
        notifyDataSetChanged();
    }

    public void addItem(int postion, T data) {
        mList.add(postion, data);
        notifyItemInserted(postion);
    }

    public void remove(int postion) {
        mList.remove(postion);
        notifyItemRemoved(postion);
        // Rebinds the items after the removed one so their positions are refreshed. Removing index
        // 1 of 5 leaves 4 and refreshes (1, 3); removing index 4 gives size 4 and skips it.
        if (postion != getData().size()) {
            notifyItemRangeChanged(postion, mList.size() - postion);
        }
    }

    public void swapItem(int fromPosition, int toPosition) {
        // Exchanges the two entries and reports a move from fromPosition to toPosition.
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of the list bind nothing and leave the holder as it was.
        if (mList != null && mList.size() > position) {
            onBindData(holder, position, mList.get(position));
        }
    }
}

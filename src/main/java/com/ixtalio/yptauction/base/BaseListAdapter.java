/*
 * Gives ListView adapters one list that the mutators change, calling notifyDataSetChanged after
 * each change. setData stores the caller's list reference, and null is accepted. getCount, getItem
 * and the add methods then act as if the list were empty, and getData replaces null with a new
 * list. getView returns null here, so subclasses override it to build rows.
 */
package com.ixtalio.yptauction.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {
    private LayoutInflater mInflater;
    protected List<T> mList = new ArrayList<>();
    protected Context mContext;

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    protected LayoutInflater getLayoutInflater(Context context) {
        if (mInflater == null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        return mInflater;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Returns null for positions at or beyond the end, or when the list is null.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    public List<T> getData() {
        if (mList == null)
            mList = new ArrayList<>();
        return mList;
    }

    public void setData(List<T> data) {
        // The list is kept as given, not copied, so later edits to it by the caller change what
        // this adapter shows.
        this.mList = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // Null or empty input adds nothing, but the view is still refreshed.
        if (mList != null && data != null && !data.isEmpty())
            mList.addAll(data);
        notifyDataSetChanged();
    }

    public void addItem(T data) {
        if (mList != null)
            mList.add(data);
        notifyDataSetChanged();
    }

    public void addItem(int position, T data) {
        if (mList != null)
            mList.add(position, data);
        notifyDataSetChanged();
    }

    public void removeItem(Object data) {
        // Removes the first element equal to data; this and clear have no null check, unlike the
        // add methods.
        mList.remove(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}

/*
 * Holds the list, the activity and its inflater for subclasses, answers the count and item
 * questions from the list, and hands each row request to onGetView.
 */
package com.tellevia.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list of items; subclasses make each row in onGetView.
 */
public abstract class SDBaseAdapter<T> extends BaseAdapter {
    protected List<T> mListModel;
    protected Activity mActivity;
    protected LayoutInflater mInflater;

    public SDBaseAdapter(List<T> list, Activity activity) {
        // The list is kept by reference; changes made to it later show once the adapter is told
        // the data changed.
        this.mListModel = list;
        this.mActivity = activity;
        this.mInflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be set before any data exists.
        return mListModel == null ? 0 : mListModel.size();
    }

    @Override
    public T getItem(int position) {
        return mListModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return onGetView(position, convertView, parent);
    }

    protected abstract View onGetView(int position, View convertView, ViewGroup parent);
}

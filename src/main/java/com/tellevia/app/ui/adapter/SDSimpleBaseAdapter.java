/*
 * Gives list adapters a getView that inflates a row only when there is no view to reuse and then
 * lets the subclass bind the item. Subclasses supply the layout id and the binding.
 */
package com.tellevia.app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SDSimpleBaseAdapter<T> extends SDBaseAdapter<T>
{

    public SDSimpleBaseAdapter(List<T> list, Activity activity)
    {
        super(list, activity);
    }

    @Override
    protected View onGetView(int position, View convertView, ViewGroup parent)
    {

        if (convertView == null)
        {
            int layoutId = getLayoutId(position, convertView, parent);
            // Inflates with no parent, so the row is not attached here.
            convertView = mInflater.inflate(layoutId, null);

        }
        // Runs for both new and reused views, so bindData must set every field it shows, or a
        // reused row keeps old values.
        bindData(position, convertView, parent, getItem(position));
        return convertView;
    }

    public abstract int getLayoutId(int position, View convertView,
                                    ViewGroup parent);

    public abstract void bindData(int position, View convertView,
                                  ViewGroup parent, T item);
}

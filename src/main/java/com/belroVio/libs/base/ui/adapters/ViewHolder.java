/*
 * Caches each looked-up child view by id, so repeated binds of the same row search its views only
 * once.
 */
package com.belroVio.libs.base.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * A row of BaseRecyclerviewAdapter: finds the row's views by id, once each.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A lookup that finds nothing stores null, which counts as a miss here, so that id is
        // searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is not checked here; asking for the wrong view type fails with
        // ClassCastException where the result is used.
        return (V) view;
    }
}

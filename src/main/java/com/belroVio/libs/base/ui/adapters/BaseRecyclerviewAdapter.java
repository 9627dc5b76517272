/*
 * Holds the rows and reports their count. It passes view holder creation and binding on to the two
 * abstract methods.
 */
package com.belroVio.libs.base.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: subclasses make the row's ViewHolder and bind a position.
 */
public abstract class BaseRecyclerviewAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mList;

    public BaseRecyclerviewAdapter(Context context, List<T> list) {
        mContext = context;
        // A null list is replaced by an empty one, so getItemCount never sees null. A non-null
        // list is held as given, so changes made to it by the caller show on the next redraw.
        mList = list == null ? new ArrayList<T>() : list;
    }

    protected abstract ViewHolder getViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindView(ViewHolder holder, int position);

    /** Shows the given rows instead of the current ones. */
    public void setList(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        // Redraws every row, with no per-item animations.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

/*
 * Shows each PayType's remark as a row title with the app block hidden, and reports a tapped row's
 * position to a listener that can be set. The listener field is read when a row is tapped, so it
 * can be set before or after the adapter is attached.
 */
package com.tellevia.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belroVio.libs.utils.images.ImageManager;
import com.tellevia.app.R;
import com.tellevia.app.bean.PayType;

import java.util.ArrayList;
import java.util.List;

public class FontChoiceAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * The empty list is replaced in the constructor by the caller's list, and item count and
     * binding use that list.
     */
    private List<PayType> list = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called, and taps before then do nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private final ImageManager mImageManage;

    public FontChoiceAdapter(Context context, List<PayType> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        mImageManage = new ImageManager(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the position the row had when it was last bound.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int pos);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ic_check;
        ImageView iv_icon;
        LinearLayout llApp;
        TextView title, tvAppName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ic_check = itemView.findViewById(R.id.ic_check);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.title);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
            llApp = itemView.findViewById(R.id.ll_app);
        }

        public void bindViewHolder(final int position) {
            PayType item = list.get(position);
            title.setText(item.getRemark());
            // Hidden on every bind, so a recycled row never shows the app block, and only the
            // title carries item data.
            llApp.setVisibility(View.GONE);

            // A new click handler is set on each bind and replaces the one from the row's previous
            // item, so a tap reports the current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.ic_check_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        mHolder.bindViewHolder(position);
    }


    /**
     * Passing null turns off click reporting, because the handler checks for null.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}

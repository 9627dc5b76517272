/*
 * Shows each PayType's remark as a row and marks the row selected from the item's own select flag.
 */
package com.tellevia.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belroVio.libs.base.ui.adapters.BaseRecyclerviewAdapter;
import com.belroVio.libs.base.ui.adapters.ViewHolder;
import com.tellevia.app.R;
import com.tellevia.app.bean.PayType;

import java.util.List;

public class PayTypeAdapter extends BaseRecyclerviewAdapter<PayType> {


    public PayTypeAdapter(Context context, List<PayType> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pay_type, parent, false));
    }

    @Override
    protected void onBindView(ViewHolder holder, int position) {
        TextView name = holder.getView(R.id.tv_name);
        PayType payType = mList.get(position);
        // The highlight follows isSelect at bind time, so changing the choice means updating the
        // items and rebinding the rows.
        name.setSelected(payType.isSelect());
        name.setText(payType.getRemark());

    }
}

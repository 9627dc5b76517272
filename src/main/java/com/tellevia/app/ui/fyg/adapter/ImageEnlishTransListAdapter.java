/*
 * Shows translation records as list rows with trimmed source and target text and a delete button.
 * One of three constructors picks the owner, an activity or one of two fragment types, and leaves
 * the other two owner fields null. A delete removes the record first, then tells each owner that
 * is set to changeData, with the activity call in its own catch.
 */
package com.tellevia.app.ui.fyg.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belroVio.libs.base.ui.adapters.BaseRecyclerviewAdapter;
import com.belroVio.libs.base.ui.adapters.ViewHolder;
import com.tellevia.app.R;
import com.tellevia.app.dao.TextTranslateDateList;
import com.tellevia.app.ui.fyg.fragment.TranslateTextFragment;
import com.tellevia.app.ui.fyg.fragment.TranslateVoiceFragment;
import com.tellevia.app.ui.translate.NewEnglishTransListActivity;

import java.util.List;

public class ImageEnlishTransListAdapter extends BaseRecyclerviewAdapter<TextTranslateDateList> {
    /**
     * Only the Activity constructor sets this field; when the adapter is built from a fragment it
     * stays null.
     */
    private Activity activity;
    private TranslateTextFragment translateTextFragment;
    private TranslateVoiceFragment translateVoiceFragment;

    public ImageEnlishTransListAdapter(Activity activity,List<TextTranslateDateList> list) {
        super(activity,list);
        this.activity=activity;
    }

    public ImageEnlishTransListAdapter(TranslateTextFragment translateTextFragment, List<TextTranslateDateList> list) {
        super(translateTextFragment.getActivity(),list);
       this.translateTextFragment=translateTextFragment;
    }
    public ImageEnlishTransListAdapter(TranslateVoiceFragment translateVoiceFragment, List<TextTranslateDateList> list) {
        super(translateVoiceFragment.getActivity(),list);
        this.translateVoiceFragment=translateVoiceFragment;
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches each row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_tran_list_adapter, parent, false));
    }

    @Override
    protected void onBindView(ViewHolder holder, int position) {
        // Any failure while binding, such as a position outside mList or a view id missing from
        // the layout, is printed and ends binding for that row only.
        try {
            final TextTranslateDateList record=mList.get(position);
            TextView tv_src=holder.getView(R.id.tv_src);
            TextView tv_dst=holder.getView(R.id.tv_dst);
            // A null dst or src shows as empty, so the rest of this row's setup still runs.
            tv_dst.setText(record.getDst() == null ? "" : record.getDst().trim());
            tv_src.setText(record.getSrc() == null ? "" : record.getSrc().trim());
            // A new listener is set on every bind and replaces the one a recycled holder had, so
            // the button deletes the record this row shows now.
            holder.getView(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextTranslateDateList.delTextTranslateDateBean(record);
                    // With a fragment owner, activity is null and this call throws; the catch lets
                    // the fragment refresh below still run. The same catch covers an Activity that
                    // is not a NewEnglishTransListActivity.
                    try {
                        ((NewEnglishTransListActivity)activity).changeData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                        if(translateTextFragment!=null){
                            translateTextFragment.changeData();
                        }
                        if(translateVoiceFragment!=null){
                            translateVoiceFragment.changeData();
                        }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

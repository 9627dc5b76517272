/*
 * Binds translation records to rows of the item_tran_list_adapter layout, showing trimmed source
 * and target text with a delete button per row. The owner is whichever of an activity, a
 * TranslateTextFragment or a TranslateVoiceFragment was passed to the constructor. Clicking delete
 * removes the record through TextTranslateDateList and then asks the set owner to changeData.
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

public class NewEnlishTransListAdapter extends BaseRecyclerviewAdapter<TextTranslateDateList> {
    /**
     * Set only by the Activity constructor; null for the two fragment constructors.
     */
    private Activity activity;
    private TranslateTextFragment translateTextFragment;
    /**
     * At most one of these three owner fields is non-null, decided by which constructor ran.
     */
    private TranslateVoiceFragment translateVoiceFragment;

    public NewEnlishTransListAdapter(Activity activity, List<TextTranslateDateList> list) {
        super(activity,list);
        this.activity=activity;
    }

    public NewEnlishTransListAdapter(TranslateTextFragment translateTextFragment, List<TextTranslateDateList> list) {
        super(translateTextFragment.getActivity(),list);
       this.translateTextFragment=translateTextFragment;
    }
    public NewEnlishTransListAdapter(TranslateVoiceFragment translateVoiceFragment, List<TextTranslateDateList> list) {
        super(translateVoiceFragment.getActivity(),list);
        this.translateVoiceFragment=translateVoiceFragment;
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; attachToRoot is false since
        // RecyclerView adds the row.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tran_list_adapter, parent, false));
    }

    @Override
    protected void onBindView(ViewHolder holder, int position) {
        // An exception anywhere in binding is printed and stops the rest of this row's setup,
        // leaving the list running.
        try {
            final TextTranslateDateList record=mList.get(position);
            TextView tv_src=holder.getView(R.id.tv_src);
            TextView tv_dst=holder.getView(R.id.tv_dst);
            // A null src or dst shows as empty, so the row's text and delete listener are always
            // this record's.
            tv_dst.setText(record.getDst() == null ? "" : record.getDst().trim());
            tv_src.setText(record.getSrc() == null ? "" : record.getSrc().trim());
            // The record is captured as final, so each click acts on the record bound at this
            // position when the listener was set.
            holder.getView(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal runs before any owner refresh, so a reload done by changeData
                    // happens after the record is gone.
                    TextTranslateDateList.delTextTranslateDateBean(record);
                    // When a fragment owns the adapter, activity is null and this throws; catching
                    // it lets the fragment calls below run.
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

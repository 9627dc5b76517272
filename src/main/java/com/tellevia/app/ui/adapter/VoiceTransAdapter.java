/*
 * Binds translation results to the rows of a list, one row per result, showing the source and
 * target language labels and texts. Four icons on each row pass the source or the target text back
 * to the owning VoiceTransActivity, which speaks it or copies it. The adapter keeps that activity
 * so row clicks can reach its speak and copy methods, while the list itself is held by the base
 * class as mList.
 */
package com.tellevia.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belroVio.libs.base.ui.adapters.BaseRecyclerviewAdapter;
import com.belroVio.libs.base.ui.adapters.ViewHolder;
import com.belroVio.libs.net.MyAdUtils.base.BaiduSpeechBean;
import com.tellevia.app.R;
import com.tellevia.app.ui.translate.VoiceTransActivity;

import java.util.List;

public class VoiceTransAdapter extends BaseRecyclerviewAdapter<BaiduSpeechBean.ResultBean> {

    private VoiceTransActivity voiceTransActivity;

    public VoiceTransAdapter(VoiceTransActivity activity, List<BaiduSpeechBean.ResultBean> list) {
        super(activity, list);
        voiceTransActivity = activity;
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_voice_trans_adapter_layout, parent, false));
    }

    @Override
    protected void onBindView(ViewHolder holder, int position) {
        // The listeners below capture this result and are replaced on every bind, so a recycled
        // row always acts on the item it is currently showing.
        BaiduSpeechBean.ResultBean result = mList.get(position);

        TextView tv_from = holder.getView(R.id.tv_from);
        TextView tv_to = holder.getView(R.id.tv_to);
        setLanguageLabel(tv_from, result.getFrom());
        setLanguageLabel(tv_to, result.getTo());
        ((TextView) holder.getView(R.id.tv_source)).setText(result.getSource());
        ((TextView) holder.getView(R.id.tv_target)).setText(result.getTarget());

        holder.getView(R.id.iv_voice_from).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceTransActivity.speak(result.getSource());
            }
        });

        holder.getView(R.id.iv_voice_to).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceTransActivity.speak(result.getTarget());
            }
        });

        holder.getView(R.id.iv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceTransActivity.copy(result.getSource());
            }
        });
        holder.getView(R.id.iv_copy2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceTransActivity.copy(result.getTarget());
            }
        });
    }

    /**
     * Only the codes "zh" and "jp" set a label. A null or any other code matches neither, which
     * leaves whatever text the view already had, possibly from an earlier item shown on a recycled
     * row.
     */
    private void setLanguageLabel(TextView tv, String language) {
        if ("zh".equals(language)) {
            tv.setText("中文翻译");
        }
        if ("jp".equals(language)) {
            tv.setText("日语翻译");
        }
    }

}

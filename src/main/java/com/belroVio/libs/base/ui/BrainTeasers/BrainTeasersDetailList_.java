/*
 * Shows the teaser passed in the extra with its answer hidden until the button is pressed. Below
 * it is a list of more teasers from GetJokPresenter page "1". The list has two parallel lists:
 * more holds the teasers and revealed holds a flag for each one at the same index. getView reads
 * both, item clicks set a flag, and getJokSuccess refills both together.
 */
package com.belroVio.libs.base.ui.BrainTeasers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belroVio.libs.base.ui.BaseActivity;
import com.belroVio.libs.net.bean.BeainTeasersBean;
import com.belroVio.libs.net.iViews.IGetJokView;
import com.belroVio.libs.net.net.GetJokPresenter;
import com.lib.cooby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The brain teaser chosen on BrainTeasersView with a button that reveals its answer, and below it
 * the first page of more teasers (GetJokPresenter); tapping one of them reveals its answer.
 */
public class BrainTeasersDetailList_ extends BaseActivity implements IGetJokView {
    /**
     * The extra holds a Serializable ContentlistBean, written by start and read back in
     * afterCreate.
     */
    public static final String EXTRA_ITEM = "brain_teaser_item";

    private final List<BeainTeasersBean.ShowapiResBodyBean.ContentlistBean> more = new ArrayList<>();
    /**
     * Must always be the same size as more; getView reads revealed at every position that more
     * has.
     */
    private final List<Boolean> revealed = new ArrayList<>();
    private BaseAdapter moreAdapter;

    public static void newTntent(Context context, BeainTeasersBean.ShowapiResBodyBean.ContentlistBean bean) {
        start(context, BrainTeasersDetailList_.class, bean);
    }

    /**
     * Outside an activity, for example from an application context, a new task is needed or
     * startActivity throws.
     */
    static void start(Context context, Class<? extends Activity> screen, BeainTeasersBean.ShowapiResBodyBean.ContentlistBean bean) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_ITEM, bean);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brain_teasers_detail_list;
    }

    @Override
    protected void afterCreate() {
        final BeainTeasersBean.ShowapiResBodyBean.ContentlistBean item =
                (BeainTeasersBean.ShowapiResBodyBean.ContentlistBean) getIntent().getSerializableExtra(EXTRA_ITEM);
        TextView question = findViewById(R.id.tv_brain_question);
        final TextView answer = findViewById(R.id.tv_brain_answer);
        Button show = findViewById(R.id.btn_brain_show_answer);
        if (item != null) {
            question.setText(item.getQuestion());
            // The answer is filled in now but shown only when the button sets it VISIBLE; it
            // relies on the layout hiding it at first.
            answer.setText(getString(R.string.content_brain_teaser_answer, item.getAnswer()));
        }
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer.setVisibility(View.VISIBLE);
            }
        });

        ListView list = findViewById(R.id.lv_brain_teasers);
        moreAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return more.size();
            }

            @Override
            public Object getItem(int position) {
                return more.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_brain_teaser_answer, parent, false);
                }
                BeainTeasersBean.ShowapiResBodyBean.ContentlistBean bean = more.get(position);
                ((TextView) convertView.findViewById(R.id.tv_item_question)).setText(bean.getQuestion());
                TextView itemAnswer = convertView.findViewById(R.id.tv_item_answer);
                itemAnswer.setText(getString(R.string.content_brain_teaser_answer, bean.getAnswer()));
                // Visibility is set on every bind, so a recycled row does not keep the answer
                // state of its previous teaser.
                itemAnswer.setVisibility(revealed.get(position) ? View.VISIBLE : View.GONE);
                return convertView;
            }
        };
        list.setAdapter(moreAdapter);
        // Marks the tapped row's answer as shown and redraws the list; a row stays revealed until
        // the list is refilled.
        list.setOnItemClickListener((parent, view, position, id) -> {
            revealed.set(position, true);
            moreAdapter.notifyDataSetChanged();
        });
        new GetJokPresenter(this).getJok("1");
    }

    @Override
    public void getJokSuccess(BeainTeasersBean beainTeasersBean) {
        // Ignored while the screen is finishing or when any level of the response is null, so the
        // current list stays as it is.
        if (isFinishing() || beainTeasersBean == null || beainTeasersBean.getShowapi_res_body() == null
                || beainTeasersBean.getShowapi_res_body().getList() == null) {
            return;
        }
        // Both lists are cleared and refilled in the same loop so their indexes keep matching;
        // each new teaser starts hidden.
        more.clear();
        revealed.clear();
        for (BeainTeasersBean.ShowapiResBodyBean.ContentlistBean bean : beainTeasersBean.getShowapi_res_body().getList()) {
            more.add(bean);
            revealed.add(false);
        }
        moreAdapter.notifyDataSetChanged();
    }
}

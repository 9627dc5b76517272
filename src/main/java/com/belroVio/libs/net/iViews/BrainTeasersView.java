/*
 * A LinearLayout that inflates a brain-teaser row and asks BrainTeasersUtils.getJok for data. When
 * the callback delivers a bean, it shows one randomly chosen question and makes the row open that
 * question's detail screen. Every constructor goes through init, so a view built from code behaves
 * the same as one built from XML. The row and text views are looked up before getJok is called,
 * and the callback reads them afterwards.
 */
package com.belroVio.libs.net.iViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belroVio.libs.base.ui.BrainTeasers.BrainTeasersDetailList_;
import com.belroVio.libs.net.MyAdUtils.utils.BrainTeasersUtils;
import com.belroVio.libs.net.bean.BeainTeasersBean;
import com.lib.cooby.R;

import java.util.List;
import java.util.Random;

public class BrainTeasersView extends LinearLayout {
    private TextView action_daily;
    private LinearLayout ll_daily;

    public BrainTeasersView(Context context) {
        super(context);
        init(context, null);
    }

    public BrainTeasersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BrainTeasersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_brain_teaser_layout, this, true);
        ll_daily = findViewById(R.id.ll_daily);
        action_daily = findViewById(R.id.action_daily);
        // The success callback silently returns on a missing view, bean or body. Any exception
        // inside it, such as one caused by a null list, is printed and swallowed.
        BrainTeasersUtils.getJok(new IGetJokView() {
            @Override
            public void getJokSuccess(BeainTeasersBean beainTeasersBean) {
                try{
                    if (ll_daily == null || action_daily == null){
                        return;
                    }
                    if (beainTeasersBean == null){
                        return;
                    }
                    if (beainTeasersBean.getShowapi_res_body() == null){
                        return;
                    }
                    List<BeainTeasersBean.ShowapiResBodyBean.ContentlistBean> data = beainTeasersBean.getShowapi_res_body().getList();
                    // Picks an index from 0 to size-1; for example, a list of 5 gives 0 to 4. An
                    // empty list makes nextInt throw, and the catch below absorbs that.
                    final BeainTeasersBean.ShowapiResBodyBean.ContentlistBean contentlistBean = data.get(new Random().nextInt(data.size()));
                    action_daily.setText(contentlistBean.getQuestion());
                    ll_daily.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                              BrainTeasersDetailList_.newTntent(ll_daily.getContext(), contentlistBean);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the row's click handler and ignores null. A view keeps only one listener, so
     * whichever runs last wins: this call or the callback's setOnClickListener.
     */
    public void setLl_dailyOnClickListener(OnClickListener onClickListener){
        if (onClickListener ==null){
            return;
        }
        if (ll_daily == null){
            return;
        }
        ll_daily.setOnClickListener(onClickListener);
    }

}

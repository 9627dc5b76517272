/*
 * Lists the records from ChargeDateList.getLifeCycleBeans in a vertical RecyclerView, or shows an
 * empty-state view when there are none. The toolbar is padded down by the status bar height and
 * the status bar is tinted. The back button closes the screen.
 */
package com.tellevia.app.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroVio.libs.base.ui.BaseActivity;
import com.tellevia.app.R;
import com.tellevia.app.dao.ChargeDateList;
import com.tellevia.app.ui.adapter.RechargeRecordAdapter;
import com.tellevia.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity {
    @BindView(R.id.lin_toolbar)
    LinearLayout lin_toolbar;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Serves only as the adapter's starting list; the loaded records are handed over later through
     * setList.
     */
    private List<ChargeDateList> chargeDateLists = new ArrayList<>();
    private RechargeRecordAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    private void initList(){
        // initList must run before setList in afterCreate, because mAdapter stays null until this
        // line.
        mAdapter = new RechargeRecordAdapter(mContext, chargeDateLists);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }
    @Override
    protected void afterCreate() {
        // Top padding equal to the status bar height keeps the toolbar content below the bar.
        lin_toolbar.setPadding(0, Utils.getStatusHeight(this), 0, 0);
        StatusBarLightMode(this, R.color.bg_main);
        initList();
        List<ChargeDateList> cDateList = ChargeDateList.getLifeCycleBeans();
        mAdapter.setList(cDateList);
        // An empty result hides the RecyclerView and shows ll_null; any records do the opposite.
        if(cDateList.size() == 0){
            ll_null.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            ll_null.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

/*
 * Shows saved translation history in a vertical RecyclerView. The history type comes from the
 * launch intent and defaults to image translations. The list is loaded once, in initView(). An
 * empty-state view is shown when nothing is stored.
 */
package com.tellevia.app.ui.translate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belroVio.libs.base.ui.BaseActivity;
import com.tellevia.app.R;
import com.tellevia.app.dao.TextTranslateDateList;
import com.tellevia.app.ui.fyg.adapter.ImageEnlishTransListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewEnglishTransListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rv_data;
    private ImageEnlishTransListAdapter imageEnlishTransListAdapter;
    /**
     * The field starts at the image type and is replaced in initView() by the intent extra, which
     * has the same default.
     */
    private int translateType = TextTranslateDateList.IMAGE_TRANSLATE_TYPE;


    @Override
    protected void afterCreate() {

    }

    /**
     * The adapter gets the list even when it is null. The ll_data view is hidden only when at
     * least one record exists.
     */
    public void changeData() {
        List<TextTranslateDateList> textTranslateDateList = TextTranslateDateList.getTextTranslateDateList(translateType);
        imageEnlishTransListAdapter.setList(textTranslateDateList);
        if (textTranslateDateList != null && textTranslateDateList.size() > 0) {
            findViewById(R.id.ll_data).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_data).setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initView() {
        super.initView6();
        translateType = getIntent().getIntExtra(TextTranslateDateList.TRANSLATE_TYPE, TextTranslateDateList.IMAGE_TRANSLATE_TYPE);
        rv_data = findViewById(R.id.rv_data);
        findViewById(R.id.iv_back).setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_data.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty list and gets real data from changeData() right after
        // it is attached.
        imageEnlishTransListAdapter = new ImageEnlishTransListAdapter(this, new ArrayList<TextTranslateDateList>());
        rv_data.setAdapter(imageEnlishTransListAdapter);
        changeData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.new_translate_layout_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // No reload happens here, so records saved while this screen is open appear only after it
        // is created again.
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.iv_back:
                finish();
                break;
        }
    }
}

/*
 * Shows a panel three quarters of the screen wide, listing the files from the intent's "list"
 * extra in a three-column grid. Tapping the panel closes the screen. The confirm view calls
 * FilesUtils.startActionFile once per file, in list order, and leaves the screen open.
 */
package com.tellevia.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belroVio.libs.utils.DensityUtil;
import com.tellevia.app.R;
import com.tellevia.app.ui.adapter.UninstallTipAdapter;
import com.tellevia.app.utils.FilesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 卸载app的提示界面
 */

public class UninstallTipActivity extends Activity {
    @BindView(R.id.btn_dismiss1)
    ImageView btnDismiss;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_dismiss)
    LinearLayout dismissLayout;
    /**
     * Replaced in initData by the intent extra; the empty list is only a starting value.
     */
    private List<File> allFiles = new ArrayList<>();
    /**
     * Holds this activity itself, set in onCreate.
     */
    private Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstall_app);
        // Binding must come before dismissLayout and recyclerView are used below.
        ButterKnife.bind(this);
        mContext = this;
        int screenWidth = DensityUtil.getWindowWidth(mContext);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dismissLayout.getLayoutParams();
        // Multiplying before dividing keeps integer math exact enough: a 1080-pixel screen gives
        // 1080 * 3 / 4 = 810, where 3 / 4 alone would be 0.
        params.width = screenWidth * 3 / 4;
        dismissLayout.setLayoutParams(params);
        initData();
    }

    private void initData() {
        // The extra is cast unchecked to List<File>, and getSerializableExtra gives null when it
        // is absent.
        allFiles = (List<File>) getIntent().getSerializableExtra("list");
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        UninstallTipAdapter adapter = new UninstallTipAdapter(mContext, allFiles);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.rv_dismiss, R.id.tv_corfim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_dismiss:
                finish();
                break;
            case R.id.tv_corfim:
                // Each file goes to startActionFile by absolute path; the loop neither changes the
                // list nor closes the screen.
                for (int i=0;i<allFiles.size();i++){
                    File file = allFiles.get(i);
                    FilesUtils.startActionFile(mContext,file.getAbsolutePath());
                }
                break;
        }
    }
}

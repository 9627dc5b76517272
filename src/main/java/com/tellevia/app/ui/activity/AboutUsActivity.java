/*
 * Fills in the app name and version name from Utils, formatting the version through
 * net_version_format. The back control only closes the screen, and nothing is loaded from the
 * network.
 */
package com.tellevia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.belroVio.libs.base.ui.BaseActivity;
import com.tellevia.app.R;
import com.tellevia.app.utils.Utils;

/**
 * About: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void afterCreate() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_app_name)).setText(Utils.getAppName(this));
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.net_version_format, Utils.getVersionName(this)));
    }
}

/*
 * Shows the fixed activity_privacy_statement layout with no extra setup, since afterCreate is
 * empty.
 */
package com.tellevia.app.ui.activity;

import com.belroVio.libs.base.ui.BaseActivity;
import com.tellevia.app.R;

public class PrivacyStatementActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_statement;
    }

    @Override
    protected void afterCreate() {

    }
}

/*
 * Puts a new ContactFragment into fl_container when the screen is created; the activity itself has
 * no other views or logic.
 */
package com.tellevia.app.ui.activity;

import com.belroVio.libs.base.ui.BaseActivity;
import com.tellevia.app.R;
import com.tellevia.app.ui.fragment.ContactFragment;

/**
 * Hosts ContactFragment with its back control shown.
 */
public class ContactActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void afterCreate() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, ContactFragment.newInstance(true))
                .commit();
    }
}

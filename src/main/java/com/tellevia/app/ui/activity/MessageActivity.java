/*
 * Nothing is loaded or bound here except the back control, which closes the screen; everything
 * else shown comes from activity_message as laid out.
 */
package com.tellevia.app.ui.activity;

import android.view.View;

import com.belroVio.libs.base.ui.BaseActivity;
import com.tellevia.app.R;

/**
 * The message centre; the app receives no messages, so it shows its empty state.
 */
public class MessageActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void afterCreate() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

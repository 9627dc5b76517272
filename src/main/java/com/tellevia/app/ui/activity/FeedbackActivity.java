/*
 * Two text fields and a submit button. Each tap builds a FeedbackSetUserFeedbackModel and hands it
 * a local OnHttpListener, which maps the answer onto this activity's IFeedbackSetUserFeedback
 * methods. Success shows a toast and closes the screen. Any other outcome shows a failure toast
 * and keeps the screen open with the text still typed, so the user can try again.
 */
package com.tellevia.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.belroVio.libs.base.ui.BaseActivity;
import com.belroVio.libs.net.basehttp.BaseResultBean;
import com.belroVio.libs.net.listeners.OnHttpListener;
import com.belroVio.libs.utils.ToastUtils;
import com.tellevia.app.R;
import com.tellevia.app.iviews.IFeedbackSetUserFeedback;
import com.tellevia.app.models.FeedbackSetUserFeedbackModel;

/**
 * Feedback: sends the typed content and contact to Feedback/setUserFeedback and says how it went.
 */
public class FeedbackActivity extends BaseActivity implements IFeedbackSetUserFeedback {
    private EditText etContent;
    private EditText etContact;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void afterCreate() {
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_contact);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // A null answer, an answer whose isSuccess is false and a transport error all end in the
        // same failure toast.
        OnHttpListener<BaseResultBean<String>> listener = new OnHttpListener<BaseResultBean<String>>() {
            @Override
            public void onNext(BaseResultBean<String> result) {
                if (result != null && result.isSuccess()) {
                    setUserFeedbackSuccess();
                } else {
                    setUserFeedbackFailure();
                }
            }

            @Override
            public void onError(Throwable e) {
                setUserFeedbackFailure();
            }
        };
        // The fields are read when the button is tapped, so each tap sends their current text as
        // content and contact; the third constructor argument is null.
        new FeedbackSetUserFeedbackModel(this, listener, null)
                .setUserFeedback(etContent.getText().toString(), etContact.getText().toString());
    }

    @Override
    public void setUserFeedbackSuccess() {
        ToastUtils.showToast(this, getString(R.string.net_feedback_success));
        // The screen closes only on success; on failure it stays open.
        finish();
    }

    @Override
    public void setUserFeedbackFailure() {
        ToastUtils.showToast(this, getString(R.string.net_feedback_failure));
    }
}

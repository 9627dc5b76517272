/*
 * Binds the two annotated views of VoiceTransActivity. It looks each one up by id under a root
 * view and assigns it to the activity's field, and unbind clears those fields again. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.tellevia.app.ui.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellevia.app.R;

public class VoiceTransActivity_ViewBinding implements Unbinder {
    private VoiceTransActivity target;

    @UiThread
    public VoiceTransActivity_ViewBinding(VoiceTransActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceTransActivity_ViewBinding(VoiceTransActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type.
        target.imvAnimation = Utils.findRequiredViewAsType(source, R.id.iv_translate, "field 'imvAnimation'", ImageView.class);
        target.tv_talk = Utils.findRequiredViewAsType(source, R.id.tv_talk, "field 'tv_talk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceTransActivity target = this.target;
        // target is cleared before the fields are, so a second unbind call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvAnimation = null;
        target.tv_talk = null;
    }
}

/*
 * Butter Knife view binding for PhotoTransFragment: the constructor finds each @BindView id in the
 * source view and assigns it to the matching fragment field, failing if a required view is missing
 * or has the wrong type. unbind sets all six fields and the stored target to null, so it can run
 * only once; a second call throws IllegalStateException.
 */
package com.tellevia.app.ui.fyg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellevia.app.R;

public class PhotoTransFragment_ViewBinding implements Unbinder {
  private PhotoTransFragment target;

  @UiThread
  public PhotoTransFragment_ViewBinding(PhotoTransFragment target, View source) {
    this.target = target;

    target.languageSelectFrom = Utils.findRequiredViewAsType(source, R.id.languageSelectFrom, "field 'languageSelectFrom'", TextView.class);
    target.languageSelectTo = Utils.findRequiredViewAsType(source, R.id.languageSelectTo, "field 'languageSelectTo'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.imageviewSrc = Utils.findRequiredViewAsType(source, R.id.imageviewSrc, "field 'imageviewSrc'", ImageView.class);
    // ll_result is declared as a plain View, so it is bound without a type cast.
    target.ll_result = Utils.findRequiredView(source, R.id.ll_result, "field 'll_result'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoTransFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageSelectFrom = null;
    target.languageSelectTo = null;
    target.tvResult = null;
    target.imageview = null;
    target.imageviewSrc = null;
    target.ll_result = null;
  }
}

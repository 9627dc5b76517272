/*
 * Connects ContactFragment's two image fields to the views in its inflated layout and routes
 * back-button clicks to onViewClicked through a debouncing listener. unbind reverses this by
 * clearing the fields and the listener, and it may run only once per binding.
 */
package com.tellevia.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevia.app.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  private View ivBackView;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_back; the message names the field and the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind throws instead of failing silently on the null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivScan = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

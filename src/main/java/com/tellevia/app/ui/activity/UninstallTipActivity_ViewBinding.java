/*
 * Finds UninstallTipActivity's views under a root view, fills its three view fields and routes
 * clicks on rv_dismiss and tv_corfim to onViewClicked; unbind reverses this. The one-argument
 * constructor takes the window's decor view as the root. A missing or wrongly typed view throws,
 * naming the field or method.
 */
package com.tellevia.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevia.app.R;

public class UninstallTipActivity_ViewBinding implements Unbinder {
  private UninstallTipActivity target;

  /**
   * Both clicked views are held here so unbind can detach their listeners.
   */
  private View rvDismissView;

  private View tvCorfimView;

  @UiThread
  public UninstallTipActivity_ViewBinding(UninstallTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UninstallTipActivity_ViewBinding(final UninstallTipActivity target, View source) {
    this.target = target;

    View view;
    // btnDismiss is bound as a field but gets no listener here.
    target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btn_dismiss1, "field 'btnDismiss'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rv_dismiss, "field 'dismissLayout' and method 'onViewClicked'");
    // rv_dismiss is both the dismissLayout field and a click target, so one lookup serves both.
    target.dismissLayout = Utils.castView(view, R.id.rv_dismiss, "field 'dismissLayout'", LinearLayout.class);
    rvDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_corfim, "method 'onViewClicked'");
    tvCorfimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UninstallTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.btnDismiss = null;
    target.recyclerView = null;
    target.dismissLayout = null;

    rvDismissView.setOnClickListener(null);
    rvDismissView = null;
    tvCorfimView.setOnClickListener(null);
    tvCorfimView = null;
  }
}

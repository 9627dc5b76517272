/*
 * Wires nine clickable views in MineFragment's layout to its onViewClicked through debouncing
 * listeners. It also stores moshikg and btn_my_vip in the fragment's fields, the only two the
 * fragment declares with BindView. Each clickable view is kept in its own field so unbind can
 * detach its listener. unbind nulls the two fragment fields and all nine listeners, and it throws
 * if called a second time.
 */
package com.tellevia.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevia.app.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View moshikgView;

  private View btnMyVipView;

  private View btnMessageView;

  private View btnFeedbackView;

  private View btnClearCacheView;

  private View btnContactView;

  private View btnAboutUsView;

  private View btnYhxyView;

  private View btnYszcView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // moshikg is both an injected field and a click target, so it is looked up once and then cast.
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.moshikg, "field 'moshikg' and method 'onViewClicked'");
    target.moshikg = Utils.castView(view, R.id.moshikg, "field 'moshikg'", ImageView.class);
    moshikgView = view;
    // The debouncing listener suppresses quick repeated clicks before passing the view to
    // onViewClicked, where its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same lookup-and-cast pattern as moshikg, but cast to LinearLayout to match the field's
    // type.
    view = Utils.findRequiredView(source, R.id.btn_my_vip, "field 'btn_my_vip' and method 'onViewClicked'");
    target.btn_my_vip = Utils.castView(view, R.id.btn_my_vip, "field 'btn_my_vip'", LinearLayout.class);
    btnMyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click targets only, so no cast is needed and only a reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_message, "method 'onViewClicked'");
    btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onViewClicked'");
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_cache, "method 'onViewClicked'");
    btnClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onViewClicked'");
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about_us, "method 'onViewClicked'");
    btnAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yhxy, "method 'onViewClicked'");
    btnYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yszc, "method 'onViewClicked'");
    btnYszcView = view;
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
    MineFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.moshikg = null;
    target.btn_my_vip = null;

    // Removing each listener drops the anonymous classes that hold the fragment, so the views no
    // longer reach it after unbind.
    moshikgView.setOnClickListener(null);
    moshikgView = null;
    btnMyVipView.setOnClickListener(null);
    btnMyVipView = null;
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
    btnClearCacheView.setOnClickListener(null);
    btnClearCacheView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
    btnAboutUsView.setOnClickListener(null);
    btnAboutUsView = null;
    btnYhxyView.setOnClickListener(null);
    btnYhxyView = null;
    btnYszcView.setOnClickListener(null);
    btnYszcView = null;
  }
}

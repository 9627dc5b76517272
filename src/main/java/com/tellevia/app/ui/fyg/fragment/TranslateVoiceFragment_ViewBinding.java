/*
 * Connects the fragment's annotated fields and click handler to views in its layout, and undoes
 * that on unbind. The constructor looks up each required view by id and casts it into the
 * fragment's field. It gives btn_from, btn_to, btn_fy and btn_change a debouncing listener that
 * forwards to onViewClicked. Those four views are also kept here, so unbind can remove their
 * listeners after clearing the fragment's fields.
 */
package com.tellevia.app.ui.fyg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevia.app.R;

/**
 * Created by ButterKnife.bind in the fragment's onCreateView and returned there as the fragment's
 * Unbinder.
 */
public class TranslateVoiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to reject a second call.
   */
  private TranslateVoiceFragment target;

  private View btnFromView;

  private View btnToView;

  private View btnFyView;

  private View btnChangeView;

  @UiThread
  public TranslateVoiceFragment_ViewBinding(final TranslateVoiceFragment target, View source) {
    this.target = target;

    View view;
    target.tvStaus = Utils.findRequiredViewAsType(source, R.id.tvStaus, "field 'tvStaus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_from, "field 'btn_from' and method 'onViewClicked'");
    target.btn_from = Utils.castView(view, R.id.btn_from, "field 'btn_from'", TextView.class);
    btnFromView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a quick
    // double tap does not open two pickers or toggle recording twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to, "field 'btn_to' and method 'onViewClicked'");
    target.btn_to = Utils.castView(view, R.id.btn_to, "field 'btn_to'", TextView.class);
    btnToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.imShow01 = Utils.findRequiredViewAsType(source, R.id.im_show_01, "field 'imShow01'", ImageView.class);
    target.is_speech = Utils.findRequiredViewAsType(source, R.id.is_speech, "field 'is_speech'", LinearLayout.class);
    // btn_fy and btn_change have no field in the fragment, so only their listeners are set.
    view = Utils.findRequiredView(source, R.id.btn_fy, "method 'onViewClicked'");
    btnFyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
    btnChangeView = view;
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
    // A second unbind finds target null and throws; after the first one every bound field in the
    // fragment is null.
    TranslateVoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStaus = null;
    target.btn_from = null;
    target.btn_to = null;
    target.rv_list = null;
    target.imShow01 = null;
    target.is_speech = null;

    // Removing the listeners stops the views from pointing back at the fragment.
    btnFromView.setOnClickListener(null);
    btnFromView = null;
    btnToView.setOnClickListener(null);
    btnToView = null;
    btnFyView.setOnClickListener(null);
    btnFyView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}

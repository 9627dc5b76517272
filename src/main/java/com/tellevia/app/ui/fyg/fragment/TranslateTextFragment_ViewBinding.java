/*
 * Connects TranslateTextFragment to its layout: the constructor finds each required view, stores
 * it in the fragment's fields and routes clicks on the four buttons to onViewClicked, and unbind
 * later undoes all of it. unbind may run only once per binding; the fragment keeps the returned
 * Unbinder for onDestroyView.
 */
package com.tellevia.app.ui.fyg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevia.app.R;

public class TranslateTextFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TranslateTextFragment target;

  /**
   * Clicked views are kept so unbind can detach their listeners; btn_change and btn_translate have
   * no field in the fragment, so these are their only references here.
   */
  private View btnChangeView;

  private View btnFromView;

  private View btnToView;

  private View btnTranslateView;

  @UiThread
  public TranslateTextFragment_ViewBinding(final TranslateTextFragment target, View source) {
    this.target = target;

    View view;
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", EditText.class);
    target.rv_text = Utils.findRequiredViewAsType(source, R.id.rv_text, "field 'rv_text'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_from, "field 'btn_from' and method 'onViewClicked'");
    target.btn_from = Utils.castView(view, R.id.btn_from, "field 'btn_from'", TextView.class);
    btnFromView = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to, "field 'btn_to' and method 'onViewClicked'");
    target.btn_to = Utils.castView(view, R.id.btn_to, "field 'btn_to'", TextView.class);
    btnToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_translate, "method 'onViewClicked'");
    btnTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateTextFragment target = this.target;
    // A second call fails loudly instead of clearing fields already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.rv_text = null;
    target.btn_from = null;
    target.btn_to = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous
    // listener classes.
    btnFromView.setOnClickListener(null);
    btnFromView = null;
    btnToView.setOnClickListener(null);
    btnToView = null;
    btnTranslateView.setOnClickListener(null);
    btnTranslateView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}

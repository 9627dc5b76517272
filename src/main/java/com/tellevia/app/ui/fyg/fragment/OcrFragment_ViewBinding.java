package com.tellevia.app.ui.fyg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevia.app.R;

/**
 * Binds OcrFragment's fields and click handlers. All ten clickable views route to the same
 * target.onClick, which must tell them apart by view id.
 */
public class OcrFragment_ViewBinding implements Unbinder {
  private OcrFragment target;

  private View view2131230938;

  private View view2131230939;

  private View view2131230940;

  private View view2131231403;

  private View view2131230947;

  private View view2131230948;

  private View view2131230954;

  private View view2131230949;

  private View view2131230950;

  private View view2131230945;

  @UiThread
  public OcrFragment_ViewBinding(final OcrFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imv_no_data = Utils.findRequiredViewAsType(source, R.id.imv_no_data, "field 'imv_no_data'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_file_management, "method 'onClick'");
    // Each clickable view is kept in a field only so unbind can detach its listener.
    view2131230938 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_import_images, "method 'onClick'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_added_button, "method 'onClick'");
    view2131231403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_scan_name_card, "method 'onClick'");
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card, "method 'onClick'");
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card2, "method 'onClick'");
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_passport, "method 'onClick'");
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_driver_slicense, "method 'onClick'");
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_driver_slicense2, "method 'onClick'");
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_accountbook, "method 'onClick'");
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OcrFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the fragment stop holding views from its old layout.
    target.recyclerView = null;
    target.imv_no_data = null;

    // The anonymous listeners hold target; removing them stops the views from keeping the fragment
    // reachable after unbinding.
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
  }
}

/*
 * Connects an OcrFragment to its inflated layout: the constructor looks up the recyclerView and
 * imv_no_data views and stores them in the fragment's fields. It also finds ten clickable views
 * and routes each of them to the fragment's single onClick through a debouncing listener. Each of
 * those ten views is kept in a field of this class so that unbind can later remove its listener.
 * unbind may run only once; it clears the fragment's view fields, drops every listener and then
 * refuses a second call.
 */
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

public class OcrFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  private OcrFragment target;

  /**
   * The clickable views are kept only so unbind can detach their listeners and release them.
   */
  private View homeFileManagementView;

  private View homeImportImagesView;

  private View homeScanNameCardView;

  private View valueAddedButtonView;

  private View idCardView;

  private View idCard2View;

  private View idPassportView;

  private View idDriverSlicenseView;

  private View idDriverSlicense2View;

  private View idAccountbookView;

  /**
   * Must be called on the UI thread with the root view that holds every required id.
   */
  @UiThread
  public OcrFragment_ViewBinding(final OcrFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, with the
    // quoted field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imv_no_data = Utils.findRequiredViewAsType(source, R.id.imv_no_data, "field 'imv_no_data'", ImageView.class);
    // The same local variable is reused for each clickable view before it is stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.home_file_management, "method 'onClick'");
    homeFileManagementView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the earlier click's
    // handling completes, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten views call this same method; only clickedView tells them apart.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_import_images, "method 'onClick'");
    homeImportImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_added_button, "method 'onClick'");
    valueAddedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_scan_name_card, "method 'onClick'");
    homeScanNameCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card, "method 'onClick'");
    idCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card2, "method 'onClick'");
    idCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_passport, "method 'onClick'");
    idPassportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_driver_slicense, "method 'onClick'");
    idDriverSlicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_driver_slicense2, "method 'onClick'");
    idDriverSlicense2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Last of the ten clickable views; unbind releases the same ten.
    view = Utils.findRequiredView(source, R.id.id_accountbook, "method 'onClick'");
    idAccountbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Callers must not use the fragment's bound views after this returns, since they are set to
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OcrFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.imv_no_data = null;

    // Removing each listener matters because the listeners hold the fragment as target; leaving
    // them would keep it reachable from its views.
    homeFileManagementView.setOnClickListener(null);
    homeFileManagementView = null;
    homeImportImagesView.setOnClickListener(null);
    homeImportImagesView = null;
    valueAddedButtonView.setOnClickListener(null);
    valueAddedButtonView = null;
    homeScanNameCardView.setOnClickListener(null);
    homeScanNameCardView = null;
    idCardView.setOnClickListener(null);
    idCardView = null;
    idCard2View.setOnClickListener(null);
    idCard2View = null;
    idPassportView.setOnClickListener(null);
    idPassportView = null;
    idDriverSlicenseView.setOnClickListener(null);
    idDriverSlicenseView = null;
    idDriverSlicense2View.setOnClickListener(null);
    idDriverSlicense2View = null;
    idAccountbookView.setOnClickListener(null);
    idAccountbookView = null;
  }
}

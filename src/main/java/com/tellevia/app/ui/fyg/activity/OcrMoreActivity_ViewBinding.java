/*
 * Butter Knife binder for OcrMoreActivity. It finds thirteen views in the source view, keeps each
 * in its own field and gives each a debouncing listener. Every listener calls the same
 * target.onClick with the clicked view, so the activity has to switch on the view id. unbind
 * reverses the constructor: it drops the target, then clears the listener and the field of every
 * view. Calling it a second time throws.
 */
package com.tellevia.app.ui.fyg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevia.app.R;

/**
 * Butter Knife binder: it binds no fields and routes all thirteen document buttons to onClick,
 * which tells them apart by view id.
 */
public class OcrMoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind reads it first and uses null as its marker that the bindings are
   * already cleared.
   */
  private OcrMoreActivity target;

  private View idPassportView;

  private View valueAddedButtonView;

  private View idDrivinglicenseView;

  private View idDriverSlicenseView;

  private View idDriverSlicense2View;

  private View idCardView;

  private View idCard2View;

  private View idBankcardView;

  private View idDrivinglicense2View;

  private View homeScanNameCardView;

  private View homeFileManagementView;

  private View homeImportImagesView;

  private View idAccountbookView;

  /**
   * UiThread: views and listeners may only be touched on the main thread.
   */
  @UiThread
  public OcrMoreActivity_ViewBinding(OcrMoreActivity target) {
    // Looks views up in the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OcrMoreActivity_ViewBinding(final OcrMoreActivity target, View source) {
    this.target = target;

    // One scratch variable serves every lookup; each result is copied to its own field before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source; the
    // description text names the method that needed the view, for that error message.
    view = Utils.findRequiredView(source, R.id.id_passport, "method 'onClick'");
    // Each view is kept only so unbind can clear its listener.
    idPassportView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This target is the constructor parameter captured when binding; unbind removes the
        // listener, so no later click reaches it.
        target.onClick(p0);
      }
    });
    // The same three steps repeat for every id below; adding a button takes a field, a lookup here
    // and two lines in unbind.
    view = Utils.findRequiredView(source, R.id.value_added_button, "method 'onClick'");
    valueAddedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_drivinglicense, "method 'onClick'");
    idDrivinglicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_driver_slicense, "method 'onClick'");
    idDriverSlicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // id_driver_slicense2 is looked up and bound separately from id_driver_slicense, so onClick
    // sees two distinct ids.
    view = Utils.findRequiredView(source, R.id.id_driver_slicense2, "method 'onClick'");
    idDriverSlicense2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card, "method 'onClick'");
    idCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card2, "method 'onClick'");
    idCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_bankcard, "method 'onClick'");
    idBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Likewise id_drivinglicense2 is its own view, apart from id_drivinglicense.
    view = Utils.findRequiredView(source, R.id.id_drivinglicense2, "method 'onClick'");
    idDrivinglicense2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_scan_name_card, "method 'onClick'");
    homeScanNameCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The home_ ids call the same onClick as the document ids; nothing here tells the two groups
    // apart.
    view = Utils.findRequiredView(source, R.id.home_file_management, "method 'onClick'");
    homeFileManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_import_images, "method 'onClick'");
    homeImportImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_accountbook, "method 'onClick'");
    idAccountbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the check and the clearing work on the same value.
    OcrMoreActivity target = this.target;
    // Unbind is one-shot; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the marker is already set if a later step throws.
    this.target = null;

    // Removing the listener drops the view's link to the activity; nulling the field then drops
    // this binder's link to the view.
    idPassportView.setOnClickListener(null);
    idPassportView = null;
    valueAddedButtonView.setOnClickListener(null);
    valueAddedButtonView = null;
    idDrivinglicenseView.setOnClickListener(null);
    idDrivinglicenseView = null;
    idDriverSlicenseView.setOnClickListener(null);
    idDriverSlicenseView = null;
    idDriverSlicense2View.setOnClickListener(null);
    idDriverSlicense2View = null;
    idCardView.setOnClickListener(null);
    idCardView = null;
    idCard2View.setOnClickListener(null);
    idCard2View = null;
    idBankcardView.setOnClickListener(null);
    idBankcardView = null;
    idDrivinglicense2View.setOnClickListener(null);
    idDrivinglicense2View = null;
    homeScanNameCardView.setOnClickListener(null);
    homeScanNameCardView = null;
    homeFileManagementView.setOnClickListener(null);
    homeFileManagementView = null;
    homeImportImagesView.setOnClickListener(null);
    homeImportImagesView = null;
    // The views cleared here must match those bound in the constructor, or one keeps its listener
    // and, through it, the activity.
    idAccountbookView.setOnClickListener(null);
    idAccountbookView = null;
  }
}

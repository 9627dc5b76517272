/*
 * Connects PaiZhaoCameraActivity's annotated fields to views found under a root view and routes
 * four views' clicks to its onViewClicked; unbind undoes both. The one-argument constructor uses
 * the window's decor view as that root. Each clicked view is also kept in a field here so unbind
 * can remove its listener. A missing or wrongly typed view makes the constructor throw, with the
 * field or method named in the message.
 */
package com.tellevia.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevia.app.R;

public class PaiZhaoCameraActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and a second unbind then throws.
   */
  private PaiZhaoCameraActivity target;

  private View imvTurnView;

  private View cameraShutterView;

  private View imvCloseView;

  private View imvSelectPhotoView;

  @UiThread
  public PaiZhaoCameraActivity_ViewBinding(PaiZhaoCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiZhaoCameraActivity_ViewBinding(final PaiZhaoCameraActivity target, View source) {
    this.target = target;

    View view;
    // surfaceview, ll_top and tv_title only need a view of the right type; they get no listener.
    target.surfaceview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'surfaceview'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.imv_turn, "field 'imv_turn' and method 'onViewClicked'");
    target.imv_turn = Utils.castView(view, R.id.imv_turn, "field 'imv_turn'", ImageView.class);
    imvTurnView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick repeated
    // tap on the same control is filtered before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_shutter, "field 'camera_shutter' and method 'onViewClicked'");
    target.camera_shutter = Utils.castView(view, R.id.camera_shutter, "field 'camera_shutter'", ImageButton.class);
    cameraShutterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // imv_close and imv_select_photo have no field in the activity, so only their listeners are
    // set.
    view = Utils.findRequiredView(source, R.id.imv_close, "method 'onViewClicked'");
    imvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_select_photo, "method 'onViewClicked'");
    imvSelectPhotoView = view;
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
    PaiZhaoCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields first, then detaches and drops each stored listener view.
    target.surfaceview = null;
    target.imv_turn = null;
    target.camera_shutter = null;
    target.ll_top = null;
    target.tv_title = null;

    imvTurnView.setOnClickListener(null);
    imvTurnView = null;
    cameraShutterView.setOnClickListener(null);
    cameraShutterView = null;
    imvCloseView.setOnClickListener(null);
    imvCloseView = null;
    imvSelectPhotoView.setOnClickListener(null);
    imvSelectPhotoView = null;
  }
}

/*
 * Binds SettingsActivity's fields to the views in its layout and routes every clickable item to
 * the activity's single click method: exit, cancellation, feedback, cache clearing, about-us,
 * version update and customer service. Each clickable view is kept in a private field so unbind
 * can detach its listener. Binding happens once, on construction. Unbind clears both the
 * activity's fields and these references and can run only once.
 */
package com.obvara.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that as the already-cleared check.
   */
  private SettingsActivity target;

  private View viewExit;

  private View viewCancellation;

  private View viewFeedback;

  private View viewClear;

  private View viewAboutUs;

  private View viewVersionUpdate;

  private View viewService;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // All lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here rather than later in initViews.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'tvVersion'", TextView.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'ivDot'", ImageView.class);
    // Exit and cancellation are both fields and click targets: the view is found once, then
    // cast-checked for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.exit, "field 'tvExit' and method 'click'");
    target.tvExit = Utils.castView(view, R.id.exit, "field 'tvExit'", TextView.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCancellation, "field 'rlCancellation' and method 'click'");
    target.rlCancellation = Utils.castView(view, R.id.rlCancellation, "field 'rlCancellation'", RelativeLayout.class);
    viewCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // These rows need no field, only a listener, so they are stored just for unbinding.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'click'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'click'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'click'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version_update, "method 'click'");
    viewVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'click'");
    viewService = view;
    // The debouncing listener filters rapid repeated taps before forwarding to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.tvCacheSize = null;
    target.tvVersion = null;
    target.ivDot = null;
    target.tvExit = null;
    target.rlCancellation = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewCancellation.setOnClickListener(null);
    viewCancellation = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewService.setOnClickListener(null);
    viewService = null;
  }
}

/*
 * Connects StaticWebViewActivity's view fields to the inflated layout and wires its back arrow to
 * onViewClicked. The constructor looks each view up by id, failing if one is absent. It keeps the
 * back-arrow view so unbind() can detach its listener. unbind() nulls the activity fields and may
 * be called only once.
 */
package com.obvara.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class StaticWebViewActivity_ViewBinding implements Unbinder {
  private StaticWebViewActivity target;

  private View viewIvBack;

  public StaticWebViewActivity_ViewBinding(StaticWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaticWebViewActivity_ViewBinding(final StaticWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on the back arrow triggers
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    StaticWebViewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.webview = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

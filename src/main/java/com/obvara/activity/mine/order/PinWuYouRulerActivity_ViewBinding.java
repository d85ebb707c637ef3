/*
 * Binds the view with id web_view to a PinWuYouRulerActivity's webView field, and clears that
 * field again in unbind.
 */
package com.obvara.activity.mine.order;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.R;

public class PinWuYouRulerActivity_ViewBinding implements Unbinder {
  private PinWuYouRulerActivity target;

  public PinWuYouRulerActivity_ViewBinding(PinWuYouRulerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PinWuYouRulerActivity_ViewBinding(PinWuYouRulerActivity target, View source) {
    this.target = target;

    // Throws at once if the layout has no web_view or if that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PinWuYouRulerActivity target = this.target;
    // unbind may run only once; the nulled target marks it as done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

/*
 * Connects RulerWebActivity's webView field to the R.id.webView view, searching under the window's
 * decor view by default. unbind clears the field again, and because target is nulled on the first
 * unbind, a second call throws IllegalStateException.
 */
package com.obvara.activity.mine.order.exchange_purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.R;

public class RulerWebActivity_ViewBinding implements Unbinder {
    private RulerWebActivity target;

    @UiThread
    public RulerWebActivity_ViewBinding(RulerWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RulerWebActivity_ViewBinding(RulerWebActivity target, View source) {
        this.target = target;

        // The lookup fails with the quoted field name in its message when the id is missing or the
        // view is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'",
                WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RulerWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}

/*
 * Connects FruitBeanDetailActivity's two bound fields to the views with the matching ids under a
 * root view, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view.
 */
package com.obvara.activity.mine.fruitbean;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.R;

public class FruitBeanDetailActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; null means the bindings are already cleared.
     */
    private FruitBeanDetailActivity target;

    @UiThread
    public FruitBeanDetailActivity_ViewBinding(FruitBeanDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FruitBeanDetailActivity_ViewBinding(FruitBeanDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // string names the field in that error.
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FruitBeanDetailActivity target = this.target;
        // A second call to unbind throws rather than failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefresh = null;
        target.recyclerView = null;
    }
}

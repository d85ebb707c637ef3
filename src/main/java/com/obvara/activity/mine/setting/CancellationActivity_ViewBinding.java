/*
 * Finds CancellationActivity's next button and agreement text and assigns them to its fields.
 * unbind() nulls them and throws if called again.
 */
package com.obvara.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.R;

public class CancellationActivity_ViewBinding implements Unbinder {
    private CancellationActivity target;

    public CancellationActivity_ViewBinding(CancellationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancellationActivity_ViewBinding(CancellationActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or is not a TextView.
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.tvRuler = Utils.findRequiredViewAsType(source, R.id.tvRuler, "field 'tvRuler'", TextView.class);
    }

    @Override
    public void unbind() {
        CancellationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNext = null;
        target.tvRuler = null;
    }
}

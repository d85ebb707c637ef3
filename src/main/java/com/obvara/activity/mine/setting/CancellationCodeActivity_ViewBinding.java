/*
 * Binds CancellationCodeActivity's code input, get-code button and description text. Taps on the
 * get-code and confirm views go to the activity's click method, which tells them apart by id.
 * unbind() nulls the fields, detaches both listeners and throws on a second call.
 */
package com.obvara.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class CancellationCodeActivity_ViewBinding implements Unbinder {
    private CancellationCodeActivity target;

    private View viewGetCode;
    private View viewConfirm;

    public CancellationCodeActivity_ViewBinding(CancellationCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancellationCodeActivity_ViewBinding(final CancellationCodeActivity target, View source) {
        this.target = target;

        View view;
        target.etCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'etCode'", EditText.class);
        // The view is fetched once as a plain View. It then serves as the listener holder and,
        // after castView checks it is a TextView, as the tvGetCode field.
        view = Utils.findRequiredView(source, R.id.get_code, "field 'tvGetCode' and method 'click'");
        target.tvGetCode = Utils.castView(view, R.id.get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
        // Confirm has no field in the activity; its view is kept here only so unbind can remove
        // the listener.
        view = Utils.findRequiredView(source, R.id.confirm, "method 'click'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        CancellationCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.tvGetCode = null;
        target.tvDes = null;

        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}

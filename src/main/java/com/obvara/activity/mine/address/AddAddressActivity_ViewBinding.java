/*
 * Connects AddAddressActivity's annotated fields and its click handler to the views in its layout.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it
 * to the target. For the six clickable ids it also installs a listener that forwards to
 * onViewClicked. Each clickable view is kept in a field here so that unbind can detach its
 * listener. unbind then nulls every target field and may run only once per binding.
 */
package com.obvara.activity.mine.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this. A null value marks the binding as already released.
     */
    private AddAddressActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields have been nulled.
     */
    private View view2131231115;
    private View view2131231213;
    private View view2131231223;
    private View view2131231684;
    private View view2131231123;
    private View view2131231776;

    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is absent from the layout. A
        // layout missing one of these ids therefore breaks at bind time, not later with a null
        // field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231115 = view;
        // DebouncingOnClickListener ignores a further click on any bound view until the main
        // thread has handled the first one, so a double tap on save within one frame does not send
        // two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // cast in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.ivBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_boy, "field 'llBoy' and method 'onViewClicked'");
        target.llBoy = Utils.castView(view, R.id.ll_boy, "field 'llBoy'", LinearLayout.class);
        view2131231213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_girl, "field 'llGirl' and method 'onViewClicked'");
        target.llGirl = Utils.castView(view, R.id.ll_girl, "field 'llGirl'", LinearLayout.class);
        view2131231223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // tv_address is bound as clickable, which is how the map picker gets opened.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view2131231684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_default, "field 'ivDefault' and method 'onViewClicked'");
        target.ivDefault = Utils.castView(view, R.id.iv_default, "field 'ivDefault'", ImageView.class);
        view2131231123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131231776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddAddressActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the target from reaching its views after unbinding.
        target.ivBack = null;
        target.tvTitle = null;
        target.etName = null;
        target.ivBoy = null;
        target.llBoy = null;
        target.ivGirl = null;
        target.llGirl = null;
        target.etPhone = null;
        target.tvAddress = null;
        target.etDetailAddress = null;
        target.ivDefault = null;
        target.tvSave = null;

        // Removing the listeners drops their references to target, which every anonymous
        // forwarding listener holds.
        view2131231115.setOnClickListener(null);
        view2131231115 = null;
        view2131231213.setOnClickListener(null);
        view2131231213 = null;
        view2131231223.setOnClickListener(null);
        view2131231223 = null;
        view2131231684.setOnClickListener(null);
        view2131231684 = null;
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
        view2131231776.setOnClickListener(null);
        view2131231776 = null;
    }
}

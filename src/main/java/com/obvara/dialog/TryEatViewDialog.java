/*
 * Shows a centred dialog fragment on a transparent background that leads to TryEatActivity. A tap
 * on the background area or on the detail button opens that screen and closes the dialog, while
 * the close icon only closes it. It supplies the layout, view setup and window setup through the
 * BaseDialogFragment hooks it overrides.
 */
package com.obvara.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.obvara.R;
import com.obvara.activity.home.TryEatActivity;
import com.obvara.base.BaseDialogFragment;

public class TryEatViewDialog extends BaseDialogFragment {
    @Override
    public int getLayout() {
        return R.layout.dialog_try_eat_view;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.flBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before dismiss, while the fragment is still showing and
                // its context is in use.
                startActivity(new Intent(getContext(), TryEatActivity.class));
                dismiss();
            }
        });
        view.findViewById(R.id.btnViewDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as a tap on the background area.
                startActivity(new Intent(getContext(), TryEatActivity.class));
                dismiss();
            }
        });
    }

    @Override
    public void initWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.bg_dialog_transparent);
    }
}

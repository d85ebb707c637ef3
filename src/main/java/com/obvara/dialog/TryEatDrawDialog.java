/*
 * Shows a draw result as a full-width dialog fragment over a GIF background, with share, try-again
 * and close controls. Callers build it with newInstance, set the background URL and the click
 * listeners, then call show. The listeners are attached only in onCreateView, so they must be set
 * before the view is created. onActivityCreated sizes the window, loads the background and shows
 * the try-again button only for a failed result. Dismissing drops both listeners.
 */
package com.obvara.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.obvara.R;
import com.obvara.util.GlideUtil;

public class TryEatDrawDialog extends DialogFragment {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 0;
    private ImageView ivResultBg;
    private String bgUrl;
    private View.OnClickListener onTryAgainClick;
    private View.OnClickListener onShareClick;
    private Button btnTryAgain;

    /**
     * The values go into the arguments Bundle, which the fragment manager restores if the fragment
     * is recreated. The fields set by setters are not restored that way.
     */
    public static TryEatDrawDialog newInstance(int result, int discount) {
        TryEatDrawDialog dialog = new TryEatDrawDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("result", result);
        bundle.putInt("discount", discount);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_try_eat_draw, container);
        ivResultBg = view.findViewById(R.id.ivResultBg);
        if (onShareClick != null) {
            view.findViewById(R.id.btnShare).setOnClickListener(onShareClick);
        }
        btnTryAgain = view.findViewById(R.id.btnTryAgain);
        if (onTryAgainClick != null) {
            btnTryAgain.setOnClickListener(onTryAgainClick);
        }
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // requestFeature has to run before the dialog gets its content view, which a
        // DialogFragment sets after onCreateView returns.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup is skipped when the fragment has no activity or dialog, e.g. when it is not being
        // shown as a dialog.
        if (getActivity() == null || getDialog() == null)
            return;
        Window window = getDialog().getWindow();
        if (window == null)
            return;
        // Removing the decor padding lets MATCH_PARENT reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(R.drawable.bg_dialog_transparent);
        window.setAttributes(layoutParams);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        int result = bundle.getInt("result");
        GlideUtil.loadOneTimeGif(getActivity(), bgUrl, ivResultBg, null);
        // A missing "result" key reads as 0, the same as RESULT_FAIL, so it also shows try-again.
        // Any other value hides the button but keeps its space, because it is set INVISIBLE rather
        // than GONE.
        if (result == RESULT_FAIL) {
            btnTryAgain.setVisibility(View.VISIBLE);
        } else {
            btnTryAgain.setVisibility(View.INVISIBLE);
        }
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void show(FragmentManager manager) {
        // A fixed tag is used for every instance shown through this overload.
        show(manager, "drawResult");
    }

    public void setOnTryAgainClickListener(View.OnClickListener onTryAgainClick) {
        this.onTryAgainClick = onTryAgainClick;
    }

    public void setOnShareClickListener(View.OnClickListener onShareClick) {
        this.onShareClick = onShareClick;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the caller's handlers. A reused instance needs them set again before its view
        // is created anew.
        onTryAgainClick = null;
        onShareClick = null;
    }
}

// Stand-in for BasePopup 2.x (razerdp; only 3.x is served): a full-screen PopupWindow whose dimmed mask hosts the view
// from onCreateContentView(), built in the constructor so that subclasses can call findViewById in theirs.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A full-screen, focusable PopupWindow whose content is a tinted FrameLayout mask wrapping the
 * view from onCreateContentView(), which the constructor calls before subclass fields are set.
 * showPopupWindow() walks ContextWrapper bases to an Activity, re-posts itself until the decor
 * view has a window token, centres the content unless a gravity was set, then may start a show
 * animation and focus an EditText for the keyboard. dismiss() plays the dismiss animation once,
 * marked by dismissing, and closes when a later dismiss() posted at its end arrives.
 */
public abstract class BasePopupWindow extends PopupWindow {
    private final Context context;
    private final FrameLayout mask;
    private final View content;
    private int popupGravity = Gravity.NO_GRAVITY;
    private boolean outSideDismiss = true, dismissing;
    private EditText autoShowInput;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        mask = new FrameLayout(context);
        mask.setBackgroundColor(0x8f000000);
        mask.setOnClickListener(v -> {
            if (outSideDismiss) dismiss();
        });
        content = onCreateContentView();
        content.setClickable(true);
        mask.addView(content);
        setContentView(mask);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateContentView();

    /** Inflates a layout keeping its root's layout_width/layout_height. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) content.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public void setPopupGravity(int gravity) {
        popupGravity = gravity;
    }

    /** Whether a tap on the mask around the content dismisses the popup. */
    public void setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
    }

    /** Colour of the mask around the content. */
    public void setBackgroundColor(int color) {
        mask.setBackgroundColor(color);
    }

    public void setAutoShowInputMethod(EditText editText, boolean show) {
        autoShowInput = show ? editText : null;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    protected Animation getDefaultScaleAnimation(boolean in) {
        float from = in ? 0f : 1f, to = in ? 1f : 0f;
        Animation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /** Shows over the activity's window; waits for that window when it is not attached yet. */
    public void showPopupWindow() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity) || ((Activity) c).isFinishing() || isShowing()) return;
        View decor = ((Activity) c).getWindow().getDecorView();
        if (decor.getWindowToken() == null) {
            decor.post(this::showPopupWindow);
            return;
        }
        int gravity = popupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : popupGravity;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (popupGravity != Gravity.NO_GRAVITY || lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) lp.gravity = gravity;
        showAtLocation(decor, gravity, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) content.startAnimation(animation);
        if (autoShowInput != null) {
            autoShowInput.requestFocus();
            autoShowInput.post(() -> ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(autoShowInput, 0));
        }
    }

    /** Plays the dismiss animation, if any, before the window goes. */
    @Override
    public void dismiss() {
        Animation animation = isShowing() && !dismissing ? onCreateDismissAnimation() : null;
        if (animation == null) {
            dismissing = false;
            super.dismiss();
            return;
        }
        dismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                content.post(BasePopupWindow.this::dismiss);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        content.startAnimation(animation);
    }

    public interface OnDismissListener extends PopupWindow.OnDismissListener {
    }
}

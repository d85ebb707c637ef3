// Build glue, not project code: the support library's layouts (abc_screen_simple, ...) and AndroidX appcompat's share
// their resource names, and aapt links one set (the support library's). PictureSelector's screens are AndroidX
// activities, so their base theme (stubs/res-androidx) names this inflater, which builds the AndroidX class for a support class name.
package stub.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatViewInflater;

public class SupportNamesViewInflater extends AppCompatViewInflater {
    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        String x = name.equals("android.support.v7.widget.RecyclerView") ? "androidx.recyclerview.widget.RecyclerView"
                : name.startsWith("android.support.v7.") ? "androidx.appcompat." + name.substring(19)
                : name.startsWith("android.support.v4.widget.") ? "androidx.core.widget." + name.substring(26) : null;
        if (x == null) return null;
        try {
            return (View) Class.forName(x, false, context.getClassLoader()).getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(x, e);
        }
    }
}

/*
 * Small replacement for an outside notch (display cut-out) helper library (obfuscated name
 * f.p.a.b), on android.view.DisplayCutout.
 */
package f.p.a;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class b {

    /** What the helper found: a says whether there is a cut-out, b holds its rects. */
    public static class Notch {
        public boolean a;
        public List<Rect> b = new ArrayList<>();
    }

    public interface NotchListener {
        void a(Notch notch);
    }

    public static b instance;

    public static synchronized b b() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** Lets the window draw into the cut-out (API 28+). */
    public void a(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    /** Reports the cut-out once the decor view is attached. */
    public void a(Activity activity, NotchListener listener) {
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            Notch notch = new Notch();
            if (Build.VERSION.SDK_INT >= 28) {
                WindowInsets insets = decor.getRootWindowInsets();
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                if (cutout != null) {
                    notch.b.addAll(cutout.getBoundingRects());
                    notch.a = !notch.b.isEmpty();
                }
            }
            listener.a(notch);
        });
    }
}

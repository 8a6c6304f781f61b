/*
 * Small replacement for an outside dialog-layer library (obfuscated name m.a.a.f_2): the listener
 * types of m.a.a.d_2.
 */
package m.a.a;

import android.animation.Animator;
import android.view.View;

public final class f_2 {

    private f_2() {
    }

    /** Animator creator: a gives the IN animator of the content, b the OUT animator. */
    public interface m_2 {
        Animator a(View target);

        Animator b(View target);
    }

    /** Click on a view of the content; the dialog stays open. */
    public interface o_2 {
        void a(d_2 dialog, View view);
    }

    /** Visibility: b when shown, a when dismissed. */
    public interface p {
        void b(d_2 dialog);

        void a(d_2 dialog);
    }

    /** Called with the dialog once its views exist (before the IN animation). */
    public interface DataBinder {
        void bind(d_2 dialog);
    }
}

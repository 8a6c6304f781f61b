/*
 * Small replacement for an outside dialog-layer library (obfuscated name m.a.a.c_2): the zoom and
 * alpha animators of the content, on android.animation.
 */
package m.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public final class c_2 {

    private c_2() {
    }

    /** OUT: shrinks to 90 % while fading out. */
    public static Animator a(View target) {
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.9f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.9f));
        animator.setInterpolator(new AccelerateInterpolator());
        return animator;
    }

    /** IN: grows from 90 % while fading in. */
    public static Animator b(View target) {
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.9f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.9f, 1f));
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }
}

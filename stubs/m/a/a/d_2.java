/*
 * Small replacement for an outside dialog-layer library (obfuscated name m.a.a.d_2), on
 * android.app.Dialog: a full-screen transparent window whose root is painted with the background
 * colour and holds the inflated content at the chosen gravity.
 */
package m.a.a;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 {

    public final Context context;
    public int layoutRes;
    public boolean cancelableOnBack = true;
    public boolean cancelableOnOutside = true;
    public int backgroundColor = Color.TRANSPARENT;
    public int gravity = Gravity.CENTER;
    /** Duration of the IN animator; negative keeps the animator's own. */
    public long duration = -1;
    public f_2.DataBinder binder;
    public f_2.m_2 animator;
    public f_2.p visibleListener;
    /** Click listeners by view id, bound when the content is inflated. */
    public final Map<Integer, f_2.o_2> clicks = new LinkedHashMap<>();
    /** The inflated content; null before the first show. */
    public View content;
    private final Dialog dialog;

    protected d_2(Context context) {
        this.context = context;
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (cancelableOnBack) {
                    d_2.this.a();
                }
            }
        };
        dialog.setCancelable(false);
    }

    public static d_2 a(Context context) {
        return new d_2(context);
    }

    /** The real dialog behind this layer. */
    public Dialog getDialog() {
        return dialog;
    }

    /** Content layout. */
    public d_2 b(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    /** Cancelable on back press. */
    public d_2 a(boolean cancelable) {
        cancelableOnBack = cancelable;
        return this;
    }

    /** Cancelable on a touch outside the content. */
    public d_2 b(boolean cancelable) {
        cancelableOnOutside = cancelable;
        return this;
    }

    /** Colour painted behind the content. */
    public d_2 a(int color) {
        backgroundColor = color;
        return this;
    }

    /** Gravity of the content. */
    public d_2 d(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Animation duration in ms. */
    public d_2 a(long duration) {
        this.duration = duration;
        return this;
    }

    public d_2 a(f_2.DataBinder binder) {
        this.binder = binder;
        return this;
    }

    public d_2 a(f_2.m_2 animator) {
        this.animator = animator;
        return this;
    }

    public d_2 a(f_2.p listener) {
        visibleListener = listener;
        return this;
    }

    /** Click on id calls the listener; the dialog stays open. */
    public d_2 a(int id, f_2.o_2 listener) {
        clicks.put(id, listener);
        bindClick(id, listener);
        return this;
    }

    /** Same as {@link #a(int, f_2.o_2)}. */
    public d_2 b(int id, f_2.o_2 listener) {
        return a(id, listener);
    }

    /** The listener for each of the ids; the dialog stays open. */
    public d_2 a(f_2.o_2 listener, int id, int... more) {
        a(id, listener);
        for (int other : more) {
            a(other, listener);
        }
        return this;
    }

    /** Click on any of the ids dismisses the dialog. */
    public d_2 a(int id, int... more) {
        return a((dialog, view) -> dialog.a(), id, more);
    }

    /** A view of the content, or null before the first show. */
    public <V extends View> V c(int id) {
        return content == null ? null : content.findViewById(id);
    }

    /** Shows the dialog. */
    public void b() {
        if (dialog.isShowing()) {
            return;
        }
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(backgroundColor);
        root.setOnClickListener(v -> {
            if (cancelableOnOutside) {
                a();
            }
        });
        content = LayoutInflater.from(context).inflate(layoutRes, root, false);
        // Touches on the content must not reach the root.
        content.setClickable(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        root.addView(content, params);
        for (Map.Entry<Integer, f_2.o_2> click : clicks.entrySet()) {
            bindClick(click.getKey(), click.getValue());
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (binder != null) {
            binder.bind(this);
        }
        dialog.show();
        if (animator != null) {
            Animator in = animator.a(content);
            if (duration >= 0) {
                in.setDuration(duration);
            }
            in.start();
        }
        if (visibleListener != null) {
            visibleListener.b(this);
        }
    }

    /** Dismisses the dialog at once. */
    public void a() {
        if (!dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
        if (visibleListener != null) {
            visibleListener.a(this);
        }
    }

    private void bindClick(int id, f_2.o_2 listener) {
        View view = c(id);
        if (view != null) {
            view.setOnClickListener(v -> listener.a(this, v));
        }
    }
}

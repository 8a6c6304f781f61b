/*
 * Small replacement for an outside dialog-layer library under readable names (the loading dialog
 * of app.ads.AdManager): m.a.a.d_2 with named methods.
 */
package app.layer;

import android.content.Context;
import android.view.View;

import m.a.a.d_2;

public class LoadingAdDialog extends d_2 {

    /** Called with the dialog once its views exist. */
    public interface DataBinder {
        void bind(LoadingAdDialog dialog);
    }

    protected LoadingAdDialog(Context context) {
        super(context);
    }

    public static LoadingAdDialog create(Context context) {
        return new LoadingAdDialog(context);
    }

    public LoadingAdDialog setContentLayout(int layoutRes) {
        b(layoutRes);
        return this;
    }

    public LoadingAdDialog setCancelableOnTouchOutside(boolean cancelable) {
        b(cancelable);
        return this;
    }

    public LoadingAdDialog setCancelableOnBackPressed(boolean cancelable) {
        a(cancelable);
        return this;
    }

    public LoadingAdDialog setBackgroundColor(int color) {
        a(color);
        return this;
    }

    public LoadingAdDialog bindData(DataBinder binder) {
        a(dialog -> binder.bind(this));
        return this;
    }

    public View getView(int id) {
        return c(id);
    }

    public void show() {
        b();
    }

    public void dismiss() {
        a();
    }
}

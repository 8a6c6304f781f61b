/*
 * Creates a LoadingDialog in the loading_progress style, sets its message, and returns it without
 * showing it.
 */
package app.ads;

import android.content.Context;

import com.sylaza.usq7r.o8h.R;

public class LoadingDialogFactory {
    public static LoadingDialog createLoadingDialog(Context context, String msg) {
        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.loading_progress);
        loadingDialog.setMessage(msg);
        return loadingDialog;
    }
}

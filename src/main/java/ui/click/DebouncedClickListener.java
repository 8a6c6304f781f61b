package ui.click;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Clicks on any instance are dropped until the main looper runs the posted reset, because the gate
 * is one static flag shared by every listener.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * Posted to the main handler to reopen the shared gate after the current message finishes.
     */
    public static final Runnable resetFlag = () -> DebouncedClickListener.clickable = true;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean clickable = true;

    @Override
    public final void onClick(View v) {
        if (clickable) {
            clickable = false;
            // clicks are accepted again once the main looper runs the posted reset
            mainHandler.post(resetFlag);

            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);

}

package com.sylaza.usq7r.o8h;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/**
 * Waiting for work that ends on other threads (network, RxJava, OkHttp), and reading toasts.
 */
public class TestUtil {

    /**
     * Runs the main looper until the condition holds; fails after 10 seconds.
     */
    public static void await(BooleanSupplier condition) {
        // Wall-clock time, because the awaited work runs on real threads, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Runs main-thread callbacks posted by the background work before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Lets other threads make progress between checks, giving at most about 500 checks
                // in 10 s.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /**
     * Runs the action while the replacement server is stopped, then starts it again on its port.
     */
    public static void whileServerDown(Runnable action) throws IOException {
        // The port is kept so the URLs set in TestMyApplication still reach the restarted server.
        int port = TestMyApplication.server.port();
        TestMyApplication.server.stop();
        try {
            action.run();
        } finally {
            // Runs even if the action throws, so later tests still have a server; the static field
            // gets the new instance.
            TestMyApplication.server = ReplacementServer.start(new File("stubs/server/settings.json"), port);
        }
    }

    /**
     * Taps a view past the app's repeat-click guards, then runs the main looper for 200 ms.
     */
    public static void tap(View view) {
        // Zeroing both fields makes the click count as fresh in both activities and fragments.
        app.base2.BaseActivity.lastClickTime = 0;
        app.base2.BaseFragment.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * The text of the latest toast, also when it shows a custom view (blankj ToastUtils does).
     */
    public static String latestToastText() {
        // Runs posted work first so a toast shown through the main looper is already recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = findTextView(toast.getView());
        // Falls back to the shadow's text when the toast view holds no TextView.
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the first TextView depth-first, and null for a null view or one without a TextView.
     */
    public static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findTextView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

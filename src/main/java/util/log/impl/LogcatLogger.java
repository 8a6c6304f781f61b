/*
 * Logs warnings to logcat under a fixed tag, writing each distinct message text at most once.
 */
package util.log.impl;

import android.util.Log;

import util.log.Logger;

import java.util.HashSet;
import java.util.Set;

public class LogcatLogger implements Logger {

    /**
     * Static, so suppression spans all instances; entries are never removed for the process
     * lifetime.
     */
    public static final Set<String> loggedMessages = new HashSet<>();

    @Override
    public void warn(String message) {
        warnOnce(message, null);
    }

    public void warnOnce(String message, Throwable tr) {
        // Keyed on the message only, so a repeat with a different throwable is also dropped.
        if (loggedMessages.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, tr);
        loggedMessages.add(message);
    }

}

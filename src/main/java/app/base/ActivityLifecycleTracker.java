package app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.sylaza.usq7r.o8h.activity.SplashActivity;
import com.sylaza.usq7r.o8h.activity.SplashTwoActivity;

import app.ads.NotifyHelper;
import app.util.device.PrefsUtil;

/**
 * Counts started activities: when the app goes to the background it may post a wake-up
 * notification, and when it comes back it shows the hot-start splash ad, unless "banAd" is set
 * (a video or the system settings were open), which it then clears.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities started and not yet stopped; 0 means the app is in the background.
     */
    public int startedCount = 0;
    /**
     * Starts false, so the cold start never shows the hot-start splash.
     */
    public boolean wasInBackground = false;

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the first start after the count fell to 0 counts as a return from the background.
        if (startedCount != 1 || !wasInBackground) {
            return;
        }
        wasInBackground = false;
        // banAd suppresses just one hot-start ad; splash screens are skipped so one never opens
        // over another.
        if (PrefsUtil.getBoolean("banAd", false)) {
            PrefsUtil.saveBoolean("banAd", false);
        } else if (!(activity instanceof SplashActivity) && !(activity instanceof SplashTwoActivity)) {
            activity.startActivity(new Intent(activity, SplashTwoActivity.class));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            wasInBackground = true;
            // Posted on every move to the background; NotifyHelper decides whether it may go out.
            NotifyHelper.sendPushIfAllowed(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

/*
 * Starts an activity with the extras held in the static bundle. getInstance builds a new Navigator
 * on each call, and its constructor replaces that bundle, so extras added before the call are
 * dropped.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Navigator {

    public static Bundle extras;
    public static Navigator instance;

    public Navigator() {
        extras = new Bundle();
    }

    public static Navigator getInstance() {
        instance = new Navigator();
        return instance;
    }

    public void startActivity(Activity activity, Class<? extends Activity> clazz) {
        Intent intent = new Intent(activity, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}

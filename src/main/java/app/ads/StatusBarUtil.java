/*
 * Looks up the system status_bar_height dimen by name and returns it as a pixel offset for the
 * activity's resources.
 */
package app.ads;

import android.app.Activity;
import android.content.res.Resources;

public class StatusBarUtil {

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelOffset(resId);
    }
}

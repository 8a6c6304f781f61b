package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushDialogTest {

    @Test
    public void mainAsksForNotificationsOnlyWhileTheyAreOff() {
        // Notifications are on by default here, so MainActivity shows no dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        Context app = RuntimeEnvironment.getApplication();
        // With notifications off, every new MainActivity asks again.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // tv_sure closes the dialog and opens this app's notification settings, with the package
        // passed as EXTRA_APP_PACKAGE.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog second = ShadowDialog.getLatestDialog();
        // tvNotKnow only closes the dialog and starts nothing.
        second.findViewById(R.id.tvNotKnow).performClick();
        assertFalse(second.isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}

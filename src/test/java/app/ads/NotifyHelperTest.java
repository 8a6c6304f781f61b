package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.TestUtil;
import com.sylaza.usq7r.o8h.activity.MainActivity;
import com.sylaza.usq7r.o8h.activity.SplashActivity;
import com.sylaza.usq7r.o8h.activity.UrlActivity;
import com.sylaza.usq7r.o8h.bean.NotifyContentDataBean;
import com.sylaza.usq7r.o8h.push.activity.BrowserUrlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.util.device.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class NotifyHelperTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * SPUtils holds lastPushTime, so clearing it lets each test start with no earlier push to wait
     * on.
     */
    @Before
    public void clearPushHistory() {
        SPUtils.getInstance().clear();
    }

    @Test
    public void backgroundPostsTheServersEntryWhoseTapOpensItsPage() {
        // Clearing the singleton makes the await below pass only once the splash has loaded the
        // server's entry again.
        NotifyContentDataBean.instance = null;
        // With consent already stored, the splash skips its privacy dialog.
        PrefsUtil.saveBoolean("agreePrivacy", true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TestUtil.await(() -> NotifyContentDataBean.getInstance() != null);
        // Pausing and stopping the splash takes the app to the background, which is when the entry
        // is posted.
        splash.pause().stop();

        Notification shown = posted();
        assertEquals("个税年度汇算进行中", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.layout.customer_notitfication_layout, shown.contentView.getLayoutId());
        assertEquals(R.mipmap.icon_notify_1, iconOf(shown));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        ActivityController<SplashActivity> opened = Robolectric.buildActivity(SplashActivity.class, tap).setup();
        // Opening the tap intent stores the entry's URL under "myUrl" before anything starts.
        assertEquals("https://tax.example.com/annual", PrefsUtil.getString("myUrl", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity started = shadowOf(opened.get());
        assertEquals(UrlActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        // After a second of looper time the splash starts UrlActivity first and MainActivity
        // second; the asserts depend on that order.
        assertEquals(MainActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushesRotateByTypeUnderTheDailyLimitTenMinutesApart() {
        // Two pushes a day is the limit the rest of this test counts against.
        PrefsUtil.saveString("params", "{\"wakeupPushMaxNum\":\"2\"}");
        NotifyHelper.parseNotifyContent("{\"item\":["
                + "{\"url\":\"https://a.example/\",\"title\":\"A\",\"go\":\"systemBrowser\",\"content\":\"a\",\"type\":\"112\"},"
                + "{\"url\":\"\",\"title\":\"B\",\"go\":\"\",\"content\":\"b\",\"type\":\"122\"}]}");

        NotifyHelper.sendPushIfAllowed(app);
        Notification a = posted();
        assertEquals(R.layout.customer_notitfication_layout2, a.contentView.getLayoutId());
        assertEquals(R.mipmap.icon_notify_112, iconOf(a));
        // An entry whose go is "systemBrowser" opens BrowserUrlActivity, which hands the URL to
        // ACTION_VIEW and finishes.
        BrowserUrlActivity browser = Robolectric.buildActivity(BrowserUrlActivity.class,
                shadowOf(a.contentIntent).getSavedIntent()).setup().get();
        Intent view = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://a.example/"), view.getData());
        assertTrue(browser.isFinishing());

        // A second call within ten minutes posts nothing, so id 10284 still shows A.
        NotifyHelper.sendPushIfAllowed(app);
        assertEquals("A", posted().extras.getString(Notification.EXTRA_TITLE));

        // Exactly ten minutes since the last push is already enough for the next one.
        SPUtils.getInstance().put("lastPushTime", System.currentTimeMillis() - 10 * 60 * 1000);
        NotifyHelper.sendPushIfAllowed(app);
        Notification b = posted();
        assertEquals(R.layout.customer_notitfication_layout2_small, b.contentView.getLayoutId());
        assertEquals(R.mipmap.icon_notify_122, iconOf(b));
        // An entry with an empty go makes its tap open SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(b.contentIntent).getSavedIntent().getComponent().getClassName());

        // With the spacing cleared, only the daily limit of 2 keeps B as the latest push.
        SPUtils.getInstance().put("lastPushTime", 0L);
        NotifyHelper.sendPushIfAllowed(app);
        assertEquals("B", posted().extras.getString(Notification.EXTRA_TITLE));
    }

    /**
     * Every push uses id 10284, so each new one replaces the last and this returns the latest.
     */
    private Notification posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10284);
    }

    /**
     * Inflates the RemoteViews to read which drawable resource the icon was created from.
     */
    private int iconOf(Notification notification) {
        ImageView icon = notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}

package com.sylaza.usq7r.o8h.only_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.TestUtil;
import com.sylaza.usq7r.o8h.activity.AttentionActivity;
import com.sylaza.usq7r.o8h.activity.ContactUsActivity;
import com.sylaza.usq7r.o8h.activity.EveryDayImageContentActivity;
import com.sylaza.usq7r.o8h.activity.EveryDayLongActivity;
import com.sylaza.usq7r.o8h.activity.MainActivity;
import com.sylaza.usq7r.o8h.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class OnlyWatchActivityTest {

    /**
     * Returns the intent started by the tap, or null if nothing started.
     */
    static Intent click(Activity activity, View view) {
        TestUtil.tap(view);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks the target class first, then idles the main looper so work posted during setup has
     * run before asserting.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void watchOnlyFromTheAgreementDialogShowsTheTopBarLinks() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // tvNotKnow in the first dialog brings up the dialog holding tv_only_watch.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNotKnow).performClick();
        Intent next = click(splash, ShadowDialog.getLatestDialog().findViewById(R.id.tv_only_watch));
        // Entering watch-only mode finishes the splash page.
        assertTrue(splash.isFinishing());

        OnlyWatchActivity watch = start(OnlyWatchActivity.class, next);
        OnlyWatchFragment fragment = watch.watchFragment;
        // Opened from the splash page, the cl_top bar with links shows and cl_top_two stays
        // hidden.
        assertEquals(View.VISIBLE, fragment.cl_top.getVisibility());
        assertEquals(View.GONE, fragment.cl_top_two.getVisibility());
        assertEquals(OnlyAboutActivity.class.getName(), click(watch, watch.findViewById(R.id.tv_base)).getComponent().getClassName());
        // tv_connect returns to SplashActivity and finishes the watch page.
        assertEquals(SplashActivity.class.getName(), click(watch, watch.findViewById(R.id.tv_connect)).getComponent().getClassName());
        assertTrue(watch.isFinishing());
    }

    @Test
    public void homeKnowledgeOpensTheReadingPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OnlyWatchActivity watch = start(OnlyWatchActivity.class, click(main, main.findViewById(R.id.iv_knowledge)));
        OnlyWatchFragment fragment = watch.watchFragment;
        // Opened from home, the other bar shows, with a back button.
        assertEquals(View.GONE, fragment.cl_top.getVisibility());
        assertEquals(View.VISIBLE, fragment.cl_top_two.getVisibility());
        assertEquals(View.VISIBLE, fragment.iv_back.getVisibility());

        int screenWidth = watch.getResources().getDisplayMetrics().widthPixels;
        EveryDayLongActivity long1 = start(EveryDayLongActivity.class, click(watch, fragment.cl_function_one));
        ImageView content = long1.findViewById(R.id.iv_content);
        assertEquals(screenWidth, content.getLayoutParams().width);
        // The image fills the screen width and keeps a 1125:4941 ratio. For example, width 320
        // gives 320×4941/1125 = 1405 after integer truncation.
        assertEquals(screenWidth * 4941 / 1125, content.getLayoutParams().height);
        assertEquals(R.mipmap.ic_dialect_content, shadowOf(content.getDrawable()).getCreatedFromResId());
        Intent three = click(watch, fragment.cl_function_three);
        // The image resource travels as the int extra "src".
        assertEquals(R.mipmap.ic_brain_twists_content, start(EveryDayLongActivity.class, three).getIntent().getIntExtra("src", 0));

        // Function two opens the page with an image, a title and body text.
        EveryDayImageContentActivity image = start(EveryDayImageContentActivity.class, click(watch, fragment.cl_function_two));
        assertEquals(R.mipmap.ic_nba_title, shadowOf(((ImageView) image.findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId());
        assertEquals(watch.getString(R.string.nba_title), ((TextView) image.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(watch.getString(R.string.nba_content), ((TextView) image.findViewById(R.id.tv_content)).getText().toString());

        click(watch, fragment.iv_back);
        assertTrue(watch.isFinishing());
    }

    @Test
    public void aboutRowsOpenContactAgreementPrivacyAttention() {
        OnlyAboutActivity about = Robolectric.buildActivity(OnlyAboutActivity.class).setup().get();
        assertEquals(ContactUsActivity.class.getName(), click(about, about.findViewById(R.id.rl_setting_score)).getComponent().getClassName());
        // Agreement and privacy share WebActivity and differ only in EXTRA_URL_TYPE.
        assertEquals("UrlTypeUserAgreement", click(about, about.findViewById(R.id.rl_setting_invited)).getStringExtra(WebActivity.EXTRA_URL_TYPE));
        assertEquals("UrlTypePrivacy", click(about, about.findViewById(R.id.rl_test_google)).getStringExtra(WebActivity.EXTRA_URL_TYPE));
        assertEquals(AttentionActivity.class.getName(), click(about, about.findViewById(R.id.rl_about_notice)).getComponent().getClassName());
        click(about, about.findViewById(R.id.iv_back));
        assertTrue(about.isFinishing());
    }
}

package com.sylaza.usq7r.o8h;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylaza.usq7r.o8h.activity.MainActivity;
import com.sylaza.usq7r.o8h.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): launches the launcher activity on a
 * fresh install, agrees to the privacy dialog, reaches the home tab, prints the texts on screen and
 * writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws IOException {
        // On a fresh install the splash stops at the privacy dialog.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("== " + splash.getClass().getSimpleName() + " with its privacy dialog");
        printTexts(privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.tvKnow).performClick();
        // MainActivity is started only once the looper has run after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric does not launch started activities itself, so MainActivity is built from the
        // recorded intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View screen = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName() + ", home tab shown: " + main.homeFragment.isVisible());
        printTexts(screen);

        // createBitmap rejects a zero size, so the decor view must already be laid out. At xhdpi
        // (2×), 360×720 dp is 720×1440 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which must already contain target/.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/app-start.png");
    }

    /**
     * Depth-first walk that prints each non-empty TextView, including its subclasses. An invisible
     * or gone view hides its whole subtree.
     */
    public static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

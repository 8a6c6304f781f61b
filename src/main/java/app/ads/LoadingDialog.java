/*
 * A title-less loading dialog that cannot be cancelled, built from the view_progress layout, with
 * a text line set through setMessage. initView stores the context that the dp and tablet helpers
 * need. On large or xlarge screens, onCreate caps the window width at 360dp when that is narrower
 * than the screen. Every focus change starts the spinner's frame animation.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.sylaza.usq7r.o8h.R;

public class LoadingDialog extends Dialog {

    /**
     * Assigned in initView and read by getDisplayMetrics and checkTablet.
     */
    public Context context;
    public TextView waitingText;

    public float dpToPx(float dp) {
        // Multiplies dp by densityDpi/160. For example, 360dp at 480 dpi is 1080 px.
        return dp * ((float) getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        //将当前窗口的一些信息放在DisplayMetrics类中
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public float getScreenWidth() {
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Cached statically: the first dialog to check decides the result for every later dialog in
     * the process.
     */
    public static Boolean isTablet = null;

    public final boolean checkTablet() {
        if (isTablet == null) {
            Configuration configuration = context.getResources().getConfiguration();
            // True when the screen size class is large or xlarge.
            isTablet = (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }
        return isTablet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkTablet()) {
            int maxWidth = (int) dpToPx(360);

            // Only narrows the window. On screens no wider than 360dp the default width is kept.
            if (maxWidth < getScreenWidth()) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.width = maxWidth;
                getWindow().setAttributes(attributes);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The spinner's background must be an AnimationDrawable, or the cast throws. start is
        // called whether focus is gained or lost.
        ImageView spinnerImageView = findViewById(R.id.spinnerImageView);
        // Get the background, which has been compiled to an AnimationDrawable object.
        AnimationDrawable frameAnimation = (AnimationDrawable) spinnerImageView.getBackground();
        // Start the animation
        frameAnimation.start();
    }

    public LoadingDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Runs from both constructors. requestWindowFeature comes before setContentView, because
     * Android rejects window features once content has been added.
     */
    public final void initView(Context context) {
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉头部标题，设置无标题
        View view = LayoutInflater.from(context).inflate(R.layout.view_progress, null);

        waitingText = view.findViewById(R.id.waiting_tv);

        this.context = context;
        setContentView(view);
    }


    public void setMessage(String text) {
        waitingText.setText(text);
    }

}

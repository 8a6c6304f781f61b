/*
 * Base activity that fixes the setup order: beforeOnCreate, super.onCreate, setContentView, status
 * bar styling, ButterKnife binding, onViewsBound, then initData. Permission results go to the
 * framework and then to an optional callback field. onFirstFocus runs once per creation, on the
 * first window focus change.
 */
package app.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.R;

import com.gyf.immersionbar.ImmersionBar;
import platform.app.support.ui.activity.SupportActivity;

public abstract class BaseActivity extends SupportActivity {

    public PermissionCallback permissionCallback;
    /**
     * Set true in onCreate and cleared on the first onWindowFocusChanged, so onFirstFocus runs
     * once per creation even if that first change is a focus loss.
     */
    public boolean pendingFirstFocus;
    public ImmersionBar statusBar;

    public final void initStatusBar() {
        statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.color_ffffff_100);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
    }

    /**
     * Uses the statusBar set by initStatusBar inside onCreate, so it is null if this is called
     * before onCreate.
     */
    public void refreshStatusBar() {
        statusBar.statusBarDarkFont(true);
        statusBar.init();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public interface PermissionCallback {
        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback != null) {
            permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract void beforeOnCreate();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pendingFirstFocus = true;
        // Runs before super.onCreate and before any layout is set, so no views exist yet.
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initStatusBar();
        // Binding must follow setContentView so the views it looks up exist; onViewsBound and
        // initData can then use the bound fields.
        ButterKnife.bind(this);
        onViewsBound();
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (pendingFirstFocus) {
            pendingFirstFocus = false;
            onFirstFocus();
        }
    }

    public abstract void onFirstFocus();

    /**
     * Runs right after ButterKnife has bound the views and before initData.
     */
    public void onViewsBound() {
    }
}

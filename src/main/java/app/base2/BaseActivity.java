/*
 * Gives activities a shared startup path and event routing. initData sets up the status bar, calls
 * the subclass initViews, keeps the screen on and registers a listener. That listener finishes
 * every activity except SplashActivity on event code 5. addListener registers with EventBus on
 * first use, onMessageEvent passes each event to the listeners in order, and onDestroy
 * unregisters. adjustTopHeight caches the top inset height in the screenTopH preference.
 */
package app.base2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import app.event.ActionEvent;

import com.sylaza.usq7r.o8h.activity.SplashActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;

import app.util.device.PrefsUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity base that adds the initViews hook and routes EventBus events to registered listeners.
 */
public abstract class BaseActivity extends app.base.BaseActivity {

    /**
     * Does nothing here, so the tag calls made from DialogHelper only have effect in a subclass
     * that overrides this.
     */
    public void onTagChanged(final String tag) {
    }

    /**
     * 初始化界面视图
     */
    public abstract void initViews(Bundle savedInstanceState);

    @Override
    public void beforeOnCreate() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The keep-screen-on flag set just below is cleared again in onDestroy.
        statusBar.fitsSystemWindows(false).init();
        ImmersionBar.showStatusBar(getWindow());
        initViews(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        addListener(actionEvent -> {
            if (actionEvent.getCode() == 5 && !(this instanceof SplashActivity)) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFirstFocus() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onEvent(event);
        }
    }

    /**
     * 防重复点击
     */
    public static long lastClickTime = 0;

    /**
     * lastClickTime is static, so one 500 ms window covers all activities. It only moves on an
     * accepted click. For example, clicks at 1000 and 1300 ms give false then true, and a click at
     * 1550 ms is accepted again because it is measured from 1000.
     */
    public static synchronized boolean isRepeatClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    // region event事件
    public ArrayList<EventListener> listeners = new ArrayList<>();

    public interface EventListener {
        void onEvent(ActionEvent event);
    }

    public void addListener(EventListener e) {
        // The isRegistered check is needed because EventBus throws when an object registers twice;
        // later listeners are only added to the list.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        listeners.add(e);
    }

    public void postEvent(int code) {
        EventBus.getDefault().post(new ActionEvent(code));
    }
    // endregion

    // region 设置点击事件OnClickListener
    public interface ClickListener {
        void onClick(View v);
    }

    public void setClickListeners(@IdRes int[] ids, final ClickListener listener) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(v -> listener.onClick(v));
        }
    }
    // endregion

    /**
     * 设置顶部安全区域适配
     */
    public void adjustTopHeight(final View view_top) {
        if (PrefsUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = view_top.getLayoutParams();
            layoutParams.height = PrefsUtil.getInt("screenTopH", 0);
            view_top.setLayoutParams(layoutParams);
            return;
        }

        f.p.a.b.b().a(this);
        f.p.a.b.b().a(this, pair -> {
            // Only the first rectangle's bottom edge is used. A non-positive height falls back to
            // 10 dp (SizeUtils.dp2px), and that fallback is not cached.
            if ((pair.a) && (pair.b.size() > 0)) {
                ViewGroup.LayoutParams layoutParams = view_top.getLayoutParams();
                layoutParams.height = pair.b.get(0).bottom;
                int h = pair.b.get(0).bottom;
                if (h > 0) {
                    PrefsUtil.saveInt("screenTopH", h);
                    Log.e("asfasf13", h + " w");
                } else {
                    layoutParams.height = SizeUtils.dp2px(10f);
                }
                view_top.setLayoutParams(layoutParams);
            }
        });
        // This runs right after the callback is registered. If no height has been stored by then,
        // 10 dp is cached, and later calls take the cached branch above.
        if (PrefsUtil.getInt("screenTopH", 0) == 0) {
            PrefsUtil.saveInt("screenTopH", SizeUtils.dp2px(10f));
        }
    }
}

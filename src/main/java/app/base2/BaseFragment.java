/*
 * Gives fragments the initViews hook, EventBus delivery to a single eventCallback, a debounced
 * click check and click wiring by id. It also provides top-inset sizing cached in the screenTopH
 * preference and a press-scale touch effect. The fragment is unregistered from EventBus in
 * onDestroyView.
 */
package app.base2;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import app.event.ActionEvent;

import com.blankj.utilcode.util.SizeUtils;

import app.util.device.PrefsUtil;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends app.base.BaseFragment {

    // page tracker name
    public void trackName(final String name) {
        Properties properties = new Properties();
        properties.setProperty("name", name);
    }

    /**
     * 初始化界面视图
     */
    public abstract void initViews(Bundle savedInstanceState);

    @Override
    public void initData(Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        // eventCallback must be set before any event is delivered, or this throws
        // NullPointerException.
        eventCallback.onEvent(event);
    }

    /**
     * 防重复点击
     */
    public static long lastClickTime = 0;

    public static synchronized boolean isRepeatClick() {
        return isRepeatClick(500);
    }

    /**
     * Both overloads share one static lastClickTime, separate from BaseActivity's. For example,
     * with delayMillis 1000, clicks at 0 and 800 ms give false then true, and the rejected click
     * does not move the window.
     */
    public static synchronized boolean isRepeatClick(final int delayMillis) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < delayMillis) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    // region event事件
    public EventCallback eventCallback;

    public interface EventCallback {
        /**
         * event事件回调
         */
        void onEvent(ActionEvent event);
    }
    // endregion

    // region 设置点击事件OnClickListener
    public interface ClickCallback {
        void onClick(View v);
    }

    public void setClickListeners(@IdRes int[] ids, final ClickCallback callback) {
        for (final int id : ids) {
            // Looks the view up in the fragment's own view. It throws if the fragment has no view
            // or the id is absent.
            requireView().findViewById(id).setOnClickListener(v -> callback.onClick(v));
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

        f.p.a.b.b().a(requireActivity());
        f.p.a.b.b().a(requireActivity(), pair -> {
            // Unlike the activity version, the 10 dp fallback is cached here. A non-positive
            // bottom is also stored as is. A stored 0 fails the cache check above, so the next
            // call measures again.
            ViewGroup.LayoutParams layoutParams = view_top.getLayoutParams();
            if ((pair.a) && (pair.b.size() > 0)) {
                layoutParams.height = pair.b.get(0).bottom;
                PrefsUtil.saveInt("screenTopH", layoutParams.height);
            } else {
                PrefsUtil.saveInt("screenTopH", SizeUtils.dp2px(10f));
                layoutParams.height = SizeUtils.dp2px(10f);
            }
            view_top.setLayoutParams(layoutParams);
        });
    }

    /**
     * 按钮的点击效果
     */
    public void setTouchFeedback(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The view shrinks to 99 percent on press. It is restored after 500 ms
                        // even if no ACTION_UP arrives, for example on a cancelled gesture.
                        v.animate().scaleX(0.99f).scaleY(0.99f).setDuration(50).start();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (v != null) {
                                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                                }
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs.
                return false;
            }
        });
    }
}

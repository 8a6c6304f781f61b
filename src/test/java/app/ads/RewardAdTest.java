package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.TestUtil;
import com.sylaza.usq7r.o8h.activity.AttentionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config2.AdState;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {

    /**
     * Field initialisers run for each test, so each gets its own activity and event list.
     */
    private final AttentionActivity activity = Robolectric.buildActivity(AttentionActivity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Test
    public void showRewardAdRewardsAfterTheVideoAtOnceWhenBlockedAndNotOffline() {
        AdRewardCallback callback = new AdRewardCallback() {
            @Override
            public void onResult(boolean rewarded) {
                events.add("reward " + rewarded);
            }

            @Override
            public void onShown() {
                events.add("shown");
            }
        };
        // With the ad state off, the reward arrives synchronously and onShown is never called.
        BFYMethod.setShowAdState(false);
        AdManager.showRewardAd(activity, "", false, callback);
        assertEquals(List.of("reward true"), events);
        BFYMethod.setShowAdState(true);

        // Kept so the network can be switched back on after the offline step.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        offline();
        events.clear();
        // Offline, only the toast appears: no callback and no dialog.
        AdManager.showRewardAd(activity, "", false, callback);
        assertEquals("网络未连接，请连接网络！", TestUtil.latestToastText());
        assertTrue(events.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(connectivity()).setActiveNetworkInfo(online);
        // The message passed in becomes the loading dialog's text.
        AdManager.showRewardAd(activity, "广告后进行计算！", false, callback);
        assertTrue(AdManager.loadingDialog.getDialog().isShowing());
        assertEquals("广告后进行计算！", ((TextView) AdManager.loadingDialog.getView(R.id.tv_text)).getText().toString());
        // Seven seconds of looper time runs the whole flow: shown, then the reward, then the
        // dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(List.of("shown", "reward true"), events);
        assertFalse(AdManager.loadingDialog.getDialog().isShowing());
    }

    @Test
    public void rewardDialogsRewardOnCloseOrByTheStateAfterSixSeconds() {
        DialogHelper.showRewardVideoAd(activity, 0, "", () -> events.add("unlock"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(loading.isShowing());
        // Online, both dialogs call back after the wait and show no toast.
        DialogHelper.showRewardVideoAdWithFlag(activity, false, "", () -> events.add("flag"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(List.of("unlock", "flag"), events);
        assertNull(TestUtil.latestToastText());

        offline();
        // rewardState is static, so it is set explicitly before each offline step.
        AdState.rewardState = 0;
        DialogHelper.showRewardVideoAd(activity, 0, "", () -> events.add("unlock"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Offline with state 0, the toast appears, the state moves to 1 and the callback is not
        // run.
        assertEquals(activity.getString(R.string.net_error_two), TestUtil.latestToastText());
        assertEquals(1, AdState.rewardState);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With state 2 the callback still runs while offline, and the state returns to 0.
        AdState.rewardState = 2;
        DialogHelper.showRewardVideoAdWithFlag(activity, false, "", () -> events.add("flag"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(List.of("unlock", "flag", "flag"), events);
        assertEquals(0, AdState.rewardState);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void offline() {
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }
}

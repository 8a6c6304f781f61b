package app.rating.policy;

import static com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
import static com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType.ShowActiveWindowTypeScore;
import static com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType.ShowActiveWindowTypeShare;
import static org.junit.Assert.assertEquals;

import com.bafenyi.zh.bafenyilib.util.Enum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import app.util.device.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class ShowPolicyTest {

    @Test
    public void scoreAfterThreeDaysThenShareAfterSevenThenScoreAfterThirty() {
        // The first call with no stored date stores today as showScoreDate and shows nothing.
        assertEquals(ShowActiveWindowTypeNone, ShowPolicy.nextWindowType());
        assertEquals(LocalDate.now().toString(), PrefsUtil.getString("showScoreDate", ""));
        // Thresholds pinned here: score from 3 days after showScoreDate, share from 7, and score
        // again from 30 days after showShareDate.
        assertEquals(List.of(ShowActiveWindowTypeNone, ShowActiveWindowTypeNone), twoCallsAfter("showScoreDate", 2));
        assertEquals(List.of(ShowActiveWindowTypeNone, ShowActiveWindowTypeScore), twoCallsAfter("showScoreDate", 3));
        assertEquals(List.of(ShowActiveWindowTypeNone, ShowActiveWindowTypeNone), twoCallsAfter("showScoreDate", 6));
        assertEquals(List.of(ShowActiveWindowTypeNone, ShowActiveWindowTypeShare), twoCallsAfter("showScoreDate", 7));
        assertEquals(List.of(ShowActiveWindowTypeNone, ShowActiveWindowTypeNone), twoCallsAfter("showShareDate", 29));
        assertEquals(List.of(ShowActiveWindowTypeNone, ShowActiveWindowTypeScore), twoCallsAfter("showShareDate", 30));
        assertEquals(List.of(ShowActiveWindowTypeNone, ShowActiveWindowTypeShare), twoCallsAfter("showScoreDate", 7));
    }

    /**
     * Back-dates the key in LocalDate's yyyy-MM-dd form and calls twice on the same day. Only the
     * second call of each pair shows a window.
     */
    private static List<Enum.ShowActiveWindowType> twoCallsAfter(String key, int days) {
        PrefsUtil.saveString(key, LocalDate.now().minusDays(days).toString());
        return List.of(ShowPolicy.nextWindowType(), ShowPolicy.nextWindowType());
    }
}

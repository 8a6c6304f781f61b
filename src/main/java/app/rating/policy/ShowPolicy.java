/*
 * Decides which prompt window, if any, a call should show, keeping all progress in preferences.
 * The first call only records the date. Score becomes due 3 days later. After that, share and
 * score alternate: share 7 days after the score date, then score 30 days after the share date.
 * When a window is due, the first call only arms isAfterShow and returns none. The next call
 * returns the window, resets its date and clears isAfterShow.
 */
package app.rating.policy;

import com.bafenyi.zh.bafenyilib.util.Enum;

import app.util.device.PrefsUtil;

import java.text.SimpleDateFormat;

public class ShowPolicy {

    public static Enum.ShowActiveWindowType nextWindowType() {
        // Dates are stored at day precision, so the time of day is dropped from each comparison.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        if (PrefsUtil.getInt("isScoreShow", 0) < 1) {
            PrefsUtil.saveInt("isScoreShow", 1);
            PrefsUtil.saveString("showScoreDate", sf.format(System.currentTimeMillis()));
            return Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
        } else if (PrefsUtil.getInt("isScoreShow", 0) == 1) {
            // Example: first call on day 0 returns none. A call on day 3 arms isAfterShow and
            // returns none. The next call returns Score and moves to stage 2.
            if (PrefsUtil.daysBetween(PrefsUtil.getString("showScoreDate", ""), sf.format(System.currentTimeMillis())) >= 3) {
                if (PrefsUtil.getInt("isAfterShow", 0) == 1) {
                    PrefsUtil.saveInt("isScoreShow", 2);
                    PrefsUtil.saveString("showScoreDate", sf.format(System.currentTimeMillis()));
                    PrefsUtil.saveInt("isAfterShow", 0);
                    return Enum.ShowActiveWindowType.ShowActiveWindowTypeScore;
                } else {
                    PrefsUtil.saveInt("isAfterShow", 1);
                    return Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
                }
            } else {
                return Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
            }
        }
        // Reached only when isScoreShow is 2 or more; isShowScoreOrShare 0 means share is next, 1
        // means score is next.
        if (PrefsUtil.getInt("isShowScoreOrShare", 0) == 0) {
            if (PrefsUtil.daysBetween(PrefsUtil.getString("showScoreDate", ""), sf.format(System.currentTimeMillis())) >= 7) {
                if (PrefsUtil.getInt("isAfterShow", 0) == 1) {
                    PrefsUtil.saveString("showShareDate", sf.format(System.currentTimeMillis()));
                    PrefsUtil.saveInt("isShowScoreOrShare", 1);
                    PrefsUtil.saveInt("isAfterShow", 0);
                    return Enum.ShowActiveWindowType.ShowActiveWindowTypeShare;
                } else {
                    PrefsUtil.saveInt("isAfterShow", 1);
                    return Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
                }
            } else {
                return Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
            }
        } else {
            // Measured from showShareDate, which is written only when share is returned.
            if (PrefsUtil.daysBetween(PrefsUtil.getString("showShareDate", ""), sf.format(System.currentTimeMillis())) >= 30) {
                if (PrefsUtil.getInt("isAfterShow", 0) == 1) {
                    PrefsUtil.saveString("showScoreDate", sf.format(System.currentTimeMillis()));
                    PrefsUtil.saveInt("isShowScoreOrShare", 0);
                    PrefsUtil.saveInt("isAfterShow", 0);
                    return Enum.ShowActiveWindowType.ShowActiveWindowTypeScore;
                } else {
                    PrefsUtil.saveInt("isAfterShow", 1);
                    return Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
                }
            } else {
                return Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
            }
        }
    }

}

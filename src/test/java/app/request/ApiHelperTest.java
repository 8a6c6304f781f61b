package app.request;

import static com.sylaza.usq7r.o8h.TestUtil.await;
import static com.sylaza.usq7r.o8h.TestUtil.whileServerDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sylaza.usq7r.o8h.TestMyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.util.device.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    /**
     * Sends with a fixed timestamp and returns "true", "false" or "error" as the callback reports
     * it.
     */
    private static String report(boolean showAd, String ecpm) {
        // The callback may run on another thread, so the outcome is held in an AtomicReference.
        AtomicReference<String> outcome = new AtomicReference<>();
        ApiHelper.report(RuntimeEnvironment.getApplication(), "1700000000", showAd, false, ecpm, new ReportCallback() {
            @Override
            public void onResult(boolean success) {
                outcome.set(String.valueOf(success));
            }

            @Override
            public void onError() {
                outcome.set("error");
            }
        });
        await(() -> outcome.get() != null);
        return outcome.get();
    }

    /**
     * The server records every report in order, so the last one is the report just sent.
     */
    private static Map<String, String> lastReport() {
        List<Map<String, String>> reports = TestMyApplication.server.reports();
        return reports.get(reports.size() - 1);
    }

    @Test
    public void reportSendsTheSignedReportAndStoresTheAuditAnswer() {
        // Preset to true so the server's answer, false here, can be seen overwriting it.
        PrefsUtil.saveBoolean("isAudit", true);
        assertEquals("true", report(false, ""));
        assertFalse(PrefsUtil.getBoolean("isAudit", true));
        assertEquals("1700000000", lastReport().get("timeStamp"));
        assertFalse(lastReport().containsKey("adPrice"));
        // appSecret is not among the fields sent, and adPrice is sent only when an ad was shown.
        assertFalse(lastReport().containsKey("appSecret"));

        assertEquals("true", report(true, "123456"));
        // 123456 ÷ 100000 = 1.23456, sent with four decimals as 1.2346.
        assertEquals("1.2346", lastReport().get("adPrice"));
    }

    @Test
    public void reportWithoutServerCallsOnError() throws Exception {
        // A stopped server ends in onError, not onResult(false).
        whileServerDown(() -> assertEquals("error", report(false, "")));
    }

    private static List<Object> banners() {
        AtomicReference<List<Object>> result = new AtomicReference<>();
        ApiHelper.getMoreAppBanner((success, datas) -> result.set(Arrays.asList(success, datas)));
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void moreAppBannerHandsOnEveryPicUrlAndAnEmptyListOnFailure() throws Exception {
        assertEquals(Arrays.asList(true, Arrays.asList("https://img.example/more-app/1.png",
                "https://img.example/more-app/2.png", "https://img.example/more-app/3.png")), banners());
        // On failure the callback gets false and an empty list, never null.
        whileServerDown(() -> assertEquals(Arrays.asList(false, Collections.emptyList()), banners()));
    }

    @Test
    public void buildSignSortsByLowerCaseKeyAndSkipsKeysAlreadyWritten() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("timeStamp", 5);
        map.put("appId", "x");
        map.put("B", "y");
        // Keys are sorted ignoring case, so B falls between appId and timeStamp.
        assertEquals("e1ba866f45ed09a244c5b62190826d80", ApiHelper.buildSign(map)); // appId=x&B=y&timeStamp=5

        // LinkedHashMap fixes the insertion order, and that order decides the result when two keys
        // differ only in case.
        LinkedHashMap<String, Object> lowerFirst = new LinkedHashMap<>();
        lowerFirst.put("appid", "1");
        lowerFirst.put("appId", "2");
        assertEquals("a925f3dcfdabd4cb5b0b97d5e8b932f7", ApiHelper.buildSign(lowerFirst)); // appid=1

        LinkedHashMap<String, Object> upperFirst = new LinkedHashMap<>();
        upperFirst.put("appId", "2");
        upperFirst.put("appid", "1");
        assertEquals("056adb4557ac4276e0999232269ae7ee", ApiHelper.buildSign(upperFirst)); // appId=2&appid=1
    }
}

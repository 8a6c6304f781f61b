package util.log.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Robolectric routes android.util.Log to ShadowLog, so the test can read back what
 * LoggerHolder.warn wrote under the LOTTIE tag.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggerHolderTest {

    @Test
    public void warnLogsEachMessageOnce() {
        LoggerHolder.warn("animation has no frames");
        // The same text a second time must not be logged again, so the expected list holds it only
        // once.
        LoggerHolder.warn("animation has no frames");
        LoggerHolder.warn("image asset missing");
        assertEquals(List.of("animation has no frames", "image asset missing"),
                ShadowLog.getLogsForTag("LOTTIE").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}

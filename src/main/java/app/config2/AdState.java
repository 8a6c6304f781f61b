package app.config2;

/**
 * Process-wide ad state shared through static fields, with no synchronization.
 */
public class AdState {

    // rewardState = 2  激励视频看完广告
    public static int rewardState = 0;

    /**
     * Both texts start empty rather than null, so they can be concatenated or shown without a null
     * check.
     */
    public static String primaryText = "";
    public static String secondaryText = "";
}

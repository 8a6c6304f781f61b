package app.config2;

/**
 * Process-wide ad state shared through static fields, with no synchronization.
 */
public class AdState {

    // rewardState = 2  激励视频看完广告
    public static int rewardState = 0;

    /**
     * The city of the device's IP from the city check, and the salary kept for the income tax
     * page. Both start empty rather than null, so they can be concatenated or shown without a null
     * check.
     */
    public static String ipCity = "";
    public static String savedSalary = "";
}

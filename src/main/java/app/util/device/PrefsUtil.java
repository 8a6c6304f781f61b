/*
 * Stores and reads booleans, ints, strings and longs in one private SharedPreferences file named
 * by prefsName. The file is fetched through AppConfig.getApplication() on every call, so the
 * application must be set before any use. Writes use apply(), which updates the in-memory values
 * at once and writes them to disk in the background. The class also records when notifications
 * were first set up and counts whole days between two dates or from a timestamp to now.
 */
package app.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConfig;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;

public class PrefsUtil {
    /**
     * This field is public and not final, so reassigning it sends every later read and write to a
     * different preferences file.
     */
    public static String prefsName = "preferences";
    public static String firstSetNotificationDate = "FirstSetNotificationDate";
    /**
     * Each save* method only delegates to the matching put* method.
     */
    public static void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences preferences = AppConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences preferences = AppConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }
    public static void saveInt(String key, int value) {
        putInt(key, value);
    }
    public static int getInt(String key, int defValue) {
        SharedPreferences preferences = AppConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }
    public static void putInt(String key, int value) {
        SharedPreferences preferences = AppConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }
    public static void saveString(String key, String value) {
        putString(key, value);
    }

    public static String getString(String key, String defValue) {
        SharedPreferences preferences = AppConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences preferences = AppConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
    public static void putLong(String key, long value) {
        SharedPreferences preferences = AppConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences preferences = AppConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
    }

    public static void setFirstSetNotificationDate(long time) {
        putLong(firstSetNotificationDate, time);
    }

    /**
     * Returns 0 when no time was ever saved, and daysSince would measure 0 from the start of the
     * epoch.
     */
    public static long getFirstSetNotificationDate() {
        return getLong(firstSetNotificationDate, 0L);
    }

    @SuppressLint("SimpleDateFormat")
    public static int daysBetween(String startDate, String endDate){
        // Both dates must be in yyyy-MM-dd form and are parsed in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long startMillis = TimeUtils.string2Millis(startDate, sdf);
        long endMillis = TimeUtils.string2Millis(endDate, sdf);
        // The millisecond difference is divided by 86,400,000 and truncated. Dates one day apart
        // give 1, and an end date before the start date gives a negative count.
        return (int) ((endMillis - startMillis) / (60 * 60 * 24 * 1000));
    }

    public static long daysSince(long timestamp) {
        long now = System.currentTimeMillis();
        // Integer division truncates toward zero, so a timestamp 36 hours ago counts as 1 day and
        // one up to a day in the future counts as 0.
        return (now - timestamp) / (60 * 60 * 24 * 1000);
    }
}

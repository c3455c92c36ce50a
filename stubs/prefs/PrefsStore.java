package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the outside key-value store library that AppPrefs reads and writes. It hands on
 * to the application's SharedPreferences; RecoverApplication gives it the context at start.
 */
public class PrefsStore {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The stored object, or null when nothing is stored under the key
     */
    public static Object getValue(String key) {
        return preferences.getAll().get(key);
    }

    /**
     * The stored value, or defaultValue when nothing is stored under the key
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object value = getValue(key);
        return value == null ? defaultValue : (T) value;
    }

    public static void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}

/*
 * Every call opens the ad_config preferences of the application context anew; reads give a default
 * for a missing key (empty string, false, 0 or 0L unless one is passed), and each write is handed
 * to apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.evravio.navigation.enjoy.base.BaseMapApp;

/**
 * Key-value store of the ad counters and flags, in the application's SharedPreferences.
 */
public class SpHelper {
    private static SharedPreferences sp() {
        return BaseMapApp.Companion.getContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    /**
     * Reading a key stored with another type throws a ClassCastException from SharedPreferences.
     */
    public static String getString(String key) { return sp().getString(key, ""); }
    public static boolean getBoolean(String key) { return getBoolean(key, false); }
    public static boolean getBoolean(String key, boolean def) { return sp().getBoolean(key, def); }
    public static int getInt(String key) { return getInt(key, 0); }
    public static int getInt(String key, int def) { return sp().getInt(key, def); }
    public static long getLong(String key) { return sp().getLong(key, 0L); }

    /**
     * apply returns at once; the value is readable right away in this process, before it reaches
     * disk.
     */
    public static void put(String key, String value) { sp().edit().putString(key, value).apply(); }
    public static void put(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); }
    public static void put(String key, int value) { sp().edit().putInt(key, value).apply(); }
    public static void put(String key, long value) { sp().edit().putLong(key, value).apply(); }
}

/*
 * Stores single values in the private "sp_data" preferences file, which is a different file from
 * the one HelpUtils uses. put picks the typed writer from the value's runtime class, and get picks
 * the typed reader from the default's class. A key must therefore be read with a default of the
 * same type it was written with.
 */
package com.velnodex.employer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences by value type; get returns the type of the default. */
public class SPUtils {
    private static final String FILE = "sp_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor e = sp(context).edit();
        // Any other value, including a Double or null, is stored as a string: 1.5d becomes "1.5",
        // and null becomes "null".
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, String.valueOf(value));
        e.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        // A null default reads the key as a string and yields null when the key is absent.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}

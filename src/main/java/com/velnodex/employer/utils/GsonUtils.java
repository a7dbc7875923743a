/*
 * Shares one Gson for the whole app; getInstance lazily creates a holder with no state, whose
 * parseJson uses that same Gson.
 */
package com.velnodex.employer.utils;

import com.google.gson.Gson;

/** One shared Gson. */
public class GsonUtils {
    private static GsonUtils sInstance;
    private static final Gson GSON = new Gson();

    public static GsonUtils getInstance() {
        if (sInstance == null) {
            sInstance = new GsonUtils();
        }
        return sInstance;
    }

    public static Gson getGsonInstance() {
        return GSON;
    }

    public <T> T parseJson(String json, Class<T> cls) {
        // Gson throws JsonSyntaxException on malformed text.
        return GSON.fromJson(json, cls);
    }
}

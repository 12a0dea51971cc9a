package com.welsavex.base;

import com.google.gson.Gson;

/**
 * The app's shared Gson, for JSON kept in preferences.
 */
public final class JsonHelper {
    private static final Gson gson = new Gson();

    private JsonHelper() {
    }

    public static Gson getInstance() {
        return gson;
    }
}

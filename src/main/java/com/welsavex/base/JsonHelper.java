package com.welsavex.base;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's Gson for JSON kept in resources and preferences.
 */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}

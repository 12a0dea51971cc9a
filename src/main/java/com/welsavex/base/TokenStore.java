package com.welsavex.base;

/**
 * The poetry API token: kept in memory once fetched, and read back from the "poety" preferences,
 * where ClockActivity also saves it, after a restart.
 */
public final class TokenStore {
    public static String token;

    public static String getToken() {
        if (token == null) {
            token = Preferences.of("poety").getString("token", null);
        }
        return token;
    }
}

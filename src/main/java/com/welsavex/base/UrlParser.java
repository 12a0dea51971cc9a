package com.welsavex.base;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Finds the web addresses in a piece of text.
 */
public final class UrlParser {
    private UrlParser() {
    }

    /**
     * Returns the addresses in the order they appear, each once. An address may come without a
     * scheme ("example.com/a"). Null or text without addresses gives an empty list.
     */
    public static List<String> parse(String text) {
        List<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            if (!urls.contains(url)) {
                urls.add(url);
            }
        }
        return urls;
    }
}

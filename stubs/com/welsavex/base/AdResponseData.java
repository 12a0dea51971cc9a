// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.List;

public class AdResponseData {
    public Configs configs;

    public static class Configs {
        public List<AdSection> sections;
    }
}

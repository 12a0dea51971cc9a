// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.List;

public class AdResponse {
    public Body body;

    public static class Body {
        public List<Config> adConfigs;

        public Metadata metadata;
    }

    public static class Config {
        public int format;
    }

    public static class Metadata {
        public String queryId;
    }
}

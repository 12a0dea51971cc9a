// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.List;

public class EidEncoder {
    public List<String> encode(List a0) {
        return null;
    }
}

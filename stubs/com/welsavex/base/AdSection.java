// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.List;

public class AdSection {
    public List<String> names;
}

package com.welsavex.base;

/**
 * Marks the home-list row of the separate vCard app (package com.welsavex.vcard): the row opens
 * that app, or its store page, never an activity of this one.
 */
public final class VCardActivity {
    private VCardActivity() {
    }
}

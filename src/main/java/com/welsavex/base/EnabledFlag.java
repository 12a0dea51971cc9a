/*
 * Marker whose enabled field is always true; BaseRequestHandler hands one to builders.
 */
package com.welsavex.base;

public final class EnabledFlag {
 public final boolean enabled = true;
}

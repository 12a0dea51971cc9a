/*
 * Supplies a primary and a secondary ad unit id as strings.
 */
package com.welsavex.base;

public interface AdConfig3 {
    String getAdUnitId();

    String getSecondaryAdUnitId();
}

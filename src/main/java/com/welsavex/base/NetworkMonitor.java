/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.welsavex.base;

public final class NetworkMonitor {
}

/*
 * Adds nothing to AdListenerBase; only its type differs.
 */
package com.welsavex.base;

public final class AppOpenAd extends AdListenerBase {
}

/*
 * Empty module class; AdServiceProvider stores an instance, but its get never reads it.
 */
package com.welsavex.base;

public final class SignalModule2 {
}

/*
 * Empty module type held by the listener-wrapping factories; it carries no state.
 */
package com.welsavex.base;

public final class PageModule {
  public PageModule() {
    super();
  }
}

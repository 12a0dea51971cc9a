/*
 * Empty module type whose instance ContextModuleFactory holds; it carries no state.
 */
package com.welsavex.base;

public final class ContextModule {
  public ContextModule() {
    super();
  }
}

/*
 * Empty module type that ResultModuleFactory holds; it carries no state.
 */
package com.welsavex.base;

public final class ResultModule {
  public ResultModule() {
    super();
  }
}

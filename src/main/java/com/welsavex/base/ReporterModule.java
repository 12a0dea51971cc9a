/*
 * Empty module type that ReporterFactory holds; it carries no state.
 */
package com.welsavex.base;

public final class ReporterModule {
  public ReporterModule() {
    super();
  }
}

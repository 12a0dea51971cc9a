/*
 * Wraps futures of ad components in one list type, so a loader that yields a single component can
 * be used where a list of components is expected.
 */
package com.welsavex.base;

import java.util.Collections;
import java.util.List;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class AdComponentList  {
  public final List<? extends ListenableFuture<? extends BaseAdComponent>> components;

  public AdComponentList(List<? extends ListenableFuture<? extends BaseAdComponent>> components) {
    this.components = components;
  }

  /**
   * Wraps a component that is already available in a completed future, giving a list with one
   * element.
   */
  public AdComponentList(BaseAdComponent component) {
    this.components = Collections.singletonList(Futures.immediateFuture(component));
  }

  public static RewardedAdLoader<AdComponentList> fromLoader(
      RewardedAdLoader<? extends BaseAdComponent> loader) {

    // Gives MappingAdLoader the loader and this class's single-component constructor as the
    // mapping.
    return new MappingAdLoader<>(loader, AdComponentList::new);
  }
}

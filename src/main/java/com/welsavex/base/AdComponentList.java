package com.welsavex.base;

import java.util.Collections;
import java.util.List;

public final class AdComponentList  {
  public final List<? extends AdFuture<? extends BaseAdComponent>> components;

  public AdComponentList(List<? extends AdFuture<? extends BaseAdComponent>> components) {
    this.components = components;
  }

  public AdComponentList(BaseAdComponent component) {
    this.components = Collections.singletonList(FutureUtils.immediateFuture(component));
  }

  public static RewardedAdLoader<AdComponentList> fromLoader(
      RewardedAdLoader<? extends BaseAdComponent> loader) {

    return new MappingAdLoader<>(loader, AdComponentList::new);
  }
}

/*
 * Resolves rewarded ad loaders by ad unit id from a map supplied at construction.
 */
package com.welsavex.base;

import java.util.Map;

public final class  AdLoaderMap<AdT> implements AdLoaderLookup<AdT> {
  private final Map<String, RewardedAdLoader<AdT>> lookup;

  AdLoaderMap(Map<String, RewardedAdLoader<AdT>> m) {
    this.lookup = m;
  }
  
  @Override
  public final RewardedAdLoader<AdT> lookup(int i,String s) {
    // Only the ad unit id selects the loader, and the map's result is returned as is.
    return this.lookup.get(s);
  }
}

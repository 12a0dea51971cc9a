package com.welsavex.base;

/** Allows for looking up ad loaders for a given format. */
public interface AdLoaderLookup<AdT> {
  RewardedAdLoader<AdT> lookup(int localAdFormatutil, String adUnitId);
}

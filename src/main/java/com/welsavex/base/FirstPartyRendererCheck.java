package com.welsavex.base;

import java.util.Iterator;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Saves the parsed response in the holder, then goes on to the presenter only if every section
 * name is a first-party renderer. Otherwise it resolves to null.
 */
final class FirstPartyRendererCheck implements AsyncFunction {
 private final BaseRequestHandler requestHandler;

 private final AdResponseHolder responseHolder;

 private final PresenterSource presenterSource;

 @Override
 public final ListenableFuture apply(Object o) {
  AdResponseHolder responseHolder = this.responseHolder;
  PresenterSource presenterSource = this.presenterSource;
  AdResponseData responseData = (AdResponseData) o;
  // This is set before the check, so the holder keeps the data even when the result is null.
  responseHolder.responseData = responseData;
  Iterator<AdSection> sectionIterator = responseData.configs.sections.iterator();
  boolean hasFirstPartyRenderer = false;
  boolean matched = false;
  // The result is only taken once every section has been walked; the first
  // name without "FirstPartyRenderer" ends the scan with no match.
  sections:
  while (true) {
   if (!sectionIterator.hasNext()) {
    hasFirstPartyRenderer = matched;
    break;
   }
   Iterator<String> nameIterator = sectionIterator.next().names.iterator();
   while (true) {
    if (!nameIterator.hasNext()) {
     continue sections;
    }
    if (!nameIterator.next().contains("FirstPartyRenderer")) {
     break;
    }
    matched = true;
   }
   break;
  }
  // No sections, or sections with no names, leave matched false, so the result is null.
  if (!hasFirstPartyRenderer) {
   return Futures.immediateFuture(null);
  }
  return presenterSource.chain(Futures.immediateFuture(responseData));
 }

 FirstPartyRendererCheck(BaseRequestHandler requestHandler, AdResponseHolder responseHolder, PresenterSource presenterSource) {
  this.requestHandler = requestHandler;
  this.responseHolder = responseHolder;
  this.presenterSource = presenterSource;
 }
}

package com.welsavex.base;

import java.util.concurrent.atomic.AtomicReference;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.AppEventListener;

/**
 * Routes ad events to listeners on the root of a proxy chain. Listeners set on a child proxy are
 * never read, because every event climbs to the topmost parent first.
 */
public final class AdListenerProxy implements AdEventListener, SignalListener, ParentLinkable {
 public final AtomicReference<AdListener> adListener = new AtomicReference<>();

 private final AtomicReference<AppEventListener> appEventListener = new AtomicReference<>();

 public final AtomicReference<SignalListener> mediationListener = new AtomicReference<>();

 private final SignalDispatcher clientFactory;

 AdListenerProxy parent = null;

 public AdListenerProxy(SignalDispatcher clientFactory) {
  this.clientFactory = clientFactory;
 }

 /**
  * The child shares the source's dispatcher and forwards to the source, so its events reach
  * whatever listeners the source's root holds.
  */
 public static AdListenerProxy createChild(AdListenerProxy source) {
  AdListenerProxy child = new AdListenerProxy(source.clientFactory);
  child.setParent((ParentLinkable) source);

  return child;
 }

 public final void setAppEventListener(AppEventListener listener) {
  this.appEventListener.set(listener);
 }

 @Override
 public final void onAdFailedToLoad(int errorCode) {
  // Events are always delivered through the topmost proxy of the chain.
  AdListenerProxy root = this;
  while (root.parent != null) {
   root = root.parent;
  }
  IntFailureCallback callback = new IntFailureCallback(errorCode);
  RemoteCallbacks.dispatch(root.adListener, callback);
 }

 public final void onAppEvent() {
  AdListenerProxy root = this;
  while (root.parent != null) {
   root = root.parent;
  }
  // The dispatcher is signalled before the app-event listener is called.
  root.clientFactory.notifyListener();
  RemoteCallbacks.dispatch(root.appEventListener, AppEventListener::onAppEvent);
 }

 @Override
 public final void onSignal() {
  AdListenerProxy root = this;
  while (root.parent != null) {
   root = root.parent;
  }
  RemoteCallbacks.dispatch(root.mediationListener, SignalListener::onSignal);
 }

 @Override
 public final void setParent(ParentLinkable parent) {
  // The cast means the argument must be an AdListenerProxy or null; any other ParentLinkable
  // throws ClassCastException.
  this.parent = (AdListenerProxy) parent;
 }
}

/*
 * Fans rewarded-ad events out to up to six listener kinds held in atomic references. createChild
 * links a per-request proxy to a loader's proxy. Each event method walks parent links to the root
 * and dispatches through RemoteCallbacks, so unset listeners are skipped and a RemoteException
 * from one listener is logged without stopping the next dispatch. Closing also notifies the shared
 * SignalDispatcher, which AdRequestQueue uses as its drain signal.
 */
package com.welsavex.base;

import com.google.android.gms.ads.reward.AdMetadataListener;

import java.util.concurrent.atomic.AtomicReference;

public final class RewardedAdListenerProxy extends AdMetadataListener implements AdLoadListener, AdEventListener, AdImpressionListener, CallbackListener, ParentLinkable {
 private final AtomicReference<AdMetadataListener> metadataListener = new AtomicReference<>();

 /**
  * Event methods read only the root's references; listeners set on a child never fire.
  */
 public final AtomicReference<AdLoadedListener> adLoadedListener = new AtomicReference<>();

 public final AtomicReference<RewardedVideoListener> rewardedVideoListener = new AtomicReference<>();
 private final AtomicReference<AdLifecycleListener> lifecycleListener = new AtomicReference<>();
 public final AtomicReference<RewardedWithStringsListener> rewardedStringsListener = new AtomicReference<>();
 public final AtomicReference<RewardEventWithStringsListener> eventStringsListener = new AtomicReference<>();

 private final SignalDispatcher clientFactory;
 /**
  * Null marks the root. Chains must stay acyclic, or the upward walks never end.
  */
 private RewardedAdListenerProxy parent = null;

 public RewardedAdListenerProxy(SignalDispatcher clientFactory) {
  this.clientFactory = clientFactory;
 }

 public static RewardedAdListenerProxy createChild(RewardedAdListenerProxy source) {
  RewardedAdListenerProxy child = new RewardedAdListenerProxy(source.clientFactory);
  child.setParent(source);

  return child;
 }

 public final void setMetadataListener(AdMetadataListener listener) {
  metadataListener.set(listener);
 }

 /**
  * The lifecycle listener hears load, failure, open, close, start, completion and reward events
  * alongside the other listeners.
  */
 @Deprecated public final void setLifecycleListener(AdLifecycleListener listener) {
  lifecycleListener.set(listener);
 }

 /**
  * Loaded event: the AdLoadedListener hears it first, then the lifecycle listener.
  */
 @Override
 public final void onEvent() {
  // Events are always delivered through the topmost proxy of the chain.
  RewardedAdListenerProxy root = this;
  while (root.parent != null) {
   root = root.parent;
  }
  RemoteCallbacks.dispatch(root.adLoadedListener, AdLoadedListener::onAdLoaded);
  RemoteCallbacks.dispatch(root.lifecycleListener, AdLifecycleListener::onAdLoaded);
 }

 @Override
 public final void onAdFailedToLoad(int errorCode) {
  RewardedAdListenerProxy root = this;
  while (root.parent != null) {
   root = root.parent;
  }
  RemoteCallbacks.dispatch(root.adLoadedListener, new IntFailureNotifier(errorCode));

  RemoteCallbacks.dispatch(root.lifecycleListener, new IntNotifier(errorCode));
 }

 /**
  * The rewarded-video listener hears an opened ad as a video start.
  */
 @Override
 public final void onAdOpened() {
  RewardedAdListenerProxy root = this;
  while (root.parent != null) {
   root = root.parent;
  }
  RemoteCallbacks.dispatch(root.rewardedVideoListener, RewardedVideoListener::onVideoStarted);
  RemoteCallbacks.dispatch(root.lifecycleListener, AdLifecycleListener::onAdOpened);
 }

 /**
  * The dispatcher is notified before any listener, even when none is set. The rewarded-video
  * listener then hears onVideoCompleted.
  */
 @Override
 public final void onAdClosed() {
  RewardedAdListenerProxy root = this;
  while (root.parent != null) {
   root = root.parent;
  }
  root.clientFactory.notifyListener();
  RemoteCallbacks.dispatch(root.rewardedVideoListener, RewardedVideoListener::onVideoCompleted);

  RemoteCallbacks.dispatch(root.lifecycleListener, AdLifecycleListener::onAdClosed);
 }

 @Override
 public final void onAdStarted() {
  RewardedAdListenerProxy root = this;
  while (root.parent != null) {
   root = root.parent;
  }
  RemoteCallbacks.dispatch(root.lifecycleListener, AdLifecycleListener::onAdStarted);
 }

 @Override
 public final void onAdLeftApplication() {
  RewardedAdListenerProxy root = this;
  while (root.parent != null) {
   root = root.parent;
  }
  RemoteCallbacks.dispatch(root.lifecycleListener, AdLifecycleListener::onAdClosed);
 }

 /**
  * One reward fans out in a fixed order: the rewarded-video listener and the strings listener get
  * a converted zzatc, then the lifecycle listener and the event-strings listener get the raw item.
  */
 @Override
 public final void onRewardEvent(AdRewardItem rewardItem, String appId, String slotId) {
  RewardedAdListenerProxy root = this;
  while (root.parent != null) {
   root = root.parent;
  }
  RemoteCallbacks.dispatch(root.rewardedVideoListener, new RewardedLoadNotifier(rewardItem));
  RemoteCallbacks.dispatch(root.rewardedStringsListener, new AppEventWithStringsForwarder(rewardItem, appId, slotId));
  RemoteCallbacks.dispatch(root.lifecycleListener, new AppEventForwarder(rewardItem));
  RemoteCallbacks.dispatch(root.eventStringsListener, new AppEventWithStringsNotifier(rewardItem, appId, slotId));
 }

 @Override
 public final void onAdCompleted() {
  RewardedAdListenerProxy root = this;
  while (root.parent != null) {
   root = root.parent;
  }
  RemoteCallbacks.dispatch(root.lifecycleListener, AdLifecycleListener::onAdCompleted);
 }

 /**
  * Only the rewarded-video listener hears video load failures; general load failures go through
  * onAdFailedToLoad.
  */
 @Override
 public final void onVideoFailedToLoad(int errorCode) {
  RewardedAdListenerProxy root = this;
  while (root.parent != null) {
   root = root.parent;
  }
  RemoteCallbacks.dispatch(root.rewardedVideoListener, new RewardedIntNotifier(errorCode));
 }

 /**
  * Climbs one level per call through the parent's own onAdMetadataChanged, so only the root
  * dispatches. Example: in a two-level chain the child delegates once, and the root fires its
  * metadata listener.
  */
 @Override
 public final void onAdMetadataChanged() {
  AdMetadataListener adMetadataListener = this.parent;
  if (adMetadataListener != null) {
   adMetadataListener.onAdMetadataChanged();
   return;
  }
  AtomicReference<AdMetadataListener> atomicReference = this.metadataListener;
  RemoteCallbacks.dispatch(atomicReference, AdMetadataListener::onAdMetadataChanged);
 }

 @Override
 public final void setParent(ParentLinkable parent) {
  // Throws ClassCastException for any ParentLinkable that is not a RewardedAdListenerProxy.
  this.parent = (RewardedAdListenerProxy) parent;
 }
}

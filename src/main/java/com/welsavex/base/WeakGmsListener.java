/*
 * Message listener that holds its target only through a weak reference. While the target is alive,
 * each message goes to the delegate with that target in place of the sender. Once the target has
 * been collected, the next message instead unregisters this listener from the owning AdLoadTask
 * under its key, and that message is dropped.
 */
package com.welsavex.base;

import java.lang.ref.WeakReference;
import java.util.Map;

final class WeakGmsListener<T> implements MessageListener<Object> {
    private final WeakReference<T> targetRef;
    private final String key;
    private final MessageListener<T> delegate;
    private final AdLoadTask owner;

    private WeakGmsListener(AdLoadTask owner, WeakReference<T> targetRef, String key, MessageListener<T> delegate) {
        this.owner = owner;
        this.targetRef = targetRef;
        this.key = key;
        this.delegate = delegate;
    }

    @Override
    public final void onMessage(Object target, Map<String, String> params) {
        T callbackTarget = targetRef.get();
        if (callbackTarget == null) {
            owner.removeListener(key, this);
        } else {
            delegate.onMessage(callbackTarget, params);
        }
    }

    // The extra byte only tells this constructor apart from the private one.
    WeakGmsListener(AdLoadTask owner, WeakReference targetRef, String key, MessageListener delegate, byte ignored) {
        this(owner, targetRef, key, delegate);
    }
}

// Stand-in for room-rxjava2's androidx.room.RxRoom (not served): createSingle only, the member the
// DAOs call. It runs the query callable each time the Single is subscribed to.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class RxRoom {
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> emitter.onSuccess(callable.call()));
    }
}

package com.welsavex.base;

/**
 * Ends the delayed startup task by logging it; errors are logged by the base class.
 */
public final class StartupTaskObserver extends BaseCompletableObserver {
    @Override
    public void onComplete() {
        Logger.debug("startup task done");
    }
}

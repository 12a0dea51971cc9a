/*
 * Lazily created, process-wide TaskExecutor. It forwards disk IO, main-thread posting and
 * main-thread checks to a replaceable delegate, which starts as a DefaultTaskExecutor. The two
 * static Executors adapt those calls to the Executor interface and look up the singleton on each
 * execute.
 */
package com.welsavex.base;

import androidx.arch.core.executor.DefaultTaskExecutor;

import java.util.concurrent.Executor;

public class TaskExecutor extends androidx.arch.core.executor.TaskExecutor {
    private static final Executor mainThreadExecutor = new Executor() {
        @Override
        public final void execute(Runnable runnable) {
            TaskExecutor.getInstance().postToMainThread(runnable);
        }
    };

    private static final Executor backgroundExecutor = new Executor() {
        @Override
        public final void execute(Runnable runnable) {
            TaskExecutor.getInstance().executeOnDiskIO(runnable);
        }
    };
    private static volatile TaskExecutor instance;
    private androidx.arch.core.executor.TaskExecutor defaultDelegate = new DefaultTaskExecutor();
    /**
     * Public and mutable, so another delegate can be swapped in; every forwarding method reads
     * this field on each call.
     */
    public androidx.arch.core.executor.TaskExecutor delegate = defaultDelegate;

    private TaskExecutor() {

    }

    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }

        // In this double-checked locking, the volatile instance lets the unlocked first check see
        // a fully built object. The second check stops two threads from each creating one.
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    public static Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    @Override
    public final boolean isMainThread() {
        return delegate.isMainThread();
    }
}

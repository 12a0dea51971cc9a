/*
 * Abstract task runner: execute or post runnables and report main-thread status.
 */
package com.welsavex.base;

public abstract class TaskExecutor2 {
 public abstract void execute(Runnable runnable);

 public abstract void post(Runnable runnable);

 public abstract boolean isOnMainThread();
}

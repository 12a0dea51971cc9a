/*
 * Sets up process-wide state when the app starts: it initializes App, resets the Resources
 * configuration to defaults, installs a global RxJava error handler and adds one to a stored
 * launch counter off the main thread. RateUsDialogFragment reads the "launched_count" value to
 * choose which launches show its prompt.
 */
package com.welsavex.base;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import io.reactivex.exceptions.UndeliverableException;

public class BaseApplication extends Application {
  @Override public void onCreate() {
    super.onCreate();
    App.init(this);
    // 将资源配置重置为默认值
    Resources res = super.getResources();
    // setToDefaults gives, for example, a font scale of 1, and updateConfiguration applies these
    // defaults to the app's Resources.
    Configuration config = new Configuration();
    config.setToDefaults();
    res.updateConfiguration(config,res.getDisplayMetrics());

    Consumer<Throwable> errorHandler = BaseApplication::reportError;
    RxJavaPlugins.setErrorHandler(errorHandler);
    // 统计启动次数
    Completable.fromAction(BaseApplication::countLaunch)
        .subscribeOn(Schedulers.io())
        .subscribe(new NoOpCompletableObserver());
  }
  
  /**
   * Logs every error. An UndeliverableException stops after logging. Any other error goes to the
   * current thread's uncaught exception handler, if one is set.
   */
  private static void reportError(Throwable e) {
    Logger.error(e);
    if (e instanceof UndeliverableException) return;

    Thread thread = Thread.currentThread();
    Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
    if (handler != null) {
      handler.uncaughtException(thread,e);
    }
  }
  
  /**
   * Read, add one, write back: a missing key reads as 0, so the first launch stores 1.
   */
  private static void countLaunch() {
    Preferences p = Preferences.getInstance();
    p.putInt("launched_count", p.getInt("launched_count", 0) + 1);
  }
}

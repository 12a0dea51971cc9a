/*
 * Starts the app: after base setup it starts App Center with its analytics and crash modules. In
 * the main process only, it also schedules a startup task, sets up ads, installs the QR ad config
 * and sets the scan listener. In every process it then initializes the Mobile Ads SDK and sets the
 * shared ready flag.
 */
package com.welsavex.toolbox.app;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.android.gms.ads.MobileAds;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.welsavex.base.AdConfigHolder;
import com.welsavex.base.AdInitializer;
import com.welsavex.base.App;
import com.welsavex.base.AppState;
import com.welsavex.base.QRCodeAdConfig;
import com.welsavex.base.BaseApplication;
import com.welsavex.base.ProcessUtils;
import com.welsavex.base.ScanDispatcher;
import com.welsavex.base.StartupTaskObserver;
import com.welsavex.toolbox.module.qrcode.ScanHistoryRecorder;

import java.util.concurrent.TimeUnit;

public class MyApp extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Class[] classes = new Class[]{Analytics.class, Crashes.class};
        AppCenter.start(this, "YOUR_APP_CENTER_SECRET", classes);
        // 只在主进程执行
        if (App.get().getPackageName().equals(ProcessUtils.getProcessName())) {
            // The startup observer runs on the main thread two seconds after onCreate, not during
            // it.
            Completable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new StartupTaskObserver());
            AdInitializer.init();
            AdConfigHolder.config = new QRCodeAdConfig();
            // Every scan shown or posted is stored for the QR history.
            ScanDispatcher.listener = new ScanHistoryRecorder();
        }
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Set only after every earlier step returned; an exception above leaves the flag
        // unchanged.
        AppState.ready = true;
    }
}

/*
 * Captures the screen through MediaProjection and looks for a QR code in the frames. startScanning
 * builds a virtual display backed by an ImageReader at the real screen size, enables a rotation
 * listener and starts a five-second timer. Each frame reaches a background handler thread, where
 * it is turned into a bitmap and decoded; the first non-empty result is shown as a toast and a
 * notification on the main thread. A result or the timer ends the scan through stopProjection, and
 * the volatile flags scanState, resultFound and timedOut are shared between the main and handler
 * threads.
 */
package com.welsavex.base;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.welsavex.qrcode.service.ScanQRCodeService;

import java.util.concurrent.TimeUnit;

public class ScreenQrScanner implements ImageReader.OnImageAvailableListener {
    /**
     * Single shared instance; it is volatile so the double-checked locking in getInstance
     * publishes a fully built scanner.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ScreenQrScanner instance = null;
    public final MediaProjectionManager projectionManager;
    public volatile int scanState; // 1 running, 2 stopping, 3 stopped
    private final Context context;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private MediaProjection.Callback projectionCallback;
    private ImageReader imageReader;
    private OrientationEventListener orientationListener;
    /**
     * Last display rotation seen, so the orientation listener rebuilds the capture only when the
     * rotation value actually changes.
     */
    private volatile int lastRotation;
    private final int densityDpi;
    private final Display display;
    private final HandlerThread handlerThread;
    private final Handler handler; // 屏幕图像转成的 bitmap 放到这个线程回调
    private Disposable timeoutDisposable;
    /**
     * Set when the five-second timer finishes or fails; a frame that finds nothing after that
     * stops the scan.
     */
    private volatile boolean timedOut;
    /**
     * Once true, later frames are ignored and stopProjection skips the no-result toast.
     */
    private volatile boolean resultFound;

    private ScreenQrScanner(Context context) {
        this.context = context;
        projectionManager = (MediaProjectionManager) context.getSystemService(
                Context.MEDIA_PROJECTION_SERVICE);

        // Frames, the projection stop callback, rotation rebuilds and the timeout stop all run on
        // this one thread, so they never overlap.
        handlerThread = new HandlerThread("virtual_display_thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        final WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the scanner is
     * built with App.get() as its context.
     */
    public static ScreenQrScanner getInstance() {
        if (instance == null) {
            synchronized (ScreenQrScanner.class) {
                if (instance == null) {
                    instance = new ScreenQrScanner(App.get());
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    /**
     * Runs on the handler thread for each new frame; frames that arrive after a stop or after a
     * found result are dropped before any bitmap is made.
     */
    @Override
    public void onImageAvailable(ImageReader reader) {
        Logger.debug("dispatchImageReader thread: %s, isTimeout: %s", Thread.currentThread(), timedOut);
        if (scanState == 3) {
            Logger.debug("onImageAvailable: scanState == ScanState.STOPPED");
            return;
        }
        if (resultFound) {
            Logger.debug("isSuccess return.");
            return;
        }
        final Bitmap bitmap = imageToBitmap(reader);
        boolean found = false;
        if (bitmap == null) {
            Logger.debug("bitmap is null.");
        } else {
            final String result = BarcodeDecoder.decodeBitmap(bitmap);
            Logger.debug("result: %s", result);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (!TextUtils.isEmpty(result)) {
                // The toast and the notification must run on the main thread, so the result is
                // handed there while this thread goes on to stop the projection.
                Completable.fromAction(() -> handleResult(result))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NoOpCompletableObserver());
                found = true;
            }
        }
        // resultFound must be set before stopProjection, which shows the "no QR code found" toast
        // while it is still false.
        if (found) {
            resultFound = true;
            disposeTimeout();
            stopProjection();
            return;
        }
        // A frame decoded while the timer fires ends the scan here; the timer also ends it itself,
        // since an unchanged screen sends no more frames.
        if (timedOut) {
            stopProjection();
        }
    }

    /**
     * Built once and reused. Above Lollipop, stopProjection only sets state 2 and stops the
     * projection; this onStop then sets state 3, cancels the timer and releases resources.
     */
    private MediaProjection.Callback getProjectionCallback() {
        if (projectionCallback != null) {
            return projectionCallback;
        }
        return projectionCallback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                scanState = 3;
                disposeTimeout();
                releaseResources();
            }
        };
    }

    private OrientationEventListener getOrientationListener() {
        if (orientationListener != null) {
            return orientationListener;
        }
        return orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Reads the display rotation rather than the raw sensor angle, so the many small
                // angle changes map to at most four values and most callbacks return early.
                final int rotation = display.getRotation();
                Logger.debug("rotation: %d", rotation);
                if (rotation == lastRotation) {
                    return;
                }
                lastRotation = rotation;
                // Rebuilt on the handler thread, where frames and the stop callback also run.
                handler.post(() -> {
                    if (scanState != 1) {
                        return;
                    }
                    // The old display and reader are sized for the old orientation; after a
                    // 90-degree turn the real width and height swap, so both are rebuilt from
                    // fresh metrics.
                    if (virtualDisplay != null) {
                        virtualDisplay.release();
                    }
                    if (imageReader != null) {
                        imageReader.setOnImageAvailableListener(null, null);
                        imageReader.close();
                    }
                    createVirtualDisplay();
                });
            }
        };
    }

    private void releaseResources() {
        Logger.debug("stopping projection.");
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, null);
            imageReader.close();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (projectionCallback != null && mediaProjection != null) {
            mediaProjection.unregisterCallback(projectionCallback);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.stopService(new Intent(context, ScanQRCodeService.class));
            Logger.debug("stopService");
        }
    }

    /**
     * Acts only while scanState is 1, so the timer and a late frame cannot run the stop twice.
     */
    private void stopProjection() {
        Logger.debug("call stopProjection()");

        if (scanState != 1) {
            Logger.debug("stopProjection: scanState != ScanState.RUNNING");
            return;
        }
        // Above API 21 the projection's onStop callback finishes the stop later; on API 21 the
        // state, the timer and the resources are handled here directly before the projection is
        // stopped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            scanState = 2;
            if (mediaProjection != null) {
                mediaProjection.stop();
            }
        } else {
            // Android 5.0: 在这里直接设置状态并释放资源
            scanState = 3;
            disposeTimeout();
            releaseResources();
            if (mediaProjection != null) {
                mediaProjection.stop();
            }
            Logger.debug("android 5.0: mediaProjection.stop()");
        }
        // After a timeout with no decoded frame, resultFound is still false, so the user is told
        // that nothing was found.
        if (!resultFound) {
            ToastHelper.show(R.string.qr_no_qr_code_found);
        }
    }

    /**
     * Runs on the main thread: shows a toast and posts a notification carrying the decoded text.
     */
    private void handleResult(String result) {
        ToastHelper.show(R.string.qr_found_a_qr_code);
        ScanResultNotifier.showScanResultNotification(context, result);
    }

    /**
     * Copies the newest frame's first plane into an ARGB_8888 bitmap, or returns null when no
     * frame is ready or the frame has no planes; the image is closed when the try block exits.
     */
    private static Bitmap imageToBitmap(ImageReader reader) {
        try (Image image = reader.acquireLatestImage()) {
            if (image != null) {
                if (image.getPlanes().length > 0) {
                    Image.Plane plane = image.getPlanes()[0];
                    int pixelStride = plane.getPixelStride();
                    int rowStride = plane.getRowStride();
                    // Rows may be padded past the pixel data, so the bitmap is widened to cover
                    // whole rows. Example: width 1080, pixelStride 4 and rowStride 4352 give
                    // rowPadding 32 and a bitmap 1088 pixels wide.
                    int rowPadding = rowStride - pixelStride * image.getWidth();
                    // create bitmap
                    Bitmap bmp = Bitmap.createBitmap(
                            image.getWidth() + rowPadding / pixelStride,
                            image.getHeight(), Bitmap.Config.ARGB_8888);
                    bmp.copyPixelsFromBuffer(plane.getBuffer());
                    return bmp;
                }
            }
        }
        return null;
    }

    private void createVirtualDisplay() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        final int width = displayMetrics.widthPixels;
        final int height = displayMetrics.heightPixels;
        Logger.debug("createVirtualDisplay width: %d, height: %d", width, height);
        // Holds at most two images; acquireLatestImage takes the newest one and discards older
        // ones.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        imageReader.setOnImageAvailableListener(this, handler);
        if (mediaProjection != null) {
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCap",
                    width, height, densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                    imageReader.getSurface(), null, handler);
        }
    }

    /**
     * Expects the resultCode and data from the screen-capture permission result; if no projection
     * is granted, scanState becomes 0 and nothing starts.
     */
    public final void startScanning(int resultCode, Intent data) {
        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        if (mediaProjection == null) {
            scanState = 0;
            return;
        }
        mediaProjection.registerCallback(getProjectionCallback(), handler);
        // Records the starting rotation so the listener's first callback does not rebuild an
        // unchanged display.
        lastRotation = display.getRotation();
        createVirtualDisplay();

        final OrientationEventListener listener = getOrientationListener();
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
        resultFound = false;
        startTimeout();
    }

    /**
     * Starts a new five-second timer on the main thread; subscribing cancels any previous timer
     * and clears timedOut.
     */
    private void startTimeout() {
        Completable.timer(5L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new BaseCompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposeTimeout();
                        timeoutDisposable = d;
                        timedOut = false;
                    }

                    @Override
                    public void onComplete() {
                        timedOut = true;
                        Logger.debug("timeout");
                        // stopProjection is posted to the handler thread so it runs in order with
                        // frame processing instead of alongside it.
                        handler.post(ScreenQrScanner.this::stopProjection);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A timer error only marks the timeout; the next frame that finds nothing
                        // then stops the scan.
                        timedOut = true;
                    }
                });
    }

    /**
     * Cancels the pending timer so it cannot mark a timeout or post stopProjection after the scan
     * has ended.
     */
    private void disposeTimeout() {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    /**
     * Quits the handler thread once its already-due messages are handled and drops the instance,
     * so the next getInstance builds a new scanner with a new thread.
     */
    public static void destroy() {
        if (instance != null) {
            synchronized (ScreenQrScanner.class) {
                if (instance != null) {
                    instance.handlerThread.quitSafely();
                    instance = null;
                }
            }
        }
    }
}

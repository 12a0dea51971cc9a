// Stand-in for BGA QRCode's QRCodeView (cn.bingoogolapple:bga-qrcode-zxing is not served). A
// camera is a device: in place of camera frames this view takes one still image, the file named
// by the system property "qrcode.camera.image", shows it as the preview and hands it to the
// subclass's decoder while spotting. Without that image, opening the camera fails.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    public static final String CAMERA_IMAGE_PROPERTY = "qrcode.camera.image";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ImageView previewView;
    private Delegate delegate;
    private Bitmap frame;
    private volatile boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewView = new ImageView(context);
        previewView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the stand-in camera: loads the still image that serves as its frames. */
    public void startCamera() {
        if (frame != null) {
            return;
        }
        String path = System.getProperty(CAMERA_IMAGE_PROPERTY);
        frame = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        if (frame == null) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        previewView.setImageBitmap(frame);
    }

    /** Starts decoding frames; a decoded text goes to the delegate on the main thread. */
    public void startSpotAndShowRect() {
        final Bitmap current = frame;
        if (current == null || spotting) {
            return;
        }
        spotting = true;
        new Thread(() -> {
            final String result = processBitmapData(current);
            mainHandler.post(() -> {
                if (spotting && !TextUtils.isEmpty(result)) {
                    spotting = false;
                    if (delegate != null) {
                        delegate.onScanQRCodeSuccess(result);
                    }
                }
            });
        }, "qrcode-spot").start();
    }

    public void stopCamera() {
        spotting = false;
        frame = null;
        previewView.setImageDrawable(null);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Decodes one frame; null when it holds no code. Runs off the main thread. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}

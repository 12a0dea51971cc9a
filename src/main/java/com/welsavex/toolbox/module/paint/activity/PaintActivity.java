/*
 * Drawing screen where a PaintView takes strokes and the user can change the stroke color, undo
 * strokes, clear the canvas and save it as a JPEG to share. The stroke color is read from the
 * "Paint" preferences on an IO thread at start and written back whenever the picker reports a new
 * color. Stroke changes come back through afterPaint, which enables or disables the undo and tips
 * buttons. The lazily inflated progressBar is shared state: it is visible while a save runs, and
 * the menu handler checks it to refuse a second save.
 */
package com.welsavex.toolbox.module.paint.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;

import com.lht.paintview.PaintView;
import com.lht.paintview.pojo.Stroke;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseMaybeObserver;
import com.welsavex.base.BaseObserver;
import com.welsavex.base.ColorFormat;
import com.welsavex.base.ColorMode;
import com.welsavex.base.ColorPickerDialogFragment;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.MediaSaver;
import com.welsavex.base.MessageDialogFragment;
import com.welsavex.base.MessageHelper;
import com.welsavex.base.OnColorChangedListener;
import com.welsavex.base.Preferences;
import com.welsavex.base.SavedImage;
import com.welsavex.base.SharePaintDialogFragment;
import com.welsavex.base.ThrottledClickListener;
import com.welsavex.base.ToastHelper;
import com.welsavex.base.exception.FriendlyException;
import com.welsavex.tofuknife.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

public class PaintActivity extends BaseActivity implements PaintView.OnDrawListener, OnColorChangedListener, MessageDialogFragment.OnResultListener {

    /**
     * Current stroke color. It is set to WHITE on subscribe, replaced by the stored value once
     * loaded, updated by onColorChanged, and handed to the picker as its starting color.
     */
    int paintColor;
    PaintView paintView;
    private ImageView undoButton;
    private ImageView tipsButton;
    /**
     * Stays null until inflateProgressBar first runs, so the menu handler has to cope with null.
     */
    ProgressBar progressBar;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.i, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action asks for the storage permission group. sharePaint runs only if it is granted,
        // and a toast is shown otherwise. The item is reported as handled (true) even when a
        // running save makes it a no-op.
        if (item.getItemId() == R.id.k9) {
            // Ignore the request while a previous save is still running
            if (!(progressBar != null && progressBar.getVisibility() == View.VISIBLE)) {
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.STORAGE)
                        .onGranted(this::sharePaint)
                        .onDenied(PaintActivity::onPermissionDenied)
                        .start();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The list of denied permissions is not used. Only a fixed toast is shown.
     */
    private static void onPermissionDenied(List permissionTypes) {
        ToastHelper.show(R.string.jm);
    }

    /**
     * Runs on the main thread from sharePaint. The old drawing cache is dropped first so an earlier
     * snapshot is not returned.
     */
    private Bitmap captureBitmap() {
        PaintView paintView = this.paintView;
        paintView.destroyDrawingCache();
        return paintView.getDrawingCache();
    }

    /**
     * Runs on an IO thread because sharePaint maps onto it after observeOn(Schedulers.io()). A
     * null Uri becomes a FriendlyException, which ends the chain in sharePaint's onError. The
     * bitmap's width and height are stored with the Uri for the share dialog.
     */
    private SavedImage saveBitmap(Bitmap bitmap) {
        String saveDir = MediaSaver.getPicturePath("TofuKnife", "Paint");
        String filename = MediaSaver.getImageFileName("jpg");
        Uri uri = MediaSaver.saveBitmapToGallery(this, bitmap, Bitmap.CompressFormat.JPEG, saveDir, filename);
        if (uri == null) {
            throw new FriendlyException(R.string.g5);
        }

        final SavedImage savedImage = new SavedImage();
        savedImage.uri = uri;
        savedImage.width = bitmap.getWidth();
        savedImage.height = bitmap.getHeight();
        return savedImage;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.d6;
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.g2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paintView = findViewById(R.id.j0);
        // Strokes start black on white, 3dp wide, with gestures off. The stored color may replace
        // black once loadPaintColor finishes.
        paintView.setColor(Color.BLACK);
        paintView.setBgColor(Color.WHITE);
        paintView.setOnDrawListener(this);
        paintView.setStrokeWidth(DimenUtils.dpToPx(3.0f));
        paintView.setGestureEnable(false);

        findViewById(R.id.dd).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                showColorPicker();
            }
        });
        undoButton = findViewById(R.id.oe);
        undoButton.setOnClickListener(this::undoStroke);
        // Undo and tips start disabled. afterPaint() enables them once the stroke list is
        // non-empty.
        undoButton.setEnabled(false);

        tipsButton = findViewById(R.id.d2);
        tipsButton.setOnClickListener(this::showTipsDialog);
        tipsButton.setEnabled(false);

        // The read happens off the main thread and the result is applied on it.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so
        // onSuccess cannot touch the views after that.
        Single.fromCallable(PaintActivity::loadPaintColor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer paintColor) {
                        PaintActivity.this.paintColor = paintColor;
                        PaintActivity.this.paintView.setColor(PaintActivity.this.paintColor);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Placeholder until the stored color has been loaded
                        PaintActivity.this.paintColor = Color.WHITE;
                    }
                });
    }

    private static Integer loadPaintColor() {
        // When no color has been saved yet, this returns BLACK, the same color onCreate sets
        // first.
        return Preferences.of("Paint").getInt("paint_color", Color.BLACK);
    }

    /**
     * Works directly on PaintView's public strokes list and onDrawListener. afterPaint is called
     * even when nothing was removed, so the buttons always match the list.
     */
    private void undoStroke(View v) {
        PaintView paintView = this.paintView;
        // Drop the last stroke and notify the draw listener
        if (paintView.strokes != null && paintView.strokes.size() > 0) {
            // Removes the newest stroke. For example, with 3 strokes it removes index 2, leaving
            // 2.
            paintView.strokes.remove(paintView.strokes.size() - 1);
            paintView.invalidate();
        }
        if (paintView.onDrawListener != null) {
            paintView.onDrawListener.afterPaint(paintView.strokes);
        }
        if (paintView.strokes != null) {
            paintView.strokes.size();
        }
    }

    private void showTipsDialog(View v) {
        new MessageDialogFragment.MessageDialogBuilder(this)
                .setMessage(R.string.g6)
                .hideTitle()
                .setPositiveButton(android.R.string.ok)
                .build()
                .showSafely(getSupportFragmentManager(), "TipsDialogFragment");
    }

    @Override
    public final void afterPaint(ArrayList<Stroke> arrayList) {
        // For example, one stroke enables both buttons, and undoing that stroke leaves the list
        // empty and disables both again.
        boolean enable = !arrayList.isEmpty();
        undoButton.setEnabled(enable);
        tipsButton.setEnabled(enable);
    }

    @Override
    public final void onColorChanged(@ColorInt int color) {
        this.paintColor = color;
        this.paintView.setColor(this.paintColor);
        // Saves the pick so the next onCreate's loadPaintColor restores it.
        Preferences.of("Paint").putInt("paint_color", this.paintColor);
    }

    @Override
    public final void onResult(int which) {
        // Only the positive button clears the canvas. Any other result does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            PaintView paintView = this.paintView;
            // Remove all strokes and notify the draw listener
            if (paintView.strokes != null && paintView.strokes.size() > 0) {
                // The strokes are cleared, then invalidate redraws the blank background.
                paintView.strokes.clear();
                paintView.invalidate();
            }
            if (paintView.onDrawListener != null) {
                paintView.onDrawListener.afterPaint(paintView.strokes);
            }
            if (paintView.strokes != null) {
                paintView.strokes.size();
            }
        }
    }

    /**
     * Capture runs on the main thread and save on the IO thread. The progress bar is shown on
     * subscribe and hidden on success or error. onOptionsItemSelected checks its visibility to
     * block a second save while one is running.
     */
    private void sharePaint(List permissionTypes) {
        // Capture is subscribed on the main thread. The following observeOn moves the JPEG save in
        // the map step to an IO thread, and the result returns to the main thread for the UI.
        Observable<Bitmap> source = Observable.fromCallable(this::captureBitmap)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
        source.map(this::saveBitmap)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseMaybeObserver<SavedImage>() {
                    @Override
                    public void onNext(SavedImage savedImage) {
                        // The progress bar is hidden before the share dialog opens, which lets the
                        // menu action start a new save again.
                        inflateProgressBar().setVisibility(View.GONE);
                        SharePaintDialogFragment.newInstance(savedImage)
                                .showSafely(getSupportFragmentManager(), "SharePaintDialogFragment");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        inflateProgressBar().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        inflateProgressBar().setVisibility(View.GONE);

                        // The error message shown here is the throwable's own, including a
                        // FriendlyException from saveBitmap.
                        MessageHelper.showMessage(PaintActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * A ViewStub can be inflated only once, and after that it is gone from the layout. The cached
     * field keeps later calls from looking it up and inflating it again.
     */
    private ProgressBar inflateProgressBar() {
        if (progressBar != null) {
            return progressBar;
        }

        ViewStub stub = findViewById(R.id.jj);
        progressBar = (ProgressBar) stub.inflate();
        return progressBar;
    }

    private void showColorPicker() {
        // The picker opens on the current color in RGB mode with HEX format. Setting the listener
        // to this sends each pick to onColorChanged.
        ColorPickerDialogFragment.Builder builder = new ColorPickerDialogFragment.Builder();
        builder.color = this.paintColor;
        builder.colorMode = ColorMode.RGB;
        builder.colorFormat = ColorFormat.HEX;
        ColorPickerDialogFragment fragment = builder.build();
        fragment.listener = this;
        fragment.showSafely(getSupportFragmentManager(), "PickColor");
    }
}

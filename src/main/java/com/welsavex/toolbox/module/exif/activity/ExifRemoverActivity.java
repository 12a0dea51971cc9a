/*
 * Lets the user pick a photo, shows its EXIF summary and location, and strips EXIF either by
 * rewriting the picked image in place or by writing a separate stripped copy. A pick comes back
 * through onActivityResult, which reads EXIF on an io thread. On the main thread it then swaps the
 * pick view for the result views, loads the preview and resolves a local File for opening. The
 * photo Uri and its ExifInfo are shared fields, saved to and restored from the instance state, so
 * a recreated activity rebuilds the same screen without reading EXIF again. The save button opens
 * an option dialog whose choice, 0 or 1, drives onOptionSelected, and both paths read EXIF again
 * afterwards to refresh the screen. A banner ad is created together with the result views and
 * follows the activity's resume, pause and destroy.
 */
package com.welsavex.toolbox.module.exif.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drew.imaging.ImageProcessingException;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.welsavex.base.AdBannerHelper;
import com.welsavex.base.AdConfig4;
import com.welsavex.base.AdLogListener;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseObserver;
import com.welsavex.base.ExifInfo;
import com.welsavex.base.ExifUtils;
import com.welsavex.base.FileOpener;
import com.welsavex.base.FileUtils;
import com.welsavex.base.GeoPoint;
import com.welsavex.base.ImagePicker;
import com.welsavex.base.IoUtils;
import com.welsavex.base.Logger;
import com.welsavex.base.MapDialogHelper;
import com.welsavex.base.MediaSaver;
import com.welsavex.base.MessageHelper;
import com.welsavex.base.OptionDialogFragment;
import com.welsavex.base.exception.FriendlyException;
import com.welsavex.tofuknife.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.imaging.ImageReadException;
import org.apache.commons.imaging.ImageWriteException;
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter;
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet;

/**
 * Receives the dialog choice through OptionSelectedListener, and every RxJava chain here is
 * composed with bindUntilEvent(DESTROY), so results are cut off once the activity is destroyed.
 */
public class ExifRemoverActivity extends BaseActivity implements OptionDialogFragment.OptionSelectedListener {

    /**
     * Bundle keys for the two restored fields; onCreate rebuilds the result screen only when both
     * are present.
     */
    private static final String KEY_PHOTO = "PHOTO_URI";
    private static final String KEY_EXIF_DATA = "EXIF_DATA";
    private ImageView previewImage;
    private TextView titleText;
    private TextView modelText;

    private ImageView titleIcon;
    private ImageView modelIcon;

    /**
     * Set before the stub is inflated, so repeated picks reuse the views already found; inflating
     * the same ViewStub a second time would fail because the stub has already replaced itself in
     * the layout.
     */
    private boolean viewsInflated;
    /**
     * Source for every EXIF read and for the in-place rewrite; option 1 replaces it with the Uri
     * of the stripped copy, so later operations act on that copy.
     */
    Uri photoUri;
    /**
     * Null until a pick succeeds; showInfoDialog and openExifViewer dereference it, and their
     * click targets only exist after inflateResultViews, which runs only once this is set.
     */
    ExifInfo exifData;
    private MaterialButton saveButton;
    private AdBannerHelper adHelper;
    /**
     * Inflated lazily from stub h8 by whichever picker callback runs first, then only toggled
     * between VISIBLE and GONE.
     */
    ProgressBar progressBar;
    /**
     * Resolved off the main thread after each pick or copy; it stays null until resolution
     * succeeds and is reset to null on failure, and openCachedFile does nothing while it is null.
     */
    private File cachedFile;

    @Override
    public final int getLayoutId() {
        return R.layout.bp;
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.de);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start only wires the pick view; nothing else is shown until a photo is chosen.
        if (savedInstanceState == null) {
            initPickButton();
        } else {
            photoUri = savedInstanceState.getParcelable(KEY_PHOTO);
            // Before any pick both fields are saved as null, so a recreated activity falls back to
            // the pick state; for example, a missing Uri returns here before the EXIF value is
            // even read.
            if (photoUri == null) {
                initPickButton();
                return;
            }
            exifData = savedInstanceState.getParcelable(KEY_EXIF_DATA);
            if (exifData == null) {
                initPickButton();
                return;
            }
            // Views must be inflated first because loadPreview and showExifData write into fields
            // that inflateResultViews assigns.
            inflateResultViews();
            loadPreview(photoUri);
            showExifData(exifData);
            // cachedFile is not part of the saved state, so it is resolved again from the restored
            // Uri.
            cacheFileFromUri(photoUri);
        }
    }

    private void initPickButton() {
        // The click launches the picker; its result comes back in onActivityResult.
        findViewById(R.id.mc).setOnClickListener(this::pickPhoto);
    }

    private void pickPhoto(View v) {
        ImagePicker.launchPicker(this);
    }

    /**
     * 移除选择按钮，填充 {@link R.id#du} 中的结果视图。
     */
    final void inflateResultViews() {
        if (viewsInflated) {
            return;
        }
        ViewGroup rootLayout = findViewById(R.id.dq);
        // Views np and mc are detached from root dq so they do not stay visible behind the
        // inflated results.
        rootLayout.removeView(findViewById(R.id.np));
        rootLayout.removeView(findViewById(R.id.mc));
        viewsInflated = true;

        ViewStub stub = findViewById(R.id.du);
        stub.inflate();

        titleText = findViewById(R.id.ez);
        titleIcon = findViewById(R.id.ew);
        modelText = findViewById(R.id.fm);
        modelIcon = findViewById(R.id.fk);

        previewImage = findViewById(R.id.jb);

        // These listeners read cachedFile and exifData at click time, so they always see the
        // latest pick or rewrite.
        findViewById(R.id.ja).setOnClickListener(this::openCachedFile);
        findViewById(R.id.ex).setOnClickListener(this::openExifViewer);
        findViewById(R.id.fl).setOnClickListener(this::showInfoDialog);

        findViewById(R.id.l3).setOnClickListener(this::launchPicker);
        saveButton = findViewById(R.id.jz);
        saveButton.setOnClickListener(this::showOperationDialog);

        // The ad is set up only once, here, because the viewsInflated guard stops a second run;
        // the lifecycle methods check adHelper for null because it stays unset until this point.
        loadAd();
    }

    private void openCachedFile(View view) {
        File file = cachedFile;
        if (file != null) {
            FileOpener.open(this, file.getAbsolutePath());
        }
    }

    private void launchPicker(View v) {
        ImagePicker.launchPicker(ExifRemoverActivity.this);
    }

    private void loadAd() {
        adHelper = new AdBannerHelper(this,
                AdConfig4.InstanceHolder.getInstance().adUnitIds.bannerAdUnitId(),
                new AdLogListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // adHelper is assigned only after the constructor returns, so a load
                        // reported before that assignment is skipped.
                        if (adHelper == null) {
                            return;
                        }
                        AdView ad = adHelper.getAdView();
                        // Only the first load changes the layout; later reloads of an already
                        // visible banner return here.
                        if (ad.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        ad.setVisibility(View.VISIBLE);
                        // Re-anchors view ey to sit below the banner instead of its earlier
                        // constraint.
                        View v = findViewById(R.id.ey);
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                        lp.topToBottom = ad.getId();
                        v.setLayoutParams(lp);
                    }
                },
                this::addAdView);
    }

    private void addAdView(AdView adView) {
        // Called by the helper with its AdView; the banner spans the full width of dq and is
        // constrained below view bo.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        lp.topToBottom = R.id.bo;
        ConstraintLayout layout = findViewById(R.id.dq);
        layout.addView(adView, lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns null for unrelated requests or a cancelled pick, in which case nothing starts.
        Uri uri = ImagePicker.getPickedImage(requestCode, resultCode, data);
        if (uri != null) {
            // EXIF is read on an io thread; the fields are set only in onSuccess, so a failed read
            // keeps the previous photo and its data.
            Single.fromCallable(() -> readExifFromUri(uri))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver() {
                        @Override
                        public final void onSuccess(Object o) {
                            ExifInfo exif = (ExifInfo) o;
                            photoUri = uri;
                            exifData = exif;

                            inflateResultViews();
                            loadPreview(uri);
                            showExifData(exif);
                            cacheFileFromUri(uri);

                            // onSubscribe shows the bar, and both success and error hide it, each
                            // inflating it first if it has not been created yet.
                            if (progressBar == null) {
                                progressBar = (ProgressBar) ((ViewStub) findViewById(R.id.h8)).inflate();
                            }
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public final void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            if (progressBar == null) {
                                progressBar = (ProgressBar) ((ViewStub) findViewById(R.id.h8)).inflate();
                            }
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public final void onError(Throwable e) {
                            super.onError(e);
                            MessageHelper.showShortMessage(ExifRemoverActivity.this, R.string.d8);

                            if (progressBar == null) {
                                progressBar = (ProgressBar) ((ViewStub) findViewById(R.id.h8)).inflate();
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        }
    }

    private void loadPreview(Uri uri) {
        // Disk caching is turned off; the placeholder shows while the image loads and the error
        // drawable shows if it fails.
        Glide.with(this)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ez)
                .error(R.drawable.ex)
                .into(previewImage);
    }

    private void cacheFileFromUri(Uri uri) {
        // Resolution runs on io and delivers on the main thread, so cachedFile is only written on
        // the main thread.
        Single.fromCallable(() -> resolveFileFromUri(uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver() {

                    @Override
                    public final void onSuccess(Object o) {
                        File file = (File) o;
                        cachedFile = file;
                    }

                    @Override
                    public final void onError(Throwable e) {
                        super.onError(e);
                        cachedFile = null;
                    }
                });
    }

    private static File resolveFileFromUri(Uri uri) {
        return FileUtils.uriToFile(uri);
    }

    private void showExifData(ExifInfo exif) {
        String summary = exif.summary;
        // An empty summary counts the same as a null one.
        boolean hasSummary = summary != null && summary.length() != 0;
        if (hasSummary) {
            titleText.setText(summary);
            titleIcon.setVisibility(View.VISIBLE);
        } else {
            titleText.setText(R.string.da);
            titleIcon.setVisibility(View.GONE);
        }
        boolean hasLocation = exif.location != null;
        if (hasLocation) {
            modelText.setText(exif.location.label);
            modelIcon.setVisibility(View.VISIBLE);
        } else {
            modelText.setText(R.string.db);
            modelIcon.setVisibility(View.GONE);
        }

        // The button is disabled once neither value remains; for example, after stripping removes
        // both summary and location, the user cannot strip again.
        boolean hasData = hasSummary || hasLocation;
        saveButton.setEnabled(hasData);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.f, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu item ju opens FileRecoveryActivity; other items go to the superclass.
        if (item.getItemId() == R.id.ju) {
            startActivity(new Intent(this, FileRecoveryActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values may be null here, which onCreate reads as no photo picked.
        outState.putParcelable(KEY_PHOTO, photoUri);
        outState.putParcelable(KEY_EXIF_DATA, exifData);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resumeAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adHelper != null) {
            adHelper.pauseAd();
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before the superclass runs its own teardown.
        if (adHelper != null) {
            adHelper.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public final void onOptionSelected(int which) {
        // Choice 0 rewrites the photo in place; the two doOnSuccess steps run on io before
        // observeOn, deleting the temp file even on failure and then turning false into a
        // FriendlyException that reaches onError.
        if (which == 0) {
            Single.fromCallable(this::removeExifMetadata)
                    .doOnSuccess((Consumer<Boolean>) success -> deleteTempFile(success))
                    .doOnSuccess((Consumer<Boolean>) success -> checkSuccess(success))
                    .map(this::readExifFromPhoto)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver() {
                        @Override
                        public final void onSuccess(Object o) {
                            ExifInfo exif = (ExifInfo) o;
                            exifData = exif;
                            showExifData(exif);
                            MessageHelper.showMessageRes(ExifRemoverActivity.this, R.string.dg);
                        }

                        @Override
                        public final void onError(Throwable e) {
                            super.onError(e);
                            MessageHelper.showShortMessage(ExifRemoverActivity.this, R.string.df);
                        }
                    });
        } else if (which == 1) {
            // Choice 1 writes a new stripped file on io, then on the main thread points photoUri
            // at it and resolves its File, then returns to io to read its EXIF; any other choice
            // does nothing.
            Single.fromCallable(this::createStrippedFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess((Consumer<Uri>) uri -> setPhotoUri(uri))
                    .doOnSuccess((Consumer<Uri>) uri -> cacheFileFromUri(uri))
                    .observeOn(Schedulers.io())
                    .map(this::parseExifFromUri)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver() {
                        @Override
                        public final void onSuccess(Object o) {
                            ExifInfo exif = (ExifInfo) o;
                            exifData = exif;
                            showExifData(exif);
                            MessageHelper.showMessageRes(ExifRemoverActivity.this, R.string.dg);
                        }

                        @Override
                        public final void onError(Throwable e) {
                            super.onError(e);
                            MessageHelper.showShortMessage(ExifRemoverActivity.this, R.string.df);
                        }
                    });
        }
    }

    private ExifInfo parseExifFromUri(Uri uri) throws ImageProcessingException, IOException {
        return ExifUtils.readExifInfo(this, uri);
    }

    /**
     * The copy goes into the TofuKnife/NoPrivacyMetadata picture folder under a fresh jpg name,
     * leaving the original untouched.
     */
    private Uri createStrippedFile() throws IOException, ImageWriteException {
        return ExifUtils.removeExifData(this, photoUri,
                MediaSaver.getPicturePath("TofuKnife", "NoPrivacyMetadata"),
                MediaSaver.getImageFileName("jpg"));
    }

    private void setPhotoUri(Uri uri) {
        photoUri = uri;
    }

    private void checkSuccess(Boolean success) {
        // Throwing inside doOnSuccess ends the Single with an error, so the read after it never
        // runs.
        if (!success) {
            throw new FriendlyException(R.string.df);
        }
    }

    /**
     * The flag is ignored; it is only reached when removal succeeded, and it reads from photoUri,
     * which the rewrite kept unchanged.
     */
    private ExifInfo readExifFromPhoto(Boolean success) throws ImageProcessingException, IOException {
        return ExifUtils.readExifInfo(this, photoUri);
    }

    /**
     * The result is ignored so the temp file is cleaned up whether or not removal worked.
     */
    private void deleteTempFile(Boolean result) {
        File f = getNoExifTempFile();
        if (f != null && f.exists()) {
            f.delete();
        }
    }

    /**
     * 在临时文件中去除 EXIF，备份原图后写回原图；写回失败时改为替换文件。
     */
    private boolean removeExifMetadata() {
        File tmp = getNoExifTempFile();
        // Null means the cache folder could not be created, so nothing is written and the original
        // stays as it was.
        if (tmp == null) {
            Logger.warn("getNoExifTempFile is null.");
            return false;
        }

        try {
            // When orientation is present only that tag is written back lossily; when it is absent
            // every EXIF block is removed.
            Short orientation = ExifUtils.readOrientation(getContentResolver(), photoUri);
            TiffOutputSet outputSet;
            if (orientation != null) {
                // 仅保留方向信息
                outputSet = ExifUtils.buildOrientationSet(orientation);
                // The streams close at the end of each try, so the temp file is complete before it
                // is copied over the original.
                try (InputStream inputStream = getContentResolver().openInputStream(photoUri);
                     FileOutputStream os = new FileOutputStream(tmp)) {
                    ExifRewriter exifRewriter = new ExifRewriter();
                    exifRewriter.updateExifMetadataLossy(inputStream, os, outputSet);
                }
            } else {
                try (InputStream inputStream = getContentResolver().openInputStream(photoUri);
                     FileOutputStream os = new FileOutputStream(tmp)) {
                    ExifRewriter exifRewriter = new ExifRewriter();
                    exifRewriter.removeExifMetadata(inputStream, os);
                }
            }
        } catch (IOException | ImageWriteException | ImageReadException e) {
            Logger.error(e);
            return false;
        }

        // The backup is written to a fixed name under filesDir, so each run overwrites the
        // previous backup; any failure up to here returns before the original is touched.
        File outFile = getBackupFile(this);
        File parent = outFile.getParentFile();
        if (parent == null || (!parent.exists() && !parent.mkdirs())) {
            outFile = null;
        }
        if (outFile == null) {
            Logger.warn("getBackupFile is null.");
            return false;
        }

        try (InputStream inputStream = getContentResolver().openInputStream(photoUri);
             FileOutputStream os = new FileOutputStream(outFile)) {
            boolean copyResult = IoUtils.copyStream(inputStream, os);
            if (!copyResult) {
                Logger.warn("backup file error.");
                return false;
            }
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }

        // Mode "w" truncates the original before the temp bytes are copied; a null stream or a
        // failed copy returns false directly, and only an exception, including a failed cast,
        // falls through to the move below.
        try (FileOutputStream fos = (FileOutputStream) getContentResolver().openOutputStream(photoUri, "w");
             FileInputStream fis = new FileInputStream(tmp)) {
            if (fos == null) {
                Logger.warn("openOutputStream is null.");
                return false;
            }
            boolean copyResult = IoUtils.copyFileChannel(fis, fos);
            if (copyResult) {
                MediaSaver.scanMediaFile(this, photoUri);
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.error(e);
        }

        // The fallback moves the temp file onto the file path resolved from photoUri, with a
        // condition callback that always answers true.
        if (!FileUtils.moveFile(tmp, FileUtils.uriToFile(photoUri),
                (f1, f2) -> true)) {
            Logger.warn("replace file error.");
            return false;
        }
        return true;
    }

    private File getNoExifTempFile() {
        // The temp file always has the same name in the cache folder, so each run overwrites the
        // last one.
        File tmpFolder = new File(getCacheDir(), "NoPrivacyMetadata");
        if (!tmpFolder.exists() && !tmpFolder.mkdirs()) {
            return null;
        }
        return new File(tmpFolder, "temp_no_exif.jpg");
    }

    /**
     * Only builds the path; removeExifMetadata creates its parent folders before writing.
     */
    public static File getBackupFile(Context context) {
        String path = context.getFilesDir().getAbsolutePath() + File.separator
                + "NoPrivacyMetadata" + File.separator
                + "backup" + File.separator
                + "backup.jpg";
        return new File(path);
    }

    private ExifInfo readExifFromUri(Uri uri) throws ImageProcessingException, IOException {
        return ExifUtils.readExifInfo(this, uri);
    }

    private void showOperationDialog(View v) {
        OptionDialogFragment.newInstance().show(getSupportFragmentManager(), "ChooseOpDialogFragment");
    }

    private void showInfoDialog(View v) {
        GeoPoint location = exifData.location;
        // Without a location the click does nothing.
        if (location != null) {
            MapDialogHelper.show(getSupportFragmentManager(),
                    location.latitude, location.longitude);
        }
    }

    private void openExifViewer(View v) {
        Intent it = new Intent(this, ExifViewerActivity.class);
        // The GPS point goes first, as a row of its own that opens the map choices.
        ArrayList<Parcelable> rows = new ArrayList<>(exifData.tags);
        if (exifData.location != null) {
            rows.add(0, exifData.location);
        }
        // The viewer receives every row, including the optional location, under the "DATA" extra.
        it.putParcelableArrayListExtra("DATA", rows);
        startActivity(it);
    }
}

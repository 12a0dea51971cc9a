/*
 * Lets the user pick an image, checks its size and type off the main thread, and writes copies
 * scaled to 1/2, 1/3 and 1/4 into an app cache folder. The result screen is inflated once from a
 * ViewStub in place of the pick button; each copy gets a radio button whose id equals its index in
 * photoList, so the checked id picks the copy to save or share. Saving asks for storage permission
 * first and runs on an I/O thread. originalPhoto and photoList are kept in the saved instance
 * state, so a recreated activity shows its results without compressing again.
 */
package com.welsavex.toolbox.module.compress.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.welsavex.base.AdBannerHelper;
import com.welsavex.base.AdConfig4;
import com.welsavex.base.AdLogListener;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseObserver;
import com.welsavex.base.BitmapUtils;
import com.welsavex.base.CompressTask;
import com.welsavex.base.CompressorBuilder;
import com.welsavex.base.FileOpener;
import com.welsavex.base.FileUtils;
import com.welsavex.base.ImagePicker;
import com.welsavex.base.Logger;
import com.welsavex.base.MediaSaver;
import com.welsavex.base.PhotoInfo;
import com.welsavex.base.ShareUtils;
import com.welsavex.base.StreamTypeDetector;
import com.welsavex.base.ToastHelper;
import com.welsavex.base.exception.FriendlyException;
import com.welsavex.tofuknife.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompressImageActivity extends BaseActivity {
    /**
     * One copy is made per factor, in this order, and copy i labels radio button i; the factor 1/2
     * turns a 4000x3000 image into a 2000x1500 target.
     */
    public static final float[] scaleFactors = new float[]{1.0f / 2, 1.0f / 3, 1.0f / 4};

    Button compressButton;
    ImageView previewImage;
    TextView infoText;

    private RadioGroup sizeGroup;
    /**
     * Set once the result stub is inflated; a ViewStub can be inflated only once, so
     * showResultLayout returns early after that.
     */
    private boolean stubInflated;

    /**
     * Filled by getCacheDirectory on its first call and reused after that.
     */
    private String cacheDirPath;
    private AdBannerHelper adHelper;
    ProgressBar progressBar;

    /**
     * Both are set together after a load and restored together; onCreate rebuilds the result
     * screen only when both come back non-null.
     */
    PhotoInfo originalPhoto;
    List<PhotoInfo> photoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh launch only wires the pick button, because the result views don't exist until
        // the stub is inflated.
        if (savedInstanceState == null) {
            bindPickButton();
        } else {
            originalPhoto = savedInstanceState.getParcelable("ORIGINAL_PHOTO_INFO");
            photoList = savedInstanceState.getParcelableArrayList("PHOTO_INFO_LIST");
            if (originalPhoto == null || photoList == null) {
                bindPickButton();
            } else {
                // The layout must be inflated before the text and image calls below, because
                // infoText and previewImage are assigned only there.
                showResultLayout();

                infoText.setText(originalPhoto.getInfoText());
                // DiskCacheStrategy.NONE keeps Glide from writing this preview to its disk cache.
                Glide.with(this)
                        .load(originalPhoto.uri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(previewImage);
                showResultList(photoList);
            }
        }
    }

    private void bindPickButton() {
        findViewById(R.id.mc).setOnClickListener(this::pickImage);
    }

    private void pickImage(View v) {
        ImagePicker.launchPicker(this);
    }

    /**
     * Replaces the pick screen with the result screen: the placeholder and pick button are
     * removed, the stub is inflated, the result views are looked up and wired, and the banner ad
     * is loaded. Picking another image calls this again, and the flag then makes it a no-op.
     */
    final void showResultLayout() {
        if (stubInflated) {
            return;
        }
        ConstraintLayout rootLayout = findViewById(R.id.dk);
        rootLayout.removeView(findViewById(R.id.np));
        rootLayout.removeView(findViewById(R.id.mc));
        ViewStub resultLayoutStub = findViewById(R.id.du);
        resultLayoutStub.inflate();
        stubInflated = true;

        infoText = findViewById(R.id.hr);
        previewImage = findViewById(R.id.jb);
        sizeGroup = findViewById(R.id.iv);
        // Child ids double as indexes into photoList
        for (int i = 0; i < sizeGroup.getChildCount(); i++) {
            sizeGroup.getChildAt(i).setId(i);
        }
        // Selects the first child, the 1/2 copy, by default; this relies on the ids assigned just
        // above.
        sizeGroup.check(0);
        compressButton = findViewById(R.id.ka);

        findViewById(R.id.jc).setOnClickListener(this::viewOriginal);
        findViewById(R.id.l3).setOnClickListener(this::pickAnotherImage);
        // This button asks for storage permission and, when it is granted, saves the selected copy
        // to the gallery.
        compressButton.setOnClickListener(this::requestPickImage);
        findViewById(R.id.ld).setOnClickListener(this::shareResult);
        loadAd();
    }

    private void viewOriginal(View view) {
        FileOpener.open(this, originalPhoto.file.getAbsolutePath());
    }

    private void pickAnotherImage(View v) {
        ImagePicker.launchPicker(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing runs unless the picker returned a URI.
        Uri uri = ImagePicker.getPickedImage(requestCode, resultCode, data);
        if (uri != null) {
            // Measuring and compressing happen on an I/O thread and results come back on the main
            // thread; bindUntilEvent disposes the work when the activity is destroyed, so no
            // callback touches dead views.
            Single.fromCallable(() -> loadPhotoInfo(uri))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<Pair<PhotoInfo, List<PhotoInfo>>>() {
                        @Override
                        public final void onSuccess(Pair<PhotoInfo, List<PhotoInfo>> data) {
                            originalPhoto = data.first;
                            photoList = data.second;

                            // Runs before the Glide and text calls because previewImage and
                            // infoText exist only after it inflates the stub.
                            showResultLayout();
                            Glide.with(CompressImageActivity.this)
                                    .load(uri)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(previewImage);
                            infoText.setText(originalPhoto.getInfoText());
                            showResultList(photoList);
                            (progressBar != null ? progressBar :
                                    (progressBar = (ProgressBar) ((ViewStub) findViewById(R.id.h8)).inflate()))
                                    .setVisibility(View.GONE);
                        }

                        // The progress bar sits in its own ViewStub and is inflated on first use,
                        // then reused through the field; it is shown on subscribe and hidden on
                        // success or error.
                        @Override
                        public final void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            (progressBar != null ? progressBar :
                                    (progressBar = (ProgressBar) ((ViewStub) findViewById(R.id.h8)).inflate()))
                                    .setVisibility(View.VISIBLE);
                        }

                        @Override
                        public final void onError(Throwable e) {
                            super.onError(e);
                            (progressBar != null ? progressBar :
                                    (progressBar = (ProgressBar) ((ViewStub) findViewById(R.id.h8)).inflate()))
                                    .setVisibility(View.GONE);
                            // A FriendlyException carries a message meant for display, such as the
                            // too-small error, and is shown as is; any other error gets the
                            // generic error string.
                            if (e instanceof FriendlyException) {
                                ToastHelper.showError(e.getMessage());
                            } else {
                                ToastHelper.showError(R.string.cn);
                            }
                        }
                    });
        }
    }

    private Pair<PhotoInfo, List<PhotoInfo>> loadPhotoInfo(Uri uri) throws IOException {
        return readPhotoInfo(uri);
    }

    /**
     * The helper gets a load listener and a callback that places the ad view; the listener reveals
     * the ad and moves a view's top constraint to the ad's bottom.
     */
    private void loadAd() {
        AdConfig4 adConfig = AdConfig4.InstanceHolder.getInstance();
        adHelper = new AdBannerHelper(
                this,
                adConfig.adUnitIds.bannerAdUnitId(),
                new AdLogListener() {
                    @Override
                    public final void onAdLoaded() {
                        super.onAdLoaded();
                        // adHelper is assigned only after its constructor returns, so a load
                        // reported during construction finds it null and is skipped.
                        if (adHelper == null) {
                            return;
                        }
                        AdView adView = adHelper.getAdView();
                        // Only the first load changes the layout, because later loads find the ad
                        // already visible.
                        if (adView.getVisibility() != View.VISIBLE) {
                            adView.setVisibility(View.VISIBLE);
                            View viewById = findViewById(R.id.dh);

                            ConstraintLayout.LayoutParams layoutParams =
                                    (ConstraintLayout.LayoutParams) viewById.getLayoutParams();
                            layoutParams.topToBottom = adView.getId();
                            viewById.setLayoutParams(layoutParams);
                        }
                    }
                },
                this::addAdView);
    }

    private void addAdView(AdView adView) {
        // The ad spans the parent's width and is constrained to sit below the view with id bo.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams
                (ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToBottom = R.id.bo;
        ConstraintLayout rootLayout = findViewById(R.id.dk);
        rootLayout.addView(adView, params);
    }

    /**
     * Reads the dimensions first: a zero width or height means the image could not be read and
     * ends in a generic error, while a readable image under 100 px on either side, such as 80x400,
     * is rejected with a message the user sees. It then records size and type, resolves a file,
     * and builds the scaled copies; an empty copy list is reported as a missing file.
     */
    private Pair<PhotoInfo, List<PhotoInfo>> readPhotoInfo(Uri uri) throws IOException {
        int[] size = MediaSaver.getImageSize(this, uri);
        if (size[0] == 0 || size[1] == 0) {
            throw new FileNotFoundException();
        }
        if (size[0] < 100 || size[1] < 100) {
            throw new FriendlyException("File too small.");
        }
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            if (inputStream == null) {
                throw new FileNotFoundException();
            }
            // available() is taken before detectType reads from the stream, and that number is
            // recorded as the original's byte size.
            int available = inputStream.available();
            BitmapUtils.ImageType imageType = StreamTypeDetector.detectType(inputStream);
            PhotoInfo photoInfo = new PhotoInfo(size[0], size[1], available, imageType);
            photoInfo.file = FileUtils.uriToFile(uri);
            photoInfo.uri = uri;
            List<PhotoInfo> photoInfoList = compressToSizes(photoInfo);
            if (photoInfoList.isEmpty()) {
                throw new FileNotFoundException();
            }
            return new Pair<>(photoInfo, photoInfoList);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        List<PhotoInfo> l = this.photoList;
        if (l != null) {
            // A Bundle needs an ArrayList, so any other List type is copied into one; the keys
            // match those read back in onCreate.
            outState.putParcelableArrayList("PHOTO_INFO_LIST", l instanceof ArrayList ?
                    (ArrayList<? extends Parcelable>) l : new ArrayList<>(l));
        }

        PhotoInfo i = this.originalPhoto;
        if (i != null) {
            outState.putParcelable("ORIGINAL_PHOTO_INFO", i);
        }
    }

    /**
     * Labels child i with copy i, so the list must not be longer than the radio group; it also
     * stores the list as the current one.
     */
    private void showResultList(List<PhotoInfo> photoList) {
        for (int i = 0; i < photoList.size(); i++) {
            ((MaterialRadioButton) sizeGroup.getChildAt(i))
                    .setText(photoList.get(i).getInfoText());
        }
        this.photoList = photoList;
    }

    /**
     * Returns an empty list when the cache folder cannot be created or the image cannot be
     * decoded; otherwise it returns one entry per scale factor, in the same order.
     */
    private List<PhotoInfo> compressToSizes(PhotoInfo photoInfo) {
        String directory = getCacheDirectory();
        File cacheDirFile = new File(directory);
        if (!cacheDirFile.exists()) {
            if (!cacheDirFile.mkdirs()) {
                return Collections.emptyList();
            }
        }

        Bitmap bitmap = MediaSaver.decodeBitmap(this, photoInfo.uri);
        if (bitmap == null) {
            return Collections.emptyList();
        }

        Bitmap.CompressFormat compressFormat;
        // PNG and WEBP keep their format; every other detected type is written as JPEG.
        switch (photoInfo.imageType) {
            case TYPE_PNG:
                compressFormat = Bitmap.CompressFormat.PNG;
                break;
            case TYPE_WEBP:
                compressFormat = Bitmap.CompressFormat.WEBP;
                break;
            default:
                compressFormat = Bitmap.CompressFormat.JPEG;
                break;
        }

        int length = scaleFactors.length;
        ArrayList<PhotoInfo> photoInfoList = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            float scaleFactor = scaleFactors[i];
            // Targets round up: a 1001x751 image at 1/2 gives 501x376.
            int targetWidth = (int) Math.ceil(photoInfo.width * scaleFactor);
            int targetHeight = (int) Math.ceil(photoInfo.height * scaleFactor);

            // Names run from IMG_1 to IMG_3 with the type's value as the extension, so every run
            // writes to the same paths in the same folder.
            String filename = "IMG_" + (i + 1) + "." + photoInfo.imageType.getValue();
            // The last size reuses the decoded bitmap, the others work on copies
            Bitmap bitmapToProcess = (i + 1) == length ? bitmap :
                    bitmap.copy(bitmap.getConfig(), true);

            CompressorBuilder compressorBuilder = new CompressorBuilder(this, bitmapToProcess);
            compressorBuilder.targetDir = directory;
            compressorBuilder.fileNameProvider = () -> filename;
            compressorBuilder.compressFormat = compressFormat;

            CompressTask compressTask = new CompressTask();
            compressTask.set(compressorBuilder.bitmap);
            compressTask.set(compressorBuilder.quality);
            compressTask.set(compressorBuilder.autoRecycle);
            compressTask.set(compressorBuilder.compressFormat);
            compressTask.set(compressorBuilder.sourceFile);
            compressTask.set(compressorBuilder.sourceBytes);
            if (TextUtils.isEmpty(compressorBuilder.targetDir)) {
                Context context = compressorBuilder.context;
                File cacheDir;
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    File externalCacheDir = context.getExternalCacheDir();
                    if (externalCacheDir != null) {
                        cacheDir = new File(externalCacheDir, "compressor");
                        if (!cacheDir.mkdirs() && (!cacheDir.exists() || !cacheDir.isDirectory())) {
                            cacheDir = null;
                        }
                    } else {
                        if (Log.isLoggable("FileUtils", Log.ERROR)) {
                            Log.e("FileUtils", "default disk cache dir is null");
                        }
                        cacheDir = null;
                    }
                } else {
                    cacheDir = null;
                }
                if (cacheDir == null) {
                    throw new IllegalStateException("Cache directory is null, check your storage permission and try again.");
                }
                compressorBuilder.targetDir = cacheDir.getAbsolutePath();
            }
            // The output path is the target folder, a separator and the name from the provider.
            compressTask.setOutputFile(new File(compressorBuilder.targetDir + File.separator
                    + compressorBuilder.fileNameProvider.getFileName()));
            compressTask.listener = compressorBuilder.listener;
            compressTask.scaleMode = 2;
            // The computed target size is passed as the maximum width and height.
            compressTask.maxWidth = targetWidth;
            compressTask.maxHeight = targetHeight;

            File compressedFile = compressTask.compress();
            int[] realSizes;
            // A failed pass still adds an entry of 0x0 and 0 bytes, which keeps list indexes in
            // step with the radio buttons.
            if (compressedFile == null) {
                realSizes = new int[]{0, 0};
            } else {
                // inJustDecodeBounds reads only the header, so the label shows the real output
                // dimensions without loading pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(compressedFile.getAbsolutePath(), options);
                realSizes = new int[]{options.outWidth, options.outHeight};
            }

            long fileSize = compressedFile == null ? 0 : compressedFile.length();
            PhotoInfo result = new PhotoInfo(realSizes[0], realSizes[1], fileSize,
                    photoInfo.imageType);
            result.file = compressedFile;
            photoInfoList.add(result);

            // Each pass frees its bitmap, which is why earlier passes work on copies: the decoded
            // original has to last until the final pass, which then frees it.
            if (!bitmapToProcess.isRecycled()) {
                bitmapToProcess.recycle();
            }
        }
        return photoInfoList;
    }

    /**
     * Resolves the folder once and caches the path. From Android M on it is always the internal
     * cache plus Compressor, and compressToSizes creates that folder; below M the external cache
     * is preferred, with the internal path as the fallback when external storage is unavailable or
     * the folder cannot be made. An empty .nomedia file in the external folder keeps media
     * scanners from listing the copies, and a failure to create it is only logged.
     */
    private String getCacheDirectory() {
        if (cacheDirPath != null) {
            return cacheDirPath;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (cacheDirPath = getCacheDir().getPath() + File.separator + "Compressor");
        }

        File cacheDir = getExternalCacheDir();
        if (cacheDir == null) {
            //Cache dir is null
            Logger.warn("shared storage is not currently available");
            return (cacheDirPath = getCacheDir().getPath() + File.separator + "Compressor");
        }
        File dir = new File(cacheDir, "Compressor");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                //Create cache dir failed
                Logger.warn("%s create failed.", dir);
                return (cacheDirPath = getCacheDir().getPath() + File.separator + "Compressor");
            }
        }
        File noMediaDir = new File(dir, ".nomedia");
        if (!noMediaDir.exists()) {
            try {
                noMediaDir.createNewFile();
            } catch (IOException e) {
                Logger.error(e);
            }
        }
        return (cacheDirPath = dir.getAbsolutePath());
    }

    private void requestPickImage(View v) {
        // Storage permission comes first; granting it leads to compressSelected, and denying it
        // shows an error toast.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(this::compressSelected)
                .onDenied(CompressImageActivity::showPermissionDenied)
                .start();
    }

    private void compressSelected(List<String> granted) {
        // The checked radio id is the index of the chosen copy. It is saved on an I/O thread while
        // the button is disabled, so repeated taps don't start parallel saves; both outcomes
        // enable the button again and show a toast.
        Single.just(photoList.get(sizeGroup.getCheckedRadioButtonId()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(this::saveCompressed)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public final void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compressButton.setEnabled(false);
                    }

                    @Override
                    public final void onSuccess(Boolean aBoolean) {
                        compressButton.setEnabled(true);
                        if (aBoolean) {
                            ToastHelper.show(R.string.k4);
                        } else {
                            ToastHelper.showError(R.string.k1);
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        super.onError(e);
                        compressButton.setEnabled(true);
                        ToastHelper.showError(R.string.k1);
                    }
                });
    }

    private static void showPermissionDenied(List<String> denied) {
        ToastHelper.showError(R.string.jm);
    }

    private Boolean saveCompressed(PhotoInfo photoInfo) {
        // Copies the compressed file into the pictures path MediaSaver builds from the two folder
        // names, under a new file name that ends in the type's value; the returned flag picks the
        // toast.
        String picturePath = MediaSaver.getPicturePath("TofuKnife", "Compressor");
        String imageFileName = MediaSaver.getImageFileName(photoInfo.imageType.getValue());
        return MediaSaver.saveFileToGallery(this, photoInfo.file, picturePath, imageFileName);
    }

    private void shareResult(View view) {
        // Shares the checked copy through a URI that FileUtils makes for its file.
        Uri imageUri = FileUtils.getUri(photoList.get(sizeGroup.getCheckedRadioButtonId()).file);
        ShareUtils.shareFile(imageUri, this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.b1;
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.cp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adHelper stays null until the result screen is shown, so these ad calls are skipped
        // before then.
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
        // The ad is destroyed before the base class tears down.
        if (adHelper != null) {
            adHelper.destroyAd();
        }
        super.onDestroy();
    }
}

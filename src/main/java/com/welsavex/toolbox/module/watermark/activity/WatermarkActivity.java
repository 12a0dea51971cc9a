/*
 * Lets the user pick a picture, shows it scaled into the space between the app bar and the tab
 * layout, and overlays a watermark whose text, colour, alpha, size and gaps are edited on tabbed
 * pages. A picked or restored URI waits for one layout pass. Its image size is then read on an I/O
 * thread and turned into a fit-inside scale, which sizes the picture view and fills the watermark
 * config. Every edit handler writes the shared WatermarkConfig and then calls refreshPreview,
 * which redraws and drops any cached share file. Saving asks for storage permission first. Sharing
 * reuses the cached file or renders a new one, and both config and binding are kept across
 * recreation through the saved instance state.
 */
package com.welsavex.toolbox.module.watermark.activity;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayoutMediator;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.MultiTypeAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.welsavex.base.AlphaOptionItem;
import com.welsavex.base.AlphaRowAdapter;
import com.welsavex.base.AlphaRowFactory;
import com.welsavex.base.AlphaSliderView;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseObserver;
import com.welsavex.base.HorizontalGapOptionItem;
import com.welsavex.base.ColorPaletteItem;
import com.welsavex.base.ColorPickerDialog;
import com.welsavex.base.ColorRowAdapter;
import com.welsavex.base.ColorRowFactory;
import com.welsavex.base.ColorRowItem;
import com.welsavex.base.ColorRowView;
import com.welsavex.base.FileUtils;
import com.welsavex.base.ImagePicker;
import com.welsavex.base.ImageUtils;
import com.welsavex.base.LayoutUtils;
import com.welsavex.base.MediaSaver;
import com.welsavex.base.Preferences;
import com.welsavex.base.VerticalGapOptionItem;
import com.welsavex.base.VerticalGapRowAdapter;
import com.welsavex.base.VerticalGapRowFactory;
import com.welsavex.base.VerticalGapSliderView;
import com.welsavex.base.MainViews;
import com.welsavex.base.ScaleParams;
import com.welsavex.base.ShareUtils;
import com.welsavex.base.HorizontalGapRowAdapter;
import com.welsavex.base.HorizontalGapRowFactory;
import com.welsavex.base.HorizontalGapSliderView;
import com.welsavex.base.SizeOptionItem;
import com.welsavex.base.SizeRowAdapter;
import com.welsavex.base.SizeRowFactory;
import com.welsavex.base.SizeSliderView;
import com.welsavex.base.TextInputDialog;
import com.welsavex.base.TextOptionItem;
import com.welsavex.base.TextRowAdapter;
import com.welsavex.base.TextRowFactory;
import com.welsavex.base.TextRowView;
import com.welsavex.base.ToastBuilder;
import com.welsavex.base.ToastHelper;
import com.welsavex.base.WatermarkBinding;
import com.welsavex.base.WatermarkConfig;
import com.welsavex.base.WatermarkRenderer;
import com.welsavex.base.DimenUtils;
import com.welsavex.tofuknife.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.List;

/**
 * Implements the row-factory interfaces because onCreate passes this activity to each row adapter
 * it registers, so every tab page is built from the current config and binding.
 */
public class WatermarkActivity extends BaseActivity
        implements AlphaRowFactory,
        ColorRowFactory,
        HorizontalGapRowFactory,
        SizeRowFactory,
        VerticalGapRowFactory,
        TextRowFactory {

    /**
     * Matched in onActivityResult to tell the picker's result apart from other results.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;

    /**
     * Holds the tab list, the palette colours with the selected index, and the cached exportedFile
     * that shareImage reuses; it is parcelled under "BINDING".
     */
    WatermarkBinding binding;

    MainViews views;

    /**
     * Shared state read by the preview and the renderers and written by every edit handler; it is
     * parcelled under "WATERMARK_TEXT".
     */
    WatermarkConfig watermark;

    /**
     * Counts edits so a running share export can tell whether its result is still current. It is
     * not saved with the instance state, so it restarts at zero after recreation.
     */
    private int editVersion;

    @Override
    public final int getLayoutId() {
        return R.layout.fd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start, defaults are built. On recreation, both objects are read back under
        // the same keys that onSaveInstanceState writes.
        if (savedInstanceState == null) {
            watermark = new WatermarkConfig();
            binding = new WatermarkBinding();
            // Seeds the watermark colour from the palette entry at colorIndex, so the preview and
            // the palette selection start out agreeing.
            watermark.color = binding.colors.get(binding.colorIndex).color;
        } else {
            watermark = savedInstanceState.getParcelable("WATERMARK_TEXT");
            binding = savedInstanceState.getParcelable("BINDING");
        }

        views = new MainViews(this);
        views.watermarkView.setWatermarkText(watermark);

        views.firstButton.setOnClickListener(this::onPickPictureClicked);
        views.secondButton.setOnClickListener(this::requestStoragePermission);
        views.thirdButton.setOnClickListener(this::shareImage);

        // A restored URI means a picture was already shown. Reloading it must wait for a layout
        // pass, because loadPicture measures views whose sizes are zero before layout. The
        // restored path also keeps the user's ratios.
        Uri restoredUri = watermark.imageUri;
        if (restoredUri != null) {
            LayoutUtils.addOneShotGlobalLayoutListener(views.rootLayout,
                    (view) -> onRestoredPicture(restoredUri, view));
        } else {
            // No picture yet: show a clickable hint that opens the picker
            View.OnClickListener placeholderListener = this::onPlaceholderClicked;
            // Only built when no picture exists. showPicture removes this placeholder and nulls it
            // once a picture loads.
            int placeholderPadding = DimenUtils.dpToPx(8.0F);
            views.titleView = new TextView(views.rootLayout.getContext());
            views.titleView.setId(View.generateViewId());
            views.titleView.setText(R.string.cu);
            // Integer.MIN_VALUE is the ARGB value 0x80000000, which is black at half alpha.
            views.titleView.setTextColor(Integer.MIN_VALUE);
            views.titleView.setGravity(Gravity.CENTER);
            views.titleView.setTextSize(20.0F);
            views.titleView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.f8, 0, 0);
            views.titleView.setOnClickListener(placeholderListener);
            views.titleView.setPadding(placeholderPadding, placeholderPadding,
                    placeholderPadding, placeholderPadding);
            views.titleView.setTypeface(views.titleView.getTypeface(), Typeface.BOLD);
            ConstraintLayout.LayoutParams placeholderParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Zero is ConstraintLayout's parent id. Constraining both sides to the parent centres
            // the hint horizontally, and the top and bottom constraints centre it vertically
            // between the views bo and mm.
            placeholderParams.leftToLeft = 0;
            placeholderParams.rightToRight = 0;
            placeholderParams.topToBottom = R.id.bo;
            placeholderParams.bottomToTop = R.id.mm;
            views.rootLayout.addView(views.titleView, placeholderParams);
        }

        // The adapter's items are binding.tabs itself, and each item class is bound to the adapter
        // that builds its page. The same list drives the tab titles in bindTabTitle, so positions
        // line up.
        MultiTypeAdapter menuAdapter = new MultiTypeAdapter(binding.tabs);
        menuAdapter.register(TextOptionItem.class, new TextRowAdapter(this));
        menuAdapter.register(ColorRowItem.class, new ColorRowAdapter(this));
        menuAdapter.register(AlphaOptionItem.class, new AlphaRowAdapter(this));
        menuAdapter.register(SizeOptionItem.class, new SizeRowAdapter(this));
        menuAdapter.register(VerticalGapOptionItem.class, new VerticalGapRowAdapter(this));
        menuAdapter.register(HorizontalGapOptionItem.class, new HorizontalGapRowAdapter(this));
        views.pager.setAdapter(menuAdapter);
        new TabLayoutMediator(views.tabLayout, views.pager, this::bindTabTitle).attach();
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(binding.tabs.get(position).titleRes);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that returns no URI leaves everything unchanged. Otherwise the load waits for a
        // layout pass and goes through onPickedPicture, which resets the ratios.
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            Uri pickedUri = ImagePicker.getImageUriFromResult(resultCode, data);
            if (pickedUri != null) {
                LayoutUtils.addOneShotGlobalLayoutListener(views.rootLayout,
                        (view) -> onPickedPicture(pickedUri, view));
            }
        }
    }

    private void onPickedPicture(Uri pickedUri, View view) {
        loadPicture(pickedUri, true);
    }

    private void onRestoredPicture(Uri pickedUri, View view) {
        loadPicture(pickedUri, false);
    }

    /**
     * Measures the box the picture may fill. Its width is the root width less the picture's
     * horizontal margins and padding. Its height is the tab layout's top less the app bar's top
     * and height, less the vertical margins and padding. Example: root 1080 with margins 16+16 and
     * padding 8+8 gives 1032; tabs at y 1800, app bar at y 0 with height 200, margins 32 and
     * padding 16 give 1552.
     */
    private void loadPicture(Uri pickedUri, boolean resetValues) {
        ImageView picture = views.logoView;
        ViewGroup.MarginLayoutParams pictureMargin = (ViewGroup.MarginLayoutParams) picture.getLayoutParams();
        int horizontalMargin = pictureMargin.leftMargin + pictureMargin.rightMargin;
        int verticalMargin = pictureMargin.topMargin + pictureMargin.bottomMargin;
        int horizontalPadding = picture.getPaddingStart() + picture.getPaddingEnd();
        int verticalPadding = picture.getPaddingTop() + picture.getPaddingBottom();
        int positionBarHeight = views.appBarLayout.getHeight();
        int demand = this.views.rootLayout.getWidth() - horizontalMargin - horizontalPadding;
        int supply = (int) (views.tabLayout.getY()
                - positionBarHeight
                - views.appBarLayout.getY() - verticalMargin - verticalPadding);
        Size pictureSize = new Size(demand, supply);
        // Both the size read and the map run on the I/O thread, since map comes before observeOn.
        // Only the result reaches the main thread, and the chain is disposed when the activity is
        // destroyed.
        Single.fromCallable(() -> readImageSize(pickedUri))
                .subscribeOn(Schedulers.io())
                .map(imageSize -> computeScaledSize(pictureSize, imageSize))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<ScaleParams>() {
                    @Override
                    public final void onSuccess(ScaleParams scaledSize) {
                        showPicture(pickedUri, scaledSize, resetValues);
                    }
                });
    }

    /**
     * Fits the source inside the container by taking the smaller of the two axis ratios. Example:
     * container 1032x1552 and source 4000x3000 give ratios 0.258 and about 0.517, so scale 0.258
     * and target 1032x774. A source with a zero side yields scale 0 and an empty target, which
     * showPicture reports as an error.
     */
    private ScaleParams computeScaledSize(Size container, Size source) {
        if (source.getWidth() == 0 || source.getHeight() == 0) {
            Size emptySize = new Size(0, 0);
            return new ScaleParams(source, emptySize, 0f);
        } else {
            float widthScale = container.getWidth() * 1f / source.getWidth();
            float heightScale = container.getHeight() * 1f / source.getHeight();
            float scale = Math.min(widthScale, heightScale);
            // Math.round on a float returns an int, so the values are already whole before the
            // cast.
            float targetWidth = Math.round(source.getWidth() * scale);
            float targetHeight = Math.round(source.getHeight() * scale);
            Size destSize = new Size((int) targetWidth, (int) targetHeight);
            return new ScaleParams(source, destSize, scale);
        }
    }

    /**
     * Tries the first reader and falls back to the second. Orientations 6 and 8 swap width and
     * height, so the returned size is the picture as displayed rather than as stored. When neither
     * reader gives a result, 0x0 is returned.
     */
    private static Size readImageSize(Uri imageUri) {
        ImageUtils.ImageInfo imageInfo = ImageUtils.readExifInfo(imageUri);
        if (imageInfo == null) {
            imageInfo = ImageUtils.readBoundsInfo(imageUri);
        }
        if (imageInfo != null) {
            int orientation = imageInfo.orientation;
            if (orientation == 6 || orientation == 8) {
                return new Size(imageInfo.height, imageInfo.width);
            } else {
                return new Size(imageInfo.width, imageInfo.height);
            }
        }
        return new Size(0, 0);
    }

    /**
     * Runs on the main thread with the result of loadPicture. Bounds for text size and gaps come
     * from the source pixels, while the view is sized from the scaled target.
     */
    private void showPicture(Uri pickedUri, ScaleParams scaledSize, boolean resetValues) {
        Size sourceSize = scaledSize.sourceSize;
        if (sourceSize.getWidth() == 0 || sourceSize.getHeight() == 0) {
            ToastHelper.showError(R.string.kl);
        } else {
            // Padding is added back so the view's content area equals the scaled target size,
            // since the margins were already excluded when the box was measured.
            int picturePadding = views.logoView.getPaddingStart()
                    + views.logoView.getPaddingEnd();
            int pictureVerticalPadding = views.logoView.getPaddingTop()
                    + views.logoView.getPaddingBottom();
            Size sourceSizeWithPadding = new Size(
                    scaledSize.targetSize.getWidth() + picturePadding,
                    scaledSize.targetSize.getHeight() + pictureVerticalPadding
            );

            // Text size range follows the shorter source side, in source pixels (the preview scales
            // it). Example: source 1000x500 gives max 100, min 10, horizontal gap 500 and vertical
            // gap 250.
            float minSide = Math.min(sourceSize.getWidth(), sourceSize.getHeight());
            float maxTextSize = minSide * 0.2f;
            float minTextSize = maxTextSize * 0.1f;
            float contentWidth = 0.5f * sourceSize.getWidth();
            float contentHeight = 0.5f * sourceSize.getHeight();
            watermark.imageUri = pickedUri;
            // Stores the source-to-preview scale, so values held in source pixels can be drawn at
            // preview size.
            watermark.scaleFactor = scaledSize.scale;
            watermark.minTextSize = minTextSize;
            watermark.maxTextSize = maxTextSize;
            watermark.horizontalGap = contentWidth;
            watermark.verticalGap = contentHeight;
            // Only a newly picked picture resets the size and gap ratios to 0.18; a restored one
            // keeps the user's values.
            if (resetValues) {
                watermark.sizeRatio = 0.18F;
                watermark.verticalGapRatio = 0.18F;
                watermark.horizontalGapRatio = 0.18F;
            }

            // Nulling the field makes later picks skip the removal, because the placeholder is
            // already gone.
            if (views.titleView != null) {
                views.rootLayout.removeView(views.titleView);
                views.titleView = null;
            }

            ViewGroup.LayoutParams pictureLayoutParams = views.logoView.getLayoutParams();
            pictureLayoutParams.width = sourceSizeWithPadding.getWidth();
            pictureLayoutParams.height = sourceSizeWithPadding.getHeight();
            views.logoView.setLayoutParams(pictureLayoutParams);
            views.logoView.setBackgroundResource(R.drawable.f7);
            Glide.with((Activity) this).load(pickedUri).into(views.logoView);
            // A new picture, like any edit, makes an earlier or running export stale.
            refreshPreview();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putParcelable("WATERMARK_TEXT", this.watermark);
        outState.putParcelable("BINDING", this.binding);
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.kt);
    }

    @Override
    public final TextRowView createTextRowView(Context context) {
        TextRowView textRowView = new TextRowView(context);
        // Starts from the stored text so a rebuilt page shows the current value.
        textRowView.label.setText(watermark.text);

        textRowView.label.setOnClickListener(
                (view) -> onTextEditClicked(textRowView, view)
        );
        return textRowView;
    }

    private void onTextEditClicked(TextRowView textRowView, View view) {
        TextView label = textRowView.label;
        TextInputDialog dialog = TextInputDialog.newInstance(label.getText().toString());
        // The callback keeps label, config and preview in step, then stores the text in the
        // "watermark" preferences under "watermark_text".
        dialog.callback = (text) -> applyWatermarkText(textRowView, text);
        dialog.show(getSupportFragmentManager(), "ContentEditDialogFragment");
    }

    private void applyWatermarkText(TextRowView textRowView, String text) {
        textRowView.label.setText(text);
        watermark.text = text;
        refreshPreview();
        Preferences.of("watermark")
                .putString("watermark_text", text);
    }

    @Override
    public final ColorRowView createColorRowView(Context context) {
        ColorRowView colorRowView = new ColorRowView(context);
        // The page shows binding's palette and selection, so colours added earlier and the chosen
        // index survive page rebuilds and recreation.
        colorRowView.colorPalette.setItems(binding.colors);
        colorRowView.colorPalette.setSelectedIndex(binding.colorIndex);
        colorRowView.colorPalette.setOnChangedListener(this::applyColor);
        colorRowView.addButton.setOnClickListener(
                (view) -> openColorPicker(colorRowView, view)
        );
        return colorRowView;
    }

    private void applyColor(ColorPaletteItem item) {
        watermark.color = item.color;
        binding.selectColor(item);
        refreshPreview();
    }

    private void openColorPicker(ColorRowView colorRowPage, View view) {
        // The picker opens on the current watermark colour, with its alpha slider shown.
        int colorToEdit = watermark.color;
        ColorPickerDialog.Callback callback = color -> addColor(colorRowPage, color);
        ColorPickerDialog dialog = new ColorPickerDialog(this, colorToEdit);
        dialog.colorPickerView.setAlphaSliderVisible(true);
        if (dialog.hexValueEnabled) {
            dialog.refreshHexField();
            dialog.showHexValue(dialog.colorPickerView.getColor());
        }
        // Show the hex value field
        dialog.hexValueEnabled = true;
        dialog.hexValueField.setVisibility(View.VISIBLE);
        dialog.refreshHexField();
        dialog.showHexValue(dialog.colorPickerView.getColor());
        // A confirmed colour is handed to addColor as a new palette entry.
        dialog.callback = callback;
        dialog.show();
    }

    /**
     * Appends the colour as a new palette entry without checking for duplicates, then selects it.
     * requestLayout lets the palette show the added item, and the watermark takes the colour.
     */
    private void addColor(ColorRowView colorRowPage, int color) {
        ColorPaletteItem item = new ColorPaletteItem(color);
        binding.colors.add(item);
        binding.selectColor(item);
        colorRowPage.colorPalette.requestLayout();
        watermark.color = item.color;
        refreshPreview();
    }

    @Override
    public final SizeSliderView createSizeSliderView(Context context) {
        SizeSliderView sizeSlider = new SizeSliderView(context);
        // Each slider starts at the config's value and writes back on every change, so a rebuilt
        // page matches the preview.
        sizeSlider.slider.setValue(watermark.sizeRatio);
        sizeSlider.slider.addOnChangeListener(this::onSizeChanged);
        return sizeSlider;
    }

    private void onSizeChanged(Slider slider, float value, boolean userTriggered) {
        watermark.sizeRatio = value;
        refreshPreview();
    }

    @Override
    public final AlphaSliderView createAlphaSliderView(Context context) {
        AlphaSliderView alphaSlider = new AlphaSliderView(context);
        alphaSlider.slider.setValue(watermark.alpha);
        alphaSlider.slider.addOnChangeListener(this::onAlphaChanged);
        return alphaSlider;
    }

    private void onAlphaChanged(Slider slider, float value, boolean userTriggered) {
        // The slider value is truncated to an int before it is stored as alpha.
        watermark.alpha = (int) value;
        refreshPreview();
    }

    /**
     * Any edit makes a previously exported share file stale, so it is dropped and the next share
     * renders again. editVersion tells a running export that its result is stale too.
     */
    private void refreshPreview() {
        views.watermarkView.invalidate();
        binding.exportedFile = null;
        // Increments on every edit whether or not an export is running; only shareImage compares
        // against it.
        editVersion++;
    }

    @Override
    public final VerticalGapSliderView createVerticalGapSliderView(Context context) {
        VerticalGapSliderView slidePage = new VerticalGapSliderView(context);
        slidePage.slider.setValue(watermark.verticalGapRatio);
        slidePage.slider.addOnChangeListener(this::onVerticalGapChanged);
        return slidePage;
    }

    private void onVerticalGapChanged(Slider slider, float value, boolean userTriggered) {
        watermark.verticalGapRatio = value;
        refreshPreview();
    }

    @Override
    public final HorizontalGapSliderView createHorizontalGapSliderView(Context context) {
        HorizontalGapSliderView slidePage = new HorizontalGapSliderView(context);
        slidePage.slider.setValue(watermark.horizontalGapRatio);
        slidePage.slider.addOnChangeListener(this::onHorizontalGapChanged);
        return slidePage;
    }

    private void onHorizontalGapChanged(Slider slider, float value, boolean userTriggered) {
        watermark.horizontalGapRatio = value;
        refreshPreview();
    }

    private void onPickPictureClicked(View view) {
        ImagePicker.launchPickerForCode(this, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * The placeholder does the same as the first button and opens the image picker.
     */
    private void onPlaceholderClicked(View view) {
        onPickPictureClicked(view);
    }

    private void requestStoragePermission(View view) {
        // Returns silently when the config reports no content, so no permission request is made.
        if (watermark.hasNoContent()) {
            return;
        }
        // The save runs only after the storage permission group is granted; a denial shows a toast
        // instead.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(this::saveImage)
                .onDenied(WatermarkActivity::onPermissionDenied)
                .start();
    }

    /**
     * Renders and saves on the I/O thread. Buttons are disabled on subscribe and re-enabled on
     * either outcome, and a false result shows the same message as an error.
     */
    private void saveImage(List permissions) {
        Single.fromCallable(this::saveWatermarkedImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public final void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        views.setButtonsEnabled(false);
                    }

                    @Override
                    public final void onSuccess(Boolean result) {
                        views.setButtonsEnabled(true);
                        if (result) {
                            ToastBuilder.with(views.rootLayout)
                                    .text(getString(R.string.k3))
                                    .show();
                        } else {
                            ToastBuilder.with(views.rootLayout)
                                    .text(getString(R.string.k5))
                                    .show();
                        }
                    }

                    @Override
                    public final void onError(Throwable t) {
                        super.onError(t);
                        views.setButtonsEnabled(true);
                        ToastBuilder.with(views.rootLayout)
                                .text(getString(R.string.k5))
                                .show();
                    }
                });
    }

    private static void onPermissionDenied(List permissions) {
        ToastHelper.show(R.string.jm);
    }

    private Boolean saveWatermarkedImage() {
        return WatermarkRenderer.saveToGallery(this, watermark);
    }

    private void shareImage(View view) {
        if (watermark.hasNoContent()) {
            return;
        }
        // A cached file exists only if no edit has happened since it was exported, so it can be
        // shared as is.
        if (binding.exportedFile != null) {
            ShareUtils.shareFile(FileUtils.getUri(binding.exportedFile), this);
        } else {
            // Captures the edit count before exporting. If an edit lands during the export, the
            // file is still shared but not cached, since it may not reflect that edit.
            int startVersion = editVersion;
            // doOnSuccess renders into the file on the I/O thread before the result is delivered,
            // so an exception thrown by exportToFile arrives in onError.
            Single.fromCallable(WatermarkActivity::getWatermarkFile)
                    .doOnSuccess(this::exportToFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<File>() {
                        @Override
                        public final void onSuccess(File result) {
                            views.setButtonsEnabled(true);
                            if (startVersion == editVersion) {
                                binding.exportedFile = result;
                            }
                            ShareUtils.shareFile(FileUtils.getUri(result), WatermarkActivity.this);
                        }

                        @Override
                        public final void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            views.setButtonsEnabled(false);
                        }

                        @Override
                        public final void onError(Throwable t) {
                            super.onError(t);
                            ToastHelper.showError(R.string.kl);
                            views.setButtonsEnabled(true);
                        }
                    });
        }

    }

    /**
     * Asks for the same folder and file name on every call.
     */
    private static File getWatermarkFile() {
        return MediaSaver.getCacheFile("Watermark", "IMG_PICTURE_WATERMARK.jpg");
    }

    private void exportToFile(File destFile) {
        boolean success = WatermarkRenderer.saveToFile(watermark, destFile);
        // The exception turns a failed render into onError, which shows the error toast and
        // re-enables the buttons.
        if (!success) {
            throw new RuntimeException("share picture water error.");
        }
    }
}

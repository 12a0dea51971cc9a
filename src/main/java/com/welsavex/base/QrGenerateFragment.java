/*
 * Drives a QR code builder screen. The user sets content by pasting from the clipboard, editing it
 * in a dialog or scanning it, picks foreground and background colors and an optional cropped logo,
 * and saves the result to the gallery. All settings live in one QrCodeOptions object that is
 * stored in and restored from the instance-state bundle under "DATA". The on-screen preview is
 * built only after its container is first laid out, which fixes the preview pixel size. Export
 * renders a second bitmap at the slider size, with its own logo, so the preview and saved image
 * can differ in size and logo border.
 */
package com.welsavex.base;

import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.welsavex.qrcode.activity.ScanQRCodeActivity;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;
import java.util.Locale;

public final class QrGenerateFragment extends BaseFragment {

    /**
     * Request codes that onActivityResult switches on, next to UCrop's own crop request code. One
     * is for the logo picker result and one for the content edit dialog result.
     */
    private static final int REQ_CODE_CHOOSE_LOGO = 1;
    private static final int REQ_CODE_OBTAIN_CONTENT = 2;

    /**
     * Screen state shared by every handler. Here width holds the foreground color, height the
     * background color and padding the export size in pixels, alongside content, useLogo and
     * logoFile.
     */
    QrCodeOptions qrData;

    /**
     * Holds the chip icon size, the preview pixel size (in its padding field, set in
     * setupQrCodeView) and the cached logo bitmap (qrBitmap) that preview renders draw into the
     * code.
     */
    QrItemDrawables colorChipIcons;

    Chip foregroundColorChip;
    Chip backgroundColorChip;
    private Chip logoChip;
    MaterialButton exportButton;
    private ImageView qrCodeImage;
    /**
     * Set once setupQrCodeView has run, because only then do qrCodeImage and the preview size
     * exist; the crop result checks it before rendering.
     */
    private boolean qrCodeLaidOut;
    private MaterialTextView contentValueView;

    /**
     * Created lazily on the first click of each chip and reused for every later picker dialog.
     */
    private OnColorChangedListener foregroundListener;
    private OnColorChangedListener backgroundListener;

    /**
     * Called after a QR image is saved; nothing more is done there.
     */
    static void noop() {
    }

    public static QrGenerateFragment newInstance() {
        Bundle args = new Bundle();
        QrGenerateFragment fragment = new QrGenerateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qr_generate_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh screen starts with black on white at 256 px export size; a restored one takes
        // the whole parcel instead.
        if (null == savedInstanceState) {
            qrData = new QrCodeOptions();
            qrData.width = Color.BLACK;
            qrData.height = Color.WHITE;
            qrData.padding = 256;
        } else {
            qrData = savedInstanceState.getParcelable("DATA");
        }

        // init color icons
        int qrColorThumbSize = getResources().getDimensionPixelSize(R.dimen.qr_color_thumb_size);
        colorChipIcons = new QrItemDrawables(qrColorThumbSize);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        exportButton = rootView.findViewById(R.id.export_btn);
        // One button serves two actions: it pastes when content is empty and saves when content is
        // set.
        exportButton.setOnClickListener(v -> pasteOrSaveContent(v));

        final ViewGroup qrCodeParent = rootView.findViewById(R.id.qr_code_layout);

        // Deferred until layout, so the container's width and height are real values rather than
        // zero when the preview size is computed.
        LayoutUtils.addOneShotGlobalLayoutListener(qrCodeParent, v -> setupQrCodeView(qrCodeParent));

        // setup content value view
        contentValueView = rootView.findViewById(R.id.content_value_tv);
        contentValueView.setOnClickListener(v -> editContent(v));
        // Must come after exportButton is assigned, since showContent also relabels that button.
        showContent(qrData.content);

        MaterialTextView sizeTextView = rootView.findViewById(R.id.size_tv);
        sizeTextView.setText(getString(R.string.qr_image_size_unit, qrData.padding));

        Slider sizeSlider = rootView.findViewById(R.id.size_slider);
        // The slider changes only the export size and its label; the preview keeps the size taken
        // from the layout and is not re-rendered.
        sizeSlider.addOnChangeListener((slider, value, fromUser) -> onSizeChanged(sizeTextView, slider, value, fromUser));

        // foreground color
        foregroundColorChip = rootView.findViewById(R.id.foreground_color_chip);
        foregroundColorChip.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                ColorPickerDialogFragment.Builder builder = new ColorPickerDialogFragment.Builder();
                // The picker opens on the current foreground color. The background picker below
                // uses ARGB mode instead of RGB.
                builder.color = qrData.width;
                builder.colorMode = ColorMode.RGB;
                builder.colorFormat = ColorFormat.DECIMAL;
                ColorPickerDialogFragment dialog = builder.build();
                if (null == foregroundListener) {
                    foregroundListener = new OnColorChangedListener() {
                        @Override
                        public void onColorChanged(@ColorInt int color) {
                            // Picking the same color again returns early and skips a needless
                            // re-render.
                            if (color == qrData.width) {
                                return;
                            }

                            qrData.width = color;
                            // The foreground chip shows a fill drawable, while the background chip
                            // uses a tinted drawable.
                            foregroundColorChip.setChipIcon(colorChipIcons.getFillDrawable(color));

                            loadQrImage();
                        }
                    };
                }
                dialog.listener = foregroundListener;
                dialog.showSafely(requireFragmentManager(), "FOREGROUND_COLOR_PICKER");
            }
        });
        foregroundColorChip.setChipIcon(colorChipIcons.getFillDrawable(qrData.width));

        // background color
        backgroundColorChip = rootView.findViewById(R.id.background_color_chip);
        backgroundColorChip.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                ColorPickerDialogFragment.Builder builder = new ColorPickerDialogFragment.Builder();
                builder.color = qrData.height;
                builder.colorMode = ColorMode.ARGB;
                builder.colorFormat = ColorFormat.DECIMAL;
                ColorPickerDialogFragment dialog = builder.build();
                if (null == backgroundListener) {
                    backgroundListener = new OnColorChangedListener() {
                        @Override
                        public void onColorChanged(@ColorInt int color) {
                            if (color == qrData.height) {
                                return;
                            }

                            qrData.height = color;
                            backgroundColorChip.setChipIcon(colorChipIcons.getTintedDrawable(color));

                            loadQrImage();
                        }
                    };
                }
                dialog.listener = backgroundListener;
                dialog.showSafely(requireFragmentManager(), "BACKGROUND_COLOR_PICKER");
            }
        });
        backgroundColorChip.setChipIcon(colorChipIcons.getTintedDrawable(qrData.height));

        logoChip = rootView.findViewById(R.id.logo_chip);
        logoChip.setOnCloseIconClickListener(v -> clearLogo(v));
        logoChip.setOnClickListener(v -> pickLogo(v));

        // For any default language other than Chinese, 8dp side margins are added to the three
        // chips. The casts require the chips to sit in a LinearLayout.
        if (!Locale.CHINA.getLanguage().equals(Locale.getDefault().getLanguage())) {
            final int margin = DimenUtils.dpToPx(8);
            LinearLayout.LayoutParams lp0 = (LinearLayout.LayoutParams) foregroundColorChip.getLayoutParams();
            lp0.leftMargin = margin;
            foregroundColorChip.setLayoutParams(lp0);

            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) backgroundColorChip.getLayoutParams();
            lp1.leftMargin = margin;
            backgroundColorChip.setLayoutParams(lp1);

            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) logoChip.getLayoutParams();
            lp2.rightMargin = lp2.leftMargin = margin;
            logoChip.setLayoutParams(lp2);
        }
    }

    private void setupQrCodeView(final ViewGroup qrCodeParent) {
        qrCodeLaidOut = true;
        // The preview takes 71.8% of the container's shorter side, but never less than 60dp.
        // Example: a 500x400 container gives 400 * 0.718 = 287.2, truncated to 287 px.
        final int size = Math.max((int) (Math.min(qrCodeParent.getWidth(), qrCodeParent.getHeight()) * 0.718f), DimenUtils.dpToPx(60));

        // Stored for generateQrBitmap, renderQrForLogo and createLogoBitmap, which all render at
        // this preview size.
        colorChipIcons.padding = size;

        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.qr_code_layout, qrCodeParent, true);

        // Relies on the inflated layout being the container's first child.
        final View qrCodeRoot = qrCodeParent.getChildAt(0);
        ViewGroup.LayoutParams lp = qrCodeRoot.getLayoutParams();
        lp.width = lp.height = size;
        qrCodeRoot.setLayoutParams(lp);

        qrCodeImage = qrCodeRoot.findViewById(R.id.qr_code_iv);
        qrCodeImage.setOnClickListener(v -> onScanClick(v));

        // With a logo, updateLogoChip loads the logo and then renders the preview; without one, a
        // plain render is enough.
        if (qrData.useLogo) {
            updateLogoChip();
        } else {
            loadQrImage();
        }
    }

    private void onSizeChanged(MaterialTextView sizeTextView, Slider slider, float value, boolean fromUser) {
        // The slider's float is truncated, so 512.7 becomes 512.
        final int v = (int) value;
        qrData.padding = v;

        sizeTextView.setText(getString(R.string.qr_image_size_unit, v));
    }

    private void pickLogo(final View v) {
        ImagePicker.launchPicker(this);
    }

    private void onScanClick(final View v) {
        // Tapping the preview opens the scanner only while there is no content, and only after the
        // camera permission is granted; with content set, the tap does nothing.
        if (TextUtils.isEmpty(qrData.content)) {
            PermissionRequest.with(this)
                    .runtime()
                    .permission("android.permission.CAMERA")
                    .onGranted(this::openScanner)
                    .start();
        }
    }

    /**
     * Shown when the storage permission needed for saving is refused; the list of denied
     * permissions is not used.
     */
    private static void onPermissionDenied(List<String> data) {
        ToastHelper.showError(R.string.vv_need_read_write_permission);
    }

    /**
     * Renders at the export size held in qrData.padding with the colors from qrData and the given
     * logo, which may be null.
     */
    private Bitmap renderQrCode(final Bitmap logoBitmap) {
        return QrCodeGenerator.createQrBitmapWithColors(qrData.content,
                qrData.padding,
                qrData.width,
                qrData.height,
                logoBitmap);
    }

    /**
     * The export logo is 22% of the export size, e.g. 256 * 0.22 = 56.32, giving 56 px. If the
     * logo file cannot be loaded, the code is rendered without a logo instead of failing.
     */
    private Bitmap createQrWithLogo() {
        Bitmap logoBitmap = null;
        if (qrData.useLogo) {
            final int logoSize = (int) (qrData.padding * 0.22f);
            Bitmap bitmap = BitmapUtils.getBitmap(qrData.logoFile, logoSize, logoSize);
            if (bitmap != null) {
                // The border is 1 px for logos up to 512 px and 1dp above that.
                int radius = logoSize <= 512 ? 1 : DimenUtils.dpToPx(1);
                logoBitmap = BitmapUtils.toRoundCorner(bitmap,
                        QrLogoSize.getLogoSize((int) (qrData.padding * 0.22f)),
                        radius,
                        0xFFDDDDDD);
            }
        }
        return QrCodeGenerator.createQrBitmapWithColors(qrData.content,
                qrData.padding,
                qrData.width,
                qrData.height,
                logoBitmap);
    }

    /**
     * JPEG cannot store alpha, so any background alpha below 0xFF (for example 0x80) switches the
     * output to PNG.
     */
    private Uri saveQrImage(final Bitmap qrBitmap) {
        final String extName;
        final Bitmap.CompressFormat format;
        // 背景色设置透明时，保存为 png
        if (Color.alpha(qrData.height) != 0xFF) {
            extName = "png";
            format = Bitmap.CompressFormat.PNG;
        } else {
            extName = "jpg";
            format = Bitmap.CompressFormat.JPEG;
        }

        String picturePath = MediaSaver.getPicturePath("TofuKnife", "QRCode");
        String imageFileName = MediaSaver.getImageFileName(extName);
        return MediaSaver.saveBitmapToGallery(requireContext(),
                qrBitmap,
                format,
                picturePath,
                imageFileName);
    }

    /**
     * Needs qrCodeImage to exist, i.e. setupQrCodeView must have run. Empty content shows the
     * placeholder at once; otherwise the code is rendered on the io scheduler, and the result is
     * dropped once the view is destroyed.
     */
    void loadQrImage() {
        if (TextUtils.isEmpty(qrData.content)) {
            qrCodeImage.setImageResource(R.drawable.qr_ic_scan_placeholder);
            return;
        }

        Single.fromCallable(() -> generateQrBitmap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<Bitmap>() {
                    @Override
                    public void onSuccess(final Bitmap bitmap) {
                        qrCodeImage.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Renders at the preview size with the cached logo bitmap, which is null when no logo is set.
     */
    private Bitmap generateQrBitmap() {
        return QrCodeGenerator.createQrBitmapWithColors(qrData.content,
                colorChipIcons.padding,
                qrData.width,
                qrData.height,
                colorChipIcons.qrBitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_CHOOSE_LOGO: {
                Logger.debug("REQ_CODE_CHOOSE_LOGO");
                Uri source = ImagePicker.getImageUriFromResult(resultCode, data);
                if (source != null) {
                    // Crops the picked image to a square of at most 225x225 px and writes it to
                    // the logo file. The cropped result comes back here under UCrop.REQUEST_CROP.
                    Uri dest = Uri.fromFile(qrData.logoFile);
                    UCrop.of(source, dest)
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(225, 225)
                            .start(activity, QrGenerateFragment.this);
                }
            }
            break;

            case REQ_CODE_OBTAIN_CONTENT: {
                Logger.debug("REQ_CODE_OBTAIN_CONTENT");
                if (resultCode == Activity.RESULT_OK && null != data) {
                    final String content = data.getStringExtra("DATA");
                    // TextUtils.equals treats two nulls as equal, so returning the same text, or
                    // null twice, leaves the screen untouched.
                    if (!TextUtils.equals(content, qrData.content)) {
                        showContent(content);
                        qrData.content = content;
                        loadQrImage();
                    }
                }
            }
            break;

            case UCrop.REQUEST_CROP: {
                Logger.debug("REQUEST_CROP");
                if (resultCode == Activity.RESULT_OK) {
                    qrData.useLogo = true;
                    // Before the first layout, nothing is rendered here; setupQrCodeView later
                    // sees useLogo and calls updateLogoChip itself.
                    if (qrCodeLaidOut) {
                        updateLogoChip();
                    }
                }
            }
            break;
        }
    }

    private void updateLogoChip() {
        // Loads and caches the logo and builds the circular chip icon on the io scheduler, then
        // switches to the main thread to show the chip. filter turns the chain into a Maybe: with
        // empty content it completes there, so the chip updates but no preview is rendered.
        // Otherwise renderQrForLogo runs on the main thread after the switch. An exception from
        // createLogoBitmap skips every later step.
        Single.fromCallable(this::createLogoBitmap)
                .doOnSuccess(this::cacheLogoBitmap)
                .map(this::toCircleDrawable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::showLogoChip)
                .filter(this::hasContent)
                .map(this::renderQrForLogo)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::showQrCode)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ImageLoadObserver());
    }

    /**
     * Caching here lets later color changes re-render the preview with the logo without reloading
     * the file.
     */
    private void cacheLogoBitmap(Bitmap bitmap) {
        colorChipIcons.setBitmap(bitmap);
    }

    private void showLogoChip(final Drawable drawable) {
        setLogoIcon(drawable, true);
    }

    /**
     * Ignores the drawable and checks only the current content.
     */
    private boolean hasContent(Drawable drawable) {
        return !TextUtils.isEmpty(qrData.content);
    }

    /**
     * Produces the same output as generateQrBitmap; the drawable is only the value passed down the
     * chain.
     */
    private Bitmap renderQrForLogo(Drawable drawable) {
        return QrCodeGenerator.createQrBitmapWithColors(qrData.content,
                colorChipIcons.padding,
                qrData.width,
                qrData.height,
                colorChipIcons.qrBitmap);
    }

    private void showQrCode(Bitmap bitmap) {
        qrCodeImage.setImageBitmap(bitmap);
    }

    /**
     * The close icon is shown only while a logo is set, so the user can remove it.
     */
    private void setLogoIcon(Drawable icon, boolean closeIconVisible) {
        logoChip.setChipIcon(icon);
        logoChip.setCloseIconVisible(closeIconVisible);
    }

    /**
     * Scales the logo to the chip icon size, then paints the centered square as a circle through a
     * clamped shader. For a 40x30 bitmap, size is 30, the rect is inset by (5,0) to 5..35 by 0..30
     * and the radius is 15. An empty bitmap yields a drawable with a null bitmap.
     */
    private Drawable toCircleDrawable(Bitmap bitmap) {
        Bitmap scaledBitmap = BitmapUtils.resize(bitmap, colorChipIcons.size, colorChipIcons.size, false);
        Bitmap circleBitmap;
        if (BitmapUtils.isEmpty(scaledBitmap)) {
            circleBitmap = null;
        } else {
            // crop the centered square of the bitmap into a circle
            int width = scaledBitmap.getWidth();
            int height = scaledBitmap.getHeight();
            int size = Math.min(width, height);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circleBitmap = Bitmap.createBitmap(width, height, scaledBitmap.getConfig());
            float radius = size / 2.0f;
            RectF rect = new RectF(0.0f, 0.0f, width, height);
            rect.inset((width - size) / 2.0f, (height - size) / 2.0f);
            Matrix matrix = new Matrix();
            matrix.setTranslate(rect.left, rect.top);
            if (width != height) {
                matrix.preScale((float) size / width, (float) size / height);
            }
            BitmapShader shader = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            new Canvas(circleBitmap).drawRoundRect(rect, radius, radius, paint);
            // The scaled copy is only an intermediate, so it is recycled unless resize handed back
            // the very bitmap that is drawn.
            if (!scaledBitmap.isRecycled() && circleBitmap != scaledBitmap) {
                scaledBitmap.recycle();
            }
        }
        return new BitmapDrawable(getResources(), circleBitmap);
    }

    private Bitmap createLogoBitmap() {
        // The preview logo is 22% of the preview size, e.g. 287 * 0.22 = 63.14, giving 63 px, with
        // a 2dp white border. This differs from the gray border used for export.
        final int size = (int) (colorChipIcons.padding * 0.22f);
        Bitmap logoBitmap = BitmapUtils.getBitmap(qrData.logoFile, size, size);
        if (null == logoBitmap) {
            // Throwing makes the chain's error path run; returning null from fromCallable would
            // also end as an error in RxJava 2.
            throw new RuntimeException("BitmapUtils.getBitmap is null.");
        }
        logoBitmap = BitmapUtils.toRoundCorner(logoBitmap,
                QrLogoSize.getLogoSize((int) (colorChipIcons.padding * 0.22f)),
                DimenUtils.dpToPx(2),
                0xFFFFFFFF);
        if (null == logoBitmap) {
            throw new RuntimeException("ImageUtils.toRoundCorner is null.");
        }
        return logoBitmap;
    }

    private void showContent(String content) {
        contentValueView.setText(content);
        // The button offers paste while content is empty and save once it is set.
        exportButton.setText(TextUtils.isEmpty(content)
                ? R.string.qr_pastes_contents_of_clipboard
                : R.string.qr_save_as_image);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putParcelable("DATA", qrData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QrItemDrawables icons = colorChipIcons;
        // The cached logo bitmap is owned by this fragment and is recycled with it, unless it is
        // already recycled or was never set.
        if (icons.qrBitmap != null && !icons.qrBitmap.isRecycled()) {
            icons.qrBitmap.recycle();
        }
    }

    /**
     * Runs after the storage permission is granted; the granted list is ignored. Rendering at the
     * export size and writing the file both happen on the io scheduler.
     */
    private void saveQrToGallery(List<String> data) {
        Single.fromCallable(() -> createQrWithLogo())
                .map(qrBitmap -> saveQrImage(qrBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<Uri>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        super.onSubscribe(d);
                        // Export is disabled while a save is running and enabled again in both
                        // onError and onSuccess, which prevents overlapping saves.
                        exportButton.setEnabled(false);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);
                        exportButton.setEnabled(true);
                        ToastHelper.showError(R.string.vv_saving_error);
                    }

                    @Override
                    public void onSuccess(Uri uri) {
                        exportButton.setEnabled(true);
                        ToastHelper.show(R.string.vv_saved_to_gallery);

                        getActivity();
                    }
                });
    }

    private void openScanner(List<String> data) {
        Intent intent = new Intent(activity, ScanQRCodeActivity.class);
        // Opens the scanner without a transition animation; the granted permission list is
        // ignored.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private void clearLogo(final View v) {
        // Restores the gallery icon with no close icon, clears useLogo and the cached bitmap, then
        // re-renders so the preview has no logo.
        setLogoIcon(getResources().getDrawable(R.drawable.qr_ic_photo_gallery,
                requireActivity().getTheme()), false);
        qrData.useLogo = false;
        colorChipIcons.setBitmap(null);
        loadQrImage();
    }

    private void editContent(View v) {
        EditTextDialogFragment dialogFragment = EditTextDialogFragment.newInstance(qrData.content);
        // Targeting this fragment with REQ_CODE_OBTAIN_CONTENT routes the edited text back to
        // onActivityResult, which reads it from the "DATA" extra.
        dialogFragment.setTargetFragment(this, REQ_CODE_OBTAIN_CONTENT);
        dialogFragment.showSafely(requireFragmentManager(), "ContentEditDialogFragment");
    }

    private void pasteOrSaveContent(final View v) {
        if (TextUtils.isEmpty(qrData.content)) {
            // no content yet: take it from the clipboard
            final ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                ToastHelper.show(R.string.qr_clipboard_is_empty);
                return;
            }
            // Each way of finding nothing usable (no clipboard service, no clip, no items, empty
            // text) shows the same toast and changes nothing.
            final ClipData clip = clipboard.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) {
                ToastHelper.show(R.string.qr_clipboard_is_empty);
                return;
            }

            // Only the first clip item is used, and getText returns null for non-text items such
            // as URIs, which the check below treats as empty.
            CharSequence text = clip.getItemAt(0).getText();
            if (TextUtils.isEmpty(text)) {
                ToastHelper.show(R.string.qr_clipboard_is_empty);
                return;
            }

            String pasteContent = text.toString();
            showContent(pasteContent);
            qrData.content = pasteContent;
            loadQrImage();
            return;
        }

        // With content present, saving waits for the storage permission group; a refusal only
        // shows an error toast.
        PermissionRequest.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(this::saveQrToGallery)
                .onDenied(QrGenerateFragment::onPermissionDenied)
                .start();
    }
}

/*
 * Lets the user fill a WifiNetworkConfig with network name, password, encryption type and
 * hidden-network flag, previews the encoded QR code live and saves a larger copy to the gallery.
 * Each input change pushes into inputSubject; after 200 ms of quiet the preview is regenerated off
 * the main thread, and the isGenerating/needsRefresh pair folds edits made mid-render into one
 * follow-up render. The preview image and usage hint are built in code after first layout, and
 * only when there is enough room; otherwise a stub button opens the code in a dialog.
 */
package com.welsavex.base;

import androidx.fragment.app.FragmentActivity;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class WifiQrFragment extends BaseFragment {
    /**
     * Single mutable config that every input listener writes into and that each render and save
     * encodes.
     */
    WifiNetworkConfig wifiConfig;
    private String[] encryptionTypes;
    private AutoCompleteTextView authTypeView;
    private TextView usageHintView;


    /**
     * Set when input arrives while a render is in flight; the success handler then runs one more
     * pass, so a burst of edits costs at most one extra render.
     */
    boolean needsRefresh;
    /**
     * True from subscription until the render's success or error callback.
     */
    boolean isGenerating;

    /**
     * Created only by layoutQrViews on the inline path; stays null when the stub button is used,
     * which keeps live rendering off.
     */
    ImageView qrImageView;
    MaterialButton saveAsImageButton;
    /**
     * Each emission is a tick for an input change; its value is ignored and only timing matters.
     * Recreated for every view.
     */
    BehaviorSubject<Boolean> inputSubject;
    private ViewGroup actionLayout;

    public static WifiQrFragment newInstance() {
        final Bundle bundle = new Bundle();
        final WifiQrFragment fragment = new WifiQrFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qr_wifi_qr_code_generator_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiConfig = new WifiNetworkConfig();
        // Array order defines the encryptionType codes: the item at position i maps to i + 1.
        encryptionTypes = getResources().getStringArray(R.array.qr_encryption_type_list);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputSubject = BehaviorSubject.create();
        isGenerating = false;
        needsRefresh = false;
        // Regenerate the QR code once the input has settled.
        inputSubject.debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseMaybeObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // No image view means the dialog-button layout is active, so nothing is
                        // rendered inline.
                        if (qrImageView != null) {
                            // A render is busy, so a pending refresh is recorded instead of
                            // starting a second, overlapping render.
                            if (isGenerating) {
                                needsRefresh = true;
                            } else {
                                generateQrCode();
                            }
                        }
                    }
                });
        final ConstraintLayout layout = view.findViewById(R.id.content_layout);
        layout.setOnClickListener(this::hideKeyboard);
        // Deferred to the next animation frame so the views are laid out and layoutQrViews can
        // read their tops and heights.
        view.postOnAnimation(() -> layoutQrViews(view, layout));
        authTypeView = view.findViewById(R.id.auth_type_actv);
        authTypeView.setAdapter(new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                encryptionTypes
        ));
        authTypeView.setOnItemClickListener(this::onAuthTypeSelected);
        final TextInputEditText ssidEditText = view.findViewById(R.id.ssid_et);
        ssidEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit writes straight into the config and queues a debounced render; the
                // password watcher below does the same.
                wifiConfig.ssid = s.toString();
                inputSubject.onNext(true);
            }
        });
        final TextInputEditText passwordEditText = view.findViewById(R.id.password_et);
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                wifiConfig.password = s.toString();
                inputSubject.onNext(true);
            }
        });
        final CheckBox hiddenSsidCheckBox = view.findViewById(R.id.hidden_ssid_cb);
        hiddenSsidCheckBox.setOnCheckedChangeListener(this::onHiddenSsidChanged);
        actionLayout = view.findViewById(R.id.action_layout);
        saveAsImageButton = view.findViewById(R.id.save_as_image_btn);
        saveAsImageButton.setOnClickListener(this::onSaveClick);
    }

    private void hideKeyboard(View view) {
        KeyboardHelper.hideSoftInput(requireActivity());
    }

    /**
     * Example: picking the third dropdown entry (i = 2) sets encryptionType 3.
     */
    private void onAuthTypeSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Encryption type values start at 1.
        wifiConfig.encryptionType = i + 1;
        inputSubject.onNext(true);
    }

    private void onHiddenSsidChanged(CompoundButton compoundButton, boolean checked) {
        wifiConfig.hiddenSsid = checked;
        inputSubject.onNext(true);
    }


    //region Actions
    private void onSaveClick(View v) {
        // Check input first
        if (validateInput()) return;

        // Reached only with valid input; on grant the image is built and saved, and on denial a
        // toast explains the storage need.
        PermissionRequest.with(this).runtime().permission(Permission.Group.STORAGE)
                .onGranted(this::saveQrCodeImage)
                .onDenied(WifiQrFragment::showStoragePermissionDenied)
                .start();
    }

    private static void showStoragePermissionDenied(List<String> deniedList) {
        ToastHelper.showLong(R.string.vv_need_read_write_permission);
    }

    private void showQrCodeDialog(View v) {
        // Same validation as saving; the dialog receives the encoded string, not a bitmap.
        if (validateInput()) return;
        // Now show the Qr Code Dialog.
        QrCodePhotoFragment.newInstance(WifiQrCodec.encode(wifiConfig))
                .show(requireFragmentManager(), "WifiQRCodeDialogFragment");
    }

    private void showUsageTips(View v) {
        final FragmentActivity activity = requireActivity();
        // Hide soft keyboard if visible.
        if (KeyboardHelper.isSoftInputVisible(activity)) {
            KeyboardHelper.hideSoftInput(activity);
            // With the keyboard up, the first tap only dismisses it; a second tap opens the tips
            // dialog.
            return;
        }

        new MessageDialogFragment.MessageDialogBuilder(activity)
                .setMessage(R.string.qr_wifi_qr_code_usage)
                .setPositiveButton(android.R.string.ok)
                .build()
                .show(requireFragmentManager(), "TipsDialogFragment");
    }

    //endregion Actions

    //region Util

    /**
     * @return True means input is invalid.
     */
    private boolean validateInput() {
        // Checks run in order, so only the first problem is toasted. An empty or null SSID always
        // fails; a password is demanded only for encryptionType 1 or 2, so any other type passes
        // with an empty one.
        if (TextUtils.isEmpty(wifiConfig.ssid)) {
            ToastHelper.show(R.string.qr_wifi_network_name_hint);
            return true;
        }
        if ((wifiConfig.encryptionType == 1 || wifiConfig.encryptionType == 2) && TextUtils.isEmpty(wifiConfig.password)) {
            ToastHelper.show(R.string.qr_password_hint);
            return true;
        }
        return false;
    }

    final void generateQrCode() {
        // An invalid config clears the preview, which brings the usage hint back, instead of
        // rendering.
        if (!wifiConfig.isValid()) {
            updateQrImage((Bitmap) null);
            return;
        }
        // fromCallable runs on the main thread so buildQrInput can read the view width, the bitmap
        // is drawn on an io thread, and the result returns to the main thread; the chain is
        // dropped when the view is destroyed.
        Single.fromCallable(this::buildQrInput)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(WifiQrFragment::createQrBitmapFromPair)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Marked busy at subscription, before any work, so input arriving during
                        // the render is deferred.
                        isGenerating = true;
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        isGenerating = false;
                        updateQrImage(bitmap);
                        // Runs the single deferred render, which encodes the latest config.
                        if (needsRefresh) {
                            needsRefresh = false;
                            generateQrCode();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clearing the busy flag lets the next debounced input start a fresh
                        // render.
                        isGenerating = false;
                        ToastHelper.show(R.string.vv_something_went_wrong);
                    }
                });
    }


    /**
     * Pair.first is the target size in pixels and second is the encoded text, as built by
     * buildQrInput.
     */
    private static Bitmap createQrBitmapFromPair(Pair<Integer, String> input) {
        return QrCodeGenerator.createQrBitmap(input.second, input.first);
    }

    private void updateQrImage(Bitmap bitmap) {
        // Both views exist only on the inline layout path; otherwise there is nothing to update.
        if (qrImageView == null || usageHintView == null) return;
        qrImageView.setImageBitmap(bitmap);
        // INVISIBLE keeps the image's space in the layout; the hint is shown only while there is
        // no code.
        final int visibility = bitmap == null ? View.INVISIBLE : View.VISIBLE;
        qrImageView.setVisibility(visibility);
        usageHintView.setVisibility(bitmap == null ? View.VISIBLE : View.GONE);
    }

    private Pair<Integer, String> buildQrInput() {
        // The image view's laid-out width, which layoutQrViews made equal to its height.
        final int contentWidth = qrImageView.getWidth();
        final String content = buildQrContent();
        return new Pair<>(contentWidth, content);
    }

    private String buildQrContent() {
        return WifiQrCodec.encode(wifiConfig);
    }

    private static Bitmap createQrBitmap(String content) {
        // Saved images use a fixed size of 1024, independent of the on-screen preview.
        return QrCodeGenerator.createQrBitmap(content, 1024);
    }

    /**
     * Runs on the io thread inside saveQrCodeImage and returns the Uri that MediaSaver produces.
     */
    private Uri saveToGallery(Bitmap result) {
        final String dir = MediaSaver.getPicturePath("TofuKnife", "QRCode");
        final String title = MediaSaver.getImageFileName("png");
        return MediaSaver.saveBitmapToGallery(
                requireContext(),
                result,
                Bitmap.CompressFormat.PNG,
                dir,
                title
        );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated, so the dropdown exists. The false argument sets the first
        // label without filtering or opening the list, and encryptionType is set by hand because
        // no item click fires.
        super.onActivityCreated(savedInstanceState);
        // Init encryption type
        authTypeView.setText(encryptionTypes[0], false);
        wifiConfig.encryptionType = 1;
    }

    private void saveQrCodeImage(List<String> grantedPermissions) {
        // Encodes on the main thread, then renders and writes on io. The button is disabled while
        // this runs and re-enabled on success or error, which blocks a second save during the
        // first.
        Single.fromCallable(this::buildQrContent)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(WifiQrFragment::createQrBitmap)
                .map(this::saveToGallery)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<Uri>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        saveAsImageButton.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Uri uri) {
                        saveAsImageButton.setEnabled(true);
                        ToastHelper.show(R.string.vv_saved_to_gallery);

                        getActivity();
                        QrGenerateFragment.noop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        saveAsImageButton.setEnabled(true);
                        ToastHelper.showLong(R.string.vv_saving_error);
                    }
                });
    }

    /**
     * Chooses between an inline preview and a dialog button from the gap between the hidden-SSID
     * row's bottom and the action layout's top.
     */
    private void layoutQrViews(View parent, ConstraintLayout contentLayout) {
        final HorizontalScrollView hiddenSsidLayout = parent.findViewById(R.id.hidden_ssid_layout);
        final int availableHeight = actionLayout.getTop() - hiddenSsidLayout.getTop() - hiddenSsidLayout.getHeight();
        // Example: a 900 px gap at density 3 is 300 dp.
        final float availableHeightDp = availableHeight / Resources.getSystem().getDisplayMetrics().density;

        final WindowManager wm = (WindowManager) App.get().getSystemService(Context.WINDOW_SERVICE);
        // Stays -1 without a WindowManager, which then forces the button path below.
        int screenWidth = -1;
        if (wm != null) {
            final Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            screenWidth = size.x;
        }

        // The button path is taken when the gap is under 160 dp or the screen width in pixels is
        // below the gap's dp value; no image view is created. With the 300 dp example and a 1080
        // px screen, neither holds and the inline view is built.
        if (availableHeightDp < 160 || screenWidth < availableHeightDp) {
            final Button viewQrCodeButton = (Button) ((ViewStub) parent.findViewById(R.id.view_qr_code_view_stub)).inflate();
            viewQrCodeButton.setOnClickListener(this::showQrCodeDialog);
            return;
        }

        // Draw QR Code Image view
        final int qrSize = Math.min(availableHeight, screenWidth);
        // The square is the smaller of gap and screen width, minus the margin on both sides.
        // Example: min(900, 1080) = 900; a 48 px margin gives 804 px, placed 24 px below the row.
        final int doubleQrLeftMargin = MarginHelper.getMargin();
        final int finalQrSize = qrSize - 2 * doubleQrLeftMargin;
        qrImageView = new ImageView(requireContext());
        qrImageView.setBackgroundColor(Color.GRAY);
        qrImageView.setElevation(DimenUtils.dpToPx(2));
        // Hidden until the first successful render.
        qrImageView.setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(finalQrSize, finalQrSize);
        // Centered horizontally in the parent, below the hidden SSID row
        params.leftToLeft = params.rightToRight = 0;
        params.topToBottom = hiddenSsidLayout.getId();
        params.topMargin = doubleQrLeftMargin / 2;
        contentLayout.addView(qrImageView, params);

        // Draw QR Code Usage layout
        final ScrollView usageLayout = new ScrollView(context);
        usageLayout.setVerticalScrollBarEnabled(false);
        // -1 is match parent; a height of 0 lets the top and bottom constraints set it.
        params = new ConstraintLayout.LayoutParams(-1, 0);
        // Fills the space between the hidden SSID row and the action layout
        params.leftToLeft = params.rightToRight = 0;
        params.topToBottom = hiddenSsidLayout.getId();
        params.bottomToTop = actionLayout.getId();
        params.leftMargin = params.rightMargin = DimenUtils.dpToPx(16);
        params.topMargin = DimenUtils.dpToPx(8);
        params.bottomMargin = DimenUtils.dpToPx(16);
        // Shares the band with the image; updateQrImage hides its text whenever a code is shown.
        contentLayout.addView(usageLayout, params);

        // Draw QR Code usage text
        usageHintView = new MaterialTextView(context);
        // Adds 40% line spacing; tapping the hint opens the usage dialog.
        usageHintView.setLineSpacing(0F, 1.4F);
        usageHintView.setText(R.string.qr_wifi_qr_code_usage);
        usageHintView.setOnClickListener(this::showUsageTips);
        // Full width and wrapping height, so long text scrolls inside the ScrollView.
        final FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(-1, -2);
        usageLayout.addView(usageHintView, params1);
    }


    //endregion Util
}

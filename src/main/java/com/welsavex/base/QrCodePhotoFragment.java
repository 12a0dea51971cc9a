/*
 * Shows a QR code for the given text full screen, in a view built in code. A centred progress bar
 * appears first, then an image of the code once it is generated. The text comes from saved state
 * or from the "DATA" argument. After the first layout pass, when the container's size is known,
 * the bitmap is generated off the main thread at 80% of the container's smaller side and added as
 * a centred square image. Tapping anywhere on the container dismisses the dialog.
 */
package com.welsavex.base;

import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

public final class QrCodePhotoFragment extends FullScreenDialogFragment {
    private String qrData;
    private ConstraintLayout container;
    private ContentLoadingProgressBar progressBar;

    public static QrCodePhotoFragment newInstance(String data) {
        final Bundle args = new Bundle();
        args.putString("DATA", data);
        final QrCodePhotoFragment fragment = new QrCodePhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null || !savedInstanceState.containsKey("DATA")) {
            // Without the text in saved state, the arguments are read instead. Both hold the text
            // under "DATA".
            savedInstanceState = getArguments();
        }
        if (savedInstanceState != null) {
            qrData = savedInstanceState.getString("DATA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = requireContext();
        // The container is also the tap target, so a tap anywhere on it dismisses the dialog.
        this.container = new ConstraintLayout(context);
        this.container.setOnClickListener(this::onContainerClick);

        progressBar = new ContentLoadingProgressBar(context);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Constraining all four sides to the parent centres the progress bar.
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        this.container.addView(progressBar, layoutParams);


        // Width and height are zero before layout, so loading waits for the first layout pass.
        // Because the listener is one-shot, later layouts do not generate the image again.
        LayoutUtils.addOneShotGlobalLayoutListener(this.container, v -> {
            loadPhoto(context, v);
        });
        return this.container;
    }

    private void onContainerClick(View v) {
        dismissDialog();
    }

    private void loadPhoto(final Context context, View view) {
        // For a 1080×1920 container, the smaller side is 1080, which gives an 864-pixel square
        // bitmap.
        int minSize = Math.min(container.getWidth(), container.getHeight());
        final int size = (int) (minSize * 0.8f);
        // The bitmap is generated on the io scheduler, and the result is dropped on DESTROY_VIEW,
        // so no image is added to a destroyed view.
        Single.fromCallable(() -> {
            return createBitmap(size);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // The progress bar is hidden, not removed, and stays in the container.
                        progressBar.setVisibility(View.GONE);

                        AppCompatImageView imageView = new AppCompatImageView(context);
                        imageView.setImageBitmap(bitmap);
                        imageView.setId(R.id.photo_iv);
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                                size,
                                size);
                        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        // A vertical bias of 0.4 places the image slightly above centre, with 40%
                        // of the free height above it and 60% below.
                        layoutParams.verticalBias = 0.4f;
                        container.addView(imageView, layoutParams);
                    }
                });
    }

    private Bitmap createBitmap(int size) {
        return QrCodeGenerator.createQrBitmap(qrData, size);
    }
}

/*
 * Hosts the main QR screen: a three-tab pager for generating a code, making a Wi-Fi code and
 * scanning, plus a menu for camera scanning, history, picking an image, feedback and the store
 * listing. Camera scanning first requests the CAMERA permission and opens the scanner only once it
 * is granted. A picked image is decoded off the main thread; on success its text opens in
 * QRCodeResultActivity under "DATA". Subclasses decide how history opens.
 */
package com.welsavex.base;

import com.google.android.material.tabs.TabLayoutMediator;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welsavex.base.exception.FriendlyException;
import com.welsavex.qrcode.activity.QRCodeResultActivity;
import com.welsavex.qrcode.activity.ScanQRCodeActivity;

import java.util.List;

public abstract class QrCodeMainActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.qr_code_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewPager2 pager2 = findViewById(R.id.view_pager);
        pager2.setAdapter(new QrCodePagerAdapter(this));

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The mediator titles each tab by its position through configureTab, which matches the
        // page order in QrCodePagerAdapter.
        new TabLayoutMediator(tabLayout, pager2, QrCodeMainActivity::configureTab).attach();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qr_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.scan_qr_code) {
            PermissionRequest.with(this).runtime().permission(Manifest.permission.CAMERA)
                    .onGranted(this::openScanner).start();
            return true;
        } else if (item.getItemId() == R.id.history) {
            openHistory();
            return true;
        } else if (itemId == R.id.pick_file) {
            ImagePicker.launchPicker(this);
            return true;
        } else if (itemId == R.id.feedback) {
            ContactUsDialogFragment.show(getSupportFragmentManager());
            return true;
        } else if (itemId == R.id.rate_us || itemId == R.id.check_for_updates) {
            IntentUtils.openMarket(this, "com.example.toolbox.qrcode");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Decoding starts only when ImagePicker returns a non-null uri for this result.
        Uri uri = ImagePicker.getPickedImage(requestCode, resultCode, data);
        if (uri != null) {
            // The file and bitmap are read on the io scheduler and the result is delivered on the
            // main thread. The work is disposed on DESTROY, so no result activity starts after
            // this screen is gone.
            Single.fromCallable(() -> decodeQrFromUri(uri)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<String>() {
                @Override
                public void onSuccess(String s) {
                    Intent intent = new Intent(QrCodeMainActivity.this, QRCodeResultActivity.class);
                    intent.putExtra("DATA", s);
                    startActivity(intent);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Every decode failure, including a file that is not a readable image, shows
                    // the same message after the base observer has handled the error.
                    ToastHelper.showLong("Error");
                }
            });
        }
    }

    /**
     * Position 0 is the generator and 1 the Wi-Fi code; every other position is the scanner, the
     * same split the pager uses.
     */
    private static void configureTab(TabLayout.Tab tab, int position) {
        if (position == 0) {
            tab.setText(R.string.qr_code_generator);
        } else if (position == 1) {
            tab.setText(R.string.qr_wifi_qr_code);
        } else {
            tab.setText(R.string.qr_code_scanner);
        }
    }

    private String decodeQrFromUri(Uri uri) {
        final Bitmap bitmap = MediaSaver.decodeBitmap(this, uri);
        // A file that cannot be turned into a bitmap fails the Single with FriendlyException.
        if (bitmap == null) {
            throw new FriendlyException("error");
        }
        final String result = BarcodeDecoder.decodeBitmap(bitmap);
        // Once the text is decoded the bitmap is recycled, since only the text is needed; if
        // decodeBitmap throws, this step is skipped.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

    private void openScanner(List<String> granted) {
        Intent intent = new Intent(this, ScanQRCodeActivity.class);
        // NO_ANIMATION suppresses the transition into the scanner.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    protected abstract void openHistory();
}

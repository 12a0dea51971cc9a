/*
 * Shows the text of a scanned QR code with an icon for its detected content type, a copy button
 * and, for two of the types, an extra action button. On first creation the data comes from the
 * DATA intent extra, and the scan is dispatched unless DO_NOT_SAVE is set. After recreation the
 * data comes from the saved state. A banner ad is created one second after onCreate. Once it
 * loads, it is shown below the app bar and the type icon moves below it. The ad helper follows the
 * activity's resume, pause and destroy calls.
 */
package com.welsavex.qrcode.activity;

import com.welsavex.base.R;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.welsavex.base.AdBannerHelper;
import com.welsavex.base.AdConfigHolder;
import com.welsavex.base.AdLogListener;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseCompletableObserver;
import com.welsavex.base.ClipboardUtils;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.QrCodeHistoryActivity;
import com.welsavex.base.QrContentType;
import com.welsavex.base.ScanDispatcher;
import com.welsavex.base.ToastHelper;
import com.welsavex.base.WifiNetworkConfig;
import com.welsavex.base.WifiQrCodec;

import java.util.concurrent.TimeUnit;

public class QRCodeResultActivity extends BaseActivity {
    /**
     * Holds the raw decoded text. It is null when the launching intent lacks the DATA extra.
     */
    protected String data;
    /**
     * Chosen once in onCreate. The ids 2 and 3 decide whether the action button is added and what
     * it does.
     */
    private QrContentType resultType;
    private ConstraintLayout contentLayout;
    /**
     * Stays null until the one-second timer fires, so each lifecycle callback below checks it
     * first.
     */
    AdBannerHelper adController;

    @Override
    public final int getLayoutId() {
        return R.layout.qr_result_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the type is chosen, because it sets data.
        restoreData(savedInstanceState);
        // With no data, the type at index 1 of QrContentType.TYPES is used instead of detecting
        // one.
        if (this.data == null) {
            this.resultType = QrContentType.TYPES.get(1);
        } else {
            this.resultType = QrContentType.forContent(this.data);
        }
        this.contentLayout = findViewById(R.id.content_layout);
        TextView contentTv = findViewById(R.id.content_tv);
        // For type 3, the text is decoded with WifiQrCodec and shown as ssid, password and
        // encryption. If decoding returns null, the raw text is shown instead.
        if (resultType.id == 3) {
            WifiNetworkConfig config = WifiQrCodec.decode(this.data);
            if (config != null) {
                contentTv.setText(getString(R.string.qr_ssid_password_and_auth_type, config.ssid, config.password, config.getEncryptionName()));
            } else {
                contentTv.setText(this.data);
            }
        } else {
            contentTv.setText(this.data);
        }
        this.findViewById(R.id.copy_btn).setOnClickListener(QRCodeResultActivity.this::onCopyClicked);
        ImageView typeIv = findViewById(R.id.type_iv);
        typeIv.setImageResource(this.resultType.iconRes);
        typeIv.setBackgroundResource(this.resultType.backgroundRes);
        // Only types 2 and 3 get an action button, which is built in code and labelled from the
        // type.
        if (this.resultType.id == 2 || this.resultType.id == 3) {
            MaterialButton actionBtn = new MaterialButton(this, null, R.attr.borderlessButtonStyle);
            actionBtn.setId(R.id.action_btn);
            actionBtn.setText(this.resultType.getLabel());
            actionBtn.setOnClickListener(QRCodeResultActivity.this::onActionClicked);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Pins the button to the bottom-right corner of the content scroll view.
            layoutParams.bottomToBottom = R.id.content_scroll_view;
            layoutParams.rightToRight = R.id.content_scroll_view;
            contentLayout.addView(actionBtn, layoutParams);
        }
        // Set up the banner ad one second after the page is created
        Completable.timer(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(QRCodeResultActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseCompletableObserver() {
                    @Override
                    public final void onComplete() {
                        // The helper gets a listener for load events and a callback that passes
                        // each AdView it hands over to addAdView.
                        QRCodeResultActivity.this.adController = new AdBannerHelper(QRCodeResultActivity.this,
                                AdConfigHolder.getConfig().getAdUnitId(), new AdLogListener() {
                                    @Override
                                    public final void onAdLoaded() {
                                        super.onAdLoaded();
                                        // Guards against a load event that arrives when no helper
                                        // is stored.
                                        if (QRCodeResultActivity.this.adController == null) {
                                            return;
                                        }
                                        AdView adView = QRCodeResultActivity.this.adController.getAdView();
                                        // The icon is moved only while the ad is not yet visible.
                                        // A later load finds it visible and does not change the
                                        // icon's layout again.
                                        if (adView.getVisibility() != View.VISIBLE) {
                                            adView.setVisibility(View.VISIBLE);
                                            View imgView = QRCodeResultActivity.this
                                                    .findViewById(R.id.type_iv);
                                            ConstraintLayout.LayoutParams imgViewLayoutParams = (ConstraintLayout.LayoutParams) imgView.getLayoutParams();
                                            // Re-anchors the type icon below the ad with a 32 dp
                                            // gap, converted to pixels.
                                            imgViewLayoutParams.topToBottom = adView.getId();
                                            imgViewLayoutParams.topMargin = DimenUtils.dpToPx(32.0F);
                                            imgView.setLayoutParams(imgViewLayoutParams);
                                        }
                                    }
                                }, adView -> QRCodeResultActivity.this.addAdView(adView));
                    }
                });
    }

    /**
     * Reads data from the launching intent when the bundle is null, and from the saved bundle
     * otherwise.
     */
    protected void restoreData(Bundle savedInstance) {
        if (savedInstance == null) {
            Intent intent = this.getIntent();
            this.data = intent.getStringExtra("DATA");
            // DO_NOT_SAVE defaults to false, so the scan is dispatched unless the caller opts out.
            // The saved-state path never dispatches, which avoids a second dispatch after
            // recreation.
            boolean doNotSave = intent.getBooleanExtra("DO_NOT_SAVE", false);
            if (!doNotSave) {
                ScanDispatcher.dispatchScan(this.data);
            }
        } else {
            // Reads the same key that onSaveInstanceState writes.
            this.data = savedInstance.getString("DATA");
        }
    }

    private void onCopyClicked(View v) {
        // Copies the raw text, not the formatted network details that may be shown for type 3.
        ClipboardUtils.copyToClipboard(this.data);
        ToastHelper.show(R.string.vv_copy_success);
    }

    /**
     * Adds the ad at full width, directly below the app bar.
     */
    private void addAdView(AdView adView) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToBottom = R.id.app_bar_layout;
        ConstraintLayout constraintLayout = this.findViewById(R.id.content_layout);
        constraintLayout.addView(adView, layoutParams);
    }

    private void onActionClicked(View v) {
        // Type 2 opens the data as a link, and type 3 connects to the network it describes. Other
        // types never get this button.
        if (this.resultType.id == 2) {
            QrCodeHistoryActivity.openLink(this, this.data);
        } else if (this.resultType.id == 3) {
            QrCodeHistoryActivity.connectWifi(this, this, this.data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("DATA", this.data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adController != null) {
            this.adController.resumeAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adController != null) {
            this.adController.pauseAd();
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before the base class tears the activity down.
        if (this.adController != null) {
            this.adController.destroyAd();
        }
        super.onDestroy();
    }
}

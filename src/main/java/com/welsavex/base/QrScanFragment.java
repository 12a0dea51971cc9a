package com.welsavex.base;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsavex.qrcode.activity.ScanQRCodeActivity;
import com.welsavex.qrcode.service.ImageCaptureService;

import java.util.List;

/**
 * The scanner page: starts each scan the tool has, with the camera, from a picture, or on the
 * screen.
 */
public final class QrScanFragment extends BaseFragment {

    public static QrScanFragment newInstance() {
        Bundle args = new Bundle();
        QrScanFragment fragment = new QrScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qr_scan_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.scan_camera_layout).setOnClickListener(this::scanWithCamera);
        view.findViewById(R.id.scan_picture_layout).setOnClickListener(this::scanPicture);
        view.findViewById(R.id.scan_screen_layout).setOnClickListener(this::scanScreen);
    }

    private void scanWithCamera(View v) {
        // The scanner starts only once CAMERA is granted.
        PermissionRequest.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(this::openScanner)
                .start();
    }

    private void openScanner(List<String> granted) {
        Intent intent = new Intent(activity, ScanQRCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private void scanPicture(View v) {
        // The result comes back to the hub activity, which decodes the picture and shows the
        // result screen.
        ImagePicker.launchPicker(requireActivity());
    }

    private void scanScreen(View v) {
        // The service asks for screen-capture consent, unless a screen scan is already running.
        requireContext().startService(new Intent(requireContext(), ImageCaptureService.class));
    }
}

/*
 * Lets the user preview, reopen, restore to the gallery or delete a single backup image whose
 * location comes from ExifRemoverActivity.getBackupFile. Each file operation runs as an RxJava
 * Single on the io scheduler and reports back on the main thread. Each is bound to the activity's
 * DESTROY event, so results that arrive after destruction are dropped. The existence check in
 * onCreate decides between wiring the preview with its buttons, or hiding it and inflating an
 * empty view.
 */
package com.welsavex.toolbox.module.exif.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseObserver;
import com.welsavex.base.FileOpener;
import com.welsavex.base.MediaSaver;
import com.welsavex.base.MessageHelper;
import com.welsavex.tofuknife.R;

import java.io.File;

public class FileRecoveryActivity extends BaseActivity {
    /**
     * Both view fields are assigned only inside the existence-check callback, so hidePreview must
     * not run before that callback has fired.
     */
    ImageView imageView;
    View contentView;

    @Override
    public final int getLayoutId() {
        return R.layout.bm;
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.dh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = ExifRemoverActivity.getBackupFile(this);
        Single.fromCallable(file::exists)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        Boolean success = (Boolean) result;
                        imageView = findViewById(R.id.jb);
                        contentView = findViewById(R.id.b5);
                        // When the file exists, Glide loads it into the preview, and the image,
                        // restore and delete controls all act on that same File object.
                        if (success) {
                            Glide.with(FileRecoveryActivity.this).load(file).into(imageView);
                            imageView.setOnClickListener(v -> {
                                openFile(file, v);
                            });
                            contentView.findViewById(R.id.ka).setOnClickListener(v -> {
                                recoverFile(file, v);
                            });
                            contentView.findViewById(R.id.e9).setOnClickListener(v -> {
                                deleteFile(file, v);
                            });
                        } else {
                            // With no backup, the preview and its controls are hidden and the
                            // stub-based empty view takes their place.
                            hidePreview();
                            inflateEmptyView();
                        }
                    }
                });

    }

    private void openFile(File file, View view) {
        FileOpener.open(this, file.getAbsolutePath());
    }

    final void hidePreview() {
        imageView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    /**
     * Copies the backup into the pictures folder under TofuKnife/Restore with a freshly generated
     * .jpg file name. The Boolean from MediaSaver becomes the restore outcome that recoverFile
     * reports.
     */
    private Boolean tryRecover(File file) {
        return MediaSaver.saveFileToGallery(this, file, MediaSaver.getPicturePath("TofuKnife", "Restore"), MediaSaver.getImageFileName("jpg"));
    }

    /**
     * After inflate the stub leaves the view hierarchy, so this lookup finds it only the first
     * time. It is reached for a missing file or after a successful delete.
     */
    final void inflateEmptyView() {
        ViewStub stub = findViewById(R.id.ij);
        stub.inflate();
    }

    private void deleteFile(File file, View view) {
        Single.fromCallable(file::delete)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        // Only a successful delete switches to the empty view. On failure the
                        // preview stays, so the user can try again.
                        if ((Boolean) result) {
                            hidePreview();
                            inflateEmptyView();
                            MessageHelper.showMessageRes(FileRecoveryActivity.this, R.string.d6);
                        } else {
                            MessageHelper.showMessageRes(FileRecoveryActivity.this, R.string.d4);
                        }
                    }
                });
    }

    private void recoverFile(File file, View view) {
        Single.fromCallable(() -> tryRecover(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        if ((Boolean) result) {
                            MessageHelper.showMessageRes(FileRecoveryActivity.this, R.string.k4);
                        } else {
                            MessageHelper.showMessageRes(FileRecoveryActivity.this, R.string.k1);
                        }
                    }
                });
    }
}

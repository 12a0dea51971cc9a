/*
 * Deletes the shown QR code record from the database when the base detail screen's delete action
 * fires, then returns the deleted id to its caller and closes. The delete runs on the io
 * scheduler, results are handled on the main thread, and the subscription ends when the activity
 * is destroyed.
 */
package com.welsavex.toolbox.module.qrcode.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.welsavex.base.BaseCompletableObserver;
import com.welsavex.base.QrCodeDetailActivity;
import com.welsavex.base.ToastHelper;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.db.AppDatabase;

import java.util.concurrent.TimeUnit;

public class QRCodeDetailActivity extends QrCodeDetailActivity {
  @Override
  public final void deleteItem(final MenuItem item) {
    // On failure, doOnError shows the jj toast and the observer then re-enables the item. The 300
    // ms delay applies to completion only, so errors reach the observer at once.
    AppDatabase.getInstance().qrCodeDao().delete(currentItem)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnError(QRCodeDetailActivity::showErrorToast)
      .delay(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(new BaseCompletableObserver() {
        @Override
        public void onSubscribe(Disposable disposable) {
          super.onSubscribe(disposable);
          // The item stays disabled from subscription onward, so a second tap cannot start another
          // delete while one is running.
          item.setEnabled(false);
        }

        @Override
        public void onComplete() {
          Intent data = new Intent();
          // The caller receives the deleted item's id under "ID" with RESULT_OK.
          data.putExtra("ID", currentItem.id);
          setResult(Activity.RESULT_OK, data);
          finish();
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          item.setEnabled(true);
        }
      });
  }

  private static void showErrorToast(Throwable e) {
    ToastHelper.show(R.string.jj);
  }
}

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
    AppDatabase.getInstance().qrCodeDao().delete(currentItem)
      .b(Schedulers.io())
      .a(AndroidSchedulers.mainThread())
      .b(QRCodeDetailActivity::showErrorToast)
      .b(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .a(bindUntilEvent(ActivityEvent.DESTROY))
      .a(new BaseCompletableObserver() {
        @Override
        public void onSubscribe(Disposable disposable) {
          super.onSubscribe(disposable);
          item.setEnabled(false);
        }

        @Override
        public void onComplete() {
          Intent data = new Intent();
          // The caller receives the deleted item's data under "ID" with RESULT_OK.
          data.putExtra("ID", currentItem.data);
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

  private static void showErrorToast() {
    ToastHelper.show(R.string.jj);
  }
}

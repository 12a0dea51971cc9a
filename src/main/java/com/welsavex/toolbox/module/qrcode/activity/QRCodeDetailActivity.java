package com.welsavex.toolbox.module.qrcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.welsavex.base.BaseCompletableObserver;
import com.welsavex.base.Disposable;
import com.welsavex.base.IoScheduler;
import com.welsavex.base.LifecycleEvent;
import com.welsavex.base.MainScheduler;
import com.welsavex.base.QrCodeDetailActivity;
import com.welsavex.base.ToastHelper;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.db.AppDatabase;

import java.util.concurrent.TimeUnit;

public class QRCodeDetailActivity extends QrCodeDetailActivity {
  @Override
  public final void deleteItem(final MenuItem item) {
    AppDatabase.getInstance().qrCodeDao().delete(currentItem)
      .b(IoScheduler.b())
      .a(MainScheduler.a())
      .b(QRCodeDetailActivity::showErrorToast)
      .b(300L, TimeUnit.MILLISECONDS, MainScheduler.a())
      .a(bindUntilEvent(LifecycleEvent.DESTROY))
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

/*
 * Loads every saved QR scan result from the database into the base history screen's list, and
 * opens the detail screen for a tapped item. The query and the wrapping into QrResultItem run on
 * the io scheduler. The progress bar is shown on subscribe and hidden on either outcome, and the
 * subscription ends on destroy.
 */
package com.welsavex.toolbox.module.qrcode.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.view.View;

import com.welsavex.base.BaseObserver;
import com.welsavex.base.QrCodeHistoryActivity;
import com.welsavex.base.QrResultItem;
import com.welsavex.base.ToastHelper;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.db.AppDatabase;

import java.util.List;

/**
 * 扫描历史记录页面
 */
public class ScanHistoryActivity extends QrCodeHistoryActivity {
  @Override
  public final void loadHistory() {
    AppDatabase.getInstance().qrCodeDao().getAll()
      .map(QrResultItem::wrapAll)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(new BaseObserver<List<QrResultItem>>() {
        @Override
        public void onSubscribe(Disposable disposable) {
          super.onSubscribe(disposable);
          progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(List<QrResultItem> list) {
          progressBar.setVisibility(View.GONE);
          // An empty result shows the no-data state. Otherwise the rows are appended to the
          // existing items and the whole adapter is refreshed.
          if (list.isEmpty()) {
            showNoData();
          } else {
            items.addAll(list);
            adapter.notifyDataSetChanged();
          }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          progressBar.setVisibility(View.GONE);
          ToastHelper.showError(R.string.kl);
        }
      });
  }

  @Override
  public final void openItemDetail(QrResultItem item) {
    Intent intent = new Intent(this, QRCodeDetailActivity.class);
    intent.putExtra("DATA", item.data);
    // The request code is 1; the detail screen answers RESULT_OK with the deleted item's id under
    // "ID".
    startActivityForResult(intent, 1);
  }
}

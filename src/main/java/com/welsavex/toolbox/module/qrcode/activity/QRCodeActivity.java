/*
 * Binds the shared QR code main screen from QrCodeMainActivity to this module's layout, toolbar
 * title and options menu, and makes its history action open ScanHistoryActivity.
 */
package com.welsavex.toolbox.module.qrcode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.welsavex.base.QrCodeMainActivity;
import com.welsavex.tofuknife.R;

public class QRCodeActivity extends QrCodeMainActivity {
  @Override
  public final int getLayoutId() {
    return R.layout.er;
  }

  @Override
  public final String getToolbarTitle() {
    return getString(R.string.h3);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.l, menu);
    // Returning true makes the inflated menu show.
    return true;
  }

  @Override
  public final void openHistory() {
    startActivity(new Intent(this, ScanHistoryActivity.class));
  }
}

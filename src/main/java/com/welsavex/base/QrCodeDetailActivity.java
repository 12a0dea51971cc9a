/*
 * Adds stored-item handling to the QR result screen. It restores a QrCodeItem under "DATA" from
 * the launching intent or from saved state, copies the item's content into the inherited data
 * field, and saves the item back when state is saved. Its menu offers a delete entry, which
 * subclasses implement in deleteItem.
 */
package com.welsavex.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.welsavex.qrcode.activity.QRCodeResultActivity;

public abstract class QrCodeDetailActivity extends QRCodeResultActivity {
    public QrCodeItem currentItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void restoreData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            currentItem = getIntent().getParcelableExtra("DATA");
        } else {
            currentItem = savedInstanceState.getParcelable("DATA");
        }
        // When no item is found, data is left unchanged here.
        if (currentItem != null) {
            data = currentItem.content;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qr_code_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            // The menu item is passed on so the subclass can act on it; the selection is consumed
            // whatever deleteItem does.
            deleteItem(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("DATA", currentItem);
    }

    protected abstract void deleteItem(MenuItem menuItem);
}

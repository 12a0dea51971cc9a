/*
 * Makes a dialog fill its whole window with a translucent dark backdrop. The styling is applied in
 * onStart, and a null dialog or window simply skips it.
 */
package com.welsavex.base;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class FullScreenDialogFragment extends ListenerDialogFragment {
  @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog == null) return;
    Window window = dialog.getWindow();
    if (window == null) return;
    
    // The colour is black at alpha 0x50 (80 of 255, about 31%). With a dim amount of 0, this
    // drawable alone darkens what is behind.
    window.setBackgroundDrawable(new ColorDrawable(0x50000000));
    window.setDimAmount(0);
    window.setGravity(Gravity.START | Gravity.TOP);

    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(params);
  }
}

package com.welsavex.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment;

/**
 * Dialog fragment base: subclasses build their dialog in createDialog(); showSafely skips showing
 * once the fragment manager has saved its state.
 */
public class BaseDialogFragment extends RxAppCompatDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog();
        return dialog != null ? dialog : super.onCreateDialog(savedInstanceState);
    }

    /**
     * Null keeps the default dialog, for subclasses that show a view of their own.
     */
    public Dialog createDialog() {
        return null;
    }

    public void showSafely(FragmentManager fm, String tag) {
        if (!fm.isStateSaved()) {
            show(fm, tag);
        }
    }

    public void dismissDialog() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}

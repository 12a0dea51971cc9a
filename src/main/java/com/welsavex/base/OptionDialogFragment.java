/*
 * Shows a plain list dialog of the options in R.array.c and hands the tapped position to the host
 * activity.
 */
package com.welsavex.base;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welsavex.tofuknife.R;

public final class OptionDialogFragment extends ListenerDialogFragment {

  public interface OptionSelectedListener {
    void onOptionSelected(int type);
  }

  /**
   * No arguments are stored; the empty bundle is set so that getArguments returns non-null.
   */
  public static OptionDialogFragment newInstance() {
    Bundle args = new Bundle();
    OptionDialogFragment fragment = new OptionDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final Dialog createDialog() {
      return new AlertDialog.Builder(this.requireContext()).setItems(
              R.array.c,
              (dialog, which) -> this.onOptionClicked(dialog, which)
      ).create();
  }

  private void onOptionClicked(DialogInterface dialog, int which) {
    FragmentActivity activity = this.getActivity();
    // A host that does not implement OptionSelectedListener gets no callback. The value passed is
    // the zero-based index of the tapped item.
    if (activity instanceof OptionDialogFragment.OptionSelectedListener) {
      ((OptionSelectedListener) activity).onOptionSelected(which);
    }
  }
}

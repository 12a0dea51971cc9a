/*
 * Shows a list dialog of strings passed in the arguments under "DATA" and reports the tapped
 * string to the hosting activity. onCreate loads the array, createDialog builds the AlertDialog
 * from it, and the click handler indexes back into that same array. When the fragment is
 * destroyed, a host implementing OnDismissListener is told, whether or not anything was chosen.
 */
package com.welsavex.base;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public final class ChoiceDialogFragment extends ListenerDialogFragment {
    private String[] items;

    public static ChoiceDialogFragment newInstance(String[] items) {
        Bundle args = new Bundle();
        args.putStringArray("DATA", items);
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved-state bundle is preferred over the arguments when it holds the items. With
        // neither, items stays null.
        Bundle args = savedInstanceState != null && savedInstanceState.containsKey("DATA")
            ? savedInstanceState : getArguments();
        if (args == null) {
            return;
        }
        items = args.getStringArray("DATA");
    }

    @Override
    public final Dialog createDialog() {
        return new AlertDialog.Builder(requireContext())
            .setItems(items, (dialog, which) -> onItemSelected(dialog, which))
            .create();
    }

    /**
     * which is a position in the array the dialog was built from, so items must not be replaced
     * between createDialog and the tap.
     */
    private void onItemSelected(DialogInterface dialog, int which) {
        FragmentActivity target = getActivity();
        // Only an activity host that implements the interface receives the choice; with any other
        // host the tap just closes the list.
        if (target instanceof OnItemChosenListener) {
            ((OnItemChosenListener) target).onItemChosen(items[which]);
        }
    }

    @Override
    public final void onDestroy() {
        // Runs on every destroy of this fragment, after a selection as well as after a plain
        // dismissal.
        FragmentActivity target = getActivity();
        if (target instanceof OnDismissListener) {
            ((OnDismissListener) target).onDismissed();
        }
        super.onDestroy();
    }

    public interface OnItemChosenListener {
        void onItemChosen(String item);
    }

    public interface OnDismissListener {
        void onDismissed();
    }
}

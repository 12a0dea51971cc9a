/*
 * Plain OK dialog whose title and message come from the arguments set by newInstance. onStart
 * centres the title once the dialog exists, and onDestroy tells a hosting ClockActivity that the
 * dialog is gone.
 */
package com.welsavex.base;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.welsavex.toolbox.module.clock.activity.ClockActivity;

public final class MessageDialogFragment2 extends ListenerDialogFragment {
    private CharSequence title, content;

    public static MessageDialogFragment2 newInstance(CharSequence title, CharSequence content) {
        Bundle args = new Bundle();
        args.putCharSequence("TITLE", title);
        args.putCharSequence("CONTENT", content);
        MessageDialogFragment2 fragment = new MessageDialogFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the arguments are read; they survive fragment recreation, so the texts come back
        // without saved state.
        Bundle args = getArguments();

        if (args != null) {
            this.title = args.getCharSequence("TITLE");
            this.content = args.getCharSequence("CONTENT");
        }
    }

    @Override
    public final Dialog createDialog() {
        // The positive button has no listener, so OK simply dismisses.
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog can be null, for example when the fragment is not shown as a dialog.
        Dialog dialog = getDialog();

        if (dialog == null) {
            return;
        }

        // Looked up in onStart because the dialog's views exist only once it has been created; if
        // no view has this id, nothing changes.
        TextView titleView = (TextView) dialog.findViewById(R.id.alertTitle);

        if (titleView != null) {
            titleView.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public final void onDestroy() {
        // The callback runs after super.onDestroy on every destroy of this fragment; other hosts
        // get no call.
        super.onDestroy();
        FragmentActivity target = getActivity();

        if (target instanceof ClockActivity) {
            ((ClockActivity) target).onDialogDestroyed();
        }
    }
}

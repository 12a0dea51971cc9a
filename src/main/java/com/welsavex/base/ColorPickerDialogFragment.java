/*
 * Edits one colour in a dialog with a slider per channel, and on OK hands the result to the
 * listener. Builder packs the start colour, mode and format into the arguments, and onCreate reads
 * them back. createDialog builds the swatch, text and sliders, and each slider writes its byte
 * into the shared color field and calls showColor to redraw. onSaveInstanceState stores color
 * under the same key as the arguments, so a recreated dialog keeps unsaved slider edits.
 */
package com.welsavex.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

/**
 * Picks a colour with one slider per channel (alpha too in ARGB mode), showing it as a swatch and
 * as text in the chosen format. OK tells the listener.
 */
public final class ColorPickerDialogFragment extends BaseDialogFragment {

    public OnColorChangedListener listener;
    private int color;
    private ColorMode colorMode;
    private ColorFormat colorFormat;
    private View swatch;
    private TextView valueView;

    public static final class Builder {
        public int color;
        public ColorMode colorMode = ColorMode.RGB;
        public ColorFormat colorFormat = ColorFormat.HEX;

        public ColorPickerDialogFragment build() {
            Bundle args = new Bundle();
            args.putInt("COLOR", color);
            args.putString("MODE", colorMode.name());
            args.putString("FORMAT", colorFormat.name());
            ColorPickerDialogFragment fragment = new ColorPickerDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        // Mode and format are stored by enum name in build, so valueOf restores the exact
        // constants.
        colorMode = ColorMode.valueOf(args.getString("MODE"));
        colorFormat = ColorFormat.valueOf(args.getString("FORMAT"));
        // A saved state wins over the arguments, so the colour the user has already moved to
        // survives recreation.
        color = (savedInstanceState != null ? savedInstanceState : args).getInt("COLOR");
        if (colorMode == ColorMode.RGB) {
            // RGB mode forces full alpha, so the swatch is opaque and the hidden alpha slider
            // can't leave a transparent value: 0x00123456 becomes 0xFF123456.
            color |= 0xFF000000;
        }
    }

    @Override
    public Dialog createDialog() {
        int padding = DimenUtils.dpToPx(20);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, 0);

        swatch = new View(requireContext());
        layout.addView(swatch, new LinearLayout.LayoutParams(-1, DimenUtils.dpToPx(48)));
        valueView = new TextView(requireContext());
        valueView.setGravity(Gravity.CENTER);
        valueView.setPadding(0, padding / 2, 0, padding / 2);
        layout.addView(valueView, new LinearLayout.LayoutParams(-1, -2));

        // Channel shifts: alpha 24 (ARGB only), red 16, green 8, blue 0.
        for (int shift = colorMode == ColorMode.ARGB ? 24 : 16; shift >= 0; shift -= 8) {
            LinearLayout row = new LinearLayout(requireContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(requireContext());
            // The string is indexed by shift / 8, so its letters run in reverse: 16 gives index 2
            // 'R', 8 gives 'G', 0 gives 'B' and 24 gives 'A'.
            label.setText(String.valueOf("BGRA".charAt(shift / 8)));
            row.addView(label, new LinearLayout.LayoutParams(DimenUtils.dpToPx(20), -2));
            SeekBar seekBar = new SeekBar(requireContext());
            seekBar.setMax(255);
            // The progress is set before the listener is attached, so the start value does not
            // trigger a write back into color.
            seekBar.setProgress((color >>> shift) & 0xFF);
            // The loop variable changes on each pass, so each listener keeps its own final copy of
            // the shift.
            final int channelShift = shift;
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Clears this channel's byte, then ORs in the new one. For example 0xFF102030
                    // with green (shift 8) at 0xAB gives 0xFF10AB30.
                    color = (color & ~(0xFF << channelShift)) | (progress << channelShift);
                    showColor();
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            row.addView(seekBar, new LinearLayout.LayoutParams(0, -2, 1));
            layout.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
        // This runs only after swatch and valueView exist, because showColor dereferences both.
        showColor();

        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // With no listener, OK just closes the dialog.
                    if (listener != null) {
                        listener.onColorChanged(color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void showColor() {
        swatch.setBackgroundColor(color);
        boolean alpha = colorMode == ColorMode.ARGB;
        if (colorFormat == ColorFormat.HEX) {
            // In RGB mode the alpha byte is masked off, so 0xFF10AB30 shows as "#10AB30". In ARGB
            // mode it shows as "#FF10AB30".
            valueView.setText(alpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF));
        } else {
            String rgb = String.format(Locale.ROOT, "%d, %d, %d", (color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
            // The unsigned shift turns alpha 0xFF into 255 rather than a negative number, so ARGB
            // shows "255, 16, 171, 48".
            valueView.setText(alpha ? ((color >>> 24) + ", " + rgb) : rgb);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("COLOR", color);
    }
}

package com.welsavex.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welsavex.tofuknife.R;

import java.util.Locale;

/**
 * Colour picker: one slider per channel, a preview and the value in the chosen format. OK hands
 * the colour to listener.
 */
public final class ColorPickerDialogFragment extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener {
    public OnColorChangedListener listener;
    private int color;
    private ColorMode colorMode;
    private ColorFormat colorFormat;
    private final SeekBar[] channelBars = new SeekBar[4];
    private View previewView;
    private TextView valueView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = savedInstanceState != null ? savedInstanceState : requireArguments();
        color = args.getInt("COLOR", Color.BLUE);
        colorMode = ColorMode.valueOf(args.getString("COLOR_MODE", ColorMode.RGB.name()));
        colorFormat = ColorFormat.valueOf(args.getString("COLOR_FORMAT", ColorFormat.HEX.name()));
        if (colorMode == ColorMode.RGB) {
            color |= 0xFF000000;
        }
    }

    @Override
    public Dialog createDialog() {
        Context context = requireContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DimenUtils.dpToPx(16);
        content.setPadding(padding, padding, padding, 0);

        previewView = new View(context);
        content.addView(previewView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(48)));
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setPadding(0, DimenUtils.dpToPx(8), 0, DimenUtils.dpToPx(8));
        content.addView(valueView);

        // Alpha, red, green, blue: the shifts of each channel in the colour int.
        String[] names = {"A", "R", "G", "B"};
        int[] values = {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = colorMode == ColorMode.ARGB ? 0 : 1; i < 4; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(context);
            label.setText(names[i]);
            row.addView(label, new LinearLayout.LayoutParams(DimenUtils.dpToPx(24), LinearLayout.LayoutParams.WRAP_CONTENT));
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setProgress(values[i]);
            bar.setOnSeekBarChangeListener(this);
            row.addView(bar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            content.addView(row);
            channelBars[i] = bar;
        }
        showColor();

        return new AlertDialog.Builder(context)
                .setTitle(R.string.color_picker_title)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onColorChanged(color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int alpha = channelBars[0] != null ? channelBars[0].getProgress() : 255;
        color = Color.argb(alpha, channelBars[1].getProgress(), channelBars[2].getProgress(), channelBars[3].getProgress());
        showColor();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void showColor() {
        previewView.setBackgroundColor(color);
        String value;
        if (colorFormat == ColorFormat.HEX) {
            value = colorMode == ColorMode.ARGB ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
        } else if (colorMode == ColorMode.ARGB) {
            value = String.format(Locale.US, "%d, %d, %d, %d", Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        } else {
            value = String.format(Locale.US, "%d, %d, %d", Color.red(color), Color.green(color), Color.blue(color));
        }
        valueView.setText(value);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("COLOR", color);
        outState.putString("COLOR_MODE", colorMode.name());
        outState.putString("COLOR_FORMAT", colorFormat.name());
    }

    /**
     * The starting colour, the channels and the value format of a new picker.
     */
    public static final class Builder {
        public int color = Color.BLUE;
        public ColorMode colorMode = ColorMode.RGB;
        public ColorFormat colorFormat = ColorFormat.HEX;

        public ColorPickerDialogFragment build() {
            Bundle args = new Bundle();
            args.putInt("COLOR", color);
            args.putString("COLOR_MODE", colorMode.name());
            args.putString("COLOR_FORMAT", colorFormat.name());
            ColorPickerDialogFragment fragment = new ColorPickerDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}

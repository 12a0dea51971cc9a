/*
 * Builds an AlertDialog whose content is a ColorPickerView (four 0-255 sliders for alpha, red,
 * green and blue, under a swatch) and an optional hex text field below it. Slider changes reach
 * the swatch and, through the view's listener, the hex field. A complete hex string typed into the
 * field flows back into the sliders, and the typing flag keeps the field from being rewritten
 * mid-edit. OK passes getColor() to callback, while Cancel just closes. Callers that want the
 * field set hexValueEnabled, make it visible and call refreshHexField after choosing whether the
 * alpha slider shows.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;
import com.welsavex.tofuknife.R;

import java.util.Locale;

/**
 * A colour dialog: alpha, red, green and blue sliders over a swatch, and a hex field that shows the
 * colour and takes a typed one. OK hands the colour to callback.
 */
public final class ColorPickerDialog extends AlertDialog {
  public final ColorPickerView colorPickerView;
  /**
   * Hidden until hexValueEnabled is set and the field made visible.
   */
  public final EditText hexValueField;
  public boolean hexValueEnabled;
  public Callback callback;
  /**
   * True while the field's own text is being applied, so the sliders don't rewrite it.
   */
  private boolean typing;

  public ColorPickerDialog(Context context, int color) {
    super(context);
    int padding = DimenUtils.dpToPx(16f);
    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.VERTICAL);
    content.setPadding(padding, padding, padding, 0);
    colorPickerView = new ColorPickerView(context);
    colorPickerView.setColor(color);
    colorPickerView.listener = this::onPickerColorChanged;
    content.addView(colorPickerView);
    hexValueField = new EditText(context);
    hexValueField.setSingleLine(true);
    hexValueField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    hexValueField.setHint("#AARRGGBB");
    hexValueField.setVisibility(View.GONE);
    hexValueField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {
        onHexTyped(s.toString());
      }
    });
    content.addView(hexValueField);
    setTitle(R.string.watermark_custom_color);
    setView(content);
    setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this::onConfirmClicked);
    // With a null listener, Cancel only dismisses the dialog and callback is never called.
    setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
  }

  /**
   * Limits the field to "#" plus 8 digits with the alpha slider shown, else "#" plus 6.
   */
  public void refreshHexField() {
    // A limit of 9 leaves room for "#80FF0000" and 7 for "#FF0000". The filter must be refreshed
    // after the alpha slider is shown or hidden, or the field keeps the old limit.
    int length = colorPickerView.isAlphaSliderVisible() ? 9 : 7;
    hexValueField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
  }

  public void showHexValue(int color) {
    if (colorPickerView.isAlphaSliderVisible()) {
      hexValueField.setText(String.format(Locale.US, "#%08X", color));
    } else {
      // The mask drops alpha: 0x80FF0000 shows as "#FF0000", which matches the opaque colour
      // getColor returns while the alpha slider is hidden.
      hexValueField.setText(String.format(Locale.US, "#%06X", 0xFFFFFF & color));
    }
  }

  private void onPickerColorChanged(int color) {
    // Skipped while typing, because rewriting the field from inside its own afterTextChanged would
    // fire the watcher again and could reformat what the user is entering.
    if (hexValueEnabled && !typing) {
      showHexValue(color);
    }
  }

  /**
   * A complete colour in the field moves the sliders; anything else waits for more typing.
   */
  private void onHexTyped(String text) {
    if (text.length() != 7 && text.length() != 9) {
      return;
    }
    try {
      // A leading "#" is added when missing. For example, "#FF0000" parses to opaque red, while a
      // malformed string throws IllegalArgumentException and is only logged.
      int color = Color.parseColor(text.startsWith("#") ? text : "#" + text);
      typing = true;
      // Setting the sliders fires onChannelChanged and so onPickerColorChanged, which sees typing
      // as true and leaves the field alone.
      colorPickerView.setColor(color);
    } catch (IllegalArgumentException e) {
      Logger.debug("not a colour: %s", text);
    } finally {
      // Reset in finally so a bad string cannot keep the field from taking later slider updates.
      typing = false;
    }
  }

  private void onConfirmClicked(DialogInterface dialog, int which) {
    if (callback != null) {
      callback.onColorPicked(colorPickerView.getColor());
    }
  }

  public interface Callback {
    void onColorPicked(int color);
  }

  /**
   * A swatch of the colour and one 0-255 slider per channel; the alpha row starts hidden.
   */
  public static final class ColorPickerView extends LinearLayout {
    private final View swatch;
    /**
     * Index 0 is alpha, then red, green and blue, matching the row labels and the argument order
     * of Color.argb.
     */
    private final Slider[] sliders = new Slider[4];
    private final View[] rows = new View[4];
    private boolean alphaSliderVisible;
    Listener listener;

    public ColorPickerView(Context context) {
      super(context);
      setOrientation(VERTICAL);
      swatch = new View(context);
      addView(swatch, new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(48f)));
      String[] names = {"A", "R", "G", "B"};
      for (int i = 0; i < 4; i++) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        TextView name = new TextView(context);
        name.setText(names[i]);
        row.addView(name, new LayoutParams(DimenUtils.dpToPx(24f), LayoutParams.WRAP_CONTENT));
        Slider slider = new Slider(context);
        slider.setValueFrom(0);
        slider.setValueTo(255);
        slider.setStepSize(1);
        slider.setLabelBehavior(LabelFormatter.LABEL_GONE);
        slider.addOnChangeListener((s, value, fromUser) -> onChannelChanged());
        row.addView(slider, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row);
        sliders[i] = slider;
        rows[i] = row;
      }
      // Alpha starts hidden, matching alphaSliderVisible's default of false.
      rows[0].setVisibility(GONE);
    }

    /**
     * Without the alpha slider the colour is opaque.
     */
    public int getColor() {
      // For example, sliders at 128, 255, 0, 0 give 0x80FF0000 with alpha shown, or 0xFFFF0000
      // without.
      int alpha = alphaSliderVisible ? (int) sliders[0].getValue() : 255;
      return Color.argb(alpha, (int) sliders[1].getValue(), (int) sliders[2].getValue(),
          (int) sliders[3].getValue());
    }

    public void setColor(int color) {
      // The alpha slider is set even while hidden, so showing it later reveals the colour's own
      // alpha.
      sliders[0].setValue(Color.alpha(color));
      sliders[1].setValue(Color.red(color));
      sliders[2].setValue(Color.green(color));
      sliders[3].setValue(Color.blue(color));
    }

    public boolean isAlphaSliderVisible() {
      return alphaSliderVisible;
    }

    public void setAlphaSliderVisible(boolean visible) {
      alphaSliderVisible = visible;
      rows[0].setVisibility(visible ? VISIBLE : GONE);
      // Needed because getColor's result changes with visibility even though no slider moved, so
      // the swatch and listener are refreshed.
      onChannelChanged();
    }

    private void onChannelChanged() {
      int color = getColor();
      swatch.setBackgroundColor(color);
      if (listener != null) {
        listener.onColorChanged(color);
      }
    }

    interface Listener {
      void onColorChanged(int color);
    }
  }
}

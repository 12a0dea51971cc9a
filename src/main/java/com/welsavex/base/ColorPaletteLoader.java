/*
 * Builds the colour list by reading a raw text resource as a JSON array of colour strings and
 * converting each with Color.parseColor, keeping the file's order; parseColor throws
 * IllegalArgumentException on any string it cannot parse, which ends the whole load.
 */
package com.welsavex.base;

import android.graphics.Color;

import com.google.gson.Gson;
import com.welsavex.tofuknife.R;

import java.util.ArrayList;

public final class ColorPaletteLoader {


  public static ArrayList<ColorPaletteItem> loadColors() {
    String s = RawResourceHelper.readText(R.raw.a);

    final Gson gson = new Gson();
    String[] colors = gson.fromJson(s, String[].class);
    ArrayList<ColorPaletteItem> l = new ArrayList<>(colors.length);

    for (final String color : colors) {
      int parseColor = Color.parseColor(color);
      ColorPaletteItem b = new ColorPaletteItem(parseColor);
      l.add(b);
    }
    return l;
  }
}

/*
 * Static lookup table sized by the length of dxu.d.a(), where the slot at each listed dxu.d value
 * minus one holds a case number from 1 to 7. A NoSuchFieldError on any entry is swallowed, so that
 * slot stays 0 and the other slots still fill.
 */
package com.welsavex.base;

final /* synthetic */ class SwitchMapHolder {
  static final /* synthetic */ int[] SWITCH_MAP = new int[dxu.d.a().length];

  static {
    try {
      SWITCH_MAP[dxu.d.d - 1] = 1;
      } catch (NoSuchFieldError e) {}
    try {
      SWITCH_MAP[dxu.d.e - 1] = 2;
      } catch (NoSuchFieldError e) {}
    try {
      SWITCH_MAP[dxu.d.c - 1] = 3;
      } catch (NoSuchFieldError e) {}
    try {
      SWITCH_MAP[dxu.d.f - 1] = 4;
      } catch (NoSuchFieldError e) {}
    try {
      SWITCH_MAP[dxu.d.g - 1] = 5;
      } catch (NoSuchFieldError e) {}
    try {
      SWITCH_MAP[dxu.d.a - 1] = 6;
      } catch (NoSuchFieldError e) {}
    try {
      SWITCH_MAP[dxu.d.b - 1] = 7;
      } catch (NoSuchFieldError e) {}
  }
}

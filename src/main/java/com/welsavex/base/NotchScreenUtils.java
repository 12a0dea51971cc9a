/*
 * Detects whether the device screen has a notch and lets the activity's content extend into it.
 * From API P this uses the platform's DisplayCutout and cutout mode; on O and O_MR1 hasNotch
 * chooses a reflective probe by manufacturer string and, when the probe succeeds, also changes the
 * window's flags, which adaptNotchScreen relies on. Every reflective call catches Throwable,
 * prints it and falls back to false or carries on.
 */
package com.welsavex.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class NotchScreenUtils {

  @SuppressLint("PrivateApi")
  private static boolean isFtNotchSupported() {
    try {
      Class<?> classFtFeature = Class.forName("android.util.FtFeature");
      Method method = classFtFeature.getMethod("isFeatureSupport", int.class);
      return (boolean) method.invoke(classFtFeature, 0x00000020);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return false;
  }


  @SuppressLint("PrivateApi")
  private static boolean hasMiuiNotch(Activity activity) {
    try {
      Class<?> cls = activity.getClassLoader().loadClass("android.os.SystemProperties");
      return 1 == (int) cls.getMethod("getInt", String.class, int.class).invoke(cls, "ro.miui.notch", 0);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Asks a vendor utility class by reflection; if the class or method is missing, the result is
   * false.
   */
  private static boolean hasHuaweiNotch(Activity activity) {
    try {
      ClassLoader classLoader = activity.getClassLoader();
      Class<?> cls = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
      Method method = cls.getMethod("hasNotchInScreen");
      return (boolean) method.invoke(cls);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Returns true only when a notch is detected, but on O and O_MR1 a successful probe first
   * changes window flags, so calling it has side effects.
   */
  public static boolean hasNotch(Activity activity) {
    final int apiCode = Build.VERSION.SDK_INT;
    if (apiCode >= Build.VERSION_CODES.P) {
      WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
      // Root insets are null until the decor view is attached, so calling this before attachment
      // reports no notch.
      if (rootWindowInsets == null) {
        return false;
      }
      DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
      // A cutout object with no bounding rectangles also counts as no notch.
      return null != displayCutout && !displayCutout.getBoundingRects().isEmpty();
    }

    if (apiCode == Build.VERSION_CODES.O || apiCode == Build.VERSION_CODES.O_MR1) {
      String manufacturer = Build.MANUFACTURER;
      if (null == manufacturer || manufacturer.length() == 0) {
        return false;
      } else {
        // The switch takes the manufacturer string in lower case; any manufacturer without a case
        // returns false.
        switch (manufacturer.toLowerCase()) {
          case "huawei":
            if (hasHuaweiNotch(activity)) {
              final int FLAG_NOTCH_SUPPORT = 0x00010000;
              final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
              try {
                Class<?> cls = Class.forName("com.huawei.android.view.LayoutParamsEx");
                // Wraps the window's current LayoutParams in the vendor wrapper and adds the flag
                // to them; if this fails the method still returns true because the probe already
                // found a notch.
                Object layoutParamsExObj = cls.getConstructor(WindowManager.LayoutParams.class).newInstance(attributes);
                Method method = cls.getMethod("addHwFlags", int.class);
                method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
              } catch (Throwable e) {
                e.printStackTrace();
              }
              return true;
            } else {
              return false;
            }

          case "xiaomi":
            if (hasMiuiNotch(activity)) {
              try {
                // Looks up a Window method by reflection and makes it accessible before invoking
                // it on the activity's window.
                Method method = Window.class.getMethod("addExtraFlags", int.class);
                if (!method.isAccessible()) {
                  method.setAccessible(true);
                }
                method.invoke(activity.getWindow(), 0x00000700);
              } catch (Throwable e) {
                e.printStackTrace();
              }
              return true;
            } else {
              return false;
            }

          case "samsung":
            if (isFtNotchSupported()) {
              Window window = activity.getWindow();
              WindowManager.LayoutParams lp = window.getAttributes();
              try {
                // Sets the cutout-mode field by reflection and reapplies the attributes; a failure
                // is printed and the method still returns true.
                Field layoutInDisplayCutoutMode = lp.getClass().getField("layoutInDisplayCutoutMode");
                layoutInDisplayCutoutMode.setAccessible(true);
                layoutInDisplayCutoutMode.setInt(lp, 1); // 1 即 LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.setAttributes(lp);
              } catch (Exception e) {
                e.printStackTrace();
              }
              return true;
            } else {
              return false;
            }

          // This manufacturer is reported as notched with no probe and no window change.
          case "oppo":
            return true;

          default:
            // 其他的Sdk为8.0/8.1的手机，默认不考虑刘海屏
            return false;
        }
      }
    } else {
      // 8.0 以下的系统不做判断
      return false;
    }
  }

  /**
   * Lets the activity's content reach into the notch area: the cutout mode on P and later, the
   * vendor flags that hasNotch sets on O and O_MR1.
   */
  public static void adaptNotchScreen(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      Window window = activity.getWindow();
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      window.setAttributes(lp);
    } else {
      // On O and O_MR1 the window flags are set only as a side effect of hasNotch; its result is
      // discarded, and below O it does nothing.
      hasNotch(activity);
    }
  }
}

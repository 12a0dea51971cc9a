/*
 * Holds the settings for one android.app.RemoteInput; toRemoteInputs converts an array of them
 * into built RemoteInput objects in the same order, applying options only on API levels that
 * support them.
 */
package com.welsavex.base;

import android.app.RemoteInput;
import android.os.Build;
import android.os.Bundle;

import java.util.Set;

public final class RemoteInputSpec {
  String resultKey;
  CharSequence label;
  CharSequence[] choices;
  boolean allowFreeFormInput;
  Bundle extras;
  Set<String> allowedDataTypes;
  private int editChoicesBeforeSending;

  static RemoteInput[] toRemoteInputs(RemoteInputSpec[] specs) {
    // A null array yields null and an empty one an empty array; the elements themselves must be
    // non-null.
    if (specs == null) {
      return null;
    }
    RemoteInput[] remoteInputs = new RemoteInput[specs.length];
    for (int i = 0; i < specs.length; i++) {
      RemoteInputSpec spec = specs[i];
      RemoteInput.Builder builder = new RemoteInput.Builder(spec.resultKey).setLabel(spec.label).setChoices(spec.choices).setAllowFreeFormInput(spec.allowFreeFormInput).addExtras(spec.extras);
      // Edit-choices mode needs API 29 and allowed data types need API 26, so older devices simply
      // skip those settings.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        builder.setEditChoicesBeforeSending(spec.editChoicesBeforeSending);
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && spec.allowedDataTypes != null) {
        for (String mimeType : spec.allowedDataTypes) {
          builder.setAllowDataType(mimeType, true);
        }
      }
      remoteInputs[i] = builder.build();
    }
    return remoteInputs;
  }
}

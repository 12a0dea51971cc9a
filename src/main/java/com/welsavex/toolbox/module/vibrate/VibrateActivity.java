/*
 * Toggles vibration from a single button. The first tap requests 10000 ms of vibration and
 * relabels the button, and the next tap cancels it. The vibrating flag records which tap comes
 * next, and onDestroy uses it to stop any vibration still running.
 */
package com.welsavex.toolbox.module.vibrate;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.VibratorUtils;
import com.welsavex.tofuknife.R;

public class VibrateActivity extends BaseActivity implements View.OnClickListener {
  private MaterialButton toggleButton;
  private boolean vibrating;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    toggleButton = findViewById(R.id.b0);
    toggleButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (!vibrating) {
      VibratorUtils.vibrate(10000);
      toggleButton.setText("停止");
    } else {
      Vibrator vibrator = VibratorUtils.getVibrator();
      if (vibrator != null) {
          vibrator.cancel();
      }

      toggleButton.setText("开始");
    }

    // The flag is not reset when the 10 s run ends by itself, so the next tap after that only
    // cancels and relabels.
    vibrating = !vibrating;
  }

    @Override
    public void onDestroy() {
        if (vibrating) {
            Vibrator vibrator = VibratorUtils.getVibrator();
            if (vibrator != null) {
                vibrator.cancel();
            }
            vibrating = false;
        }
        super.onDestroy();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.f0;
    }
}

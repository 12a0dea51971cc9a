/*
 * Shows the layout named by getLayoutId. onCreate adds nothing beyond the base class.
 */
package com.welsavex.toolbox.module.typing_board;

import android.os.Bundle;

import com.welsavex.base.BaseActivity;
import com.welsavex.tofuknife.R;

public class TypingBoardActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

    @Override
    public final int getLayoutId() {
        return R.layout.es;
    }

}

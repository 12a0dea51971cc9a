/*
 * Fragment base that installs the toolbar from its own layout as the host activity's action bar
 * and shows the title a subclass supplies. The navigation button pops the back stack or finishes
 * the activity. The layout must contain a view with id toolbar, and the host must be a
 * ToolbarActivity, or the cast fails.
 */
package com.welsavex.base;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public abstract class ToolbarFragment extends BaseFragment {
  protected Toolbar toolbar;

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    toolbar = view.findViewById(R.id.toolbar);

    // 替换 ToolbarActivity 的 ActionBar.
    ToolbarActivity activity = (ToolbarActivity) getActivity();
    activity.setSupportActionBar(toolbar);

    // set title.
    String title = getToolbarTitle();
    // A null or empty title leaves the toolbar's current title in place.
    if (!TextUtils.isEmpty(title)) {
      toolbar.setTitle(title);
    }

    toolbar.setNavigationOnClickListener(this::onNavigateUp);
  }

  protected abstract String getToolbarTitle();

  private void onNavigateUp(View v) {
    // Handle navigation.
    FragmentManager fm = getFragmentManager();
    // With nothing on the back stack, the navigation button closes the activity; otherwise the
    // keyboard is hidden and the top entry is popped.
    if (fm.getBackStackEntryCount() == 0) {
      getActivity().finish();
      return;
    }
    KeyboardHelper.hideSoftInput(getActivity());
    fm.popBackStack();
  }
}

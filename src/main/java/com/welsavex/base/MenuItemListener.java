package com.welsavex.base;

import android.view.MenuItem;

/**
 * Receives a callback before and after a menu item is selected.
 */
public interface MenuItemListener {
    void onMenuItemPostSelect(OptionsMenu menu, MenuItem menuItem);

    void onMenuItemPreSelect(OptionsMenu menu, MenuItem menuItem);
}

/*
 * Declares two callbacks that each receive a MenuBuilder and the selected MenuItem.
 */
package com.welsavex.base;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuItemListener {
    void onMenuItemPostSelect(MenuBuilder menu, MenuItem menuItem);

    void onMenuItemPreSelect(MenuBuilder menu, MenuItem menuItem);
}

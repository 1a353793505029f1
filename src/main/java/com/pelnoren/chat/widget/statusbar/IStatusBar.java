/*
 * Sets a window's status bar to a given color value.
 */
package com.pelnoren.chat.widget.statusbar;

import android.view.Window;

interface IStatusBar {
    void setStatusBarColor(Window window, int colorValue);
}

/*
 * Stand-in for the BottomBar library's OnMenuTabClickListener (the library is not served by any
 * registry): what the bar tells when a tab is chosen.
 */
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnMenuTabClickListener {
    void onMenuTabSelected(@IdRes int menuItemId);

    void onMenuTabReSelected(@IdRes int menuItemId);
}

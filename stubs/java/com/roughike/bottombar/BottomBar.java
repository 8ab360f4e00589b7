/*
 * Stand-in for the BottomBar library (com.roughike.bottombar, not served by any registry): a plain
 * bar of tabs, one per menu item, placed under the view it is attached to. Only the members that
 * MainActivity calls.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomBar extends LinearLayout {
    private static final String STATE_SELECTED = "com.roughike.bottombar.SELECTED";

    private final SparseIntArray mTabColors = new SparseIntArray();
    private OnMenuTabClickListener mListener;
    private int mSelected;

    private BottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.DKGRAY);
    }

    /**
     * Puts a bar under the view, in the view's parent; the view keeps its id and place.
     */
    public static BottomBar attach(View view, Bundle savedInstanceState) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeView(view);

        LinearLayout wrapper = new LinearLayout(view.getContext());
        wrapper.setOrientation(VERTICAL);
        wrapper.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        BottomBar bar = new BottomBar(view.getContext());
        wrapper.addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(wrapper, index, params);

        if (savedInstanceState != null) {
            bar.mSelected = savedInstanceState.getInt(STATE_SELECTED, 0);
        }
        return bar;
    }

    /**
     * This method and the next two do nothing here; in the library they change how the bar fits
     * around the system bars and on tablets.
     */
    public void useOnlyStatusBarTopOffset() {
    }

    public void noNavBarGoodness() {
    }

    public void noTabletGoodness() {
    }

    /**
     * One tab per item of the menu resource, with its title and icon; the tab's view id is the
     * item's id.
     */
    public void setItems(int menuRes) {
        removeAllViews();
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new android.view.MenuInflater(getContext()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView tab = new TextView(getContext());
            tab.setId(item.getItemId());
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            tab.setPadding(0, 12, 0, 12);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        showSelected();
    }

    /**
     * Also reports the selected tab (the first by default) at once.
     */
    public void setOnMenuTabClickListener(OnMenuTabClickListener listener) {
        mListener = listener;
        if (getChildCount() > 0) {
            listener.onMenuTabSelected(getChildAt(mSelected).getId());
        }
    }

    /**
     * Colours the bar while the tab at that position is selected; color is "#aarrggbb".
     */
    public void mapColorForTab(int position, String color) {
        mTabColors.put(position, Color.parseColor(color));
        showSelected();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_SELECTED, mSelected);
    }

    private void selectTab(int position) {
        int id = getChildAt(position).getId();
        if (position == mSelected) {
            if (mListener != null) {
                mListener.onMenuTabReSelected(id);
            }
            return;
        }
        mSelected = position;
        showSelected();
        if (mListener != null) {
            mListener.onMenuTabSelected(id);
        }
    }

    private void showSelected() {
        // The colour changes at once here; the library animates the change of colour.
        setBackgroundColor(mTabColors.get(mSelected, Color.DKGRAY));
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == mSelected);
            tab.setAlpha(i == mSelected ? 1f : 0.6f);
        }
    }
}

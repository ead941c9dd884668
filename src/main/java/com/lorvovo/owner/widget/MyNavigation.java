/*
 * Builds a horizontal row of equal-width tabs, each an icon above a text label, from the items
 * registered before initItem runs. icons and texts are parallel lists filled by addItem, and index
 * i of each becomes the child view at index i. setCurrentItem relies on that alignment to pick
 * each tab's normal or selected icon and its text colour. A tap selects the tab first and then
 * tells the listener its position.
 */
package com.lorvovo.owner.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: addItem for each tab, then initItem builds them and selects the first.
 */
public class MyNavigation extends LinearLayout {
    public interface OnNavigationListener {
        void onClick(int position);
    }

    private final List<int[]> icons = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private OnNavigationListener listener;

    public MyNavigation(Context context) {
        this(context, null);
    }

    public MyNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(int normalIcon, int selectedIcon, String text) {
        icons.add(new int[]{normalIcon, selectedIcon});
        texts.add(text);
    }

    public void setOnNavigationListener(OnNavigationListener listener) {
        this.listener = listener;
    }

    /**
     * Every tab is rebuilt from the lists, so items added later appear only when initItem runs
     * again.
     */
    public void initItem() {
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            // The icon is added first and the label second, which is the child order that
            // setCurrentItem reads back by index.
            item.addView(new ImageView(getContext()), new LayoutParams(60, 60));
            TextView tv = new TextView(getContext());
            tv.setText(texts.get(i));
            tv.setTextSize(11);
            item.addView(tv);
            final int position = i;
            item.setOnClickListener(v -> {
                setCurrentItem(position);
                if (listener != null) listener.onClick(position);
            });
            // Width 0 with weight 1 splits the bar evenly; with four tabs, each takes a quarter.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(0);
    }

    /** Shows position as selected; does not call the listener. */
    public void setCurrentItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout item = (LinearLayout) getChildAt(i);
            // A position that matches no child leaves every tab showing its normal icon and
            // colour.
            boolean on = i == position;
            ((ImageView) item.getChildAt(0)).setImageResource(icons.get(i)[on ? 1 : 0]);
            ((TextView) item.getChildAt(1)).setTextColor(on ? Color.parseColor("#037BFF") : Color.parseColor("#95979D"));
        }
    }
}

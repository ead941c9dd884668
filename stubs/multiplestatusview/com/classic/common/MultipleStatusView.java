// Stand-in for MultipleStatusView (com.classic.common): a FrameLayout showing either its content or an empty note.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MultipleStatusView extends FrameLayout {
    private View contentView, emptyView;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inflates the layout at once and shows it, so its views can be looked up right after. */
    public void showContent(int layoutId, ViewGroup.LayoutParams params) {
        if (contentView != null) removeView(contentView);
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(contentView, params);
        showOnly(contentView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            TextView text = new TextView(getContext());
            text.setText("暂无数据");
            text.setGravity(Gravity.CENTER);
            emptyView = text;
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showOnly(emptyView);
    }

    private void showOnly(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == shown ? VISIBLE : GONE);
        }
    }
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a FrameLayout around one content view;
// dragging down while the content is at its top refreshes, dragging up while it is at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading;
    private float downY;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final float trigger = 60 * getResources().getDisplayMetrics().density;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // Finishing here only clears the flag after the delay, so drags count again. No header has
        // to close, unlike the library, which animates its refresh header shut once the delay
        // ends.
        postDelayed(() -> refreshing = false, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> loading = false, delayed);
        return this;
    }

    private static boolean canScroll(View v, int direction) {
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i).getVisibility() == VISIBLE && canScroll(g.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    /** Whether a drag of dy pixels is ours: down at the top with a refresh listener, up at the end with a load-more one. */
    private boolean wants(float dy) {
        if (getChildCount() == 0 || refreshing || loading) return false;
        View content = getChildAt(0);
        return dy > 0 ? refreshListener != null && !canScroll(content, -1) : loadMoreListener != null && !canScroll(content, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return Math.abs(dy) > touchSlop && wants(dy);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content just follows half the drag, and no header or footer view is shown,
                // unlike the library, which draws a refresh header or load-more footer while
                // dragging.
                if (getChildCount() > 0 && wants(dy)) getChildAt(0).setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= trigger && wants(dy)) {
                    if (dy > 0) {
                        refreshing = true;
                        refreshListener.onRefresh(this);
                    } else {
                        loading = true;
                        loadMoreListener.onLoadMore(this);
                    }
                }
                if (getChildCount() > 0) getChildAt(0).animate().translationY(0).start();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}

// Stands in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout library): pull down to refresh, pull up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content child. A vertical drag of at least 60dp, down while the content is at its
 * top, calls the refresh listener on release; up while it is at its bottom, the load-more
 * listener. Each only while enabled, and neither again until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int TRIGGER_DP = 60;

    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    // 1 pulling down, -1 pulling up, 0 not dragging.
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Only clears the flag so that another pull may start; this stub draws no header or
        // footer, whereas SmartRefreshLayout shows them during a pull and animates them away when
        // it finishes.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    // Which drag dy may start: 1 down (refresh), -1 up (load more), 0 none.
    private int dragFor(float dy) {
        if (Math.abs(dy) <= touchSlop || refreshing || loading) {
            return 0;
        }
        View content = content();
        if (dy > 0 && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < 0 && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = dragFor(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    dragging = dragFor(dy);
                }
                if (dragging != 0 && content() != null) {
                    // The content follows the finger at half speed while dragging.
                    content().setTranslationY(dragging > 0 ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content() != null) {
                    content().setTranslationY(0);
                }
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                boolean idle = released && !refreshing && !loading;
                if (idle && dragging > 0 && dy >= triggerDistance && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (idle && dragging < 0 && -dy >= triggerDistance && loadMoreListener != null) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                dragging = 0;
                return true;
            default:
                return true;
        }
    }
}

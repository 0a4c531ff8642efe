// Stands in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout library): the layout the listeners get.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}

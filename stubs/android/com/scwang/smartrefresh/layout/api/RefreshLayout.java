/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (not served by any registry): only the
 * members this app (and its tests) call.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh / pull-to-load-more container. At most one of refresh and load-more runs at
 * a time; each lasts until its finish call (after the given delay in milliseconds).
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** 开始刷新并调用 OnRefreshListener; 正在刷新或加载时返回 false */
    boolean autoRefresh();

    /** 开始加载并调用 OnLoadMoreListener; 正在刷新/加载或已没有更多数据时返回 false */
    boolean autoLoadMore();

    /** delayed 毫秒后结束刷新, 同时恢复"还有更多数据" */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    /** delayed 毫秒后结束加载 */
    RefreshLayout finishLoadMore(int delayed);

    /** 结束加载并标记没有更多数据, 之后不再触发加载 (直到刷新或 setNoMoreData(false)) */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);
}

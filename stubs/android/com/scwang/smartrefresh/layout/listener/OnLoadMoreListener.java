/*
 * Stand-in for SmartRefreshLayout's OnLoadMoreListener (not served by any registry).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /** 上拉加载触发; 处理完后调用 refreshLayout.finishLoadMore 或 finishLoadMoreWithNoMoreData */
    void onLoadMore(RefreshLayout refreshLayout);
}

/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener (not served by any registry).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /** 下拉刷新触发; 处理完后调用 refreshLayout.finishRefresh */
    void onRefresh(RefreshLayout refreshLayout);
}

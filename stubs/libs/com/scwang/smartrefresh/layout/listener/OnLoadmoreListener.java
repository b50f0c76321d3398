/*
 * Stand-in for SmartRefreshLayout 1.0.x's OnLoadmoreListener, which no registry here serves.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the content has reached its end and more should be loaded. */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}

/*
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout, which no registry here serves.
 */
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as its listeners see it. */
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();
}

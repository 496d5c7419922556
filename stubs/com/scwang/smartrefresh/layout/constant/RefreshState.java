// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; Maven Central has only 2.x under another package):
// the states of a pull-to-refresh layout.
package com.scwang.smartrefresh.layout.constant;

/**
 * There are fewer states than SmartRefreshLayout has, which adds pull-up and two-level states.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish, Loading
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; Maven Central has only 2.x under another package):
// the refresh layout as its header and listeners are handed it.
package com.scwang.smartrefresh.layout.api;

/**
 * This interface is empty here, so a listener cannot call finishRefresh or finishLoadMore through
 * it, as SmartRefreshLayout's interface allows.
 */
public interface RefreshLayout {
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; Maven Central has only 2.x under another package):
// what the layout hands a header when it is installed.
package com.scwang.smartrefresh.layout.api;

/**
 * This interface is empty here, where SmartRefreshLayout's kernel gives a header methods such as
 * getRefreshLayout and moveSpinner.
 */
public interface RefreshKernel {
}

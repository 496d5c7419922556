// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; Maven Central has only 2.x under another package):
// how a header moves as the content is pulled (Translate: it moves down with the content).
package com.scwang.smartrefresh.layout.constant;

/**
 * Only Translate exists here, where SmartRefreshLayout also has Scale, FixedBehind and other
 * styles.
 */
public enum SpinnerStyle {
    Translate
}

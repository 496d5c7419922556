/*
 * Plain holder: the counts default to 0 and result to "[]", an empty JSON array.
 */
package com.privador.library.widget.refresh.page

/** One page of a paged list: the page's items as JSON text, and where the page stands. */
class PageResult {
    var pageNo: Int = 0
    var pageSize: Int = 0
    var totalCount: Int = 0
    var totalPage: Int = 0
    var result: String = "[]"
}

/*
 * Adds only the page list to HFragment; layout and init steps are inherited unchanged.
 */
package com.privador.library.ui.base

import androidx.fragment.app.Fragment
import com.privador.library.ui.base.mvp.HMvpPresenter

/**
 * Base of fragments holding tab pages: the subclass lists the pages in [createFragments] and binds
 * them to its own pager.
 */
abstract class HTabFragment : HFragment<HMvpPresenter<*>>() {
    abstract fun createFragments(): MutableList<Fragment>
}

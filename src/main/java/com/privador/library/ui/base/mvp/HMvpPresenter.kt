/*
 * view is null before attachView and after detachView; only these two methods change it.
 */
package com.privador.library.ui.base.mvp

/**
 * Base of the screens' presenters: holds the view while it is attached.
 */
open class HMvpPresenter<V> {
    var view: V? = null
        private set

    open fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        view = null
    }
}

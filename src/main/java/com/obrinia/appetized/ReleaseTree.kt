package com.obrinia.appetized

import timber.log.Timber

/**
 * A tree in timber that discards all log messages
 */
internal object ReleaseTree : Timber.Tree() {
    /**
     * The empty body drops every message, including errors and their throwables.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

    }
}

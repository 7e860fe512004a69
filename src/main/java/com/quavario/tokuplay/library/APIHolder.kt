/*
 * Keeps one process-wide synchronized list of registered LoaderAPI instances for concurrent
 * access.
 */
package com.quavario.tokuplay.library

import java.util.Collections

object APIHolder {
    private fun <T> threadSafeListOf(vararg items: T): MutableList<T> {
        return Collections.synchronizedList(items.toMutableList())
    }
    val loaderApis = threadSafeListOf<LoaderAPI>()
}

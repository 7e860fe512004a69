package com.quavario.tokuplay.library

import kotlin.collections.Collections

object APIHolder {
    private fun <T> threadSafeListOf(vararg items: T): MutableList<T> {
        return Collections.synchronizedList(items.toMutableList())
    }
    val loaderApis = threadSafeListOf<LoaderAPI>()
}

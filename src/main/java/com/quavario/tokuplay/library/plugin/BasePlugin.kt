package com.quavario.tokuplay.library.plugin

import com.quavario.tokuplay.library.APIHolder
import com.quavario.tokuplay.library.LoaderAPI
import okhttp3.OkHttpClient

/**
 * Base class for any plugin; loaders are registered through [registerLoaderAPI].
 */
abstract class BasePlugin {
    fun registerLoaderAPI(loader: LoaderAPI) {
        // Each call adds the loader to the shared APIHolder.loaderApis.
        APIHolder.loaderApis.add(loader)
    }

    open fun version(): String = "1.0.0"
    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun load(client: OkHttpClient) {}
    open fun name(name: String, src: String): Boolean = true
}

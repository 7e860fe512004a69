package com.quavario.tokuplay.data.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.quavario.tokuplay.R
import com.quavario.tokuplay.library.plugin.BasePlugin
import com.quavario.tokuplay.library.plugin.TokuplayPlugin
import com.quavario.tokuplay.library.util.NetworkUtil
import dalvik.system.DexClassLoader
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import java.io.File

/**
 * Downloads the stream-loader plugins that the config names, loads each plugin class (one
 * annotated with @TokuplayPlugin and extending BasePlugin) and lets it register its loaders in
 * APIHolder. The version each plugin reports is remembered in the DataStore.
 */
class PluginRepository(
    private val context: Context,
    private val dataStore: DataStore<Preferences>,
    private val client: OkHttpClient,
) {
    /**
     * [urls] and [classNames] pair up by index. Returns false when a plugin cannot be fetched or
     * loaded, or its address is not on the config address's scheme, host and port.
     */
    suspend fun load(urls: List<String>, classNames: List<String>): Boolean {
        val origin = context.getString(R.string.app_api).toHttpUrl()
        urls.zip(classNames).forEach { (url, className) ->
            val address = url.toHttpUrlOrNull()
            if (address == null || address.scheme != origin.scheme || address.host != origin.host ||
                address.port != origin.port
            ) return false
            val response = NetworkUtil.requestGet(client, url)
            if (!response.isSuccessful) return false
            val file = File(context.codeCacheDir, url.substringAfterLast('/'))
            file.delete()
            response.body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file.setReadOnly()
            val loader = DexClassLoader(file.path, context.codeCacheDir.path, null, context.classLoader)
            val type = loader.loadClass(className)
            if (!type.isAnnotationPresent(TokuplayPlugin::class.java)) return false
            val plugin = type.getDeclaredConstructor().newInstance() as BasePlugin
            plugin.load(client)
            dataStore.edit { it[stringPreferencesKey("plugin_$className")] = plugin.version() }
        }
        return true
    }
}

/*
 * Fetches the config in a fixed order: two network checks, one GET, JSON decoding into RequireDto,
 * then plugin loading. Only when every step succeeds does it return Data.Success with the require
 * values. Each failure comes back as a Data value rather than an exception, except cancellation,
 * which is passed on after onAbort runs.
 */
package com.quavario.tokuplay.data.repository

import android.content.Context
import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.model.Data
import com.quavario.tokuplay.domain.model.Require
import com.quavario.tokuplay.domain.util.isNetworkAvailable
import com.quavario.tokuplay.domain.util.isPrivateDnsOff
import com.quavario.tokuplay.library.util.NetworkUtil
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import java.io.IOException

/**
 * Fetches the app config from the config address (R.string.app_api) and turns each way it can
 * fail into one of the [Data] objects that Splash and Home show.
 */
class DataRepository(
    private val context: Context,
    private val json: Json,
    private val client: OkHttpClient,
    private val pluginRepository: PluginRepository,
    private val settingsRepository: SettingsRepository,
) {

    /**
     * The config as served: the require values and the stream-loader plugins to load.
     */
    @Serializable
    data class RequireDto(
        val require: Require,
        val plugins: List<String> = emptyList(),
        val pluginClasses: List<String> = emptyList(),
    )

    /**
     * [onAbort] runs when the fetch is cancelled before it ends.
     */
    suspend fun fetch(onAbort: () -> Unit): Data {
        /**
         * These checks run in this order before any request, so a device with no network gets
         * InternetError even if private DNS is also on.
         */
        if (!context.isNetworkAvailable()) return Data.InternetError
        if (!context.isPrivateDnsOff()) return Data.InvalidNetwork
        return try {
            // use closes the response on every path, including the returns inside when, which
            // leave fetch itself. Any non-2xx status, such as 404 giving ResourceError or 500
            // giving ServerError, therefore never reaches decoding.
            val body = NetworkUtil.requestGet(client, context.getString(R.string.app_api)).use { response ->
                when (response.code) {
                    in 200..299 -> response.body.string()
                    401 -> return Data.InvalidKey
                    403 -> return Data.InvalidApi
                    404 -> return Data.ResourceError
                    503 -> return Data.ServerOff
                    else -> return Data.ServerError
                }
            }
            val dto = json.decodeFromString(RequireDto.serializer(), body)
            // A plugin that cannot be fetched or loaded ends the whole fetch as ResourceError, the
            // same result as a 404.
            if (!pluginRepository.load(dto.plugins, dto.pluginClasses)) return Data.ResourceError
            Data.Success(dto.require)
        } catch (e: CancellationException) {
            onAbort()
            // Rethrown after onAbort so the caller's coroutine still ends as cancelled instead of
            // receiving a Data value.
            throw e
        } catch (e: SerializationException) {
            Data.InvalidData
        } catch (e: IllegalArgumentException) {
            Data.InvalidData
        } catch (e: IOException) {
            // Also catches an IOException from the plugin downloads inside PluginRepository.load,
            // which then ends as NetworkError.
            Data.NetworkError
        }
    }
}

/*
 * Builds OkHttp requests and runs them synchronously. requestGet and requestPost both go through
 * request, which merges headers via getHeaders, adds a form body only for POST, and sets the
 * shared cache policy. execute blocks the calling thread, and the caller must close each returned
 * Response.
 */
package com.quavario.tokuplay.library.util

import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Helper with OkHttp communication
 */
object NetworkUtil {

    const val USER_AGENT =
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.99 Safari/537.36"
    /**
     * Used only when the caller passes no headers; a custom map replaces it, so include User-Agent
     * yourself.
     */
    val defaultHeaders = mapOf("User-Agent" to USER_AGENT)

    /**
     * Lets a cached response up to ten minutes old answer a request, when the client has a cache.
     */
    private val cacheControl = CacheControl.Builder().maxAge(10, TimeUnit.MINUTES).build()

    private fun getHeaders(
        headers: Map<String, String> = emptyMap(),
        referer: String? = null,
        cookie: String? = null
    ): Headers {
        val referHeader = referer?.let { mapOf("referer" to it) } ?: emptyMap()
        val cookieHeader =
            cookie?.let { mapOf("Cookie" to it) } ?: emptyMap()
        // Map.plus lets later maps win, so cookie and referer replace same-spelled keys in
        // headers.
        return headers.plus(cookieHeader).plus(referHeader).toHeaders()
    }

    private fun request(
        url: String,
        isPost: Boolean = false,
        headers: Map<String, String> = defaultHeaders,
        referer: String? = null,
        cookie: String? = null,
        payload: Map<String, String>? = emptyMap()
    ): Request {
        var request = Request.Builder().url(url).removeHeader("User-Agent")
            .headers(getHeaders(headers, referer, cookie))
        // With a null payload no body is attached and the request stays GET, despite isPost.
        if (isPost && payload != null) {
            val formBody = FormBody.Builder()
            // addEncoded sends keys and values as given, so callers must URL-encode them first.
            payload.forEach { (k, v) ->
                formBody.addEncoded(k, v)
            }
            request = request.post(formBody.build())
        }
        return request
            .cacheControl(cacheControl).build()
    }

    fun requestGet(
        client: OkHttpClient,
        url: String,
        headers: Map<String, String> = defaultHeaders,
        referer: String? = null,
        cookie: String? = null
    ): Response {
        return client.newCall(request(url, headers = headers, referer = referer, cookie = cookie))
            .execute()
    }

    fun requestPost(
        client: OkHttpClient,
        url: String,
        headers: Map<String, String> = defaultHeaders,
        referer: String? = null,
        cookie: String? = null,
        payload: Map<String, String>? = emptyMap()
    ): Response {
        return client.newCall(
            request(
                url,
                isPost = true,
                headers = headers,
                referer = referer,
                cookie = cookie,
                payload = payload
            )
        ).execute()
    }
}

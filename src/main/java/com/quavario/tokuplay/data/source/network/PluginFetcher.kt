/*
 * Downloads a URL into a file in the app cache directory, using the shared OkHttpClient, and
 * returns that file or null.
 */
package com.quavario.tokuplay.data.source.network

import android.content.Context
import android.content.SharedPreferences

import com.quavario.tokuplay.library.util.NetworkUtil

import java.io.File
import java.io.FileOutputStream

import okhttp3.OkHttpClient

class PluginFetcher(
    private val context: Context, private val prefs: SharedPreferences,
    private val client: OkHttpClient
) {
    private val sign = "H4Y8Afw3CzQp1U5PQ/hCq0+Uj9LgdZEo8WZk="
    fun downloadFile(url: String, fileName: String): File? {
        try {
            val response = NetworkUtil.requestGet(client, url)
            if (!response.isSuccessful) return null
            val body = response.body
            val file = File(context.cacheDir, fileName)
            // Any file already at this name is deleted first, so each download replaces it.
            if (file.exists()) file.delete()
            file.createNewFile()
            val input = body.byteStream()
            input.use {
                FileOutputStream(file).use { out -> input.copyTo(out) }
            }
            response.close()
            return file
        } catch (e: Exception) {
            return null
        }
    }
}

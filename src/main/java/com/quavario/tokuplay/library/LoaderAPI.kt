/*
 * Base class for stream loaders. Subclasses give an id and override load, which reports the
 * videos, audio tracks and subtitles it finds through callbacks. Callers go through get.
 */
package com.quavario.tokuplay.library

import com.quavario.tokuplay.library.model.Audio
import com.quavario.tokuplay.library.model.Subtitle
import com.quavario.tokuplay.library.model.Video
import okhttp3.OkHttpClient

abstract class LoaderAPI(val client: OkHttpClient) {
    abstract val id : String

    /**
     * The default body does nothing, so a loader that does not override it never calls a callback.
     */
    open suspend fun load(
        url: String,
        quality: String,
        extension: String,
        referer: String,
        onVideo: (ArrayList<Video>) -> Unit,
        onAudio: (ArrayList<Audio>) -> Unit,
        onSubtitle: (ArrayList<Subtitle>) -> Unit
    ){}

    suspend fun get(
        url: String,
        quality: String,
        extension: String,
        referer: String,
        onVideo: (ArrayList<Video>) -> Unit,
        onAudio: (ArrayList<Audio>) -> Unit,
        onSubtitle: (ArrayList<Subtitle>) -> Unit
    ){
        // Exceptions from load are discarded, so a failure looks like an empty result. Callbacks
        // that already ran keep their effect.
        try {
            load(
                url, quality, extension, referer, onVideo, onAudio, onSubtitle
            )
        } catch (e: Exception) {
        }
    }
}

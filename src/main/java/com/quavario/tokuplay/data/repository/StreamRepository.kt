/*
 * Turns a Server's sources into a playable Stream and starts UnityAds ad loads. load runs extract
 * on the IO dispatcher and maps a Stream carrying an errorCode to Result.Failure. extract hands
 * each source to the first APIHolder loader whose decrypted id appears in its url, or else wraps
 * the url directly; it then orders videos by quality and appends the server's subtitles. loadAd
 * and its listener share the adLoaded flag.
 */
package com.quavario.tokuplay.data.repository

import android.content.Context
import com.quavario.tokuplay.data.remote.dto.AddListener
import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.domain.model.Server
import com.quavario.tokuplay.domain.util.decryptCipherText
import com.quavario.tokuplay.library.APIHolder
import com.quavario.tokuplay.library.model.Audio
import com.quavario.tokuplay.library.model.Stream
import com.quavario.tokuplay.library.model.Subtitle
import com.quavario.tokuplay.library.model.Video
import com.unity3d.ads.UnityAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class StreamRepository(private val context: Context) {
    /**
     * Only ever set to true, by the load-success callback, so loadAd returns early once any ad has
     * loaded.
     */
    private val adLoaded = MutableStateFlow(false)

    suspend fun load(server: Server): Result<Stream> = withContext(Dispatchers.IO) {
        UnityAds.isInitialized()
        val stream = extract(context, server)
        stream.errorCode?.let {
            Result.Failure(it.toInt())
        } ?: Result.Success(stream)
    }

    /**
     * Returns false only when the id cannot be decrypted; true means a load was started or an ad
     * is already loaded, not that loading succeeded.
     */
    fun loadAd(code: Int): Boolean {
        if (adLoaded.value) return true
        val id = when (code) {
            2 -> "Ikb9btO+peG0x3L2/phcv2Ysj7QSKW4EEk8U="
            3 -> "Bb9/2VtAg9gpBd7n5S9xj8LT4dIApCOIwVeM="
            else -> "F21+RlkqSPI1tTJVsohVeiultE1pH4SWAruw="
        }
        val adId = context.decryptCipherText(id) ?: return false
        // On failure the listener retries with the next code: 2 then 3 then 4, which uses the
        // default id, then 1, which also uses the default id, then 2 again, for as long as loads
        // keep failing.
        UnityAds.load(
            adId,
            AddListener(
                { adLoaded.tryEmit(true) },
                { loadAd(if (code in 1..3) code + 1 else 1) }
            )
        )
        return true
    }

    private suspend fun extract(context: Context, server: Server): Stream {
        val videoURL = ArrayList<Video>()
        val videoTrack = ArrayList<Audio>()
        val subtitleTrack = ArrayList<Subtitle>()
        server.sources.forEach { source ->
            val addVideos: (List<Video>) -> Unit = { videoURL.addAll(it) }
            // Only the first loader whose id occurs in the url handles the source
            APIHolder.loaderApis.find { api ->
                source.url.contains(context.decryptCipherText(api.id) ?: "undefined")
            }?.also {
                it.get(
                    source.url,
                    source.quality,
                    source.extension,
                    server.ref,
                    addVideos,
                    { tracks -> videoTrack.addAll(tracks) },
                    { subtitles -> subtitleTrack.addAll(subtitles) },
                )
            } ?: kotlin.run {
                // The referer header is added only when the server has a ref.
                val headers = server.ref?.let { mapOf("referer" to it) } ?: emptyMap()
                addVideos(
                    arrayListOf(
                        Video(
                            url = source.url,
                            quality = source.quality,
                            headers = headers,
                            extension = source.url.substringAfterLast('.')
                        )
                    )
                )
            }
        }
        // With no videos collected, the returned Stream is built from the server id alone.
        if (videoURL.isEmpty()) return Stream(server.id.toString())

        val stream = arrayListOf<Video>()
        // Sorting happens only if some quality is non-empty; "1080p", "720p", "auto" sort in that
        // order, because "auto" parses to null and ranks as Int.MIN_VALUE.
        if (videoURL.any { it.quality.isNotEmpty() }) {
            stream.addAll(videoURL.sortedByDescending { it.quality.removeSuffix("p").toIntOrNull() ?: Int.MIN_VALUE })
        } else {
            stream.addAll(videoURL)
        }
        // A name like "show.en.vtt" yields language "en"; with no match the language is empty.
        server.subs.forEach { subtitle ->
            val language = Regex("[^/]+\\.([A-Za-z0-9]+)\\.(srt|vtt|ass)")
                .find(subtitle)?.groupValues?.get(1)
                ?.lowercase() ?: ""
            val ext = subtitle.substringAfterLast('.')
            val mime = when (ext) {
                "ass" -> "text/x-ssa"
                "vtt" -> "text/vtt"
                else -> "application/x-subrip"
            }
            subtitleTrack.add(Subtitle(subtitle, language, mime))
        }
        return Stream(videos = stream, subtitles = subtitleTrack, audios = videoTrack)
    }
}

/*
 * Helpers shared by the Robolectric screen tests. syncCatalogue fills a DataTestGraph's config and
 * catalogue stores before a screen is built. waitFor bridges asynchronous work by advancing the
 * main looper and sleeping the real thread in turn. addAvcDecoder registers a pass-through H.264
 * decoder with Robolectric's codec shadows.
 */
package com.quavario.tokuplay.ui.screen

import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.os.Looper
import com.quavario.tokuplay.data.DataTestGraph
import com.quavario.tokuplay.domain.model.Data
import com.quavario.tokuplay.domain.model.Require
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.time.Duration

/** The stand-in's config, stored as Splash stores it, and the catalogue synced into Room. */
fun DataTestGraph.syncCatalogue(): Require = runBlocking {
    // The cast throws if the fetch does not return Data.Success, so a failed config fetch stops
    // the test at once.
    val require = (data.fetch { } as Data.Success).require
    requires.save(require)
    // The catalogue is loaded with the fields of the config saved just before, so the two agree.
    contents.load(require.extraCode, require.staticFlag, require.retryCount, require.lookupTargets)
    require
}

/**
 * Runs the main looper (delays included) and lets the IO threads work until [done] holds, for at
 * most 20 s.
 */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not met in 20 s" }
        // idleFor moves the paused looper clock 50 ms and runs everything that falls due, so
        // posted delays fire. The real sleep then gives the IO threads time. The 20 s deadline is
        // measured in wall-clock time, not looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/**
 * Robolectric lists no codecs: an H.264 decoder that passes samples through lets ExoPlayer select
 * the clips' video tracks. [onSample] is told of each sample the decoder is given.
 */
fun addAvcDecoder(onSample: () -> Unit = {}) {
    val avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080)
    val level = CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel52 }
    ShadowMediaCodecList.addCodec(
        MediaCodecInfoBuilder.newBuilder().setName("stand-in.avc").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                .setProfileLevels(arrayOf(level)).setColorFormats(intArrayOf(0x7f420888)).build()
        ).build()
    )
    // Robolectric's CodecConfig takes the input and output buffer sizes. Each input buffer is
    // copied to the output unchanged, after onSample has been called.
    ShadowMediaCodec.addDecoder("stand-in.avc", ShadowMediaCodec.CodecConfig(100_000, 1_000_000) { input, output ->
        onSample()
        output.put(input)
    })
}

/*
 * Supplies the player's renderers. Each call builds a NextRenderersFactory with decoder fallback
 * and extension renderers turned on, and asks it for its renderer array. Any TextRenderer in that
 * array is then swapped for a new one that decodes subtitles through CustomSubtitleDecoderFactory.
 * Every other renderer is returned unchanged and keeps its position in the array.
 */
package renderer

import android.content.Context
import android.os.Handler

import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.text.TextRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener

import com.quavario.tokuplay.ui.screen.player.util.CustomSubtitleDecoderFactory

import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.NextRenderersFactory

class SubtitleRenderersFactory(val context: Context) : RenderersFactory {

  override fun createRenderers(
    eventHandler: Handler,
    videoRendererEventListener: VideoRendererEventListener,
    audioRendererEventListener: AudioRendererEventListener,
    textRendererOutput: TextOutput,
    metadataRendererOutput: MetadataOutput
  ): Array<Renderer> {
    // Buat NextRenderersFactory dengan fallback dekoder dan renderer ekstensi aktif
    val nextRenderersFactory = NextRenderersFactory(context).apply {
      // When a decoder fails to initialise, playback retries with the next decoder that supports
      // the format instead of failing at once.
      setEnableDecoderFallback(true)
      // Turns on the library's extension renderers, following the EXTENSION_RENDERER_MODE_ON rule
      // defined by DefaultRenderersFactory.
      setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
    }

    // Dapatkan renderer default dari NextRenderersFactory
    val renderers = nextRenderersFactory.createRenderers(
      eventHandler,
      videoRendererEventListener,
      audioRendererEventListener,
      textRendererOutput,
      metadataRendererOutput
    )

    // Ganti TextRenderer dengan yang memakai dekoder subtitle khusus
    return renderers.map { renderer ->
      if (renderer is TextRenderer) {
        // The replacement renderer keeps the same TextOutput and delivers cues on the event
        // handler's looper, as the renderer it replaces did.
        TextRenderer(
          textRendererOutput,
          eventHandler.looper,
          CustomSubtitleDecoderFactory()
        ).also {
          // Legacy decoding sends raw subtitle samples through the custom decoder factory. Without
          // it, the renderer expects subtitles that were already parsed during extraction.
          it.experimentalSetLegacyDecodingEnabled(true)
        }
      } else {
        // Every other renderer stays at its index, so the array keeps the same length and order
        // that the factory produced.
        renderer
      }
    }.toTypedArray()
  }
}

/*
 * Supplies subtitle decoders for a fixed set of text and bitmap subtitle MIME types, building a
 * CustomDecoder from each format and wrapping it in a DelegatingSubtitleDecoder.
 */
package com.quavario.tokuplay.ui.screen.player.util

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.text.SubtitleDecoderFactory
import androidx.media3.extractor.text.SubtitleDecoder
import java.lang.ref.WeakReference

class CustomSubtitleDecoderFactory : SubtitleDecoderFactory {

    /**
     * Any sample MIME type not in this list, including null, is reported as unsupported.
     */
    override fun supportsFormat(format: Format): Boolean = format.sampleMimeType in listOf(
        MimeTypes.TEXT_SSA,
        MimeTypes.TEXT_VTT,
        MimeTypes.APPLICATION_TTML,
        MimeTypes.APPLICATION_MP4VTT,
        MimeTypes.APPLICATION_SUBRIP,
        MimeTypes.APPLICATION_TX3G,
        MimeTypes.APPLICATION_DVBSUBS,
        MimeTypes.APPLICATION_PGS
    )

    override fun createDecoder(format: Format): SubtitleDecoder {
        val parser = CustomDecoder(format);

        val parserRef = WeakReference(parser)

        val decoder =
            DelegatingSubtitleDecoder(CustomDecoder::class.simpleName + "Decoder", parser)

        return decoder
    }
}

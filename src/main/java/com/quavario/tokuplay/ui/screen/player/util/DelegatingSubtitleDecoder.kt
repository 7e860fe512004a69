/*
 * Adapts a CustomDecoder to Media3's SimpleSubtitleDecoder, resetting the parser when asked and
 * returning the legacy subtitle it parses from each sample.
 */
package com.quavario.tokuplay.ui.screen.player.util

import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.text.SimpleSubtitleDecoder
import androidx.media3.extractor.text.Subtitle

@OptIn(UnstableApi::class) internal class DelegatingSubtitleDecoder(
    name: String,
    private val parser: CustomDecoder
) : SimpleSubtitleDecoder(name) {

    override fun decode(
        data: ByteArray,
        length: Int,
        reset: Boolean
    ): Subtitle {

        // Clear any cached state or reset if needed
        if (reset) {
            parser.reset()
        }

        // Parsing only the first length bytes from offset 0 keeps any bytes past length out of the
        // result.
        return parser.parseToLegacySubtitle(data, 0, length)
    }
}

package com.quavario.tokuplay.ui.screen.player.util

import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.text.DefaultSubtitleParserFactory
import androidx.media3.extractor.text.SubtitleParser

/**
 * The parser behind DelegatingSubtitleDecoder: media3's own parser for the format's MIME type
 * (SSA, WebVTT, SubRip, TTML, TX3G, DVB, PGS), so CustomSubtitleDecoderFactory only accepts those.
 */
@UnstableApi
internal class CustomDecoder(format: Format) :
    SubtitleParser by DefaultSubtitleParserFactory().create(format)

/*
 * Presents a set of byte ranges, each served from its own URL, as one continuous Media3 data
 * source. open finds the range that holds the requested position, opens that URL through the HTTP
 * factory at the matching offset, and reports how many bytes will follow. read drains the current
 * range and, when it ends, opens the next one from its start, so reads flow across range
 * boundaries. open sets the current source, range index, spec and remaining count, and close
 * clears them, so read depends on a successful open first.
 */
package com.quavario.tokuplay.ui.screen.player.util

import android.net.Uri
import androidx.core.net.toUri
import androidx.media3.common.C
import androidx.media3.datasource.BaseDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import java.io.IOException

internal class ChunkSource(
    private val httpFactory: DataSource.Factory,
    segments: Map<LongRange, String>
) : BaseDataSource(/* isNetwork */ true) {

    /**
     * Sorting by range start means index + 1 is always the next range in byte order, which read
     * relies on when it moves forward.
     */
    private val segments: List<Pair<LongRange, String>> =
        segments.toList().sortedBy { it.first.first }

    /**
     * Takes the end of the last sorted range as the stream end; an empty map makes last() throw
     * NoSuchElementException at construction.
     */
    private val totalLength: Long = this.segments.last().first.last + 1

    private var currentSource: DataSource? = null

    private var segmentIndex: Int = -1

    private var dataSpec: DataSpec? = null

    private var bytesRemaining: Long = 0L


    @Throws(IOException::class)
    override fun open(dataSpec: DataSpec): Long {
        transferInitializing(dataSpec)

        this.dataSpec = dataSpec

        val start = dataSpec.position

        val segmentIndex = this.segments.indexOfFirst { (range, _) ->
            start in range
        }

        if (segmentIndex == -1) throw IOException("No segment found for position $start")
        this.segmentIndex = segmentIndex

        openSegment(segmentIndex, start)

        transferStarted(dataSpec)

        // We should always initialize the content length.
        val contentLength = dataSpec.length
        // With no requested length, the rest of the stream is used: last range ending at 999 and
        // start 400 give 1000 - 400 = 600 bytes.
        bytesRemaining = if (contentLength != C.LENGTH_UNSET.toLong()) {
            contentLength
        } else {
            totalLength - start
        }
        return bytesRemaining
    }

    override fun getUri(): Uri? = currentSource?.uri


    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (bytesRemaining == 0L) return C.RESULT_END_OF_INPUT

        while (true) {
            val source = currentSource ?: return C.RESULT_END_OF_INPUT

            // Capping by bytesRemaining stops reads at the requested length, even partway through
            // a range.
            val n = source.read(buffer, offset, minOf(length.toLong(), bytesRemaining).toInt())
            if (n != C.RESULT_END_OF_INPUT) {
                bytesRemaining -= n
                bytesTransferred(n)
                return n
            }

            // The current range is exhausted, so the next range is opened at its first byte and
            // the loop retries the read there.
            if (segmentIndex + 1 < segments.size) {
                segmentIndex++
                openSegment(
                    segmentIndex = segmentIndex,
                    start = segments[segmentIndex].first.first
                )
            } else {
                // no more segments
                return C.RESULT_END_OF_INPUT
            }
        }
    }

    override fun close() {
        try {
            currentSource?.close()
        } finally {
            currentSource = null
            segmentIndex = -1
            // transferEnded is only reported when open has recorded a spec.
            if (dataSpec != null) {
                transferEnded()
            }
            dataSpec = null
        }
    }


    private fun openSegment(segmentIndex: Int, start: Long) {

        // Closes any previous range first, so at most one upstream source is held.
        currentSource?.close()
        currentSource = null

        val (range, url) = segments[segmentIndex]

        val dataSource = httpFactory.createDataSource()

        val dataSpec =
            DataSpec.Builder().setUri(url.toUri()).setPosition(start - range.first).build()

        try {
            dataSource.open(dataSpec)
            currentSource = dataSource
        } catch (e: Exception) {
            // On failure the new source is closed and currentSource stays null before the error
            // propagates.
            dataSource.close()
            throw e
        }
    }
}

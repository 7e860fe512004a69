/*
 * Maps each upstream Preferences snapshot to the Int stored under SettingsRepository.subSizeKey,
 * emitting 20 when the key is absent.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubSizeFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
    /**
     * A value repeats whenever another key changes, because no distinct filtering is applied.
     */
    override suspend fun collect(collector: FlowCollector<Int>) = upstream.collect { collector.emit(it[SettingsRepository.subSizeKey] ?: 20) }
}

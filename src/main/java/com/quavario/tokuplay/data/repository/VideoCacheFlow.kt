/*
 * Maps each Preferences snapshot from the wrapped flow to its videoCacheKey value, emitting once
 * per snapshot even if the value is unchanged.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoCacheFlow(private val flow: Flow<Preferences>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect {
            // An absent key falls back to 50.
            val value = it[SettingsRepository.videoCacheKey] ?: 50
            collector.emit(value)
        }
    }

}

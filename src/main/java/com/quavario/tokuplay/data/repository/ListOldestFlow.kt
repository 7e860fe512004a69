/*
 * Maps each upstream Preferences snapshot to the Boolean stored under
 * SettingsRepository.listOldestKey, emitting false when the key is absent, once per snapshot.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListOldestFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect { collector.emit(it[SettingsRepository.listOldestKey] ?: false) }
}

/*
 * Maps each upstream Preferences snapshot to the Boolean stored under
 * SettingsRepository.listModeKey, emitting false when the key is absent, once per snapshot.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListModeFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect { collector.emit(it[SettingsRepository.listModeKey] ?: false) }
}

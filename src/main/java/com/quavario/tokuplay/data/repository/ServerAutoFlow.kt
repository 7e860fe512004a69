/*
 * Maps each Preferences snapshot from the wrapped flow to its serverAutoKey value, emitting once
 * per snapshot even if the value is unchanged.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerAutoFlow(private val flow: Flow<Preferences>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect {
            // An absent key falls back to true.
            val value = it[SettingsRepository.serverAutoKey] ?: true
            collector.emit(value)
        }
    }

}

/*
 * Extracts playerSeekKey from each Preferences snapshot, falling back to 10 when missing, then
 * emits that Int downstream unchanged.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PlayerSeekCollector(val downstream: FlowCollector<Int>): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val result = value[SettingsRepository.playerSeekKey] ?: 10
        return downstream.emit(result)
    }
}

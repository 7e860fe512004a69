/*
 * Maps each Preferences snapshot to the stored epListModeKey Boolean, using false when the key is
 * absent, and forwards it downstream.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EpListModeCollector(val downstream: FlowCollector<Boolean>): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val result = value[SettingsRepository.epListModeKey] ?: false
        return downstream.emit(result)
    }
}

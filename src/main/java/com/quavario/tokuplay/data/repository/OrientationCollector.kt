/*
 * Reads orientationKey from each Preferences snapshot, substituting 0 when absent, and passes the
 * Int on to the downstream collector.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class OrientationCollector(val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val result = value[SettingsRepository.orientationKey] ?: 0
        return downstream.emit(result)
    }
}

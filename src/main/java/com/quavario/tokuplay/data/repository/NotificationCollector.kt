/*
 * Turns each Preferences snapshot into the notificationKey Boolean, defaulting to false when
 * unset, and emits it to the wrapped collector.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class NotificationCollector(val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val result = value[SettingsRepository.notificationKey] ?: false
        return downstream.emit(result)
    }
}

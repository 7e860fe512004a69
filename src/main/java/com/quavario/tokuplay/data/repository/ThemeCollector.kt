/*
 * Picks themeKey out of each Preferences snapshot, with 0 when unset, and emits that Int to the
 * downstream collector.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ThemeCollector(val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val theme = value[SettingsRepository.themeKey] ?: 0
        return downstream.emit(theme)
    }
}

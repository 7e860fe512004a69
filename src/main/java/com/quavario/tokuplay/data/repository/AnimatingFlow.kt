/*
 * Maps each Preferences snapshot from upstream to the animating flag, reading a missing key as
 * true.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnimatingFlow(val upstream: Flow<Preferences>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per snapshot, even when the flag has not changed.
        upstream.collect { prefs ->
            collector.emit(prefs[SettingsRepository.animatingKey] ?: true)
        }
    }
}

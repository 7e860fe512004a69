/*
 * Turns the upstream Preferences flow into an Int flow; each collect forwards upstream values
 * through a new PlayerSeekCollector around the caller.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayerSeekFlow(val upstream: Flow<Preferences>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        return upstream.collect(
            com.quavario.tokuplay.data.repository.PlayerSeekCollector(collector)
        )
    }
}

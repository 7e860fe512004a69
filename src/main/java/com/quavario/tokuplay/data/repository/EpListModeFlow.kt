/*
 * Exposes the upstream Preferences flow as a Boolean flow: each collect wraps the collector in
 * EpListModeCollector, which does the mapping.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpListModeFlow(val upstream: Flow<Preferences>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return upstream.collect(
            EpListModeCollector(collector)
        )
    }
}

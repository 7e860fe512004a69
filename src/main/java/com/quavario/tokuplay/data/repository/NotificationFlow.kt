/*
 * Adapts a Preferences flow into a Boolean flow by collecting upstream through a fresh
 * NotificationCollector for every downstream collector.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationFlow(val upstream: Flow<Preferences>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return upstream.collect(
            NotificationCollector(collector)
        )
    }
}

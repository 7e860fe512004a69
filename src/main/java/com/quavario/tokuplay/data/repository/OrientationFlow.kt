/*
 * Presents upstream Preferences as an Int flow; collecting it collects upstream through an
 * OrientationCollector wrapping the given collector.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrientationFlow(val upstream: Flow<Preferences>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        return upstream.collect(
            OrientationCollector(collector)
        )
    }
}

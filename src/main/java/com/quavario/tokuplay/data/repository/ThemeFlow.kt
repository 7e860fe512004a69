/*
 * Wraps a Preferences flow as an Int flow whose collect routes every upstream snapshot through a
 * ThemeCollector feeding the caller.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeFlow(val upstream: Flow<Preferences>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        return upstream.collect(
            ThemeCollector(collector)
        )
    }
}

/*
 * A suspend edit step that, when invoked with mutable preferences, overwrites serverAutoKey with
 * the held flag.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.MutablePreferences

internal class ServerAutoEdit(private val enabled: Boolean) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p1: MutablePreferences) {
        p1[SettingsRepository.serverAutoKey] = enabled
    }

}

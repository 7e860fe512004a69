/*
 * A suspend edit step that overwrites subWeightKey with the held integer, unchecked, in the
 * preferences passed in.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.MutablePreferences

internal class SubWeightEdit(private val subWeight: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p1: MutablePreferences) {
        p1[SettingsRepository.subWeightKey] = subWeight
    }

}

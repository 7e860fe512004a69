/*
 * A suspend edit step that overwrites themeKey with the held integer in the preferences passed in.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.MutablePreferences

internal class ThemeEdit(private val theme: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p1: MutablePreferences) {
        p1[SettingsRepository.themeKey] = theme
    }
}

/*
 * A suspend edit step that overwrites videoQualityKey with the held integer, stored unchecked, in
 * the preferences passed in.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.preferences.core.MutablePreferences

internal class VideoQualityEdit(private val videoQuality: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p1: MutablePreferences) {
        p1[SettingsRepository.videoQualityKey] = videoQuality
    }

}

package com.quavario.tokuplay.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each setting is a separate Flow read from the same DataStore. DataStore emits a new snapshot
 * after every edit to any key, and map does not filter out repeats, so each Flow can re-emit the
 * same value when an unrelated setting changes.
 */
class SettingsRepository(private val dataStore: DataStore<Preferences>) {

    /**
     * The string names are the keys stored on disk. Renaming a key, or changing its type, leaves
     * values saved under the old key unreadable through these getters.
     */
    companion object {
        private val AnimatingKey = booleanPreferencesKey("animating")
        private val OrientationKey = intPreferencesKey("orientation")
        private val ThemeKey = intPreferencesKey("theme")
        private val NotificationKey = booleanPreferencesKey("notification")
        private val PlayerSeekKey = intPreferencesKey("player_seek")
        private val ServerAutoKey = booleanPreferencesKey("server_auto")
        private val VideoQualityKey = intPreferencesKey("video_quality")
        private val VideoBufferKey = intPreferencesKey("video_buffer")
        private val VideoCacheKey = intPreferencesKey("video_cache")
        private val AmbientKey = booleanPreferencesKey("ambient")
        private val SubSizeKey = intPreferencesKey("sub_size")
        private val SubWeightKey = intPreferencesKey("sub_weight")
        private val SubEdgeKey = intPreferencesKey("sub_edge")
        private val ListModeKey = booleanPreferencesKey("list_mode")
        private val ListOldestKey = booleanPreferencesKey("list_oldest")
        private val EpListModeKey = booleanPreferencesKey("ep_list_mode")
    }

    // Getters

    val animating: Flow<Boolean?> = dataStore.data.map {
        // This is null until the matching setter has run once. Every getter here works the same
        // way, so callers must supply their own default.
        it[AnimatingKey]
    }

    val orientation: Flow<Int?> = dataStore.data.map {
        it[OrientationKey]
    }

    val theme: Flow<Int?> = dataStore.data.map {
        it[ThemeKey]
    }

    val notification: Flow<Boolean?> = dataStore.data.map {
        it[NotificationKey]
    }

    val playerSeek: Flow<Int?> = dataStore.data.map {
        it[PlayerSeekKey]
    }

    val serverAuto: Flow<Boolean?> = dataStore.data.map {
        it[ServerAutoKey]
    }

    val videoQuality: Flow<Int?> = dataStore.data.map {
        it[VideoQualityKey]
    }

    val videoBuffer: Flow<Int?> = dataStore.data.map {
        it[VideoBufferKey]
    }

    val videoCache: Flow<Int?> = dataStore.data.map {
        it[VideoCacheKey]
    }

    val ambient: Flow<Boolean?> = dataStore.data.map {
        it[AmbientKey]
    }

    val subSize: Flow<Int?> = dataStore.data.map {
        it[SubSizeKey]
    }

    val subWeight: Flow<Int?> = dataStore.data.map {
        it[SubWeightKey]
    }

    val subEdge: Flow<Int?> = dataStore.data.map {
        it[SubEdgeKey]
    }

    val listMode: Flow<Boolean?> = dataStore.data.map {
        it[ListModeKey]
    }

    val listOldest: Flow<Boolean?> = dataStore.data.map {
        it[ListOldestKey]
    }

    val epListMode: Flow<Boolean?> = dataStore.data.map {
        it[EpListModeKey]
    }

    // Setters

    suspend fun saveAnimating(data: Boolean) {
        // edit is an atomic read-modify-write that suspends until the change is written. An I/O
        // failure is thrown to the caller, and the stored value stays unchanged.
        dataStore.edit {
            it[AnimatingKey] = data
        }
    }

    suspend fun saveOrientation(data: Int) {
        dataStore.edit {
            it[OrientationKey] = data
        }
    }

    suspend fun saveTheme(data: Int) {
        dataStore.edit {
            it[ThemeKey] = data
        }
    }

    /**
     * This only ever writes true. Nothing in this class resets the flag, so the getter moves from
     * null to true and stays there.
     */
    suspend fun saveNotif() {
        dataStore.edit {
            it[NotificationKey] = true
        }
    }

    suspend fun savePlayerSeek(data: Int) {
        dataStore.edit {
            it[PlayerSeekKey] = data
        }
    }

    suspend fun saveServerAuto(data: Boolean) {
        dataStore.edit {
            it[ServerAutoKey] = data
        }
    }

    /**
     * Int settings are stored without any range check. Callers decide what each number means.
     */
    suspend fun saveVideoQuality(data: Int) {
        dataStore.edit {
            it[VideoQualityKey] = data
        }
    }

    suspend fun saveVideoBuffer(data: Int) {
        dataStore.edit {
            it[VideoBufferKey] = data
        }
    }

    suspend fun saveVideoCache(data: Int) {
        dataStore.edit {
            it[VideoCacheKey] = data
        }
    }

    suspend fun saveAmbient(data: Boolean) {
        dataStore.edit {
            it[AmbientKey] = data
        }
    }

    suspend fun saveSubSize(data: Int) {
        dataStore.edit {
            it[SubSizeKey] = data
        }
    }

    suspend fun saveSubWeight(data: Int) {
        dataStore.edit {
            it[SubWeightKey] = data
        }
    }

    suspend fun saveSubEdge(data: Int) {
        dataStore.edit {
            it[SubEdgeKey] = data
        }
    }

    suspend fun saveListMode(data: Boolean) {
        dataStore.edit {
            it[ListModeKey] = data
        }
    }

    suspend fun saveListOldest(data: Boolean) {
        dataStore.edit {
            it[ListOldestKey] = data
        }
    }

    suspend fun saveEpListMode(data: Boolean) {
        dataStore.edit {
            it[EpListModeKey] = data
        }
    }
}

/*
 * Stores the app's settings in a Preferences DataStore and exposes each one as a read stream plus
 * a suspending save call. Reads and writes meet only through the keys in the companion object.
 * Every getter hands the one shared dataStore.data stream to its own wrapper, and every setter
 * runs one edit that writes a single key. Each save is its own transaction, so changing two
 * settings takes two calls, and an observer can see the first change before the second.
 */
package com.quavario.tokuplay.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsRepository(private val dataStore: DataStore<Preferences>) {

    /**
     * These name strings are what gets persisted, so renaming one leaves the old stored value
     * unread. Each key's type fixes what its getter and setter carry.
     */
    companion object {
        internal val animatingKey = booleanPreferencesKey("animating")
        internal val orientationKey = intPreferencesKey("orientation")
        internal val themeKey = intPreferencesKey("theme")
        internal val notificationKey = booleanPreferencesKey("notification")
        internal val playerSeekKey = intPreferencesKey("player_seek")
        internal val serverAutoKey = booleanPreferencesKey("server_auto")
        internal val videoQualityKey = intPreferencesKey("video_quality")
        internal val videoBufferKey = intPreferencesKey("video_buffer")
        internal val videoCacheKey = intPreferencesKey("video_cache")
        internal val ambientKey = booleanPreferencesKey("ambient")
        internal val subSizeKey = intPreferencesKey("sub_size")
        internal val subWeightKey = intPreferencesKey("sub_weight")
        internal val subEdgeKey = intPreferencesKey("sub_edge")
        internal val listModeKey = booleanPreferencesKey("list_mode")
        internal val listOldestKey = booleanPreferencesKey("list_oldest")
        internal val epListModeKey = booleanPreferencesKey("ep_list_mode")
    }

    // Getters

    val animating: Flow<Boolean> = AnimatingFlow(dataStore.data)

    /**
     * dataStore.data emits a fresh snapshot whenever any key changes. Each wrapper is built once
     * here, so collectors of one property share the same wrapped source.
     */
    val orientation: Flow<Int> = OrientationFlow(dataStore.data)

    val theme: Flow<Int> = ThemeFlow(dataStore.data)

    val notification: Flow<Boolean> = NotificationFlow(dataStore.data)

    val playerSeek: Flow<Int> = PlayerSeekFlow(dataStore.data)

    val serverAuto: Flow<Boolean> = ServerAutoFlow(dataStore.data)

    val videoQuality: Flow<Int> = VideoQualityFlow(dataStore.data)

    val videoBuffer: Flow<Int> = VideoBufferFlow(dataStore.data)

    val videoCache: Flow<Int> = VideoCacheFlow(dataStore.data)

    val ambient: Flow<Boolean> = AmbientFlow(dataStore.data)

    val subSize: Flow<Int> = SubSizeFlow(dataStore.data)

    val subWeight: Flow<Int> = SubWeightFlow(dataStore.data)

    val subEdge: Flow<Int> = SubEdgeFlow(dataStore.data)

    val listMode: Flow<Boolean> = ListModeFlow(dataStore.data)

    val listOldest: Flow<Boolean> = ListOldestFlow(dataStore.data)

    val epListMode: Flow<Boolean> = EpListModeFlow(dataStore.data)

    // Setters

    suspend fun saveAnimating(data: Boolean) {
        // edit applies the block to a mutable copy of the current preferences and suspends until
        // the change is committed. Callers that read right after this returns will see the new
        // value.
        dataStore.edit {
            it[animatingKey] = data
        }
    }

    suspend fun saveOrientation(data: Int) {
        dataStore.edit {
            it[orientationKey] = data
        }
    }

    suspend fun saveTheme(data: Int) {
        // Passes a named transform instead of an inline block. edit calls it with the mutable
        // preferences, just as the lambdas in the other setters are called.
        dataStore.edit(ThemeEdit(data))
    }

    /**
     * This setter takes no argument and only ever writes true, so nothing in this class can set
     * the notification flag back to false.
     */
    suspend fun saveNotif() {
        dataStore.edit {
            it[notificationKey] = true
        }
    }

    suspend fun savePlayerSeek(data: Int) {
        dataStore.edit {
            it[playerSeekKey] = data
        }
    }

    suspend fun saveServerAuto(data: Boolean) {
        dataStore.edit(ServerAutoEdit(data))
    }

    suspend fun saveVideoQuality(data: Int) {
        dataStore.edit(VideoQualityEdit(data))
    }

    suspend fun saveVideoBuffer(data: Int) {
        dataStore.edit(VideoBufferEdit(data))
    }

    suspend fun saveVideoCache(data: Int) {
        dataStore.edit(VideoCacheEdit(data))
    }

    suspend fun saveAmbient(data: Boolean) {
        dataStore.edit {
            it[ambientKey] = data
        }
    }

    suspend fun saveSubSize(data: Int) {
        dataStore.edit(SubSizeEdit(data))
    }

    suspend fun saveSubWeight(data: Int) {
        dataStore.edit(SubWeightEdit(data))
    }

    suspend fun saveSubEdge(data: Int) {
        dataStore.edit(SubEdgeEdit(data))
    }

    suspend fun saveListMode(data: Boolean) {
        dataStore.edit {
            it[listModeKey] = data
        }
    }

    suspend fun saveListOldest(data: Boolean) {
        dataStore.edit {
            it[listOldestKey] = data
        }
    }

    /**
     * As with the other Boolean setters, this one overwrites any earlier value for its key.
     */
    suspend fun saveEpListMode(data: Boolean) {
        dataStore.edit {
            it[epListModeKey] = data
        }
    }
}

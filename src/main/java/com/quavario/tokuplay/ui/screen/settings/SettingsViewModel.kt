/*
 * Exposes the settings screen's state as one StateFlow, built by combining the repository's seven
 * setting flows with two local flows, and passes each user change on to the repository from
 * viewModelScope. The cache size is measured when the view model is created and again when
 * updateCacheSize is called. It walks the internal and external cache directories and stores the
 * formatted text in a local flow. Clearing the cache runs on the IO dispatcher, and the shown size
 * only changes on the next updateCacheSize call.
 */
package com.quavario.tokuplay.ui.screen.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavario.tokuplay.data.repository.SettingsRepository
import com.quavario.tokuplay.ui.util.formatSize
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class SettingsViewModel(
    private val context: Context,
    private val repository: SettingsRepository
) : ViewModel() {

    private val isLoading = MutableStateFlow(true)
    /**
     * Starts empty, so the UI shows an empty size until the first measurement finishes.
     */
    private val cacheSize = MutableStateFlow("")

    /**
     * The combine lambda reads values by position, so moving or inserting an entry shifts the
     * indices and makes the casts throw ClassCastException.
     */
    private val flows = listOf(
        repository.playerSeek,
        repository.serverAuto,
        repository.videoQuality,
        repository.videoCache,
        repository.videoBuffer,
        repository.orientation,
        repository.theme,
        isLoading,
        cacheSize
    )

    // Index 7 (isLoading) only takes part in the combine; its value is not read.
    val uiState: StateFlow<SettingsUiState> = combine(flows) { array ->
        SettingsUiState(
            playerSeek = array[0] as Int,
            isServerAuto = array[1] as Boolean,
            videoQuality = array[2] as Int,
            videoCache = array[3] as Int,
            videoBuffer = array[4] as Int,
            orientation = array[5] as Int,
            theme = array[6] as Int,
            cacheSize = array[8] as String,
            isLoading = false
        )
    }.stateIn(
        scope = viewModelScope, started = SharingStarted.WhileSubscribed(2000), initialValue =
            SettingsUiState(
                playerSeek = 0,
                isServerAuto = true,
                videoQuality = 0,
                videoCache = 0,
                videoBuffer = 0,
                orientation = 0,
                theme = 0,
                cacheSize = "",
                isLoading = true
            )
    )

    /**
     * Measures the cache once at creation so the size appears without any call from the screen.
     */
    init {
        viewModelScope.launch {
            cacheSize.value = formatSize(calculateCacheSize(this@SettingsViewModel))
        }
    }

    /**
     * Re-measures both cache directories, for example after setClearCache, and pushes the new text
     * into uiState.
     */
    fun updateCacheSize() {
        viewModelScope.launch {
            cacheSize.value = formatSize(calculateCacheSize(this@SettingsViewModel))
        }
    }

    suspend fun setClearCache(): Boolean = withContext(Dispatchers.IO) {
        try {
            val cacheDir = context.cacheDir
            val extCacheDir = context.externalCacheDir
            // Deletes only when at least one cache directory exists; otherwise the result is
            // false.
            if (cacheDir.isDirectory || extCacheDir?.isDirectory == true) {
                deleteRecursively(extCacheDir)
                // The result of the if, and so of the method, is this call's result. The outcome
                // of deleting the external directory is not returned.
                deleteRecursively(cacheDir)
            } else {
                false
            }
        } catch (_: Exception) {
            // Any exception thrown during deletion becomes false instead of reaching the caller.
            false
        }
    }

    /**
     * These setters change no local state. uiState changes only when the matching repository flow
     * emits.
     */
    fun setServerAuto(enabled: Boolean) {
        viewModelScope.launch { repository.saveServerAuto(enabled) }
    }

    fun setTimeSeek(seconds: Int) {
        viewModelScope.launch { repository.savePlayerSeek(seconds) }
    }

    fun setVideoBuffer(seconds: Int) {
        viewModelScope.launch { repository.saveVideoBuffer(seconds) }
    }

    fun setVideoCache(size: Int) {
        viewModelScope.launch { repository.saveVideoCache(size) }
    }

    fun setVideoQuality(quality: Int) {
        viewModelScope.launch { repository.saveVideoQuality(quality) }
    }

    private companion object {
        /**
         * With 3145728 bytes inside the internal cache and no external cache directory, the result
         * is 3145728.
         */
        fun calculateCacheSize(model: SettingsViewModel): Long {
            return directorySize(model.context.cacheDir) + (model.context.externalCacheDir?.let { directorySize(it) }
                ?: 0L)
        }

        /**
         * Deletes children depth-first and stops at the first failure. A null file gives false.
         */
        fun deleteRecursively(file: File?): Boolean {
            if (file?.isDirectory == true) {
                file.list()?.forEach { if (!deleteRecursively(File(file, it))) return false }
            }
            return file?.delete() ?: false
        }

        /**
         * An unreadable directory, where listFiles returns null, counts as 0. Entries that are
         * neither files nor directories also add 0.
         */
        fun directorySize(dir: File): Long = dir.listFiles()
            ?.sumOf { if (it?.isDirectory == true) directorySize(it) else if (it?.isFile == true) it.length() else 0L }
            ?: 0L
    }
}

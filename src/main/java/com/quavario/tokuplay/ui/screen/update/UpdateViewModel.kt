/*
 * Holds the update screen's state and performs its update steps. The version and download URL come
 * from the Update navigation route; version is copied into uiState at start, and
 * StartDownloadAction reads url. uiState is internal and mutable so the action classes in this
 * package can change it, while observers get only the read-only state. startDownload and
 * closeDialog each run one action on viewModelScope, getLink turns the URL into a direct link, and
 * installApk checks a downloaded file before handing it to the system installer.
 */
package com.quavario.tokuplay.ui.screen.update

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.quavario.tokuplay.domain.util.decryptCipherText
import com.quavario.tokuplay.library.APIHolder
import com.quavario.tokuplay.ui.screen.main.Route
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.io.File
import java.util.zip.ZipFile

class UpdateViewModel(
    savedHandle: SavedStateHandle,
    internal val context: Context,
    internal val httpClient: OkHttpClient
) : ViewModel() {

    private val version: String = savedHandle.toRoute<Route.Update>().version
    internal val url: String = savedHandle.toRoute<Route.Update>().url

    internal val uiState = MutableStateFlow(UpdateUiState())
    val state: StateFlow<UpdateUiState> = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            uiState.update { it.copy(version = this@UpdateViewModel.version) }
        }
    }

    fun startDownload() {
        viewModelScope.launch { StartDownloadAction(this@UpdateViewModel).run() }
    }

    fun closeDialog() {
        viewModelScope.launch { CloseDialogAction(this@UpdateViewModel).run() }
    }

    /**
     * Each matching loader reports videos through its first callback, and their URLs are appended
     * in loader order; with no match or no videos the link is returned unchanged.
     */
    internal suspend fun getLink(link: String): String {
        val links = mutableListOf<String>()

        // Every loader whose stored value occurs in the link resolves it; the first result is used
        APIHolder.loaderApis.forEach {
            val pref = context.decryptCipherText(it.id) ?: "undefined"
            if (link.contains(pref)) {
                it.get(
                    link, "", "", "",
                    { result -> links.addAll(result.map { video -> video.url }) },
                    {},
                    {}
                )
            }
        }

        if (links.isNotEmpty()) {
            return links[0]
        }
        return link
    }

    fun installApk(apkPath: String) {
        // Clears the flag left by an earlier denied attempt before the checks run again.
        uiState.update { it.copy(isNeedPermission = false) }

        // From Android 8.0 this app needs the per-app grant to install packages; earlier versions
        // skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.packageManager.canRequestPackageInstalls()) {
            uiState.update {
                it.copy(
                    errorMessage = "Izin instalasi ditolak. Aktifkan 'Install unknown apps' di pengaturan.",
                    isNeedPermission = true
                )
            }
            return
        }

        val apkFile = File(apkPath)
        if (!apkFile.exists()) {
            uiState.update { it.copy(errorMessage = "File APK tidak ditemukan.") }
            return
        }

        // Opening the file as a zip archive rejects truncated or broken downloads
        try {
            ZipFile(apkFile).close()
        } catch (e: Exception) {
            uiState.update { it.copy(errorMessage = "File APK corrupt, silahkan coba download ulang.") }
            return
        }

        try {
            // getUriForFile throws when no provider with this authority covers the file, which
            // ends in the catch below.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                apkFile
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // NEW_TASK is needed to start an activity from a non-activity context, and the
                // read grant lets the installer open the content URI.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            uiState.update { it.copy(errorMessage = "Gagal membuka installer") }
        }
    }
}

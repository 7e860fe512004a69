/*
 * Downloads the update APK into the app cache and mirrors its progress and outcome in the view
 * model's UI state. run first clears any earlier file path, then builds a flow that resolves the
 * view model's URL through getLink, streams the response body into a fixed file, and emits
 * Loading, Success or Failure results. The flow runs on the IO dispatcher while the collector
 * updates uiState, keeping network and file work off the collecting coroutine's thread. A Success
 * carries the file's absolute path, the argument installApk expects.
 */
package com.quavario.tokuplay.ui.screen.update

import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.library.util.NetworkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import java.io.File

internal class StartDownloadAction(private val viewModel: UpdateViewModel) {

    suspend fun run() {
        viewModel.uiState.update { it.copy(filePath = "") }

        flow<Result<String>> {
            emit(Result.Loading(0))

            val link = viewModel.getLink(viewModel.url)

            val dir = File(viewModel.context.cacheDir, "update")
            dir.mkdirs()
            val apkFile = File(dir, "app-update.apk")
            // A leftover APK from an earlier run is removed, so a rejected request leaves no old
            // file at this path.
            if (apkFile.exists()) apkFile.delete()

            try {
                val response = NetworkUtil.requestGet(viewModel.httpClient, link)
                if (!response.isSuccessful) {
                    emit(Result.Failure(0))
                    return@flow
                }

                // OkHttp reports -1 when the length is unknown, which turns off percentage
                // reporting below.
                val contentLength = response.body.contentLength()

                response.body.byteStream().use { input ->
                    apkFile.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        var totalBytesRead = 0L
                        var lastProgress = -1

                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            output.write(buffer, 0, bytesRead)
                            totalBytesRead += bytesRead

                            // Progress is only reported when the server announces the length
                            if (contentLength > 0) {
                                // Multiplying as Long before dividing avoids overflow on large
                                // files; 1,000,000 of 2,000,000 bytes gives 100,000,000 /
                                // 2,000,000 = 50.
                                val progress = ((totalBytesRead * 100) / contentLength).toInt()
                                // Only whole-percent changes are emitted, so a file yields about a
                                // hundred updates instead of one per 8 KB chunk.
                                if (progress != lastProgress) {
                                    lastProgress = progress
                                    emit(Result.Loading(progress))
                                }
                            }
                        }
                        output.flush()
                    }
                }

                emit(Result.Success(apkFile.absolutePath))
            } catch (e: Exception) {
                // The partial file is deleted so it cannot be installed.
                if (apkFile.exists()) apkFile.delete()
                emit(Result.Failure(0))
            }
        }.flowOn(Dispatchers.IO)
            .collect { result ->
                when (result) {
                    is Result.Success -> viewModel.uiState.update {
                        it.copy(
                            isDownloading = false,
                            filePath = result.data
                        )
                    }
                    is Result.Failure -> viewModel.uiState.update {
                        it.copy(
                            isDownloading = false,
                            errorMessage = "Gagal download APK"
                        )
                    }
                    is Result.Loading -> viewModel.uiState.update {
                        // Loading(0) keeps isDownloading false, so the flag turns true only once
                        // progress above zero arrives.
                        it.copy(
                            isDownloading = result.progress > 0,
                            progress = result.progress
                        )
                    }
                }
            }
    }
}

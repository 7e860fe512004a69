/*
 * Holds a report form's state and posts its summary over the network. At init, the route's content
 * title becomes both the report key and the screen title. updateSummary edits the draft. send
 * reads that draft and posts it on the IO dispatcher. It then sets isLoading, isSent and isSuccess
 * together in one state update.
 */
package com.quavario.tokuplay.ui.screen.report

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.quavario.tokuplay.data.repository.RequireRepository
import com.quavario.tokuplay.library.util.NetworkUtil
import com.quavario.tokuplay.ui.screen.main.Route
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class ReportViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: RequireRepository,
    private val client: OkHttpClient
) : ViewModel() {

    /**
     * Read once from the navigation route; an empty value makes send use the fallback URL and a
     * single-entry payload.
     */
    val reportId = savedStateHandle.toRoute<Route.Report>().contentTitle

    private val mutableUiState = MutableStateFlow(
        ReportUiState(
            isLoading = false,
            isSent = false,
            isSuccess = false,
            title = "",
            summary = ""
        )
    )
    val uiState: StateFlow<ReportUiState> = mutableUiState.asStateFlow()

    fun updateSummary(summary: String) {
        mutableUiState.update {
            it.copy(
                summary = summary
            )
        }
    }

    fun send() {
        // Sets loading and clears isSent first, so an earlier result is hidden while the new
        // request runs.
        mutableUiState.update {
            it.copy(
                isLoading = true,
                isSent = false
            )
        }
        viewModelScope.launch {
            // The summary is read when the coroutine starts, so edits made during the request are
            // not posted.
            val summary = mutableUiState.value.summary
            val isSuccess = withContext(Dispatchers.IO) {
                try {
                    // A null from loadRequire skips this block and falls through to false, as does
                    // an IOException from loading or posting.
                    repository.loadRequire()?.apply {
                        val targetUrl = if (reportId.isEmpty()) {
                            fallbackUrl
                        } else {
                            repoUrl
                        }
                        // A report only counts as sent when the server answers with a non-empty body
                        val resultString = NetworkUtil.requestPost(
                            client = client,
                            url = targetUrl,
                            payload = if (reportId.isEmpty()) {
                                mapOf(fallbackId to summary)
                            } else {
                                // With a key present, the payload has two entries: the key under
                                // repoPath and the summary under repoId.
                                mapOf(repoPath to reportId, repoId to summary)
                            },
                        ).let { response ->
                            response.isSuccessful && response.body.string().isNotEmpty()
                        }
                        return@withContext resultString
                    }
                } catch (_: IOException) {
                }
                false
            }
            // Keeps the loading state for at least 200 ms after the request ends before the result
            // appears.
            delay(200L)
            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    isSent = true,
                    isSuccess = isSuccess
                )
            }
        }
    }

    init {
        mutableUiState.update {
            it.copy(
                title = reportId
            )
        }
    }
}

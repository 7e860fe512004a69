/*
 * Drives the splash screen through one SplashUiState flow. It reads the animation setting once at
 * construction. initializing fetches required data on the IO dispatcher and holds the splash for a
 * minimum time, then turns a failure into dialog text, flags a required update, or stores the data
 * and calls onComplete. closeDialog clears the title and then runs its callback, which the action
 * classes use to retry initialization or open an update link.
 */
package com.quavario.tokuplay.ui.screen.splash

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.repository.DataRepository
import com.quavario.tokuplay.data.repository.RequireRepository
import com.quavario.tokuplay.data.repository.SettingsRepository
import com.quavario.tokuplay.domain.model.Data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the splash screen when the app launches.
 */
class SplashViewModel(
    private val context: Context,
    private val dataRepo: DataRepository,
    private val reqStore: RequireRepository,
    private val settRepo: SettingsRepository,
) : ViewModel() {
    /**
     * Starts with loading and animation on and every text field empty, so no dialog content is set
     * until initializing reports a result.
     */
    private val mutableUiState = MutableStateFlow(
        value = SplashUiState(
            isAnimating = true,
            isLoading = true,
            isNeedUpdate = false,
            errorTitle = "",
            errorDescription = "",
            link = "",
            url = "",
            version = "",
        )
    )
    /**
     * Read-only view of the state; only this class writes to mutableUiState.
     */
    val uiState = mutableUiState.asStateFlow()

    /**
     * Only the first value of animating is used, so later changes to the setting don't reach
     * this state.
     */
    init {
        viewModelScope.launch {
            val isAnimating = settRepo.animating.first()
            // update copies from the current value, so fields already set by initializing are kept
            // and only isAnimating changes.
            mutableUiState.update { value ->
                value.copy(
                    isAnimating = isAnimating
                )
            }
        }
    }

    /**
     * Fetches require data when the splash screen is launched.
     */
    fun initializing(onComplete: () -> Unit) {
        // Each call launches a separate coroutine, so a retry from UpdateClickAction starts a
        // fresh fetch and a fresh timer.
        viewModelScope.launch {
            val start = System.currentTimeMillis()
            var flag = true

            // 🔥 chạy IO
            val result = withContext(Dispatchers.IO) {
                // fetch receives a callback that sets flag to false; its return value is the Data
                // case matched below.
                dataRepo.fetch { flag = false }
            }
            // If the callback ran, the coroutine ends here without clearing isLoading or reporting
            // any result.
            if (!flag) return@launch

            // The splash stays up at least 700 ms: a fetch taking 250 ms adds a 450 ms delay,
            // while one taking 900 ms adds none.
            val elapsed = System.currentTimeMillis() - start
            if (elapsed < 700) delay(700 - elapsed)

            // Loading is cleared before the branch, so both error dialogs and success start from a
            // finished state.
            mutableUiState.update { it.copy(isLoading = false) }

            // In the error cases isNeedUpdate stays false, so dismissing the dialog leads
            // UpdateClickAction to call initializing again.
            when (result) {
                // Only the title is set here, so errorDescription keeps whatever value it already
                // had.
                Data.InvalidKey -> {
                    mutableUiState.update {
                        it.copy(
                            errorTitle = context.getString(R.string.dialog_invalid_app_key)
                        )
                    }
                }

                Data.InvalidApi -> {
                    mutableUiState.update {
                        it.copy(
                            errorTitle = context.getString(R.string.dialog_invalid_api_key)
                        )
                    }
                }

                Data.InvalidData -> {
                    mutableUiState.update {
                        it.copy(
                            errorTitle = context.getString(R.string.dialog_invalid_app_configs)
                        )
                    }
                }

                // This case and the ones after it set both the title and the description.
                Data.InternetError -> {
                    mutableUiState.update {
                        it.copy(
                            errorTitle = context.getString(R.string.dialog_no_internet_title),
                            errorDescription = context.getString(R.string.dialog_no_internet_description)
                        )
                    }
                }

                Data.NetworkError -> {
                    mutableUiState.update {
                        it.copy(
                            errorTitle = context.getString(R.string.dialog_network_error_title),
                            errorDescription = context.getString(R.string.dialog_network_error_description)
                        )
                    }
                }

                Data.InvalidNetwork -> {
                    mutableUiState.update {
                        it.copy(
                            errorTitle = context.getString(R.string.dialog_connection_error_title),
                            errorDescription = context.getString(R.string.dialog_connection_error_description)
                        )
                    }
                }

                Data.ServerError -> {
                    mutableUiState.update {
                        it.copy(
                            errorTitle = context.getString(R.string.dialog_server_error_title),
                            errorDescription = context.getString(R.string.dialog_server_error_description)
                        )
                    }
                }

                Data.ServerOff -> {
                    mutableUiState.update {
                        it.copy(
                            errorTitle = context.getString(R.string.dialog_offline_title),
                            errorDescription = context.getString(R.string.dialog_offline_description)
                        )
                    }
                }

                Data.ResourceError -> {
                    mutableUiState.update {
                        it.copy(
                            errorTitle = context.getString(R.string.dialog_resource_error_title),
                            errorDescription = context.getString(R.string.dialog_resource_error_description)
                        )
                    }
                }

                is Data.Success -> {
                    val require = result.require
                    val versions = "3.2.2"

                    // This is an exact string comparison, not an ordering, so both "3.2.1" and
                    // "3.3.0" count as needing an update.
                    if (require.version != versions) {
                        // version, link and url are kept so that UpdateClickAction can pass the
                        // link to onLinkSelected or, when the link is empty, open the url.
                        mutableUiState.update {
                            it.copy(
                                isNeedUpdate = true,
                                errorTitle = context.getString(R.string.dialog_update_title),
                                errorDescription = context.getString(R.string.dialog_update_description),
                                version = require.version,
                                link = require.link,
                                url = require.url
                            )
                        }
                    } else {
                        // The require data is saved before onComplete, so whatever runs next can
                        // read it from reqStore.
                        reqStore.save(require)
                        onComplete()
                    }
                }
            }
        }
    }

    /**
     * Resets [SplashUiState.errorTitle] when close an error dialog.
     */
    fun closeDialog(onComplete: () -> Unit) {
        // errorTitle is cleared at once, but onComplete runs only after 300 ms, so callers see the
        // cleared state first.
        viewModelScope.launch {
            mutableUiState.update {
                // errorDescription, isNeedUpdate and the update fields are left unchanged, so
                // UpdateClickAction can still read them when onComplete runs.
                it.copy(
                    errorTitle = "",
                )
            }
            delay(300L)
            onComplete()
        }
    }
}

/*
 * Drives the home screen. On creation it reads the stored config, publishes its version, chatbox
 * and notification-prompt flag, then loads the catalogue and fills in the selected category. All
 * screen state lives in one MutableStateFlow exposed read-only as uiState, and each step replaces
 * it with a modified copy, so collectors always receive a whole snapshot. refresh fetches a new
 * config, saves it and reruns the same load path, or turns each failure kind into localized dialog
 * strings. Showing a category goes through getCategory, which resolves every group's contents from
 * the config, the user's history and the content repository.
 */
package com.quavario.tokuplay.ui.screen.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.repository.ContentRepository
import com.quavario.tokuplay.data.repository.DataRepository
import com.quavario.tokuplay.data.repository.HistoryRepository
import com.quavario.tokuplay.data.repository.RequireRepository
import com.quavario.tokuplay.data.repository.SettingsRepository
import com.quavario.tokuplay.data.repository.StreamRepository
import com.quavario.tokuplay.domain.model.Category
import com.quavario.tokuplay.domain.model.Data
import com.quavario.tokuplay.domain.model.Require
import com.quavario.tokuplay.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is used here only to read string resources for titles and descriptions.
 */
class HomeViewModel(
    private val context: Context,
    private val dataRepo: DataRepository,
    private val reqRepo: RequireRepository,
    private val contentRepo: ContentRepository,
    private val historyRepo: HistoryRepository,
    private val settingRepo: SettingsRepository,
    private val streamRepo: StreamRepository
) : ViewModel() {

    /**
     * update applies each change atomically, so the init coroutine, refresh and selectCategory can
     * all change different fields without losing one another's writes.
     */
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // This runs once per instance. If no config is stored, initialLoad returns at once and
            // the state stays at its defaults until a refresh succeeds.
            initialLoad(this@HomeViewModel)
        }
    }

    /**
     * Returns null when no config is stored. index must be a position in require.categories; the
     * callers in this class check this against the config's indices first.
     */
    suspend fun getCategory(index: Int): Category? {
        val require = reqRepo.loadRequire() ?: return null
        val currentCategory = require.categories[index]
        val userHistory = historyRepo.load()

        val groups = currentCategory.groups.map { group ->
            val limit = group.limit != 0
            // Groups are resolved one after another in config order, and copy replaces only
            // contents, keeping each group's other fields.
            group.copy(
                contents = contentRepo.resolveGroup(
                    group, limit, require.popularItems,
                    require.serverOptions, require.translations!!,
                    require.tags, userHistory
                )
            )
        }

        // The Category is rebuilt from the title and the resolved groups only.
        return Category(title = currentCategory.title, groups = groups)
    }

    /**
     * The first load: the stored config's version and chatbox, whether the notification prompt
     * was shown, then the catalogue.
     */
    private suspend fun initialLoad(model: HomeViewModel) {
        val require = model.reqRepo.loadRequire() ?: return
        // first() takes the setting's current value and stops collecting, so the load is not held
        // open waiting for later changes.
        val isPermissionShown = model.settingRepo.notification.first()
        model._uiState.update {
            it.copy(version = require.version, chatbox = require.cbx, isPermissionShown = isPermissionShown)
        }
        model.load(require)
    }

    private suspend fun load(require: Require) {
        // Labels keep config order, so tab position i matches category index i in selectCategory.
        val labels = require.categories.map { it.title }
        // Clearing errorTitle hides any earlier error while loading runs. errorDescription is left
        // as it was.
        _uiState.update {
            it.copy(
                isLoading = true, errorTitle = "", labels = labels
            )
        }

        // The Result.Loading branch changes nothing, so isLoading stays true if that value comes
        // back.
        when (val result = contentRepo.load(
            require.extraCode, require.staticFlag,
            require.retryCount, require.lookupTargets
        )) {
            is Result.Success -> {
                _uiState.update { it.copy(isLoading = false) }
                // Reloads whichever category was last selected, so a refresh keeps the current
                // category; the first category is used when the config no longer has that one.
                val categoryId = _uiState.value.categoryId
                if (categoryId in require.categories.indices) selectCategory(categoryId)
                else if (require.categories.isNotEmpty()) selectCategory(0)
            }

            is Result.Failure -> {
                val errorTitle: String
                val errorDescription: String
                // Error id 0 means no internet, 1 a connection error and 4 invalid content. Every
                // other id, such as 2 or 3, falls back to the generic network error strings.
                when (result.errorId) {
                    0 -> {
                        errorTitle = context.getString(R.string.dialog_no_internet_title)
                        errorDescription = context.getString(R.string.dialog_no_internet_description)
                    }

                    1 -> {
                        errorTitle = context.getString(R.string.dialog_connection_error_title)
                        errorDescription =
                            context.getString(R.string.dialog_connection_error_description)
                    }

                    4 -> {
                        errorTitle = context.getString(R.string.dialog_content_invalid_title)
                        errorDescription =
                            context.getString(R.string.dialog_content_invalid_description)
                    }

                    else -> {
                        errorTitle = context.getString(R.string.dialog_network_error_title)
                        errorDescription =
                            context.getString(R.string.dialog_network_error_description)
                    }
                }
                _uiState.update {
                    it.copy(
                        isLoading = false, errorTitle = errorTitle,
                        errorDescription = errorDescription
                    )
                }
            }

            is Result.Loading -> {}
        }
    }

    /**
     * update itself does not suspend, so the launch only schedules the change on viewModelScope.
     */
    fun onSelectTab(index: Int) {
        viewModelScope.launch {
            _uiState.update { it.copy(selectedTab = index) }
        }
    }

    suspend fun selectCategory(id: Int) {
        // categoryId is recorded before the contents resolve. If a refresh finishes in between,
        // load reloads this new choice, while the old category stays on screen until the new one
        // is ready.
        _uiState.update { it.copy(categoryId = id) }
        // Group resolution runs on the IO dispatcher. When getCategory returns null because no
        // config is stored, the shown category is left unchanged.
        withContext(Dispatchers.IO) {
            getCategory(id)?.let {
                _uiState.update { state -> state.copy(category = it) }
            }
        }
    }

    fun refresh() = viewModelScope.launch {
        _uiState.update { it.copy(isLoading = true, errorTitle = "") }
        // Cleared by the fetch callback when the result must not be shown
        var shouldUpdate = true
        // If the callback clears shouldUpdate, the launch returns here and the state keeps
        // isLoading true with errorTitle empty.
        val data = withContext(Dispatchers.IO) { dataRepo.fetch { shouldUpdate = false } }
        if (!shouldUpdate) return@launch
        when (data) {
            is Data.Success -> {
                // Saving comes before load because getCategory reads the config back through
                // reqRepo.loadRequire, and it must see the new one.
                reqRepo.save(data.require)
                load(data.require)
            }

            // For InvalidKey, like InvalidApi and InvalidData below, only a title is set.
            Data.InvalidKey -> {
                val title = context.getString(R.string.dialog_invalid_app_key)
                _uiState.update {
                    it.copy(
                        isLoading = false, errorTitle = title
                    )
                }
            }

            // Each failure case below ends loading and swaps in its own pair of title and
            // description strings.
            Data.NetworkError -> {
                val title = context.getString(R.string.dialog_network_error_title)
                val description = context.getString(R.string.dialog_network_error_description)
                _uiState.update {
                    it.copy(
                        isLoading = false, errorTitle = title,
                        errorDescription = description
                    )
                }
            }

            Data.InvalidNetwork -> {
                val title = context.getString(R.string.dialog_connection_error_title)
                val description = context.getString(R.string.dialog_connection_error_description)
                _uiState.update {
                    it.copy(
                        isLoading = false, errorTitle = title,
                        errorDescription = description
                    )
                }
            }

            Data.InternetError -> {
                val title = context.getString(R.string.dialog_no_internet_title)
                val description = context.getString(R.string.dialog_no_internet_description)
                _uiState.update {
                    it.copy(
                        isLoading = false, errorTitle = title,
                        errorDescription = description
                    )
                }
            }

            Data.ResourceError -> {
                val title = context.getString(R.string.dialog_resource_error_title)
                val description = context.getString(R.string.dialog_resource_error_description)
                _uiState.update {
                    it.copy(
                        isLoading = false, errorTitle = title,
                        errorDescription = description
                    )
                }
            }

            Data.ServerError -> {
                val title = context.getString(R.string.dialog_server_error_title)
                val description = context.getString(R.string.dialog_server_error_description)
                _uiState.update {
                    it.copy(
                        isLoading = false, errorTitle = title,
                        errorDescription = description
                    )
                }
            }

            // ServerOff uses the offline dialog strings.
            Data.ServerOff -> {
                val title = context.getString(R.string.dialog_offline_title)
                val description = context.getString(R.string.dialog_offline_description)
                _uiState.update {
                    it.copy(
                        isLoading = false, errorTitle = title,
                        errorDescription = description
                    )
                }
            }
            Data.InvalidApi -> {
                val title = context.getString(R.string.dialog_invalid_api_key)
                _uiState.update {
                    it.copy(
                        isLoading = false, errorTitle = title
                    )
                }
            }
            Data.InvalidData -> {
                val title = context.getString(R.string.dialog_invalid_app_configs)
                _uiState.update {
                    it.copy(
                        isLoading = false, errorTitle = title
                    )
                }
            }
        }
    }

    /**
     * showMenu and hideMenu just switch isShowMenu on and off.
     */
    fun showMenu() = viewModelScope.launch {
        _uiState.update { it.copy(isShowMenu = true) }
    }

    fun hideMenu() = viewModelScope.launch {
        _uiState.update { it.copy(isShowMenu = false) }
    }

    /**
     * Nothing in this class sets isNotificationClick back to false.
     */
    fun onNotificationClick() = viewModelScope.launch {
        _uiState.update {
            it.copy(isNotificationClick = true)
        }
    }

    fun onPermissionShown() = viewModelScope.launch {
        // The flag is set in the state first, so the UI reacts at once, and saveNotif on
        // settingRepo is called afterwards.
        _uiState.update { it.copy(isPermissionShown = true) }
        settingRepo.saveNotif()
    }
}

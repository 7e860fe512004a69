/*
 * Holds the whole home screen state as one immutable value. The defaults describe the first frame:
 * loading, no category, tab 0 selected, and empty texts and labels.
 */
package com.quavario.tokuplay.ui.screen.home

import com.quavario.tokuplay.domain.model.Category

data class HomeUiState(
    val isLoading: Boolean = true, val isUpdate: Boolean = false, val isPermissionShown: Boolean = false,
    val isNotificationClick: Boolean = false, val selectedTab: Int = 0,
    val errorTitle: String = "", val errorDescription: String = "",
    val labels: List<String> = emptyList(), val category: Category? = null, val categoryId: Int = 0,
    val isShowMenu: Boolean = false, val version: String = "", val chatbox: String = ""
)

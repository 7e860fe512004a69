package com.quavario.tokuplay.ui.screen.home

import com.quavario.tokuplay.domain.model.Category

/**
 * While category is null or isLoading is true, the home content draws nothing.
 */
data class HomeUiState(
    val isLoading: Boolean, val isUpdate: Boolean = false, val isPermissionShown: Boolean,
    val isNotificationClick: Boolean, val selectedTab: Int,
    val errorTitle: String, val errorDescription: String,
    val labels: List<String>, val category: Category?, val categoryId: Int,
    val isShowMenu: Boolean, val version: String, val chatbox: String
)

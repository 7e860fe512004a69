package com.quavario.tokuplay.data.repository

import android.content.Context
import com.quavario.tokuplay.data.local.reqStore
import com.quavario.tokuplay.domain.model.Require
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * The last config that the app accepted, kept in the require DataStore (AppStore.kt).
 */
class RequireRepository(private val context: Context) {

    /**
     * When an ad was last shown, in epoch millis; 0 until one has been shown in this process.
     */
    val lastShownTime = MutableStateFlow<Long?>(0L)

    val lastShownTimeFlow: Flow<Long?> = lastShownTime

    /**
     * The stored config, or null while none has been saved.
     */
    suspend fun loadRequire(): Require? =
        context.reqStore.data.first().takeIf { it != Require() }

    suspend fun getRequire(): Require? = loadRequire()

    suspend fun save(require: Require) {
        context.reqStore.updateData { require }
    }
}

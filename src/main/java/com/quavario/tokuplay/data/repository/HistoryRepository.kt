package com.quavario.tokuplay.data.repository

import com.quavario.tokuplay.data.local.dao.HistoryDao
import com.quavario.tokuplay.data.local.entity.HistoryEntity
import com.quavario.tokuplay.data.local.mapper.toHistory
import com.quavario.tokuplay.domain.model.History
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryRepository(
    private val dao: HistoryDao
) {
    /**
     * Each call moves to Dispatchers.IO, so callers can invoke these from the main thread.
     */
    suspend fun add(history: History): Unit = withContext(Dispatchers.IO) {
        // Domain names differ from the stored columns: position becomes watchedDuration, duration
        // becomes contentDuration, title becomes contentTitle, and date becomes dateAt.
        val historyEntity = HistoryEntity(
            id = history.id,
            contentId = history.contentId,
            contentTitle = history.title,
            dateAt = history.date,
            watchedDuration = history.position,
            contentDuration = history.duration
        )
        dao.insert(historyEntity)
    }

    /**
     * Returns null when no row matches the id.
     */
    suspend fun get(id: String): History? = withContext(Dispatchers.IO) {
        dao.getById(id)?.toHistory()
    }

    suspend fun load(): List<History> = withContext(Dispatchers.IO) {
        dao.getAll().map { it.toHistory() }
    }

    suspend fun remove(histories: List<History>): Unit = withContext(Dispatchers.IO) {
        dao.remove(histories)
    }
}

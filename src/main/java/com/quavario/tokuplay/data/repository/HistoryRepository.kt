/*
 * Stores and reads History records through HistoryDao, switching every DAO call to the IO
 * dispatcher. Writes copy each History field into a HistoryEntity, reads map rows back with
 * toHistory, and removal sends only the ids.
 */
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
    suspend fun add(history: History): Unit = withContext(Dispatchers.IO) {
        val historyEntity = HistoryEntity(
            id = history.id,
            contentId = history.contentId,
            title = history.title,
            date = history.date,
            position = history.position,
            duration = history.duration
        )
        dao.insert(historyEntity)
    }

    /**
     * Yields null when the DAO returns no row for the id, because the safe call then skips
     * toHistory.
     */
    suspend fun get(id: String): History? = withContext(Dispatchers.IO) {
        dao.getById(id)?.toHistory()
    }

    suspend fun load(): List<History> = withContext(Dispatchers.IO) {
        dao.getAll().map { it.toHistory() }
    }

    suspend fun remove(histories: List<History>): Unit = withContext(Dispatchers.IO) {
        // Only ids reach the DAO, so the other fields of the given histories do not affect which
        // rows are removed.
        dao.remove(histories.map { it.id })
    }
}

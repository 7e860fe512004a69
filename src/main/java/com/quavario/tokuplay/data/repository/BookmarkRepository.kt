/*
 * Wraps BookmarkDao so that every bookmark insert, removal and existence check runs on the IO
 * dispatcher.
 */
package com.quavario.tokuplay.data.repository

import com.quavario.tokuplay.data.local.dao.BookmarkDao
import com.quavario.tokuplay.data.local.entity.BookmarkEntity
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarkRepository(val bookmarkDao: BookmarkDao) {
    suspend fun add(id: String) {
        withContext(Dispatchers.IO) {
            // Each bookmark records the local time it was added.
            val now = LocalDateTime.now()
            bookmarkDao.insert(BookmarkEntity(id, now))
        }
    }

    suspend fun remove(id: String) {
        withContext(Dispatchers.IO) {
            bookmarkDao.remove(id)
        }
    }

    suspend fun remove(ids: List<String>) {
        withContext(Dispatchers.IO) {
            bookmarkDao.remove(ids)
        }
    }

    suspend fun isExist(id: String): Boolean {
        return withContext(Dispatchers.IO) {
            // A bookmark exists when the DAO counts any row for the id.
            bookmarkDao.count(id) != 0
        }
    }
}

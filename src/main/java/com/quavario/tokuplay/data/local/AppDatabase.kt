/*
 * Declares the Room database over the contents, bookmark and history tables at schema version 2,
 * with DateConverter registered for column conversions. Each abstract accessor returns one DAO,
 * and the concrete subclass builds each DAO once, on first request.
 */
package com.quavario.tokuplay.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.quavario.tokuplay.data.local.dao.BookmarkDao
import com.quavario.tokuplay.data.local.dao.ContentDao
import com.quavario.tokuplay.data.local.dao.HistoryDao
import com.quavario.tokuplay.data.local.entity.BookmarkEntity
import com.quavario.tokuplay.data.local.entity.ContentEntity
import com.quavario.tokuplay.data.local.entity.HistoryEntity

@Database(entities = arrayOf(ContentEntity::class, BookmarkEntity::class, HistoryEntity::class),
        version = 2)
/**
 * DateConverter lets LocalDateTime values be stored as epoch-millisecond Long values in the
 * database.
 */
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
  abstract fun contentDao(): ContentDao
  abstract fun bookmarkDao(): BookmarkDao
  abstract fun historyDao(): HistoryDao
}

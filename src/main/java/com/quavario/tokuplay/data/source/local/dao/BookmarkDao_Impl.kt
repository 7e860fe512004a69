/*
 * Writes BookmarkEntity rows to the bookmark table through an insert adapter that uses INSERT OR
 * REPLACE, so saving an existing id replaces its row. The date passes through
 * LocalConverter.dateToLong before it is bound.
 */
package com.quavario.tokuplay.data.source.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import com.quavario.tokuplay.data.source.local.LocalConverter
import com.quavario.tokuplay.data.source.local.entity.BookmarkEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class BookmarkDao_Impl(
  __db: RoomDatabase,
) : BookmarkDao() {
  private val __db: RoomDatabase

  private val __converter: LocalConverter = LocalConverter()

  private val __insertAdapterOfBookmarkEntity: EntityInsertAdapter<BookmarkEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfBookmarkEntity = object : EntityInsertAdapter<BookmarkEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `bookmark` (`id`,`date`) VALUES (?,?)"

      // Placeholder 1 is id and 2 is date. A null result from the converter binds NULL, which the
      // NOT NULL date column rejects when the statement runs.
      protected override fun bind(statement: SQLiteStatement, entity: BookmarkEntity) {
        statement.bindText(1, entity.id)
        val _tmp: Long? = __converter.dateToLong(entity.date)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
      }
    }
  }
}

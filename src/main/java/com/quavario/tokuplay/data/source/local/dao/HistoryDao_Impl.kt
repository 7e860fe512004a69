/*
 * Writes HistoryEntity rows to the history table through an insert adapter that uses INSERT OR
 * REPLACE, so storing an existing id replaces contentId, title, date, position and duration
 * together.
 */
package com.quavario.tokuplay.data.source.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import com.quavario.tokuplay.data.source.local.LocalConverter
import com.quavario.tokuplay.data.source.local.entity.HistoryEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class HistoryDao_Impl(
  __db: RoomDatabase,
) : HistoryDao() {
  private val __db: RoomDatabase

  private val __converter: LocalConverter = LocalConverter()

  private val __insertAdapterOfHistoryEntity: EntityInsertAdapter<HistoryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfHistoryEntity = object : EntityInsertAdapter<HistoryEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `history` (`id`,`contentId`,`title`,`date`,`position`,`duration`) VALUES (?,?,?,?,?,?)"

      // Placeholders follow the column list, from id at 1 to duration at 6. Position and duration
      // bind directly as Long values. A null date from the converter binds NULL, which the NOT
      // NULL column rejects.
      protected override fun bind(statement: SQLiteStatement, entity: HistoryEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.contentId)
        statement.bindText(3, entity.title)
        val _tmp: Long? = __converter.dateToLong(entity.date)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
        statement.bindLong(5, entity.position)
        statement.bindLong(6, entity.duration)
      }
    }
  }
}

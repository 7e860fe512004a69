/*
 * Maps rows of the contents table to ContentEntity objects and back. The insert adapter binds all
 * sixteen fields into an INSERT OR REPLACE statement, converting the date through LocalConverter
 * and each Boolean to 1 or 0. findByContentId runs a one-row SELECT and rebuilds the entity in
 * reverse, turning the stored INTEGER back into a Date and any nonzero flag into true. Both paths
 * depend on the column names of the contents table created in LocalDatabase_Impl.
 */
package com.quavario.tokuplay.data.source.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.quavario.tokuplay.data.source.local.LocalConverter
import com.quavario.tokuplay.data.source.local.entity.ContentEntity

import java.util.Date

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ContentDao_Impl(
  __db: RoomDatabase,
) : ContentDao() {
  private val __db: RoomDatabase

  /**
   * A single converter per DAO instance serves both the insert binding and findByContentId for the
   * date column.
   */
  private val __converter: LocalConverter = LocalConverter()

  private val __insertAdapterOfContentEntity: EntityInsertAdapter<ContentEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfContentEntity = object : EntityInsertAdapter<ContentEntity>() {
      // The column order fixes the 1-based placeholder indexes used in bind: id is 1, date is 7,
      // related_ids is 16. Saving an entity whose id already exists replaces the whole row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `contents` (`id`,`labels`,`url`,`title`,`thumbnail`,`poster`,`date`,`info`,`extra_info`,`description`,`detail_info`,`is_movie`,`is_disable_dl`,`is_force_dl`,`is_by_newest`,`related_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ContentEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.labels)
        statement.bindText(3, entity.url)
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.thumbnail)
        statement.bindText(6, entity.poster)
        // A null from the converter binds NULL, which the NOT NULL date column rejects when the
        // statement runs.
        val _tmp: Long? = __converter.dateToLong(entity.date)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp)
        }
        statement.bindText(8, entity.info)
        statement.bindText(9, entity.extraInfo)
        statement.bindText(10, entity.description)
        statement.bindText(11, entity.detailInfo)
        // Flags are stored as 1 or 0 in INTEGER columns, and findByContentId maps them back by
        // testing for nonzero.
        val _tmp_1: Long = if (entity.isMovie) 1L else 0L
        statement.bindLong(12, _tmp_1)
        val _tmp_2: Long = if (entity.isDisableDownload) 1L else 0L
        statement.bindLong(13, _tmp_2)
        val _tmp_3: Long = if (entity.isForceDownload) 1L else 0L
        statement.bindLong(14, _tmp_3)
        val _tmp_4: Long = if (entity.isSortByNewest) 1L else 0L
        statement.bindLong(15, _tmp_4)
        statement.bindText(16, entity.relatedIds)
      }
    }
  }

  /**
   * Blocks the calling thread until the query finishes; the true and false arguments ask for a
   * read-only connection outside a transaction.
   */
  public override fun findByContentId(contentId: String): ContentEntity? {
    // The id is the primary key, so at most one row can match, and LIMIT 1 stops the scan after
    // it.
    val _sql: String = "SELECT * FROM contents WHERE id = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement whether mapping succeeds or throws, including the
      // null-date error below.
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contentId)
        // Columns are found by name, not position, so the column order of SELECT * does not
        // matter, but a renamed or missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabels: Int = getColumnIndexOrThrow(_stmt, "labels")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfPoster: Int = getColumnIndexOrThrow(_stmt, "poster")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfInfo: Int = getColumnIndexOrThrow(_stmt, "info")
        val _columnIndexOfExtraInfo: Int = getColumnIndexOrThrow(_stmt, "extra_info")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDetailInfo: Int = getColumnIndexOrThrow(_stmt, "detail_info")
        val _columnIndexOfIsMovie: Int = getColumnIndexOrThrow(_stmt, "is_movie")
        val _columnIndexOfIsDisableDownload: Int = getColumnIndexOrThrow(_stmt, "is_disable_dl")
        val _columnIndexOfIsForceDownload: Int = getColumnIndexOrThrow(_stmt, "is_force_dl")
        val _columnIndexOfIsSortByNewest: Int = getColumnIndexOrThrow(_stmt, "is_by_newest")
        val _columnIndexOfRelatedIds: Int = getColumnIndexOrThrow(_stmt, "related_ids")
        // Stays null when step() finds no row, so an unknown id yields null rather than an
        // exception.
        val _result: ContentEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabels: String
          _tmpLabels = _stmt.getText(_columnIndexOfLabels)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpPoster: String
          _tmpPoster = _stmt.getText(_columnIndexOfPoster)
          val _tmpDate: Date
          // A NULL in the date column and a converter that returns null both lead to error(),
          // which throws IllegalStateException and aborts the lookup.
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDate)
          }
          val _tmp_1: Date? = __converter.longToDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpInfo: String
          _tmpInfo = _stmt.getText(_columnIndexOfInfo)
          val _tmpExtraInfo: String
          _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpDetailInfo: String
          _tmpDetailInfo = _stmt.getText(_columnIndexOfDetailInfo)
          val _tmpIsMovie: Boolean
          val _tmp_2: Int
          // Each flag is read as a Long and tested for nonzero: 1 gives true, 0 gives false.
          _tmp_2 = _stmt.getLong(_columnIndexOfIsMovie).toInt()
          _tmpIsMovie = _tmp_2 != 0
          val _tmpIsDisableDownload: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsDisableDownload).toInt()
          _tmpIsDisableDownload = _tmp_3 != 0
          val _tmpIsForceDownload: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsForceDownload).toInt()
          _tmpIsForceDownload = _tmp_4 != 0
          val _tmpIsSortByNewest: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSortByNewest).toInt()
          _tmpIsSortByNewest = _tmp_5 != 0
          val _tmpRelatedIds: String
          _tmpRelatedIds = _stmt.getText(_columnIndexOfRelatedIds)
          // Arguments are positional, so reordering ContentEntity's constructor parameters would
          // swap String fields here without a compile error.
          _result =
              ContentEntity(_tmpId,_tmpLabels,_tmpUrl,_tmpTitle,_tmpThumbnail,_tmpPoster,_tmpDate,_tmpInfo,_tmpExtraInfo,_tmpDescription,_tmpDetailInfo,_tmpIsMovie,_tmpIsDisableDownload,_tmpIsForceDownload,_tmpIsSortByNewest,_tmpRelatedIds)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}

/*
 * Implements the bookmark queries on a RoomDatabase by preparing SQLite statements and binding
 * arguments by 1-based position. Three adapters are built once per instance and hold the insert,
 * update and delete statements for whole entities. The id-based removals, the count and the list
 * query prepare their own SQL on each call. Dates go through the shared DateConverter: they are
 * written as epoch millis or NULL and read back by the private select helper. Writes ask for a
 * writable connection inside a transaction, and reads ask for a read-only connection without one.
 */
package com.quavario.tokuplay.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.quavario.tokuplay.data.local.entity.BookmarkEntity

internal class BookmarkDao_Impl(
    private val database: RoomDatabase,
) : BookmarkDao() {
    /**
     * Converts the entity date to the Long kept in the date column and back again when rows are
     * read.
     */
    private val dateConverter = com.quavario.tokuplay.data.local.DateConverter
    private val insertAdapter = object : EntityInsertAdapter<BookmarkEntity>() {
        protected override fun bind(statement: SQLiteStatement, entity: BookmarkEntity) {
            statement.bindText(1, entity.id)
            // A null from the converter is bound as SQL NULL, because bindLong takes only a
            // non-null Long.
            val _tmp: Long? = dateConverter.toEpochMillis(entity.date)
            if (_tmp == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmp)
            }
        }

        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `bookmark` (`id`,`date`) VALUES (?,?)"
    }

    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<BookmarkEntity>() {
        protected override fun bind(statement: SQLiteStatement, entity: BookmarkEntity) {
            statement.bindText(1, entity.id)
        }

        protected override fun createQuery(): String = "DELETE FROM `bookmark` WHERE `id` = ?"
    }

    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<BookmarkEntity>() {
        protected override fun bind(statement: SQLiteStatement, entity: BookmarkEntity) {
            statement.bindText(1, entity.id)
            val _tmp: Long? = dateConverter.toEpochMillis(entity.date)
            if (_tmp == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmp)
            }
            // The id is bound twice: index 1 sets the id column and index 3 selects the row in the
            // WHERE clause, so the matched row keeps the same id.
            statement.bindText(3, entity.id)
        }

        protected override fun createQuery(): String =
            "UPDATE OR REPLACE `bookmark` SET `id` = ?,`date` = ? WHERE `id` = ?"
    }

    public override suspend fun insert(item: BookmarkEntity): Unit = performSuspending(database, false, true) { connection ->
        insertAdapter.insert(connection, item)
    }

    public override suspend fun update(item: BookmarkEntity): Unit = performSuspending(database, false, true) { connection ->
        updateAdapter.handle(connection, item)
    }

    public override suspend fun delete(item: BookmarkEntity): Int = performSuspending(database, false, true) { connection ->
        var _result: Int = 0
        // handle returns the number of rows the DELETE removed, so the result is 0 when no row has
        // this id.
        _result += deleteAdapter.handle(connection, item)
        _result
    }

    public override fun remove(contentId: String) {
        val _sql = "DELETE FROM bookmark WHERE id = ?"
        performBlocking(database, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, contentId)
                // A DELETE yields no rows, so a single step runs it to completion.
                _stmt.step()
            }
        }
    }

    public override fun remove(contentId: List<String>) {
        val _sql: String = buildString {
            append("DELETE FROM bookmark WHERE id IN (")
            val _inputSize: Int = contentId.size
            // Adds one placeholder per id, so the SQL text depends on the list size: three ids
            // give IN (?,?,?), bound in list order at indices 1 to 3.
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        performBlocking(database, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                for (_item: String in contentId) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            }
        }
    }

    public override fun count(contentId: String): Int {
        val _sql = "SELECT COUNT(*) FROM bookmark WHERE id = ?"
        // The flags ask for a read-only connection and no transaction, unlike the writes above,
        // which pass false and true.
        val _functionResult: Int = performBlocking(database, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, contentId)
                // COUNT(*) always returns exactly one row, so one step suffices and column 0 holds
                // the count; an id with no bookmark gives 0.
                _stmt.step()
                _stmt.getLong(0).toInt()
            }
        }
        return _functionResult
    }

    public override fun getAll(): List<BookmarkEntity> {
        val _functionResult: List<BookmarkEntity> = performBlocking(database, true, false) { _connection ->
            _connection.prepare("SELECT * FROM bookmark ORDER BY date DESC").use { _stmt ->
                _stmt.select()
            }
        }
        return _functionResult
    }

    /**
     * The whole array is written inside one write transaction, and each element follows the INSERT
     * OR REPLACE rule of the insert adapter.
     */
    public override suspend fun insertAll(items: Array<BookmarkEntity>): Unit = performSuspending(database, false, true) { connection ->
        insertAdapter.insert(connection, items)
    }

    public override suspend fun insertAll(items: Collection<BookmarkEntity>): Unit = performSuspending(database, false, true) { connection ->
        insertAdapter.insert(connection, items)
    }

    // Reads every remaining row of the statement as a bookmark.
    private fun SQLiteStatement.select() = buildList {
        val _stmt = this@select
        // Fixed positions follow the table's column order, with id first and date second, matching
        // the insert adapter's column list.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfDate: Int = 1
        // step returns false once the rows run out, so each row is read exactly once.
        while (_stmt.step()) {
            val _item: BookmarkEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfDate)) {
                _tmp = null
            } else {
                _tmp = _stmt.getLong(_columnIndexOfDate)
            }
            // A NULL date column is passed on as a null Long, and the converter decides what date
            // that becomes.
            val _tmpDate = dateConverter.fromEpochMillis(_tmp)
            _item = BookmarkEntity(_tmpId, _tmpDate)
            add(_item)
        }
    }
}

/*
 * Implements the contents queries on a RoomDatabase through prepared SQLite statements. The insert
 * and update adapters bind all seventeen entity columns in one fixed order, and the delete adapter
 * binds only the id. The private select helper reads rows back by the same column positions, so
 * the three must stay in step with the table layout. Queries whose IN list depends on the caller
 * build their SQL on each call, with one placeholder per id. Reads use a read-only connection
 * without a transaction; writes use a writable connection inside one and either suspend or block
 * the caller.
 */
package com.quavario.tokuplay.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.quavario.tokuplay.data.local.DateConverter
import com.quavario.tokuplay.data.local.entity.ContentEntity

internal class ContentDao_Impl(
    private val database: RoomDatabase,
) : ContentDao() {
    /**
     * Maps the entity date to epoch millis for binding and back to a date when rows are read.
     */
    private val dateConverter = DateConverter
    /**
     * Binds an entity for INSERT OR REPLACE, with positions 1 to 17 matching the column list in
     * createQuery, so adding a column means changing both in step.
     */
    private val insertAdapter = object : EntityInsertAdapter<ContentEntity>() {
        protected override fun bind(statement: SQLiteStatement, entity: ContentEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.labels)
            statement.bindText(3, entity.url)
            statement.bindText(4, entity.title)
            statement.bindText(5, entity.thumbnail)
            statement.bindText(6, entity.poster)
            // A null millis value is bound as SQL NULL, since bindLong takes only a non-null Long.
            val _tmp: Long? = dateConverter.toEpochMillis(entity.date)
            if (_tmp == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, _tmp)
            }
            statement.bindText(8, entity.info)
            statement.bindText(9, entity.extraInfo)
            statement.bindText(10, entity.description)
            statement.bindText(11, entity.detailInfo)
            // SQLite has no boolean type, so each flag is stored as 1 or 0, and select reads any
            // non-zero value back as true.
            val _tmp_1: Int = if (entity.isMovie) 1 else 0
            statement.bindLong(12, _tmp_1.toLong())
            val _tmp_2: Int = if (entity.isDisableDownload) 1 else 0
            statement.bindLong(13, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.isForceDownload) 1 else 0
            statement.bindLong(14, _tmp_3.toLong())
            val _tmp_4: Int = if (entity.isSortByNewest) 1 else 0
            statement.bindLong(15, _tmp_4.toLong())
            statement.bindText(16, entity.relatedIds)
            statement.bindText(17, entity.rating)
        }

        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `contents` (`id`,`labels`,`url`,`title`,`thumbnail`,`poster`,`date`,`info`,`extra_info`,`description`,`detail_info`,`is_movie`,`is_disable_dl`,`is_force_dl`,`is_by_newest`,`related_ids`,`rating`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Deletes by id only, so the entity's other fields play no part in choosing the row.
     */
    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<ContentEntity>() {
        protected override fun bind(statement: SQLiteStatement, entity: ContentEntity) {
            statement.bindText(1, entity.id)
        }

        protected override fun createQuery(): String = "DELETE FROM `contents` WHERE `id` = ?"
    }

    /**
     * Rewrites every column of the row whose id matches; the binding order must follow the SET
     * list in createQuery.
     */
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<ContentEntity>() {
        protected override fun bind(statement: SQLiteStatement, entity: ContentEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.labels)
            statement.bindText(3, entity.url)
            statement.bindText(4, entity.title)
            statement.bindText(5, entity.thumbnail)
            statement.bindText(6, entity.poster)
            val _tmp: Long? = dateConverter.toEpochMillis(entity.date)
            if (_tmp == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, _tmp)
            }
            statement.bindText(8, entity.info)
            statement.bindText(9, entity.extraInfo)
            statement.bindText(10, entity.description)
            statement.bindText(11, entity.detailInfo)
            val _tmp_1: Int = if (entity.isMovie) 1 else 0
            statement.bindLong(12, _tmp_1.toLong())
            val _tmp_2: Int = if (entity.isDisableDownload) 1 else 0
            statement.bindLong(13, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.isForceDownload) 1 else 0
            statement.bindLong(14, _tmp_3.toLong())
            val _tmp_4: Int = if (entity.isSortByNewest) 1 else 0
            statement.bindLong(15, _tmp_4.toLong())
            statement.bindText(16, entity.relatedIds)
            statement.bindText(17, entity.rating)
            // Index 18 feeds the WHERE clause; it carries the same id as index 1, so the row keeps
            // its id while the other 16 columns are overwritten.
            statement.bindText(18, entity.id)
        }

        protected override fun createQuery(): String =
            "UPDATE OR REPLACE `contents` SET `id` = ?,`labels` = ?,`url` = ?,`title` = ?,`thumbnail` = ?,`poster` = ?,`date` = ?,`info` = ?,`extra_info` = ?,`description` = ?,`detail_info` = ?,`is_movie` = ?,`is_disable_dl` = ?,`is_force_dl` = ?,`is_by_newest` = ?,`related_ids` = ?,`rating` = ? WHERE `id` = ?"
    }

    public override suspend fun delete(entity: ContentEntity): Int = performSuspending(database, false, true) { connection ->
        var _result: Int = 0
        // handle returns the number of rows deleted, so the result is 0 when no row has this id.
        _result += deleteAdapter.handle(connection, entity)
        _result
    }

    public override fun remove(ids: List<String>) {
        val _sql: String = buildString {
            append("DELETE FROM contents WHERE id IN (")
            val _inputSize: Int = ids.size
            // The size of ids sets the placeholder count: two ids produce IN (?,?), bound at
            // indices 1 and 2.
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        performBlocking(database, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // A single step runs the DELETE, which returns no rows to read.
                _stmt.step()
            }
        }
    }

    public override fun getByLabel(label: String, limit: Int): List<ContentEntity> {
        val _sql: String =
            "SELECT * FROM contents WHERE labels LIKE ? || '%' ORDER BY date DESC LIMIT ?"
        return performBlocking(database, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, label)
                // The limit is bound as a number after the label. A limit of 0 gives an empty
                // list, and in SQLite a negative limit removes the cap.
                _stmt.bindLong(2, limit.toLong())
                _stmt.select()
            }
        }
    }

    public override fun getByLabel(label: String): List<ContentEntity> {
        val _sql: String = "SELECT * FROM contents WHERE labels LIKE ? || '%' ORDER BY date DESC"
        val _functionResult: List<ContentEntity> = performBlocking(database, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, label)
                _stmt.select()
            }
        }
        return _functionResult
    }

    public override fun getByLabels(
        label1: String,
        label2: String,
        limit: Int,
    ): List<ContentEntity> {
        val _sql: String =
            "SELECT * FROM contents WHERE labels LIKE ? || '%' OR labels LIKE ? || '%' ORDER BY date DESC LIMIT ?"
        return performBlocking(database, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, label1)
                _stmt.bindText(2, label2)
                // Placeholders are filled from left to right: the two label prefixes at 1 and 2,
                // then the limit at 3.
                _stmt.bindLong(3, limit.toLong())
                _stmt.select()
            }
        }
    }

    public override fun getByLabels(label1: String, label2: String): List<ContentEntity> {
        val _sql: String =
            "SELECT * FROM contents WHERE labels LIKE ? || '%' OR labels LIKE ? || '%' ORDER BY date DESC"
        val _functionResult: List<ContentEntity> =
            performBlocking(database, true, false) { _connection ->
                _connection.prepare(_sql).use { _stmt ->
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, label1)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, label2)
                    _stmt.select()
                }
            }
        return _functionResult
    }

    public override fun search(query: String): List<ContentEntity> {
        val _sql: String =
            "SELECT * FROM contents WHERE title LIKE '%' || ? || '%' OR labels LIKE '%' || ? || '%' ORDER BY date DESC"
        val _functionResult: List<ContentEntity> = performBlocking(database, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // The same query is bound twice because each LIKE pattern uses its own
                // placeholder; both must be set or the second pattern is compared as NULL.
                _stmt.bindText(_argIndex, query)
                _argIndex = 2
                _stmt.bindText(_argIndex, query)
                _stmt.select()
            }
        }
        return _functionResult
    }

    public override fun getAllIds(): List<String> {
        val _functionResult: List<String> = performBlocking(database, true, false) { _connection ->
            _connection.prepare("SELECT id FROM contents").use { _stmt ->
                val _columnIndexOfId: Int = 0
                buildList {
                    while (_stmt.step()) {
                        // Only the id column is selected, so column 0 is the id. There is no ORDER
                        // BY, so the list follows whatever order SQLite returns.
                        add(_stmt.getText(_columnIndexOfId))
                    }
                }
            }
        }
        return _functionResult
    }

    public override fun getAll(): List<ContentEntity> {
        // Rows are ordered by the stored epoch millis, newest first.
        val _functionResult: List<ContentEntity> = performBlocking(database, true, false) { _connection ->
            _connection.prepare("SELECT * FROM contents ORDER BY date DESC").use { _stmt ->
                _stmt.select()
            }
        }
        return _functionResult
    }

    /**
     * The whole array goes through the insert adapter inside one write transaction, with each row
     * under INSERT OR REPLACE.
     */
    public override suspend fun insertAll(items: Array<ContentEntity>): Unit = performSuspending(database, false, true) { connection ->
        insertAdapter.insert(connection, items)
    }

    public override suspend fun insertAll(items: Collection<ContentEntity>): Unit = performSuspending(database, false, true) { connection ->
        insertAdapter.insert(connection, items)
    }

    public override fun getByIds(contentIds: List<String>, limit: Int): List<ContentEntity> {
        val _sql: String = buildString {
            append("SELECT * FROM contents WHERE id IN (")
            val size = contentIds.size
            appendPlaceholders(this, size)
            // The limit placeholder comes after the id placeholders, so its index is the id count
            // plus one: three ids put the limit at index 4.
            append(") LIMIT ")
            append("?")
        }
        return performBlocking(database, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var index = 1
                contentIds.forEach { id ->
                    _stmt.bindText(index, id)
                    index++
                }
                // After the loop, index has moved one past the last id, which is exactly the
                // limit's position.
                _stmt.bindLong(index, limit.toLong())
                _stmt.select()
            }
        }
    }

    /**
     * Matches the row by the entity's id; if no row has that id, nothing changes.
     */
    public override suspend fun update(entity: ContentEntity): Unit = performSuspending(database, false, true) { connection ->
        updateAdapter.handle(connection, entity)
    }

    public override fun getById(contentId: String): ContentEntity? {
        val _sql: String = "SELECT * FROM contents where id = ?"
        val _functionResult: ContentEntity? = performBlocking(database, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, contentId)
                // select reads every matching row, and firstOrNull gives null when the id is
                // absent and the first row otherwise.
                _stmt.select().firstOrNull()
            }
        }
        return _functionResult
    }

    public override suspend fun insert(content: ContentEntity): Unit = performSuspending(database, false, true) { connection ->
        insertAdapter.insert(connection, content)
    }

    public override fun getByIds(contentIds: List<String>): List<ContentEntity> {
        val _sql: String = buildString {
            append("SELECT * FROM contents WHERE id IN (")
            val _inputSize: Int = contentIds.size
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        // With no ORDER BY, results come in SQLite's order rather than the order of contentIds,
        // and an id that matches no row is simply missing from the result.
        val _functionResult: List<ContentEntity> = performBlocking(database, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                for (_item: String in contentIds) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.select()
            }
        }
        return _functionResult
    }

    // Reads every remaining row of the statement; columns follow the table order.
    private fun SQLiteStatement.select() = buildList {
        // Named positions for the date, the later text fields and the flags; the literal indices
        // below follow the same scheme, from id at 0 to rating at 16, as in the insert adapter's
        // column list.
        val columnDate = 6
        val columnExtraInfo = 8
        val columnDetailInfo = 10
        val columnIsMovie = 11
        val columnIsDisableDownload = 12
        val columnIsForceDownload = 13
        val columnIsSortByNewest = 14
        val columnRelatedIds = 15

        // Each step moves to the next row until none remain. The date must convert to a non-null
        // value: if fromEpochMillis returns null, the !! throws NullPointerException and the whole
        // read fails.
        while (this@select.step()) {
            add(ContentEntity(
                id = getText(0),
                labels = getText(1),
                url = getText(2),
                title = getText(3),
                thumbnail = getText(4),
                poster = getText(5),
                date = dateConverter.fromEpochMillis(if (isNull(columnDate)) null else getLong(columnDate))!!,
                info = getText(7),
                extraInfo = getText(columnExtraInfo),
                description = getText(9),
                detailInfo = getText(columnDetailInfo),
                isMovie = getLong(columnIsMovie) != 0L,
                isDisableDownload = getLong(columnIsDisableDownload) != 0L,
                isForceDownload = getLong(columnIsForceDownload) != 0L,
                isSortByNewest = getLong(columnIsSortByNewest) != 0L,
                relatedIds = getText(columnRelatedIds),
                rating = getText(16),
            ))
        }
    }
}

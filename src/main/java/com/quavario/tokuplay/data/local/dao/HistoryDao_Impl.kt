/*
 * Room data access for the history table, written against raw SQLite statements. Reads run through
 * performBlocking as read-only work outside a transaction. Writes run in a writable transaction,
 * through performSuspending for the entity methods and performBlocking for the delete-by-id
 * methods. Inserts, updates and deletes reuse adapter objects that bind an entity's fields to a
 * fixed statement. select() turns result rows back into HistoryEntity objects, and the date goes
 * through DateConverter as epoch millis in both directions.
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
import com.quavario.tokuplay.data.local.entity.HistoryEntity

/**
 * Columns are bound and read by position, in the table's order: id, contentId, title, date,
 * position, duration.
 */
internal class HistoryDao_Impl(
    private val database: RoomDatabase,
) : HistoryDao() {
    private val dateConverter = DateConverter
    /**
     * With INSERT OR REPLACE, inserting an id that is already present replaces that row, so insert
     * and insertAll also serve as upserts.
     */
    private val insertAdapter = object : EntityInsertAdapter<HistoryEntity>() {
        protected override fun bind(statement: SQLiteStatement, entity: HistoryEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.contentId)
            statement.bindText(3, entity.title)
            // The !! means a date that converts to null fails here with a NullPointerException
            // during the write, instead of being stored as null.
            statement.bindLong(4, dateConverter.toEpochMillis(entity.date)!!)
            statement.bindLong(5, entity.position)
            statement.bindLong(6, entity.duration)
        }

        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `history` (`id`,`contentId`,`title`,`date`,`position`,`duration`) VALUES (?,?,?,?,?,?)"
    }

    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<HistoryEntity>() {
        protected override fun bind(statement: SQLiteStatement, entity: HistoryEntity) {
            // Only the id is bound; the entity's other fields play no part in the delete.
            statement.bindText(1, entity.id)
        }

        protected override fun createQuery(): String = "DELETE FROM `history` WHERE `id` = ?"
    }

    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<HistoryEntity>() {
        protected override fun bind(statement: SQLiteStatement, entity: HistoryEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.contentId)
            statement.bindText(3, entity.title)
            statement.bindLong(4, dateConverter.toEpochMillis(entity.date)!!)
            statement.bindLong(5, entity.position)
            statement.bindLong(6, entity.duration)
            // Parameter 7 fills the WHERE clause with the same id as parameter 1, so a row keeps
            // its id and only its other columns change. An entity whose id has no row changes
            // nothing.
            statement.bindText(7, entity.id)
        }

        protected override fun createQuery(): String =
            "UPDATE OR REPLACE `history` SET `id` = ?,`contentId` = ?,`title` = ?,`date` = ?,`position` = ?,`duration` = ? WHERE `id` = ?"
    }

    public override fun getById(id: String): HistoryEntity? =
        performBlocking(database, true, false) { _connection ->
            _connection.prepare("SELECT * FROM history where id = ?").use { _stmt ->
                _stmt.bindText(1, id)
                // select() reads every matching row and firstOrNull keeps the first, giving null
                // when none match.
                _stmt.select().firstOrNull()
            }
        }

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    public override fun getAll(): List<HistoryEntity> =
        performBlocking(database, true, false) { _connection ->
            _connection.prepare("SELECT * FROM history").use { _stmt -> _stmt.select() }
        }

    public override suspend fun insert(entity: HistoryEntity): Unit = performSuspending(database, false, true) { connection ->
        insertAdapter.insert(connection, entity)
    }

    public override suspend fun update(entity: HistoryEntity): Unit = performSuspending(database, false, true) { connection ->
        updateAdapter.handle(connection, entity)
    }

    public override suspend fun delete(entity: HistoryEntity): Unit = performSuspending(database, false, true) { connection ->
        deleteAdapter.handle(connection, entity)
    }

    public override fun remove(id: String) {
        performBlocking(database, false, true) { _connection ->
            _connection.prepare("DELETE FROM history WHERE id = ?").use { _stmt ->
                _stmt.bindText(1, id)
                // step() runs the delete once; an id with no row deletes nothing and raises no
                // error.
                _stmt.step()
            }
        }
    }

    public override fun remove(ids: List<String>) {
        // Adds one placeholder per id, bound below at positions 1 to n. For example, three ids
        // give DELETE FROM history WHERE id IN (?,?,?).
        val _sql: String = buildString {
            append("DELETE FROM history WHERE id IN (")
            appendPlaceholders(this, ids.size)
            append(")")
        }
        performBlocking(database, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                ids.forEachIndexed { index, item -> _stmt.bindText(index + 1, item) }
                _stmt.step()
            }
        }
    }

    /**
     * All items share one transaction and pass through the same INSERT OR REPLACE in order, so
     * when two items have the same id, the later one is the row that remains.
     */
    public override suspend fun insertAll(items: Collection<HistoryEntity>): Unit = performSuspending(database, false, true) { connection ->
        insertAdapter.insert(connection, items)
    }

    public override suspend fun insertAll(items: Array<HistoryEntity>): Unit = performSuspending(database, false, true) { connection ->
        insertAdapter.insert(connection, items)
    }

    // Reads every remaining row of the statement.
    private fun SQLiteStatement.select() = buildList {
        // step() advances one row and returns false after the last one, which ends the loop.
        while (this@select.step()) {
            add(HistoryEntity(
                id = getText(0),
                contentId = getText(1),
                title = getText(2),
                date = dateConverter.fromEpochMillis(getLong(3))!!,
                position = getLong(4),
                duration = getLong(5),
            ))
        }
    }
}

/*
 * Implements the Room database: it builds the three DAOs on demand, creates the schema on a fresh
 * file and checks an existing file's schema against the expected layout. Room calls
 * createOpenDelegate when the database is opened. On a new file, createAllTables builds the tables
 * and records the schema identity hash. onValidateSchema then compares each table, column by
 * column, with what SQLite reports, and onOpen hooks the invalidation tracker to the connection.
 * The DAO accessors, clearAllTables and the invalidation tracker all work on the same three table
 * names: contents, bookmark and history.
 */
package com.quavario.tokuplay.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.quavario.tokuplay.data.local.dao.BookmarkDao
import com.quavario.tokuplay.data.local.dao.BookmarkDao_Impl
import com.quavario.tokuplay.data.local.dao.ContentDao
import com.quavario.tokuplay.data.local.dao.ContentDao_Impl
import com.quavario.tokuplay.data.local.dao.HistoryDao
import com.quavario.tokuplay.data.local.dao.HistoryDao_Impl

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on the first call to its accessor and reused afterwards. Kotlin's default
   * lazy is synchronized, so concurrent first calls still get a single instance.
   */
  private val contentDaoLazy: Lazy<ContentDao> = lazy {
    ContentDao_Impl(this)
  }

  private val bookmarkDaoLazy: Lazy<BookmarkDao> = lazy {
    BookmarkDao_Impl(this)
  }

  private val historyDaoLazy: Lazy<HistoryDao> = lazy {
    HistoryDao_Impl(this)
  }

  /**
   * Registers the three table names, so that queries observing them are notified after writes.
   * Both maps are empty because the schema has no FTS shadow tables and no views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "contents", "bookmark", "history")
  }

  public override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // The version 2 must match the @Database version. The first hash must equal the value written
    // into room_master_table in createAllTables, because Room compares the stored hash on open to
    // detect a schema mismatch.
    val _openDelegate: RoomOpenDelegateMarker = object : RoomOpenDelegate(2,
        "c3e4f20b0b51623951c98be0363416a4", "00fd17b3b2e44baa8607d1875f1b2136") {
      // Runs only when the database file is new. IF NOT EXISTS keeps a repeated call from failing
      // on tables that already exist. Every column is NOT NULL, so every entity field mapped here
      // must always have a value.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contents` (`id` TEXT NOT NULL, `labels` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `poster` TEXT NOT NULL, `date` INTEGER NOT NULL, `info` TEXT NOT NULL, `extra_info` TEXT NOT NULL, `description` TEXT NOT NULL, `detail_info` TEXT NOT NULL, `is_movie` INTEGER NOT NULL, `is_disable_dl` INTEGER NOT NULL, `is_force_dl` INTEGER NOT NULL, `is_by_newest` INTEGER NOT NULL, `related_ids` TEXT NOT NULL, `rating` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` TEXT NOT NULL, `contentId` TEXT NOT NULL, `title` TEXT NOT NULL, `date` INTEGER NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table holds the identity hash under the fixed row id 42. INSERT OR REPLACE
        // keeps exactly one row there, even if the hash is written again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3e4f20b0b51623951c98be0363416a4')")
      }

      // Drops only the three entity tables and keeps room_master_table, so the identity hash row
      // survives until createAllTables rewrites it.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `contents`")
        connection.execSQL("DROP TABLE IF EXISTS `bookmark`")
        connection.execSQL("DROP TABLE IF EXISTS `history`")
      }

      // Nothing is seeded, so a fresh database starts with all three tables empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Has to run on every open, or observers of the three tables would never receive change
      // notifications.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Removes any FTS sync triggers before migrations run. The schema declares no FTS tables, so
      // this finds nothing to drop.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Checks contents, bookmark and history, in that order, and returns a failure at the first
      // table whose expected TableInfo differs from the one read from SQLite. The failure message
      // prints both layouts under Expected and Found. A success result is returned only when all
      // three tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsContents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, affinity, notNull, primary key position and default
        // value. A position of 1 marks id as the only primary key column; 0 means the column is
        // not part of the key.
        _columnsContents.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("labels", TableInfo.Column("labels", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("poster", TableInfo.Column("poster", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("date", TableInfo.Column("date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("info", TableInfo.Column("info", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("extra_info", TableInfo.Column("extra_info", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("detail_info", TableInfo.Column("detail_info", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("is_movie", TableInfo.Column("is_movie", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("is_disable_dl", TableInfo.Column("is_disable_dl", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("is_force_dl", TableInfo.Column("is_force_dl", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("is_by_newest", TableInfo.Column("is_by_newest", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("related_ids", TableInfo.Column("related_ids", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContents.put("rating", TableInfo.Column("rating", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected, so a table on the device that has either one
        // will not be equal to the expected layout.
        val _foreignKeysContents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesContents: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoContents: TableInfo = TableInfo("contents", _columnsContents, _foreignKeysContents,
            _indicesContents)
        val _existingContents: TableInfo = read(connection, "contents")
        // Comparison covers the table name, the columns with their type, nullability and key
        // position, the foreign keys and the indices. Adding a column to the entity without a
        // migration fails here.
        if (!_infoContents.equals(_existingContents)) {
          return ValidationResult(false, """
              |contents(com.quavario.tokuplay.data.local.entity.ContentEntity).
              | Expected:
              |""".trimMargin() + _infoContents + """
              |
              | Found:
              |""".trimMargin() + _existingContents)
        }
        // bookmark expects just two columns, id as the primary key and date as INTEGER.
        val _columnsBookmark: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBookmark.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("date", TableInfo.Column("date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBookmark: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBookmark: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBookmark: TableInfo = TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark,
            _indicesBookmark)
        val _existingBookmark: TableInfo = read(connection, "bookmark")
        if (!_infoBookmark.equals(_existingBookmark)) {
          return ValidationResult(false, """
              |bookmark(com.quavario.tokuplay.data.local.entity.BookmarkEntity).
              | Expected:
              |""".trimMargin() + _infoBookmark + """
              |
              | Found:
              |""".trimMargin() + _existingBookmark)
        }
        // history expects six columns. contentId, position and duration are checked in the same
        // way as the other tables, with no foreign key tying contentId to contents.
        val _columnsHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHistory.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("contentId", TableInfo.Column("contentId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("date", TableInfo.Column("date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("position", TableInfo.Column("position", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHistory: TableInfo = TableInfo("history", _columnsHistory, _foreignKeysHistory,
            _indicesHistory)
        val _existingHistory: TableInfo = read(connection, "history")
        if (!_infoHistory.equals(_existingHistory)) {
          return ValidationResult(false, """
              |history(com.quavario.tokuplay.data.local.entity.HistoryEntity).
              | Expected:
              |""".trimMargin() + _infoHistory + """
              |
              | Found:
              |""".trimMargin() + _existingHistory)
        }
        // All three tables matched the expected layout, so no message is attached.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Each DAO maps to an empty list, meaning no DAO needs a converter instance supplied when the
   * database is built.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ContentDao::class, emptyList())
    _typeConvertersMap.put(BookmarkDao::class, emptyList())
    _typeConvertersMap.put(HistoryDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so Room has none to instantiate.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no migrations, so moving between versions depends only on migrations supplied
   * elsewhere.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun clearAllTables() {
    // Deletes all rows from the three tables. The false argument tells Room that no foreign key
    // constraints need to be handled while clearing.
    super.performClear(false, "contents", "bookmark", "history")
  }

  /**
   * Each accessor returns the instance its lazy field created on the first call.
   */
  public override fun contentDao(): ContentDao = contentDaoLazy.value

  public override fun bookmarkDao(): BookmarkDao = bookmarkDaoLazy.value

  public override fun historyDao(): HistoryDao = historyDaoLazy.value
}

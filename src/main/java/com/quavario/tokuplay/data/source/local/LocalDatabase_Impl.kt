/*
 * Builds, checks and tracks the three tables contents, bookmark and history, and hands out the DAO
 * implementations that read and write them. When the database is opened, Room uses the delegate
 * from createOpenDelegate: createAllTables builds an empty database, onValidateSchema compares the
 * live tables with the expected layout, and onOpen attaches the invalidation tracker to the
 * connection. createInvalidationTracker names the same three tables, so change notifications cover
 * every table the DAOs write. The DAO objects are built lazily and each receives this database
 * instance.
 */
package com.quavario.tokuplay.data.source.local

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

import com.quavario.tokuplay.data.source.local.dao.BookmarkDao
import com.quavario.tokuplay.data.source.local.dao.BookmarkDao_Impl
import com.quavario.tokuplay.data.source.local.dao.ContentDao
import com.quavario.tokuplay.data.source.local.dao.ContentDao_Impl
import com.quavario.tokuplay.data.source.local.dao.HistoryDao
import com.quavario.tokuplay.data.source.local.dao.HistoryDao_Impl

import kotlin.reflect.KClass

/**
 * App code reaches this class through the LocalDatabase contract; apart from the three DAO
 * accessors, the overrides are hooks the RoomDatabase base class calls during setup and opening.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LocalDatabase_Impl : LocalDatabase() {
  // DAO implementations are created on first access
  private val contentDaoLazy: Lazy<ContentDao> = lazy { ContentDao_Impl(this) }

  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to an accessor still build
   * exactly one DAO per database object.
   */
  private val bookmarkDaoLazy: Lazy<BookmarkDao> = lazy { BookmarkDao_Impl(this) }

  private val historyDaoLazy: Lazy<HistoryDao> = lazy { HistoryDao_Impl(this) }

  /**
   * The tracker watches only the tables named here, and the names must match the CREATE TABLE
   * names exactly (plural "contents"). Both maps are empty because the schema has no full-text
   * shadow tables and no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "contents", "bookmark", "history")
  }

  /**
   * The first constructor argument is schema version 1, and the two strings are identity hashes
   * that Room compares with the hash stored in room_master_table to detect a schema change.
   */
  public override fun createOpenDelegate(): RoomOpenDelegateMarker {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "fe3ef44c1de501a57d6c85e42c946d97", "234a6c9cd56ca9d6b819ff361862bd9d") {
      // Creates the schema in an empty database; IF NOT EXISTS keeps a rerun from failing. Every
      // column is NOT NULL and each table's only key is its TEXT id, which is why the DAO inserts
      // use INSERT OR REPLACE.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contents` (`id` TEXT NOT NULL, `labels` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `poster` TEXT NOT NULL, `date` INTEGER NOT NULL, `info` TEXT NOT NULL, `extra_info` TEXT NOT NULL, `description` TEXT NOT NULL, `detail_info` TEXT NOT NULL, `is_movie` INTEGER NOT NULL, `is_disable_dl` INTEGER NOT NULL, `is_force_dl` INTEGER NOT NULL, `is_by_newest` INTEGER NOT NULL, `related_ids` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` TEXT NOT NULL, `contentId` TEXT NOT NULL, `title` TEXT NOT NULL, `date` INTEGER NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The following INSERT stores the same identity hash given to the constructor, so a later
        // open can tell whether the file was built with this schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe3ef44c1de501a57d6c85e42c946d97')")
      }

      // Drops only the three data tables; room_master_table stays, and the next createAllTables
      // overwrites its row with INSERT OR REPLACE.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `contents`")
        connection.execSQL("DROP TABLE IF EXISTS `bookmark`")
        connection.execSQL("DROP TABLE IF EXISTS `history`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Attaches the tracker from createInvalidationTracker to this connection so that writes to
      // the three tables can be reported to observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      // Clears full-text sync triggers left over from a migration; none of the three tables here
      // is a full-text table.
      public override fun onPostMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Compares each expected table layout with the one found in the database
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Column arguments are name, SQL type, not-null flag, primary-key position (1 for id, 0
        // otherwise), default value and origin. Validity is decided by equality with the TableInfo
        // read back, so a changed type, nullability or key fails the check.
        val _columnsContent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContent.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("labels", TableInfo.Column("labels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("poster", TableInfo.Column("poster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("info", TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("extra_info", TableInfo.Column("extra_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("detail_info", TableInfo.Column("detail_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("is_movie", TableInfo.Column("is_movie", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("is_disable_dl", TableInfo.Column("is_disable_dl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("is_force_dl", TableInfo.Column("is_force_dl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("is_by_newest", TableInfo.Column("is_by_newest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("related_ids", TableInfo.Column("related_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean the tables declare no foreign keys or indices, and the table read back
        // must match that too.
        val _foreignKeysContent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesContent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoContent: TableInfo = TableInfo("contents", _columnsContent, _foreignKeysContent, _indicesContent)
        val _existingContent: TableInfo = read(connection, "contents")
        // The first mismatching table ends validation. The message names the table and its entity
        // class, then prints the expected layout and the one found; for example, a contents table
        // without related_ids fails here before bookmark is checked.
        if (!_infoContent.equals(_existingContent)) {
          return ValidationResult(false, """
              |contents(com.quavario.tokuplay.data.source.local.entity.ContentEntity).
              | Expected:
              |""".trimMargin() + _infoContent + """
              |
              | Found:
              |""".trimMargin() + _existingContent)
        }
        val _columnsBookmark: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBookmark.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBookmark: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBookmark: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBookmark: TableInfo = TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark,
            _indicesBookmark)
        val _existingBookmark: TableInfo = read(connection, "bookmark")
        if (!_infoBookmark.equals(_existingBookmark)) {
          return ValidationResult(false, """
              |bookmark(com.quavario.tokuplay.data.source.local.entity.BookmarkEntity).
              | Expected:
              |""".trimMargin() + _infoBookmark + """
              |
              | Found:
              |""".trimMargin() + _existingBookmark)
        }
        // contentId is a plain TEXT column with no foreign key to contents, so history rows can
        // name ids that contents does not hold.
        val _columnsHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHistory.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("contentId", TableInfo.Column("contentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHistory: TableInfo = TableInfo("history", _columnsHistory, _foreignKeysHistory,
            _indicesHistory)
        val _existingHistory: TableInfo = read(connection, "history")
        if (!_infoHistory.equals(_existingHistory)) {
          return ValidationResult(false, """
              |history(com.quavario.tokuplay.data.source.local.entity.HistoryEntity).
              | Expected:
              |""".trimMargin() + _infoHistory + """
              |
              | Found:
              |""".trimMargin() + _existingHistory)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Version 1 has no automatic migrations, so the list is empty and the passed specs are ignored.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each DAO maps to an empty list of required converter classes, because the DAOs construct their
   * own LocalConverter and receive none from the database builder.
   */
  protected override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ContentDao::class, emptyList())
    _typeConvertersMap.put(BookmarkDao::class, emptyList())
    _typeConvertersMap.put(HistoryDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Once built, each accessor returns the same DAO instance on every call.
   */
  public override fun contentDao(): ContentDao = contentDaoLazy.value

  public override fun bookmarkDao(): BookmarkDao = bookmarkDaoLazy.value

  public override fun historyDao(): HistoryDao = historyDaoLazy.value
}

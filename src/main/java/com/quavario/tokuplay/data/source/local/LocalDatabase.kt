/*
 * Abstract database contract exposing one accessor per DAO; LocalDatabase_Impl supplies the
 * schema, its validation and the DAO instances.
 */
package com.quavario.tokuplay.data.source.local

import androidx.room.RoomDatabase

import com.quavario.tokuplay.data.source.local.dao.BookmarkDao
import com.quavario.tokuplay.data.source.local.dao.ContentDao
import com.quavario.tokuplay.data.source.local.dao.HistoryDao

abstract class LocalDatabase : RoomDatabase() {

    abstract fun contentDao(): ContentDao

    abstract fun bookmarkDao(): BookmarkDao

    abstract fun historyDao(): HistoryDao

}

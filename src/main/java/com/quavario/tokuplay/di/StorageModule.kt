/*
 * Holds the settings DataStore as a Context extension, plus a migration that adds the rating
 * column to contents.
 */
package com.quavario.tokuplay.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The app's Preferences DataStore (settings, sync markers) and the database migrations.
 */
object StorageModule {
    /**
     * The delegate keeps one DataStore per process for the file named settings, and every Context
     * shares it.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

    /**
     * Version 1 of data.db had no rating column on contents; version 2 adds it.
     */
    class ProvideDatabaseCallback(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(connection: SQLiteConnection) {
            // The default is needed because the column is NOT NULL, and existing rows receive it;
            // the same statement runs for whatever versions the migration is built with.
            connection.execSQL("ALTER TABLE contents ADD COLUMN rating TEXT NOT NULL DEFAULT ''")
        }
    }
}

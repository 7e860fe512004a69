/*
 * Serves as a SQLiteDatabase.CursorFactory whose behavior is fixed by kind at construction, so
 * target must match that kind or the cast in newCursor throws ClassCastException.
 */
package app.db

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import app.history.compose.StickyHeaderRenderer

class SwitchingCursorFactory(
    val target: Any,
    val kind: Int
) : SQLiteDatabase.CursorFactory {

    // Kind 0 binds the query's arguments before creating the cursor; any other kind delegates to the target function.
    override fun newCursor(
        db: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor? =
        when (kind) {
            // Throws if query is null. The result of g is dropped, and a plain SQLiteCursor is
            // built from the driver, the edit table and the query.
            0 -> (target as SupportSQLiteQuery).g(FrameworkSQLiteProgram(query!!))
                .let { SQLiteCursor(driver, editTable, query) }

            else -> (target as StickyHeaderRenderer).invoke(db, driver, editTable, query)
        }
}

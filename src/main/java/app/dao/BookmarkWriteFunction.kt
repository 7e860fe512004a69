/*
 * Applies one write of a BookmarkEntity through the adapters held by a BookmarkDao_Impl on the
 * SQLiteConnection given to invoke, with parity choosing update, insert or delete.
 */
package app.dao

import androidx.sqlite.SQLiteConnection

import com.quavario.tokuplay.data.local.dao.BookmarkDao_Impl
import com.quavario.tokuplay.data.local.entity.BookmarkEntity

class BookmarkWriteFunction(
    val insertAdapter: BookmarkDao_Impl,
    val operation: BookmarkEntity,
    val parity: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        when (parity) {
            0 -> {
                insertAdapter.updateAdapter.c(connection, operation)
                return Unit
            }
            1 -> {
                insertAdapter.insertAdapter.d(connection, operation)
                return Unit
            }
            else -> {
                // Only this branch returns the adapter's result; parity 0 and 1 return Unit.
                val stmt =insertAdapter.deleteAdapter.c(connection, operation)
                return stmt
            }
        }
    }
}

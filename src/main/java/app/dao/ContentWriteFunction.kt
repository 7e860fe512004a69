/*
 * Applies one write of a ContentEntity through the adapters held by a ContentDao_Impl on the
 * SQLiteConnection given to invoke, with parity choosing delete, insert or update.
 */
package app.dao

import androidx.sqlite.SQLiteConnection

import com.quavario.tokuplay.data.local.dao.ContentDao_Impl
import com.quavario.tokuplay.data.local.entity.ContentEntity

class ContentWriteFunction(
    val insertAdapter: ContentDao_Impl,
    val operation: ContentEntity,
    val parity: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        // The parity order differs from BookmarkWriteFunction: here 0 deletes and other values
        // update, so the same number means a different write in each class.
        when (parity) {
            0 -> {
                val stmt = insertAdapter.deleteAdapter.c(connection, operation)
                return stmt
            }
            1 -> {
                insertAdapter.insertAdapter.d(connection, operation)
                return Unit
            }
            else -> {
                insertAdapter.updateAdapter.c(connection, operation)
                return Unit
            }
        }
    }
}

/*
 * Runs one write for a history entity on a connection: kind 0 goes through deleteAdapter, 1
 * through insertAdapter, and any other kind through updateAdapter.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import com.quavario.tokuplay.data.local.dao.HistoryDao_Impl
import com.quavario.tokuplay.data.local.entity.HistoryEntity

class HistoryAction(
    val dao: HistoryDao_Impl,
    val entity: HistoryEntity,
    val kind: Int,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        when (kind) {
            // Only kind 0 returns the adapter call's own result; the others fall through to return
            // Unit.
            0 -> return dao.deleteAdapter.c(connection, entity)
            1 -> dao.insertAdapter.d(connection, entity)
            else -> dao.updateAdapter.c(connection, entity)
        }
        return Unit
    }
}

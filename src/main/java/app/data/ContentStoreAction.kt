/*
 * Runs one of several actions on its single argument, chosen by opcode, and every action uses the
 * stored key. Opcode 0 passes the key and a fixed number to two semantics helpers on a receiver.
 * Opcodes 1 to 3 count bookmark rows or delete bookmark or history rows matching the key. Any
 * other opcode compares the key with a string or a Content id. The argument must be of the type
 * its branch casts to, or the cast throws.
 */
package app.data

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.sqlite.SQLiteConnection
import coil.compose.UtilsKt
import coil.size.RealSizeResolver
import com.quavario.tokuplay.domain.model.Content

class ContentStoreAction(
    val key: String,
    val opcode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Every opcode above 4, and any negative one, falls to the Content comparison.
        return when (opcode) {
        0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val sizeResolver: RealSizeResolver = UtilsKt.b
                SemanticsPropertiesKt.c(receiver, key)
                SemanticsPropertiesKt.e(receiver, 5)
                Unit
            }
        1 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("SELECT COUNT() FROM bookmark WHERE id = ?")
                try {
                    statement.bindText(1, key)
                    // COUNT() returns one row, so step normally succeeds; the 0 fallback covers a
                    // missing row, and the Long count is narrowed to Int.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    // Closing in finally releases the statement even when bind or step throws.
                    statement.close()
                }
            }
        2 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("DELETE FROM bookmark WHERE id = ?")
                try {
                    statement.bindText(1, key)
                    // The Boolean from step is ignored, so the branch returns Unit whether one
                    // row, several or none were deleted.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        3 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("DELETE FROM history WHERE contentId = ?")
                try {
                    statement.bindText(1, key)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        // A null argument passes the nullable cast and compares unequal to the non-null key,
        // returning false.
        4 -> p1 as String? == key
        else -> (p1 as Content).id == key
    }
    }
}

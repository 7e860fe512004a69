/*
 * Serves two unrelated jobs, chosen by kind. Kind 0 composes a date header: a full-size box with a
 * theme background, holding the date as padded text. Any other kind acts as an SQLite cursor
 * factory: it binds a SupportSQLiteQuery's arguments to the framework query and returns a new
 * SQLiteCursor over it. The four untyped invoke arguments are cast differently in each branch, so
 * a caller must pass the types that its kind expects.
 */
package app.history.compose

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import compose.ComposerSupport

/**
 * payload is the header text when kind is 0, and the SupportSQLiteQuery to bind for any other
 * kind.
 */
class StickyHeaderRenderer(
    val payload: Any,
    val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(
        projection: Any?,
        model: Any?,
        params: Any?,
        bitmap: Any?
    ): Any? {

        when (kind) {
            0 -> {
                val date = payload as String
                val scope = projection as LazyItemScope
                val composer = params as Composer
                val changed = bitmap as Int
                val impl = composer as ComposerImpl

                // skip when nothing changed since the last composition
                if (impl.N(changed and 1, (changed and 0x81) != 128)) {
                    // Size modifier with fraction 1.0, then a background in a colour from the
                    // Material theme, drawn with a rectangle shape.
                    val modifier = BackgroundKt.b(
                        SizeKt.b(Modifier, 1.0f),
                        MaterialTheme.a(impl).n,
                        RectangleShapeKt.a
                    )
                    // Box measure policy using the alignment Alignment.Companion.d, with false as
                    // its second argument.
                    val policy = BoxKt.d(Alignment.Companion.d, false)
                    val hash = impl.T
                    // Folds the 64-bit key into an Int by XOR-ing its high and low halves, for
                    // example 0x0000000100000002 gives 1 xor 2 = 3.
                    val compositeKeyHash = (hash xor (hash ushr 32)).toInt()
                    val localMap = impl.l()
                    val materialized = ComposedModifierKt.c(impl, modifier)
                    val factory = ComposeUiNode.Companion.b

                    // emit the layout node of the header box
                    impl.Z()
                    // While inserting, a new layout node is created from the factory. Otherwise
                    // the node from the previous composition is reused, so its state carries over.
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.j0()
                    }
                    Updater.a(impl, policy, ComposeUiNode.Companion.f)
                    Updater.a(impl, localMap, ComposeUiNode.Companion.e)
                    val setHash = ComposeUiNode.Companion.g
                    // The hash is written only for a new node or when the stored hash differs,
                    // which avoids a redundant update on every recomposition.
                    if (impl.S || impl.K() != compositeKeyHash) {
                        ComposerSupport.updateCompositeKeyHash(compositeKeyHash, impl, compositeKeyHash, setHash)
                    }
                    Updater.a(impl, materialized, ComposeUiNode.Companion.d)

                    // The first three padding arguments are 18 and the last is 8.
                    val padding = 18f
                    TextKt.b(
                        date, PaddingKt.j(Modifier, padding, padding, padding, 8f), 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, MaterialTheme.c(impl).j, impl, 48, 0, 65532
                    )
                    // Closes the node opened at Z(). Every start needs this matching end, or the
                    // composer's group structure falls out of step.
                    impl.p(true)
                } else {
                    // Skipping keeps the header produced by the previous composition without
                    // re-emitting it.
                    impl.Q()
                }
                return Unit
            }
            else -> {
                // Cursor-factory branch. model, params and bitmap become the cursor driver, a
                // String and the SQLiteQuery, in that order.
                val queryTerm = payload as SupportSQLiteQuery
                val sqlDb = projection as SQLiteDatabase?
                val masterFile = model as SQLiteCursorDriver?
                val language = params as String?
                val editText = bitmap as SQLiteQuery?

                queryTerm.bindTo(FrameworkSQLiteProgram(editText!!))
                // The query's arguments are bound before the cursor is built. A null SQLiteQuery
                // throws at the !! above.
                return SQLiteCursor(
                    masterFile,
                    language,
                    editText
                )
            }
        }
    }
}

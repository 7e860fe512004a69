/*
 * Resolves one of three values for the Android text context-menu toolbar, chosen by type. Types 0
 * and 1 each pass a label, a member of toolbarProvider and a SwitchableProducer0 to
 * toolbarProvider.e.e, then return whatever the Ref holder contains. The SwitchableProducer0 wraps
 * the holder and an inner lambda: a TextScreenLambda over dataProvider for type 0, and a type-2
 * copy of this class for type 1. Any other type reads LayoutCoordinates from toolbarProvider.c and
 * returns a value that dataProvider computes from them.
 */
package app.contextmenu

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import app.callbacks2.SwitchableProducer0
import text.TextScreenLambda
import kotlin.jvm.internal.Ref

class ContextMenuLambda(
    val toolbarProvider: AndroidTextContextMenuToolbarProvider,
    val dataProvider: TextContextMenuDataProvider,
    val type: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                val provider = toolbarProvider
                val lambda = TextScreenLambda(dataProvider, 10)
                val result = Ref.ObjectRef<TextContextMenuData?>()
                provider.e.e("dataBuilder", provider.f, SwitchableProducer0(23, result, lambda))
                // The producer must have stored a result by now
                return result.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
            }

            1 -> {
                val provider = toolbarProvider
                val lambda = ContextMenuLambda(provider, dataProvider, 2)
                val result = Ref.ObjectRef<Rect?>()
                provider.e.e("positioner", provider.g, SwitchableProducer0(23, result, lambda))
                // A null element after the call surfaces as UninitializedPropertyAccessException,
                // the same error a lateinit read throws.
                return result.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
            }

            else -> {
                // The cast throws ClassCastException if c yields anything other than
                // LayoutCoordinates.
                val coordinates = toolbarProvider.c.invoke() as LayoutCoordinates
                return dataProvider.k0(coordinates).i(coordinates.X(0L))
            }
        }
    }
}

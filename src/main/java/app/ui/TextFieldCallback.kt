/*
 * Performs one of four single-argument text actions on a text field semantics node, chosen by
 * kind. Kinds 0 and 2 pass new text to the static O0 helper together with node.J and node.K, and
 * kind 0 also sets two state flags first. Kind 1 appends the value from node.J.d() to a list
 * supplied by the caller. The remaining kind inserts text at the current selection, either through
 * an input session when one exists or by building a new value directly. Every branch returns a
 * Boolean that tells whether the action was carried out.
 */
package app.ui

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A kind outside 0 to 2 falls through to the insert branch; the secondary constructor selects it
 * with 3 and ignores its receiver argument.
 */
class TextFieldCallback(
    val node: CoreTextFieldSemanticsModifierNode,
    val kind: Int
) : Function1<Any?, Any?> {

    // Konstruktor untuk penerima semantik; selalu memakai jenis 3
    constructor(node: CoreTextFieldSemanticsModifierNode, receiver: SemanticsPropertyReceiver) : this(node, 3)

    override fun invoke(o: Any?): Any? {
        val node = node 

        when (kind) {
            0 -> {
                val text = o as AnnotatedString
                // Both flags on node.J are set to true before the text is applied; kind 2 skips
                // this step and otherwise behaves the same way.
                node.J.t.value = true
                node.J.s.value = true
                CoreTextFieldSemanticsModifierNode.O0(node.J, text.i, node.K)
                return true
            }
            1 -> {
                val result = o as MutableList<Any?>
                // When node.J.d() is null, the list is left untouched and false is returned.
                return if (node.J.d() != null) {
                    result.add(node.J.d()!!.a)
                    true
                } else {
                    false
                }
            }
            2 -> {
                val text = o as AnnotatedString
                CoreTextFieldSemanticsModifierNode.O0(node.J, text.i, node.K)
                return true
            }
            else -> {
                val text = o as AnnotatedString
                // Nothing is inserted and false is returned unless node.K is set.
                return if (node.K) {
                    val session = node.J.e
                    if (session != null) {
                        // Any composing text is finished first, then the new text is committed
                        // with cursor position 1, which places the cursor after the inserted text.
                        val commands = listOf<EditCommand>(
                            FinishComposingTextCommand(),
                            CommitTextCommand(text, 1)
                        )
                        val state: LegacyTextFieldState = node.J
                        val processor = state.d
                        val onValueChange = state.v
                        val value = processor.a(commands)
                        // Nilai baru hanya dikirim ke IME jika sesi ini masih aktif
                        if (session.a.b.get() == session) {
                            session.b.d(null, value)
                        }
                        // onValueChange receives the new value even when the session is no longer
                        // the active one.
                        onValueChange.invoke(value)
                    } else {
                        // Without a session, the text replaces the range packed in node.I.b, and
                        // the cursor lands at the start plus the inserted length. For example,
                        // selection 2..5 in "abcdef" with "XY" gives "abXYf" and a cursor at 4.
                        val current = node.I
                        val newTextStr = current.a.i.replaceRange(
                            (current.b shr 32).toInt(),
                            (current.b and 0xFFFFFFFFL).toInt(),
                            text
                        ).toString()
                        
                        val newCursorPos = (node.I.b shr 32).toInt() + text.i.length
                        
                        node.J.v.invoke(
                            TextFieldValue(
                                text = newTextStr,
                                selection = TextRange(newCursorPos, newCursorPos) 
                            )
                        )
                    }
                    true
                } else {
                    false
                }
            }
        }
    }
}

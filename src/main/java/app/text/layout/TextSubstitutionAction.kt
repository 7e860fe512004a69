/*
 * Bound to one TextStringSimpleNode, this function does one of three jobs chosen by mode. Mode 0
 * builds a TextLayoutResult from the cache that L0() returns and appends it to a caller's list.
 * Mode 1 stores substitute text in a TextSubstitutionValue held in node.Q, creating that value on
 * first use. Mode 2 sets a flag on that value and does nothing when it is absent. Modes 1 and 2
 * then pass the node to the three modifier-node helpers, and each mode returns a Boolean.
 */
package app.text.layout

import androidx.compose.foundation.text.modifiers.ParagraphLayoutCache
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DrawModifierNodeKt
import androidx.compose.ui.node.LayoutModifierNodeKt
import androidx.compose.ui.node.SemanticsModifierNodeKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Constraints

class TextSubstitutionAction(
    val node: TextStringSimpleNode,
    val mode: Int,
) : ((Any?) -> Any?) {
    /**
     * Mode 0 expects a MutableList of TextLayoutResult, mode 1 an AnnotatedString, and every other
     * mode a Boolean; any other argument type throws on the cast.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
                val layoutResults = p1 as MutableList<TextLayoutResult>

                val layoutCache = node.L0()
                val colorProducer = node.M
                // The colour comes from the node's colour producer when one is set, otherwise from
                // Color.g.
                val style = node.G.e(
                    color = colorProducer?.a() ?: Color.g,
                )
                val layoutDirection = layoutCache.o
                val density = layoutCache.i
                // A result is built only when layoutDirection and density are both non-null and
                // the cache's j and n are set; otherwise it is null and mode 0 returns false.
                val layoutResult =
                    if (layoutDirection != null && density != null) {
                        val annotatedString = AnnotatedString(layoutCache.a)
                        if (layoutCache.j != null && layoutCache.n != null) {
                            val constraints = Constraints(layoutCache.p and 0x1FFFFFFFCL.inv())
                            // The paragraph is laid out again from the cached string with no
                            // placeholders, and the same string, style, constraints and resolver
                            // go into TextLayoutInput, so the result's input matches the layout it
                            // wraps.
                            val multiParagraph = MultiParagraph(
                                MultiParagraphIntrinsics(
                                    annotatedString = annotatedString,
                                    style = style,
                                    placeholders = emptyList(),
                                    density = density,
                                    fontFamilyResolver = layoutCache.c,
                                ),
                                constraints,
                                layoutCache.f,
                                layoutCache.d,
                            )
                            TextLayoutResult(
                                TextLayoutInput(
                                    annotatedString,
                                    style,
                                    emptyList(),
                                    layoutCache.f,
                                    layoutCache.e,
                                    layoutCache.d,
                                    density,
                                    layoutDirection,
                                    layoutCache.c,
                                    constraints,
                                ),
                                multiParagraph,
                                layoutCache.l,
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                // Only a non-null result is appended, so each call adds at most one entry to the
                // caller's list.
                layoutResult?.let(layoutResults::add)

                layoutResult != null
            }
        1 -> {
                val string = (p1 as AnnotatedString).i

                val substitution = node.Q
                if (substitution != null) {
                    // An unchanged string skips the cache update, but the node helpers below still
                    // run and the mode still returns true.
                    if (string != substitution.b) {
                        substitution.b = string
                        val layoutCache = substitution.d
                        if (layoutCache != null) {
                            // The existing cache is refilled with the new string and the node's
                            // current values before c() is called, so it does not keep the values
                            // it was built with.
                            layoutCache.a = string
                            layoutCache.b = node.G
                            layoutCache.c = node.H
                            layoutCache.d = node.I
                            layoutCache.e = node.J
                            layoutCache.f = node.K
                            layoutCache.g = node.L
                            layoutCache.s = layoutCache.s shl 2 or 2L
                            layoutCache.c()
                        }
                    }
                } else {
                    // On first use the substitution gets its own ParagraphLayoutCache, built from
                    // the node's current values and kept apart from the cache L0() returns.
                    node.Q = TextStringSimpleNode.TextSubstitutionValue(node.F, string).also { newSubstitution ->
                        newSubstitution.d = ParagraphLayoutCache(string, node.G, node.H, node.I, node.J, node.K, node.L)
                            .also { it.d(node.L0().i) }
                    }
                }
                SemanticsModifierNodeKt.a(node)
                LayoutModifierNodeKt.a(node)
                DrawModifierNodeKt.a(node)
                true
            }
        else -> {
                val isSubstitute = p1 as Boolean

                val substitution = node.Q
                when {
                        // Without a substitution the flag has nowhere to go, so nothing changes,
                        // the helpers are skipped and false is returned.
                        substitution == null -> false
                        else -> {
                        substitution.c = isSubstitute

                            SemanticsModifierNodeKt.a(node)
                            LayoutModifierNodeKt.a(node)
                            DrawModifierNodeKt.a(node)
                        true
                    }
                }
            }
    }
}

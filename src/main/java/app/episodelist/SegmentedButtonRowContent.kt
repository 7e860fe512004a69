/*
 * Draws one outlined segmented button for each icon in items inside a single-choice segmented row,
 * and marks the button at selectedIndex as active. invoke runs as the row's content. It first
 * works out the change flags for the row scope. Then, for each item, it picks a corner shape from
 * the item's position, builds a full color set from the theme with fallbacks, gets or creates a
 * click callback for the index, and passes all of this to SegmentedButtonKt.a. The active segment
 * is always passed as not enabled.
 */
package app.episodelist

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSizeKt
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButtonColors
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SegmentedButtonKt
import androidx.compose.material3.ShapesKt
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.OutlinedSegmentedButtonTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

import app.ui.callbacks.CallbackInvoker

import app.callbacks2.SegmentItemContent

import com.quavario.tokuplay.ui.component.`ComposableSingletons$ButtonKt`

/**
 * Holds the icons, the selected position, the selection callback and the label list that each
 * segment reads. The size of items sets how many segments are drawn. labels is handed to every
 * segment's content together with that segment's index.
 */
internal class SegmentedButtonRowContent(
    val items: List<ImageVector>,
    val selectedIndex: Int,
    val onSelect: (Int) -> Unit,
    val labels: List<String>,
) : (SingleChoiceSegmentedButtonRowScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: SingleChoiceSegmentedButtonRowScope,
        p2: Composer,
        p3: Int,
    ) {
        // The bits under mask 6 of p3 are checked first. When they are zero, the result of
        // composer.f(p1) merges in 4 (true) or 2 (false). Example: p3 = 0 with f returning false
        // gives changed = 2. When those bits are already set, p3 is used unchanged.
        val changed = if ((p3 and 6) == 0) p3 or (if ((p2 as ComposerImpl).f(p1)) 4 else 2) else p3
        // The body can be skipped only when changed masked with 0x13 equals exactly 18, meaning
        // the 2 and 16 bits are set and the 1 bit is clear. Example: changed = 2 gives 2, not 18,
        // so shouldCompose is true.
        val shouldCompose = (changed and 0x13) != 18
        val composer = p2 as ComposerImpl
        // If composer.N returns false, no segment is emitted and the else branch calls composer.Q
        // instead.
        if (composer.N(changed and 1, shouldCompose)) {
            val items = items
            items.forEachIndexed { index, _ ->
                val isActive = selectedIndex == index
                val modifier = SizeKt.o(SizeKt.c(Modifier.Companion.a, 32f), 48f)
                // The selected segment is not enabled, so the disabled-active entries of the color
                // set below are the ones that apply to it.
                val enabled = !isActive
                SegmentedButtonDefaults.a
                val size = items.size
                OutlinedSegmentedButtonTokens.a
                // This fully rounded shape is the starting point. With a single item it is used as
                // is, because the position checks below run only when size is not 1.
                val baseShape = ShapesKt.a(ShapeKeyTokens.CornerFull, composer) as CornerBasedShape
                // First and last items keep rounded outer corners, the rest are rectangular
                var itemShape: Shape = baseShape
                if (size != 1) {
                    // With three items, index 0 zeroes its two end corners (mask 9 keeps the first
                    // and fourth corners from baseShape). Index 2 zeroes its two start corners
                    // (mask 6 keeps the second and third). Index 1 becomes a plain rectangle.
                    itemShape = if (index == 0) {
                        CornerBasedShape.b(baseShape, null, CornerSizeKt.a(0.0f), CornerSizeKt.a(0.0f), null, 9)
                    } else if (index == size - 1) {
                        CornerBasedShape.b(baseShape, CornerSizeKt.a(0.0f), null, null, CornerSizeKt.a(0.0f), 6)
                    } else {
                        RectangleShapeKt.a
                    }
                }
                val scheme = MaterialTheme.a(composer)
                // scheme.R stores the default segmented colors on the color scheme. When it is
                // null they are built once from scheme tokens and written back, so later items and
                // later passes read the stored set.
                var defaultColors = scheme.R
                if (defaultColors == null) {
                    OutlinedSegmentedButtonTokens.a
                    val secondaryContainer = ColorSchemeKeyTokens.SecondaryContainer
                    val activeContainerColor = ColorSchemeKt.b(scheme, secondaryContainer)
                    val activeContentColor = ColorSchemeKt.b(scheme, ColorSchemeKeyTokens.OnSecondaryContainer)
                    val outline = ColorSchemeKeyTokens.Outline
                    val activeBorderColor = ColorSchemeKt.b(scheme, outline)
                    val inactiveContainerColor = scheme.p
                    val onSurface = ColorSchemeKeyTokens.OnSurface
                    val inactiveContentColor = ColorSchemeKt.b(scheme, onSurface)
                    val inactiveBorderColor = ColorSchemeKt.b(scheme, outline)
                    val disabledActiveContainerColor = ColorSchemeKt.b(scheme, secondaryContainer)
                    // Disabled-active content uses on-surface at 0.38 alpha, and its border uses
                    // outline at 0.12 alpha. The other disabled values reuse the plain token
                    // colors.
                    val disabledActiveContentColor = Color.b(0.38f, ColorSchemeKt.b(scheme, onSurface))
                    val disabledActiveBorderColor = Color.b(0.12f, ColorSchemeKt.b(scheme, outline))
                    val disabledInactiveContainerColor = scheme.p
                    val disabledInactiveContentColor = ColorSchemeKt.b(scheme, onSurface)
                    val disabledInactiveBorderColor = ColorSchemeKt.b(scheme, outline)
                    defaultColors = SegmentedButtonColors(
                        activeContainerColor,
                        activeContentColor,
                        activeBorderColor,
                        inactiveContainerColor,
                        inactiveContentColor,
                        inactiveBorderColor,
                        disabledActiveContainerColor,
                        disabledActiveContentColor,
                        disabledActiveBorderColor,
                        disabledInactiveContainerColor,
                        disabledInactiveContentColor,
                        disabledInactiveBorderColor,
                    )
                    scheme.R = defaultColors
                }
                // Border and container values are read from the theme's color scheme and override
                // the stored defaults, each only if it is not the unspecified value. All content
                // colors and two container colors come straight from defaultColors.
                var activeBorderColor = MaterialTheme.a(composer).A
                var inactiveBorderColor = MaterialTheme.a(composer).A
                var disabledActiveBorderColor = MaterialTheme.a(composer).A
                val disabledInactiveBorderColor = MaterialTheme.a(composer).A
                var inactiveContainerColor = MaterialTheme.a(composer).n
                val disabledActiveContainerColor = MaterialTheme.a(composer).r
                val activeContainerColor = defaultColors.a
                val activeContentColor = defaultColors.b
                val inactiveContentColor = defaultColors.e_3
                val disabledActiveContentColor = defaultColors.h
                val disabledInactiveContainerColor = defaultColors.j
                val disabledInactiveContentColor = defaultColors.k
                // 16L is the unspecified color; fall back to the defaults
                if (activeBorderColor == 16L) {
                    activeBorderColor = defaultColors.c
                }
                if (inactiveContainerColor == 16L) {
                    inactiveContainerColor = defaultColors.d
                }
                if (inactiveBorderColor == 16L) {
                    inactiveBorderColor = defaultColors.f
                }
                val resolvedDisabledActiveContainer =
                    if (disabledActiveContainerColor != 16L) disabledActiveContainerColor else defaultColors.g
                if (disabledActiveBorderColor == 16L) {
                    disabledActiveBorderColor = defaultColors.i
                }
                val resolvedDisabledInactiveBorder =
                    if (disabledInactiveBorderColor != 16L) disabledInactiveBorderColor else defaultColors.l
                val buttonColors = SegmentedButtonColors(
                    activeContainerColor,
                    activeContentColor,
                    activeBorderColor,
                    inactiveContainerColor,
                    inactiveContentColor,
                    inactiveBorderColor,
                    resolvedDisabledActiveContainer,
                    disabledActiveContentColor,
                    disabledActiveBorderColor,
                    disabledInactiveContainerColor,
                    disabledInactiveContentColor,
                    resolvedDisabledInactiveBorder,
                )
                val onSelect = this.onSelect
                // invalid is true if either composer check on onSelect or on index reports true.
                val invalid = composer.f(onSelect) or composer.d(index)
                var onItemClicked = composer.K()
                // A new CallbackInvoker is created and passed to composer.g0 when invalid is true
                // or when the value from composer.K equals Composer.Companion.a. Otherwise the
                // value from K is reused.
                if (invalid || onItemClicked == Composer.Companion.a) {
                    onItemClicked = CallbackInvoker(index, 1, onSelect)
                    composer.g0(onItemClicked)
                }
                val labels = this.labels
                // Each segment's inner content gets isActive, the labels list, its own index and
                // the full items list.
                val content = ComposableLambdaKt.b(427162819, SegmentItemContent(isActive, labels, index, items), composer)
                // The final flag argument keeps only the bits of changed under mask 0xe and ORs in
                // 0x30000000.
                SegmentedButtonKt.a(
                    p1,
                    isActive,
                    onItemClicked as () -> Unit,
                    itemShape,
                    modifier,
                    enabled,
                    buttonColors,
                    null,
                    `ComposableSingletons$ButtonKt`.buttonContent,
                    content,
                    composer,
                    (changed and 0xe) or 0x30000000,
                )
            }
        } else {
            composer.Q()
        }
    }
}

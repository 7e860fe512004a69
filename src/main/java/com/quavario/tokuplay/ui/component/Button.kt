/*
 * Builds small stateless Compose Material 3 controls: a pill text button, an outlined text button,
 * a grid/list toggle and a newest/oldest sort selector. Both text buttons use the theme's
 * onBackground and background as their disabled colors, so a disabled button renders inverted.
 * SortOrderSelector relies on that to mark the current order by disabling its button. Sorter wraps
 * SortOrderSelector and negates its Boolean, so the two callbacks report the same choice with
 * opposite meanings.
 */
package com.quavario.tokuplay.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.ViewGrid
import com.quavario.tokuplay.ui.theme.icons.ViewGridOutlined
import com.quavario.tokuplay.ui.theme.icons.ViewList
import com.quavario.tokuplay.ui.theme.icons.ViewListOutlined

/**
 * A pill-shaped button fixed at 32dp tall, whose content padding defaults to 16dp on each side.
 * When disabled it draws onBackground behind background-colored text, so it stands out instead of
 * fading.
 */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(horizontal = 16.dp),
    text: String,
    enabled: Boolean,
    containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    contentColor: Color = MaterialTheme.colorScheme.onBackground,
    onClick: () -> Unit
) {
    Button(
        modifier = modifier.height(32.dp),
        onClick = onClick,
        enabled = enabled,
        shape = CircleShape,
        colors = ButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = MaterialTheme.colorScheme.onBackground,
            disabledContentColor = MaterialTheme.colorScheme.background,
        ),
        contentPadding = values
    ) {
        Text(text = text)
    }
}

/**
 * Two-segment toggle where selected false picks index 0 (grid) and true picks index 1 (list). The
 * chosen segment shows its filled icon and the other its outlined icon, so both icon lists must
 * keep the same order and length.
 */
@Composable
fun ViewModeToggle(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onChange: (Boolean) -> Unit // false: grid, true: list
) {
    val outlinedIcons = listOf(IIcons.Outlined.ViewGridOutlined, IIcons.Outlined.ViewListOutlined)
    val filledIcons = listOf(IIcons.Filled.ViewGrid, IIcons.Filled.ViewList)
    val selectedIndex = when (selected) {
        false -> 0
        true -> 1
    }
    // With space set to 0dp the segments touch, and itemShape rounds only the outer corners of the
    // first and last segment.
    SingleChoiceSegmentedButtonRow(space = 0.dp) {
        outlinedIcons.forEachIndexed { index, outlinedIcon ->
            val icon = if (index == selectedIndex) filledIcons[index] else outlinedIcon
            // A click reports index == 1, so grid sends false and list sends true, even when that
            // segment is already selected. The empty icon slot replaces the default checkmark, and
            // a null contentDescription gives the icons no spoken label.
            SegmentedButton(
                selected = index == selectedIndex,
                onClick = { onChange(index == 1) },
                shape = SegmentedButtonDefaults.itemShape(index = index, count = outlinedIcons.size),
                label = {
                    Icon(
                        imageVector = icon,
                        contentDescription = null
                    )
                },
                icon = {}
            )
        }
    }
}

/**
 * A rounded-rectangle button with a 1dp outlineVariant border and 14dp side padding. It uses the
 * same inverted disabled colors as TextButton.
 */
@Composable
fun OutlinedTextButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    shape: RoundedCornerShape = RoundedCornerShape(10.dp),
    containerColor: Color = MaterialTheme.colorScheme.background,
    onClick: () -> Unit
) {
    val borderColor = MaterialTheme.colorScheme.outlineVariant
    // Height is set before padding, so the 42dp includes the 4dp top and bottom margins and the
    // drawn button is 34dp tall.
    Button(
        modifier = modifier.height(42.dp).padding(horizontal = 3.dp, vertical = 4.dp),
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        colors = ButtonColors(
            containerColor = containerColor,
            contentColor = MaterialTheme.colorScheme.onBackground,
            disabledContainerColor = MaterialTheme.colorScheme.onBackground,
            disabledContentColor = MaterialTheme.colorScheme.background,
        ),
        border = BorderStroke(1.dp, SolidColor(borderColor)),
        contentPadding = PaddingValues(horizontal = 14.dp),
    ) {
        Text(text = text)
    }
}

/**
 * Places the newest and oldest buttons in a row from the start edge, 8dp apart.
 */
@Composable
fun SortOrderSelector(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // selected true means newest: the chosen order's button is the disabled, highlighted one.
        // onChange reports false for newest and true for oldest.
        TextButton(
            text = stringResource(R.string.button_newest),
            enabled = !selected,
            onClick = { onChange(false) }
        )
        Spacer(modifier = Modifier.width(8.dp))
        TextButton(
            text = stringResource(R.string.button_oldest),
            enabled = selected,
            onClick = { onChange(true) }
        )
    }
}

/**
 * With isSortByNewest true, only oldest is clickable. Its click arrives as true, is negated, and
 * calls onSorterChange(false). From oldest, a click on newest goes from false to true.
 */
@Composable
fun Sorter(
    isSortByNewest: Boolean,
    onSorterChange: (Boolean) -> Unit // true: newest, false: oldest
) {
    // The current order's button is the disabled, highlighted one, so only the other order can be
    // picked; SortOrderSelector reports true for a click on oldest.
    SortOrderSelector(
        modifier = Modifier.padding(start = 18.dp, top = 3.dp, end = 18.dp, bottom = 6.dp),
        selected = isSortByNewest,
        onChange = { onSorterChange(!it) }
    )
}

/*
 * Draws one entry of a grouped, card-style menu list, with an optional section header above it.
 * isFirst and isLast round the card's top and bottom corners so stacked items read as one card. A
 * divider closes off every item but the last. When enabled, a switch shows a locally held checked
 * state that flips on each row click. onClick is called on every click either way.
 */
package com.quavario.tokuplay.ui.component.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MenuItem(
    isFirst: Boolean = false,
    isLast: Boolean = false,
    header: String = "",
    icon: ImageVector? = null,
    title: String,
    subtitle: String,
    route: String = "",
    enabled: Boolean = false,
    selected: Boolean = false,
    checked: Boolean = false,
    onClick: () -> Unit,
) {

    // Seeded from checked only on first composition; after that, row clicks are the only thing
    // that changes it.
    val selectedCheck = remember { mutableStateOf(checked) }
    // A lone item with isFirst and isLast both true gets all four corners at 16dp, while a middle
    // item stays square.
    val radius = if (isFirst) 16f else 0f
    val radiusEnd = if (isLast) 16f else 0f

    val shape = RoundedCornerShape(
        topStart = radius.dp,
        topEnd = radius.dp,
        bottomStart = radiusEnd.dp,
        bottomEnd = radiusEnd.dp
    )

    // The header sits outside the clickable card. Its 34dp start is the 18dp gutter plus the 16dp
    // text inset used when there is no icon.
    if (header.isNotEmpty()) Text(
        text = header,
        modifier = Modifier.padding(start = 34.dp, top = 24.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
    Row {
        // 18dp gutters on both sides keep the card off the screen edges.
        Spacer(modifier = Modifier.size(18.dp))
        // Clipping comes before clickable, so the click ripple stays inside the rounded shape.
        Column(
            modifier = Modifier
                .weight(1f)
                .background(MaterialTheme.colorScheme.surfaceVariant, shape = shape)
                .clip(shape)
                .clickable {
                    // The state flips only when enabled, which is also the only case where the
                    // switch is shown.
                    if (enabled) selectedCheck.value = !selectedCheck.value
                    onClick()
                },
        ) {
            Row(
                modifier = Modifier.padding(end = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 24dp padding on each side of the 24dp icon makes it span 72dp. That is why
                // the text column drops its start padding and the divider starts at 72dp.
                icon?.let { vector ->
                    Icon(
                        modifier = Modifier.padding(24.dp),
                        imageVector = vector,
                        tint = MaterialTheme.colorScheme.onBackground,
                        contentDescription = title
                    )
                }
                // weight(1f) takes the leftover width, which pushes the switch to the row's end.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = if (icon != null) 0.dp else 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        )
                ) {
                    // The title is kept to one line with an ellipsis, while the subtitle may wrap.
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 17.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    if (subtitle.isNotEmpty()) Text(
                        modifier = Modifier.padding(top = 2.dp),
                        text = subtitle,
                        color = MaterialTheme.colorScheme.onSurface.copy(.75f),
                        fontSize = 13.sp,
                        lineHeight = 16.sp
                    )
                }
                ""?.let {
                    if (it.isNotEmpty()) Text(
                        text = "",
                        color = MaterialTheme.colorScheme.onSurface.copy(.75f),
                        fontSize = 13.sp,
                        lineHeight = 16.sp
                    )
                }
                // With onCheckedChange null, the switch only displays selectedCheck. Changes come
                // from the row's clickable.
                if (enabled) Switch(
                    modifier = Modifier
                        .scale(0.8f)
                        .padding(end = 8.dp)
                        .selectable(selected = false, onClick = {})
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {}
                        ),
                    checked = selectedCheck.value,
                    onCheckedChange = null,
                )
            }
            // Inset to line up with the text: 72dp under an icon, 16dp otherwise.
            if (!isLast) Divider(
                modifier = Modifier.padding(
                    start = if (icon != null) 72.dp else 16.dp,
                    end = 16.dp
                ),
            )
        }
        Spacer(modifier = Modifier.size(18.dp))
    }
}

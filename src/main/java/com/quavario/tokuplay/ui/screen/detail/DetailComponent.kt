/*
 * Builds the parts of a content detail screen from DetailUiState and Content: an action row, a
 * resume progress bar, a bottom sheet of details, a metadata row, a title and a round icon button.
 * None of the composables keeps data of its own, and clicks go back to the caller through lambdas.
 * When a ScrollState is passed, the play button gets a DetailButtonsKeyHandler, so releasing Up
 * scrolls the detail back to the top. InfoSheet shows ContentInfoSheet, which reuses DetailTitle,
 * and DetailButtons draws its secondary actions with ActionIcon.
 */
package com.quavario.tokuplay.ui.screen.detail

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.component.BottomSheet
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.Share
import com.quavario.tokuplay.ui.theme.icons.bookmark
import com.quavario.tokuplay.ui.theme.icons.bookmarkOutlined
import com.quavario.tokuplay.ui.theme.icons.getInfo
import com.quavario.tokuplay.ui.theme.icons.play
import com.quavario.tokuplay.ui.theme.icons.quality
import com.quavario.tokuplay.ui.theme.icons.qualityAlt
import com.quavario.tokuplay.ui.theme.icons.qualityThird
import com.quavario.tokuplay.ui.util.formatDuration

/**
 * Lays out the action row. The play button appears only when the content is playable and the info
 * icon only when showInfo is true. The bookmark and share icons are always shown.
 */
@Composable
fun DetailButtons(
    modifier: Modifier,
    uiState: DetailUiState,
    showInfo: Boolean,
    scrollState: ScrollState? = null,
    onClickPlay: () -> Unit,
    onClickDownload: () -> Unit,
    onClickDetail: () -> Unit,
    onClickBookmark: () -> Unit,
    onClickShare: () -> Unit,
) {
    // This scope is bound to the composition, so a scroll animation launched by the key handler is
    // cancelled if the row leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {

        if (uiState.isPlayable) {
            val buttonRippleColor = MaterialTheme.colorScheme.background
            // The ripple override applies only inside the play button. It uses the background
            // color at 0.4 alpha for pressed, focused and dragged states and at 0.2 for hover.
            CompositionLocalProvider(
                LocalRippleConfiguration provides RippleConfiguration(
                    color = buttonRippleColor,
                    rippleAlpha = RippleAlpha(
                        pressedAlpha = 0.4f,
                        focusedAlpha = 0.4f,
                        draggedAlpha = 0.4f,
                        hoveredAlpha = 0.2f
                    )
                )
            ) {
                Button(
                    modifier = Modifier
                        .then(
                            if (scrollState != null) {
                                // With a scroll state, onPreviewKeyEvent sees key events before
                                // the Button does, so a released Up key is consumed here and
                                // scrolls to the top instead of reaching the button. Without a
                                // scroll state, the button keeps the plain Modifier.
                                Modifier
                                    .focusProperties { canFocus = false }
                                    .onPreviewKeyEvent(DetailButtonsKeyHandler(scrollState, coroutineScope))
                                    .focusable(true)
                            } else {
                                Modifier
                            }
                        )
                        .height(52.dp),
                    contentPadding = PaddingValues(start = 8.dp, end = 16.dp),
                    onClick = onClickPlay,
                    shape = MaterialTheme.shapes.large
                ) {
                    // This is a primary-colored circle behind the play icon. At 45dp plus 4dp
                    // padding it sits inside the 52dp button height.
                    Box(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 52.dp)
                            .padding(4.dp)
                            .size(45.dp)
                            .background(
                                MaterialTheme.colorScheme.primary,
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            modifier = Modifier.size(28.dp),
                            imageVector = IIcons.Filled.play,
                            contentDescription = null
                        )
                    }

                    Spacer(Modifier.width(4.dp))

                    // A positive currentDuration selects the continue label, and zero or a
                    // negative value selects play. For example, a duration of 1200 shows
                    // text_continue.
                    Text(
                        text = stringResource(
                            if (uiState.currentDuration > 0)
                                R.string.text_continue
                            else R.string.text_play
                        ), style = MaterialTheme.typography.labelLarge
                    )
                }
            }
            // The gap is added only together with the play button, so the row never starts with
            // empty space when the content is not playable.
            Spacer(Modifier.width(8.dp))
        }

        if (showInfo) {
            ActionIcon(
                imageVector = IIcons.Outlined.getInfo,
                onClick = onClickDetail
            )
            Spacer(Modifier.width(4.dp))
        }

        // The icon follows isBookmarked: filled when true and outlined when false. Toggling is
        // left to onClickBookmark.
        ActionIcon(
            imageVector = (if (uiState.isBookmarked) IIcons.Filled.bookmark else IIcons.Outlined.bookmarkOutlined),
            onClick = onClickBookmark
        )
        Spacer(Modifier.width(4.dp))

        ActionIcon(
            imageVector = IIcons.Outlined.Share,
            onClick = onClickShare
        )
    }
}

/**
 * Shows the title and formatted position over a full-width bar. The context is passed only because
 * formatDuration takes it.
 */
@Composable
fun ContinueProgress(modifier: Modifier, context: Context, uiState: DetailUiState) {
    Column(modifier = modifier) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val currentTitle = uiState.currentTitle
            val currentDuration = uiState.currentDuration
            val currentPosition = uiState.currentPosition

            // An empty title falls back to the text_continue string, so the left side of the row
            // is never blank.
            Text(
                text = currentTitle.ifEmpty { stringResource(R.string.text_continue) },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge
            )

            Spacer(Modifier.weight(1f))

            Text(
                text = formatDuration(context, currentPosition, currentDuration),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Fraction of the content already watched, in the 0..1 range the indicator expects
        val progress = uiState.currentPosition.toFloat() / uiState.currentDuration
        // The lambda form lets the indicator read the progress value when it draws.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFFCA0014),
            trackColor = MaterialTheme.colorScheme.surfaceVariant
        )
    }
}

/**
 * Composes the sheet only while showSheet is true. Dismissing calls onDismiss, and the caller must
 * set showSheet to false for the sheet to go away.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoSheet(
    showSheet: Boolean,
    content: Content,
    onDismiss: () -> Unit,
) {
    if (showSheet) {
        BottomSheet(
            showDragHandle = false,
            shape = MaterialTheme.shapes.extraLarge,
            tonalElevation = 0f,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            onDismiss = onDismiss,
            content = {
                ContentInfoSheet(content = content)
            }
        )
    }
}

/**
 * The sheet body: title, the detail rows (key and value), extra info and the full description.
 */
@Composable
fun ContentInfoSheet(content: Content) {
    // verticalScroll comes before padding, so the padding scrolls together with the content
    // instead of staying fixed around it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 18.dp, vertical = 12.dp)
    ) {
        DetailTitle(modifier = Modifier, title = content.title)
        Spacer(modifier = Modifier.height(12.dp))
        // A null detailInfo adds no rows. Each key takes a fixed 110dp column, so all the values
        // start at the same x position.
        content.detailInfo?.forEach { (key, value) ->
            Row(modifier = Modifier.padding(vertical = 2.dp)) {
                Text(
                    text = key,
                    modifier = Modifier.width(110.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = value,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // The extra info and the spacer above it are both skipped when the text is empty, so no
        // gap is left behind.
        if (content.extraInfo.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = content.extraInfo,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The description is always shown, even when it is empty.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = content.description,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun DetailInfo(modifier: Modifier, uiState: DetailUiState) {
    // Requires uiState.content to be non-null, and the !! throws when it is null.
    val content = uiState.content!!

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The star and the trailing bullet separator appear only when a rating exists, so the year
        // and info text starts the row otherwise.
        if (content.rating.isNotEmpty()) {
            Text(
                text = "⭐ ",
                color = Color(0xFFF5C518),
                style = MaterialTheme.typography.bodyMedium,
                fontSize = 11.sp
            )
            Text(
                text = content.rating + "  •  ",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                fontSize = 13.sp
            )
        }
        // Year and info are joined through the text_item_info format string rather than by
        // concatenation.
        Text(
            text = stringResource(
                R.string.text_item_info,
                content.year,
                content.info
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            fontSize = 13.sp
        )

        Spacer(modifier = Modifier.width(6.dp))

        Icon(
            imageVector = when (uiState.iconQuality) {
                1 -> IIcons.Outlined.qualityAlt
                2 -> IIcons.Outlined.qualityThird
                else -> IIcons.Outlined.quality
            },
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // A trendingNumber of -1 hides the badge, and any other value is shown with a hash sign: 3
        // becomes "#3".
        if (uiState.trendingNumber != -1) {
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                modifier = Modifier
                    .padding(0.dp)
                    .background(
                        color = MaterialTheme.colorScheme.outlineVariant,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 5.dp, vertical = 2.dp),
                text = "#${uiState.trendingNumber}",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 12.sp
            )
        }
    }
}

/**
 * Shows the title in bold, cut to three lines with an ellipsis. ContentInfoSheet uses it as the
 * heading of the sheet.
 */
@Composable
fun DetailTitle(
    modifier: Modifier,
    title: String,
) {
    Text(
        modifier = modifier,
        text = title,
        color = MaterialTheme.colorScheme.onBackground,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * Draws a 40dp round button holding one icon, filled with surfaceVariant unless another color is
 * given.
 */
@Composable
fun ActionIcon(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    color: Color = MaterialTheme.colorScheme.surfaceVariant,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .size(40.dp)
            .background(color, CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground
        )
    }
}

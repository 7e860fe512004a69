/*
 * Composables that draw one Content item in several layouts: a grid card, a wide thumbnail, a list
 * row, a portrait poster, a round avatar and a text chip. Each of the first four sizes itself from
 * LocalConfiguration.screenWidthDp. It loads its image with Coil's AsyncImage, which shows a
 * surfaceVariant colour while loading and on error. It then overlays an optional watch-progress
 * bar and rating badge, and puts the title and an info line below or beside the image. None of
 * them keeps state: every value is recomputed from the parameters on each recomposition, and every
 * callback receives the same Content that was passed in.
 */
package com.quavario.tokuplay.ui.component.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.model.Content

/**
 * Reusable UI component for displaying a [Content] item in a card-like layout.
 *
 * @param modifier Modifier to be applied to the root container of the component.
 * @param content The content object containing details to be displayed.
 * @param number Number shown beside the title; -1 hides it.
 * @param compact Whether to use the compact layout (more items per row, single-line title).
 * @param selected Together with [enabled] highlights the card; with [watched] a click calls [onMore].
 * @param showPoster Whether 80dp of the screen width is reserved, making the items narrower.
 * @param onClick Callback triggered when the card itself is clicked.
 * @param onLongClick Callback triggered when the card is long-clicked.
 * @param onMore Callback triggered on click when [watched] and [selected] are set.
 */
@Composable
fun ContentItemCard(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    content: Content,
    number: Int = -1,
    startPadding: Float = 0f,
    endPadding: Float = 0f,
    compact: Boolean = false,
    selected: Boolean = false,
    showPoster: Boolean,
    watched: Boolean = false,
    onClick: (Content) -> Unit,
    onLongClick: ((Content) -> Unit)? = null,
    onMore: ((Content) -> Unit)? = null,
) {
    // screenWidthDp changes on rotation or resize, so itemWidth is recomputed whenever the
    // configuration changes.
    val config = LocalConfiguration.current
    // dp because used in Modifier.width(x.dp)
    val itemWidth: Float = (config.screenWidthDp.toFloat() - (if (showPoster) 80f else 0f) - (if (showPoster) 70f else 26f) - startPadding + endPadding) / (if (showPoster) { if (compact) 5f else 4f } else { if (compact) 3f else 2f })
    // The same shape clips the card, its background and the image, so compact cards get tighter
    // 8dp corners everywhere.
    val shape = RoundedCornerShape(if (compact) 8.dp else 12.dp)
    // Highlighting requires both flags; when only one is true the card stays transparent.
    val bgColor = if(selected && enabled) MaterialTheme.colorScheme.onBackground.copy(alpha = .2f) else Color.Transparent
    // The order matters: background and clip come after width, so both use the final card bounds.
    // Because the click modifier is added after clip, the ripple is also cut to the rounded shape.
    val cardModifier = modifier
        .width(itemWidth.dp)
        .padding(0.dp)
        .background(bgColor, shape)
        .clip(shape)
    // This picks one of three click modes. For a watched item that is selected, a tap only calls
    // onMore, and nothing happens if onMore is null. For a watched item that is not selected, tap
    // and long press are both handled. For an item that is not watched, only taps are handled, and
    // onLongClick is never called.
    val clickModifier = if (watched) {
        // While in this mode onClick cannot be reached, so a selected watched card does not open
        // the content.
        if (selected) Modifier.clickable { onMore?.invoke(content) }
        else Modifier.combinedClickable(
            onLongClick = { onLongClick?.invoke(content) },
            onClick = { onClick(content) }
        )
    } else Modifier.clickable { onClick(content) }

    // The 5dp padding comes after the click modifier, so the gap between cards is still inside the
    // clickable, highlighted area.
    Box(
        modifier = cardModifier
            .then(clickModifier)
            .padding(horizontal = 5.dp, vertical = 5.dp),
        contentAlignment = Alignment.BottomEnd
    ) {
        // The image block and the text row stack vertically, so the card's height is the image
        // height plus the fixed text height.
        Column {
            // image in its own clipped Box so the shape also clips the progress bar
            Box (
                modifier = Modifier.clip(shape)
            ) {
            // fillMaxWidth with aspectRatio sets the height to width / 1.7777778. For example, a
            // 187dp card minus 10dp of padding gives 177dp wide and about 99.6dp tall.
            AsyncImage(
                model = content.thumbnail,
                contentDescription = content.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.7777778f),
                placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
                error = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
            )
            // Progress is treated as a percentage: a value of 40 becomes 0.4 for the indicator. A
            // value of 0 or less hides the bar entirely instead of drawing an empty track.
            if(content.progress > 0f) LinearProgressIndicator(
                progress = { content.progress / 100f },
                modifier = Modifier.width(itemWidth.dp).height(4.dp).align(Alignment.BottomStart),
                color = Color(0xFFCA0014),
                trackColor = Color.White.copy(alpha = 0.5f)
            )

                // Rating badge — top start corner over the thumbnail
                if (content.rating.isNotEmpty()) {
                    // Declared after the image in the same Box, the badge is drawn on top of it at
                    // the Box's default top-start position. Clip is applied before background, so
                    // the dark fill keeps the 5dp rounded corners.
                    androidx.compose.foundation.layout.Row(
                        modifier = modifier
                            .padding(start = 6.dp, top = 6.dp)
                            .clip(RoundedCornerShape(5.dp))
                            .background(Color.Black.copy(alpha = 0.65f), RectangleShape)
                            .padding(horizontal = 5.dp),
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    ) {
                        // The star and the rating use different font sizes but the same 19sp line
                        // height, so both Texts have the same height inside the Row.
                        Text(
                            text = "⭐ ",
                            color = Color(0xFFF5C518),
                            fontSize = 10.sp,
                            lineHeight = 19.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Text(
                            text = content.rating,
                            color = Color.White,
                            fontSize = 11.sp,
                            lineHeight = 19.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }

            Row {
                // -1 is the only value that hides the rank; 0 and negative numbers other than -1
                // are displayed.
                if (number != -1) Text(
                    text = number.toString(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(end = 10.dp, top = 6.dp)
                )

                // fixed height for title and info
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (compact) { if (content.info.isNotEmpty()) 48.dp else 36.dp } else 60.dp)
                        .padding(top = 5.dp, end = 4.dp),
                    horizontalAlignment = if (compact) Alignment.CenterHorizontally else Alignment.Start,
                ) {
                    // The compact layout allows one title line and the regular layout two.
                    // Together with the fixed column height, this keeps cards in a row the same
                    // height whatever the title length.
                    Text(
                        text = content.title,
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 14.sp,
                        letterSpacing = 0.15.sp,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (compact) 1 else 2,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The 2dp gap is always added, even when no info line follows, and it counts
                    // toward the fixed column height.
                    Spacer(Modifier.height(2.dp))
                    // shown only if not empty
                    if(content.info.isNotEmpty()) {
                        // Shortening only happens for items with progress, and it is an exact text
                        // replacement. For example, "45 minutes" becomes "45m", while any other
                        // wording passes through unchanged.
                        val text = if(content.progress > 0f) content.duration.replace(" minutes", "m").replace(" menit", "m") else content.duration
                        // When infoOnly is set, the duration is ignored. Otherwise info and the
                        // duration text fill the two arguments of the text_item_info format
                        // string.
                        Text(
                            text = if (content.infoOnly) content.info else stringResource(
                                R.string.text_item_info,
                                content.info,
                                text
                            ),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            letterSpacing = 0.15.sp,
                            lineHeight = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }


    }
}

/**
 * A wider, non-highlightable card with a thumbnail image, a clickable area that only handles taps,
 * and the same overlay and text block as ContentItemCard. Here enabled changes only the width
 * calculation, not the look.
 */
@Composable
fun ContentThumbnailItem(
    modifier: Modifier,
    content: Content,
    number: Int,
    enabled: Boolean,
    onClick: (Content) -> Unit,
) {
    val config = LocalConfiguration.current
    // Dividing by a fractional column count makes about 1.5 (or 2.85) items span the width. On a
    // 400dp screen with enabled=false: (400 - 26) / 1.5 ≈ 249.3dp. With enabled=true: (400 - 80 -
    // 26) / 2.85 ≈ 103.2dp.
    val itemWidth: Float = (config.screenWidthDp.toFloat() - (if (enabled) 80f else 0f) - 26f) / (if (enabled) 2.85f else 1.5f)
    val shape = RoundedCornerShape(12.dp)
    // The background is transparent, so this modifier only sets the width and clips to the rounded
    // shape. That clip also bounds the click ripple added below.
    val thumbnailModifier = modifier
        .width(itemWidth.dp)
        .padding(0.dp)
        .background(Color.Transparent, shape)
        .clip(shape)

    // Clicking is applied before the 5dp padding, so the padding is part of the tap target.
    Column(
        modifier = thumbnailModifier
            .clickable { onClick(content) }
            .padding(horizontal = 5.dp, vertical = 5.dp)
    ) {
            // image in its own clipped Box so the shape also clips the progress bar
            Box (
                modifier = Modifier.clip(shape)
            ) {
                // Same width-to-height ratio as the grid card, so both kinds of thumbnail look the
                // same when shown side by side.
                AsyncImage(
                    model = content.thumbnail,
                    contentDescription = content.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7777778f),
                    placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
                    error = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
                )
                // As in the card, progress is a percentage, and the bar is clipped by the
                // enclosing Box so its ends follow the rounded corners.
                if(content.progress > 0f) LinearProgressIndicator(
                    progress = { content.progress / 100f },
                    modifier = Modifier.width(itemWidth.dp).height(4.dp).align(Alignment.BottomStart),
                    color = Color(0xFFCA0014),
                    trackColor = Color.White.copy(alpha = 0.5f)
                )

                // Rating badge — top start corner over the thumbnail
                if (content.rating.isNotEmpty()) {
                    // Same badge as in the other layouts, stacked over the thumbnail at the Box's
                    // top start.
                    androidx.compose.foundation.layout.Row(
                        modifier = modifier
                            .padding(start = 6.dp, top = 6.dp)
                            .clip(RoundedCornerShape(5.dp))
                            .background(Color.Black.copy(alpha = 0.65f), RectangleShape)
                            .padding(horizontal = 5.dp),
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    ) {
                        Text(
                            text = "⭐ ",
                            color = Color(0xFFF5C518),
                            fontSize = 10.sp,
                            lineHeight = 19.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Text(
                            text = content.rating,
                            color = Color.White,
                            fontSize = 11.sp,
                            lineHeight = 19.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }

            Row {
                // The rank sits to the left of the text column, not over the image, and -1 hides
                // it.
                if (number != -1) Text(
                    text = number.toString(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(end = 10.dp, top = 6.dp)
                )

                // fixed height for title and info
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .padding(top = 5.dp, end = 4.dp),
                ) {
                    // No font size is set here, so the title uses the bodyMedium size from the
                    // theme, unlike the 14sp title in ContentItemCard.
                    Text(
                        text = content.title,
                        color = MaterialTheme.colorScheme.onBackground,
                        letterSpacing = 0.15.sp,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(Modifier.height(2.dp))
                    // shown only if not empty
                    if(content.info.isNotEmpty()) {
                        // Same duration shortening as the grid card: it only happens when progress
                        // is greater than 0.
                        val text = if(content.progress > 0f) content.duration.replace(" minutes", "m").replace(" menit", "m") else content.duration
                        // One line only; a long info string is cut off with an ellipsis rather
                        // than growing the fixed 60dp column.
                        Text(
                            text = if (content.infoOnly) content.info else stringResource(
                                R.string.text_item_info,
                                content.info,
                                text
                            ),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            letterSpacing = 0.15.sp,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
    }
}

/**
 *
 * @param enabled highlights the row background
 * @param number shown before the thumbnail; -1 hides it
 */
@Composable
fun ContentRowItem(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    selected: Boolean = false,
    content: Content,
    number: Int = -1,
    showPoster: Boolean,
    watched: Boolean = false,
    onClick: (Content) -> Unit,
    onLongClick: ((Content) -> Unit)? = null,
    onMore: ((Content) -> Unit)? = null,
) {
    // Density is needed to turn the number's sp line height into dp, so it can be compared with
    // the thumbnail height.
    val density = LocalDensity.current
    val config = LocalConfiguration.current
    // Here the image width, not the whole row, is split into columns. On a 400dp screen with
    // showPoster=false: (400 - 0 - 46) / 2 = 177dp. With showPoster=true: (400 - 80 - 66) / 4 =
    // 63.5dp.
    val itemWidth: Float = (config.screenWidthDp.toFloat() - (if (showPoster) 80f else 0f) - (if (showPoster) 66f else 46f)) / (if (showPoster) 4f else 2f)
    val shape = RoundedCornerShape(12.dp)
    // Unlike ContentItemCard, the highlight depends on enabled alone; selected only affects which
    // click mode is used.
    val bgColor = if(enabled) MaterialTheme.colorScheme.onBackground.copy(alpha = .2f) else Color.Transparent
    // Same three-way click choice as in ContentItemCard: selected and watched calls only onMore,
    // watched alone supports long press, and otherwise only taps are handled.
    val clickModifier = if (watched) {
        if (selected) Modifier.clickable { onMore?.invoke(content) }
        else Modifier.combinedClickable(
            onLongClick = { onLongClick?.invoke(content) },
            onClick = { onClick(content) }
        )
    } else Modifier.clickable { onClick(content) }


    // The row fills the width. Background and click come before the 18/8dp padding, so the
    // highlight and ripple cover the padded edges as well.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(0.dp)
            .background(bgColor, RectangleShape)
            .then(clickModifier)
            .padding(horizontal = 18.dp, vertical = 8.dp)
    ) {
        // The rank column is 28dp wide plus an 8dp spacer, so numbered rows push the thumbnail
        // 36dp further right than unnumbered ones.
        if (number != -1) {
            val numberLineHeight = 28.sp
            // The result depends on the user's font scale: at scale 1.0 it is 28dp, at 1.3 it is
            // about 36.4dp. That changes the top padding below.
            val numberHeight = with(density) { numberLineHeight.toDp() }
            // vertically centers the number against the thumbnail
            Text(
                text = number.toString(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp,
                lineHeight = numberLineHeight,
                maxLines = 1,
                modifier = Modifier
                    .width(28.dp)
                    .padding(top = maxOf(0.dp, (itemWidth / 1.7777778f / 2f).dp - numberHeight / 2f))
            )
            // Added only with a number, so unnumbered rows start the thumbnail right at the row
            // padding.
            Spacer(Modifier.width(8.dp))
        }


        // Clipping this Box rounds both the thumbnail and the progress bar, which is drawn along
        // its bottom edge.
        Box (
            modifier = Modifier.clip(shape)
        ) {
            // The width is set explicitly instead of using fillMaxWidth, because the Row would
            // otherwise let the image take all the space. The height follows as itemWidth /
            // 1.7777778, for example 177dp wide gives about 99.6dp tall.
            AsyncImage(
                model = content.thumbnail,
                contentDescription = content.title,
                modifier = Modifier
                    .width(itemWidth.dp)
                    .aspectRatio(1.7777778f),
                placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
                error = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
            )
            // Progress / 100 gives the fraction, for example 75 becomes 0.75. The bar is the same
            // width as the thumbnail, so it spans the image exactly.
            if(content.progress > 0f) LinearProgressIndicator(
                progress = { content.progress / 100f },
                modifier = Modifier.width(itemWidth.dp).height(4.dp).align(Alignment.BottomStart),
                color = Color(0xFFCA0014),
                trackColor = Color.White.copy(alpha = 0.5f)
            )

            // Rating badge — top start corner over the thumbnail
            if (content.rating.isNotEmpty()) {
                androidx.compose.foundation.layout.Row(
                    modifier = modifier
                        .padding(start = 6.dp, top = 6.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(Color.Black.copy(alpha = 0.65f), RectangleShape)
                        .padding(horizontal = 5.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    Text(
                        text = "⭐ ",
                        color = Color(0xFFF5C518),
                        fontSize = 10.sp,
                        lineHeight = 19.sp,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = content.rating,
                        color = Color.White,
                        fontSize = 11.sp,
                        lineHeight = 19.sp,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }

        // Fixed gap between the thumbnail and the text column. The text column then takes whatever
        // width the Row has left.
        Spacer(Modifier.width(14.dp))
        // There is no fixed height here, so the row grows with the text, up to three title lines
        // and two info lines.
        Column {
            Text(
                text = content.title,
                color = MaterialTheme.colorScheme.onBackground,
                letterSpacing = 0.15.sp,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(2.dp))
            // shown only if not empty
            if(content.info.isNotEmpty()) {
                // Unlike the card layouts, the duration is shown without the "minutes"/"menit"
                // shortening, even for items with progress.
                Text(
                    text = if (content.infoOnly) content.info else stringResource(
                        R.string.text_item_info,
                        content.info,
                        content.duration
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    letterSpacing = 0.15.sp,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Portrait card that prefers the poster image. It only handles taps, and enabled changes only the
 * width calculation.
 */
@Composable
fun ContentPosterItem(
    modifier: Modifier,
    content: Content,
    enabled: Boolean,
    onClick: (Content) -> Unit,
) {
    val config = LocalConfiguration.current
    // On a 400dp screen with enabled=false: (400 - 26) / 2.5 = 149.6dp. With enabled=true: (400 -
    // 80 - 26) / 4.5 ≈ 65.3dp. The fractional column counts leave part of another item visible at
    // the edge.
    val itemWidth = (config.screenWidthDp.toFloat() - (if (enabled) 80f else 0f) - 26f) / (if (enabled) 4.5f else 2.5f)
    val shape = RoundedCornerShape(12.dp)
    // The background is transparent, so only the width and the rounded clip take effect; the clip
    // also bounds the ripple of the clickable added next.
    val posterModifier = modifier
        .width(itemWidth.dp)
        .padding(0.dp)
        .background(Color.Transparent, shape)
        .clip(shape)
    // As with the thumbnail item, the 5dp padding is inside the clickable area.
    Column(
        modifier = posterModifier
            .clickable { onClick(content) }
            .padding(horizontal = 5.dp, vertical = 5.dp)
    ) {
            Box (
                modifier = Modifier.clip(shape)
            ) {
                // An empty poster string falls back to the thumbnail URL, shown in the same tall
                // frame: the height is width / 0.7037037, about 1.42 times the width. There is no
                // progress bar in this layout.
                AsyncImage(
                    model = if(content.poster.isEmpty()) content.thumbnail else content.poster,
                    contentDescription = content.title,
                    modifier = Modifier.fillMaxWidth().aspectRatio(0.7037037f),
                    placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
                    error = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
                )

                // Rating badge — top start corner over the poster
                if (content.rating.isNotEmpty()) {
                    // Same badge as the other layouts, at the top-start corner of the poster.
                    androidx.compose.foundation.layout.Row(
                        modifier = modifier
                            .padding(start = 6.dp, top = 6.dp)
                            .clip(RoundedCornerShape(5.dp))
                            .background(Color.Black.copy(alpha = 0.65f), RectangleShape)
                            .padding(horizontal = 5.dp),
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    ) {
                        Text(
                            text = "⭐ ",
                            color = Color(0xFFF5C518),
                            fontSize = 10.sp,
                            lineHeight = 19.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Text(
                            text = content.rating,
                            color = Color.White,
                            fontSize = 11.sp,
                            lineHeight = 19.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }

            // fixed height for title and info
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .padding(top = 5.dp, end = 4.dp),
            ) {
                Text(
                    text = content.title,
                    color = MaterialTheme.colorScheme.onBackground,
                    letterSpacing = 0.15.sp,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(2.dp))
                // shown only if not empty
                if(content.info.isNotEmpty()) {
                    // Uses the raw duration, with no shortening, and is cut to one line inside the
                    // fixed 60dp text column.
                    Text(
                        text = if (content.infoOnly) content.info else stringResource(
                            R.string.text_item_info,
                            content.info,
                            content.duration
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        letterSpacing = 0.15.sp,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
    }
}

/**
 * A round poster with the title under it; [index] is the rank shown over the poster, -1 for none.
 */
@Composable
fun ContentItemPosterCircle(
    modifier: Modifier,
    content: Content,
    index: Int,
    isFocused: Boolean,
    onItemClick: (Content) -> Unit,
) {
    // A focused item draws a smaller image: 72dp instead of 88dp.
    val size = if (isFocused) 72.dp else 88.dp
    // The width is size + 12dp so that the 6dp padding on each side leaves exactly size for the
    // image. Because clip comes before clickable, the ripple has 12dp rounded corners, not a
    // circle.
    Column(
        modifier = modifier
            .width(size + 12.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable { onItemClick(content) }
            .padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // BottomStart alignment places the rank over the lower left of the round image.
        Box(contentAlignment = Alignment.BottomStart) {
            AsyncImage(
                model = content.thumbnail,
                contentDescription = content.title,
                modifier = Modifier.width(size).aspectRatio(1f).clip(CircleShape),
                placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
                error = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
            )
            // -1 means no rank; any other value, including 0, is drawn.
            if (index != -1) {
                Text(text = index.toString(), fontSize = 22.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // There is no fixed height, so items whose titles take one line or two lines differ in
        // height.
        Text(text = content.title, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis, color = MaterialTheme.colorScheme.onBackground)
    }
}

/**
 * A label chip; a tap reports the label.
 */
@Composable
fun ContentItemLanguage(value: String, onClick: (String) -> Unit) {
    // The modifier order shapes the chip. The first padding leaves 4dp of space outside it. Clip
    // and background make the pill, and clickable follows so the ripple stays inside the pill. The
    // last padding spaces the text inside the pill.
    Text(
        text = value,
        fontSize = 13.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier
            .padding(4.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape)
            .clickable { onClick(value) }
            .padding(horizontal = 14.dp, vertical = 6.dp)
    )
}

/*
 * Renders one content group as a screen section: an optional header, then a body whose layout is
 * picked by the integer group.type. Taps leave through three callbacks: onHeaderClick for the
 * header, onItemClick with the tapped Content, and onLabelClick with a chip's text. Types 7 and 8
 * instead open group.target as a link through an ACTION_VIEW intent launched on the given scope.
 * Horizontal rows use the caller's LazyListState when one is passed, so the caller can hold the
 * scroll position. isFocused is passed down to each item and hides type 8 entirely when true.
 */
package com.quavario.tokuplay.ui.component.item

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.domain.model.Group
import com.quavario.tokuplay.ui.theme.icons.doubleArrow
import com.quavario.tokuplay.ui.theme.icons.IIcons.Filled
import com.quavario.tokuplay.ui.theme.icons.nextIos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun GroupItem(
    modifier: Modifier = Modifier,
    group: Group,
    scope: CoroutineScope,
    state: LazyListState?,
    isFocused: Boolean,
    onHeaderClick: () -> Unit,
    onItemClick: (Content) -> Unit,
    onLabelClick: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {

        // --- 1. HEADER GROUP ---
        if (group.title.isNotEmpty()) {
            // The header row exists only for a non-empty title; otherwise an 8dp spacer stands in
            // for it. group.enable controls both whether the row is clickable and whether the
            // browse arrow shows. The 40dp minimum height keeps a one-line title row at a steady
            // height.
            Row(modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 40.dp).clickable(enabled = group.enable) { onHeaderClick() }, verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.width(18.dp))
                Column(verticalArrangement = Arrangement.Center) {
                    // The description line is only shown for list-style groups
                    val showDescription = group.description.isNotEmpty() && group.type < 7
                    // Types 7 and 8 read description as link text or an image URL, so the test on
                    // type keeps it out of the header for them. The 8dp spacer above balances the
                    // description's 8dp bottom padding.
                    if (showDescription) { Spacer(modifier = Modifier.height(8.dp)) }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = group.title, color = MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.Bold, fontSize = 17.sp, letterSpacing = 0.2.sp, lineHeight = 17.sp)
                        if (group.enable) { Spacer(modifier = Modifier.width(5.dp)); Icon(imageVector = Filled.nextIos, contentDescription = "Browse", modifier = Modifier.size(16.dp)) }
                    }
                    if (showDescription) {
                        Text(text = group.description, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f), fontSize = 12.sp, letterSpacing = 0.05.sp, lineHeight = 12.sp, modifier = Modifier.padding(top = 2.dp, bottom = 8.dp))
                    }
                }
            }
        } else { Spacer(modifier = Modifier.height(8.dp)) }

        // Any type outside 0 to 8 matches no branch, so only the header (or its spacer) is drawn.
        when (group.type) {
            0 -> {
                // The fallback state is remembered locally, so scrolling then lasts only as long
                // as this composable stays in composition.
                val scrollState = state ?: rememberLazyListState()
                LazyRow(state = scrollState, contentPadding = PaddingValues(horizontal = 13.dp)) {
                    // With target "#POP" each item gets a 1-based rank, so index 2 shows as 3.
                    // Every other target passes -1. Content ids serve as lazy-list keys, which
                    // must be unique within the group, and animateItem animates moves by that key.
                    itemsIndexed(group.contents, key = { _, content -> content.id }) { index, content -> val nextIndex = if (group.target == "#POP") index + 1 else -1; ContentItemPosterCircle(modifier = Modifier.animateItem(), content = content, index = nextIndex, isFocused = isFocused, onItemClick = { onItemClick(it) }) }
                }
            }

            // This is a plain Column, not a lazy list, so every card is composed at once. It fits
            // short lists only.
            1 -> {
                Column {
                    group.contents.forEachIndexed { index, content ->
                        val nextIndex = if (group.target == "#POP") index + 1 else -1

                        ContentItemCard(
                            content = content,
                            onClick = { onItemClick(it) },
                            number = nextIndex,
                            showPoster = isFocused
                        )
                    }
                }
            }

            // FlowRow places cards side by side and wraps onto a new line when the width runs out.
            // Ranks follow the same "#POP" rule as type 0.
            2 -> {
                FlowRow(
                    modifier = Modifier.padding(horizontal = 13.dp)) {
                    group.contents.forEachIndexed { index, content ->
                        val nextIndex = if (group.target == "#POP") index + 1 else -1
                        ContentItemCard(
                            content = content,
                            onClick = onItemClick,
                            number = nextIndex,
                            showPoster = isFocused
                        )
                    }
                }
            }

            // Posters get no rank number here. enabled follows isFocused.
            3 -> {
                val scrollState = state ?: rememberLazyListState()
                LazyRow(
                    state = scrollState,
                    contentPadding = PaddingValues(horizontal = 13.dp)) {
                    itemsIndexed(group.contents, key = { _, content -> content.id }) { index, content ->
                        val nextIndex = if (group.target == "#POP") index + 1 else -1
                        ContentPosterItem(modifier = Modifier.animateItem(), content = content, enabled = isFocused, onClick = { onItemClick(it) })
                    }
                }
            }

            // Thumbnails always receive -1 as their number, whatever the target is.
            4 -> {
                val scrollState = state ?: rememberLazyListState()
                LazyRow(
                    state = scrollState,
                    contentPadding = PaddingValues(horizontal = 13.dp)) {
                    items(group.contents, key = { content -> content.id }) { content ->
                        ContentThumbnailItem(modifier = Modifier.animateItem(), content = content, number = -1, enabled = isFocused, onClick = { onItemClick(it) })
                    }
                }
            }

            // Same wrapping card layout and ranking as type 2.
            5 -> {
                FlowRow(
                    modifier = Modifier.padding(horizontal = 13.dp)) {
                    group.contents.forEachIndexed { index, content ->
                        val nextIndex = if (group.target == "#POP") index + 1 else -1
                        ContentItemCard(
                            content = content,
                            onClick = onItemClick,
                            number = nextIndex,
                            showPoster = isFocused
                        )
                    }
                }
            }

            // The 14dp side padding and the 32dp spacer after the chips differ from the other grid
            // types.
            6 -> {
                FlowRow(
                    modifier = Modifier.padding(horizontal = 14.dp)) {
                    // This type lists the group's labels (its contents' titles, as "#TAG" builds
                    // them) as chips. Each chip reports its label through onLabelClick.
                    group.contents.forEach { language ->
                        ContentItemLanguage(
                            value = language.title,
                            onClick = onLabelClick
                        )
                    }
                }
                Spacer(modifier = Modifier.height(32.dp))
            }

            // This type draws a pill-shaped link row. It is clickable only when target is
            // non-empty. A tap starts ACTION_VIEW on target parsed as a Uri. If no app can handle
            // it, ActivityNotFoundException is caught and the tap does nothing.
            7 -> {
                val context = LocalContext.current
                val linkShape = CircleShape
                // The order of the modifiers matters. The outer padding sits outside the pill.
                // background and clip come before clickable, so the ripple stays inside the circle
                // shape. The inner padding comes after clickable, so it counts as part of the tap
                // area.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, end = 18.dp, bottom = 8.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant, linkShape)
                    .clip(linkShape)
                    .then(if (group.target.isNotEmpty()) Modifier.clickable { scope.launch { try { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(group.target))) } catch (e: ActivityNotFoundException) { } } } else Modifier)
                    .padding(horizontal = 14.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Icon(imageVector = Filled.doubleArrow, contentDescription = null, modifier = Modifier.size(20.dp))
                    Spacer(modifier = Modifier.width(8.dp))
                    // weight(1f) gives the text whatever width the icon and spacer leave.
                    // basicMarquee scrolls the single line when the description is wider than
                    // that.
                    Text(text = group.description, fontSize = 13.sp, maxLines = 1, modifier = Modifier.weight(1f).basicMarquee())
                }
            }

            // The banner is composed only while isFocused is false. When focus changes it
            // disappears entirely instead of being greyed out.
            8 -> {
                if (!isFocused) {
                    val context = LocalContext.current
                    val posterShape = RoundedCornerShape(12.dp)
                    // The 13dp side and bottom padding is applied before clip and clickable, so it
                    // acts as an untouchable margin. The final 5dp padding lies inside the tap
                    // area.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Transparent, posterShape)
                        .padding(start = 13.dp, end = 13.dp, bottom = 8.dp)
                        .clip(posterShape)
                        .then(if (group.target.isNotEmpty()) Modifier.clickable { scope.launch { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(group.target))) } } else Modifier)
                        .padding(5.dp)) {
                        // description is loaded as the image URL. aspectRatio(3.0f) sets height to
                        // a third of the width, so a 360dp-wide image is 120dp tall. The
                        // transparent placeholder and error painters keep that space empty while
                        // loading or after a failed load.
                        AsyncImage(model = group.description, contentDescription = group.description, modifier = Modifier.fillMaxWidth().clip(posterShape).aspectRatio(3.0f), placeholder = ColorPainter(Color.Transparent), error = ColorPainter(Color.Transparent))
                    }
                }
            }
        }
    }
}

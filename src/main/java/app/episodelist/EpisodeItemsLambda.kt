/*
 * Draws one row of a lazy list from a shared list of items, in one of two styles chosen by which
 * public constructor built the object. In option mode the items are strings. Each one shows either
 * as a radio row that reports the row index through onSelect, or as a plain clickable row that
 * passes the string to onClick. In episode mode the items are Episode objects, each handed to
 * episodeListItem, with its bookmark tap routed to onSelect and its share-or-play tap to onClick.
 * The list calls invoke once per index, while items, the selection value and both callbacks stay
 * fixed for the object's life.
 */
package app.episodelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quavario.tokuplay.domain.model.Episode
import com.quavario.tokuplay.ui.component.defaultHorizontalSpacing
import com.quavario.tokuplay.ui.screen.detail.episodeListItem

/**
 * Only the private constructor sets mode: the episode constructor passes 1 and the option
 * constructor passes 0. The two public constructors differ only in parameter order, so the
 * argument order decides the mode.
 */
class EpisodeItemsLambda private constructor(
    val mode: Int,
    val items: List<Any>,
    val selectedEpisodeNumber: Int,
    val selectable: Boolean,
    val onSelect: (Any) -> Unit,
    val onClick: (Any) -> Unit
) {
    // Episode rows
    constructor(
        items: List<Any>,
        selectedEpisodeNumber: Int,
        selectable: Boolean,
        onSelect: (Any) -> Unit,
        onClick: (Any) -> Unit
    ) : this(1, items, selectedEpisodeNumber, selectable, onSelect, onClick)

    // Plain text option rows: radio buttons when selectable, clickable text otherwise
    constructor(
        selectable: Boolean,
        selectedEpisodeNumber: Int,
        onSelect: (Any) -> Unit,
        onClick: (Any) -> Unit,
        items: List<Any>
    ) : this(0, items, selectedEpisodeNumber, selectable, onSelect, onClick)

    /**
     * The index must lie within items, and the casts below throw ClassCastException if an element
     * does not match the mode, for example an Episode in option mode.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Any mode other than 0 falls through to the episode branch.
        when (mode) {
            0 -> {
                val horizontalPadding = defaultHorizontalSpacing
                if (selectable) {
                    val selectableEpisode = items[index] as String
                    // Here selectedEpisodeNumber is read as a list position, not an id: with items
                    // ["A", "B"] and a value of 1, only "B" shows as selected.
                    val isSelected = index == selectedEpisodeNumber
                    // The selectable modifier sits on the whole 40 dp box, so a tap anywhere in
                    // the row calls onSelect with the Int index, not the string.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .selectable(
                                selected = isSelected,
                                onClick = {
                                    onSelect(index)
                                }
                            ),
                        contentAlignment = Alignment.CenterStart,
                        content = {
                            Row(
                                modifier = Modifier.padding(horizontal = 24.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The radio button is disabled and has no click handler, so taps
                                // go to the box instead. Its disabled colours are set to primary
                                // and onSurfaceVariant so it still looks active.
                                RadioButton(
                                    selected = isSelected,
                                    onClick = null,
                                    enabled = false,
                                    colors = RadioButtonDefaults.colors(
                                        disabledSelectedColor = MaterialTheme.colorScheme.primary,
                                        disabledUnselectedColor = MaterialTheme.colorScheme.onSurfaceVariant
                                    )
                                )
                                Spacer(Modifier.width(12.dp))
                                Text(text = selectableEpisode)
                            }
                        }
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .clickable {
                                // Unlike the radio row, this passes the item itself, so onClick
                                // receives the String rather than the index.
                                onClick(items[index])
                            },
                        contentAlignment = Alignment.CenterStart,
                        content = {
                            Text(
                                text = items[index] as String,
                                modifier = Modifier.padding(horizontal = 24.dp)
                            )
                        }
                    )
                }
            }
            else -> {
                val episode = items[index] as Episode
                // With three episodes, index 0 sets isFirst and index 2 sets isLast; a
                // single-episode list sets both.
                val isFirst = index == 0
                val isLast = index == items.size - 1
                // In this mode the selection value is compared with the episode id, not the list
                // position.
                val isSelected = episode.id == selectedEpisodeNumber
                episodeListItem(
                    isFirst = isFirst,
                    isLast = isLast,
                    episode = episode,
                    isSelected = isSelected,
                    selectable = selectable,
                    onBookmarkClick = { onSelect(episode) },
                    onShareOrPlayClick = { onClick(episode) }
                )
            }
        }
    }
}

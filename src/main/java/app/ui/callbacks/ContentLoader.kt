/*
 * Packs four unrelated tasks behind one (Any?) -> Any? callback. The constructor captures an Int
 * and three untyped values, and invoke casts them, with its single argument, to the types the
 * chosen mode needs. Mode 0 fills a lazy list, mode 1 runs a label query on a SQLite connection
 * and returns entities, and mode 2 places row children. Every other mode value configures a
 * navigation argument. No state is kept beyond the captured fields, so a mismatch between mode and
 * captured types surfaces only as a ClassCastException when the callback runs.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.RowColumnParentData
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteSerializerKt
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.quavario.tokuplay.data.local.dao.ContentDao_Impl
import com.quavario.tokuplay.data.local.entity.ContentEntity
import java.io.Serializable
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

// Shared single-argument callback; the mode selects which task runs on the captured values.
class ContentLoader(
    val number: Int,
    val mode: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : (Any?) -> Any? {

    /**
     * Takes the same five values in a different order and forwards them to the primary
     * constructor, so mode is the last argument here but the second there.
     */
    constructor(first: Serializable, second: Any?, number: Int, third: Any?, mode: Int) :
        this(number, mode, first, second, third)

    /**
     * Returns an ArrayList of ContentEntity for mode 1 and Unit otherwise; any mode other than 0,
     * 1 or 2, negative values included, lands in the navigation-argument branch.
     */
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                // Adds one lazy list item per option
                val options = first as List<*>
                val onClose = second as Function0<*>
                val onSelect = third as Function1<*, *>
                val scope = arg as LazyListScope
                // One OptionListItem is built for the whole list and invoked for every row,
                // receiving the captured number and both callbacks unchanged.
                val item = OptionListItem(options, this.number, onClose, onSelect)
                // Inside the items lambda, this is the item scope, which is passed with the row
                // index to the shared item; an empty options list adds no rows.
                scope.items(options.size) { index ->
                    item(this, index)
                }
                return Unit
            }
            1 -> {
                // Reads the newest contents whose labels contain both given labels
                val firstLabel = first as String
                val secondLabel = second as String
                val limit = this.number
                val dao = third as ContentDao_Impl
                val connection = arg as SQLiteConnection
                // Each LIKE pattern wraps the bound label in percent signs, so it matches anywhere
                // inside the labels text: labels 'action,drama' match the pair 'drama' and 'act',
                // because 'act' is a substring too. Rows come newest first, at most number of
                // them.
                val statement = connection.prepare("SELECT * FROM contents \n        WHERE labels LIKE '%' || ? || '%' \n        AND labels LIKE '%' || ? || '%' \n        ORDER BY date DESC \n        LIMIT ?")
                val list: ArrayList<ContentEntity>
                // The finally block closes the statement whether the loop completes or a column
                // lookup or null date throws midway.
                try {
                    // Parameter positions are 1-based and follow the order of the question marks
                    // in the query.
                    statement.bindText(1, firstLabel)
                    statement.bindText(2, secondLabel)
                    statement.bindInt(3, limit)
                    // Column indexes are resolved once by name before stepping, and a missing
                    // column throws before any row is read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val labelsIndex = getColumnIndexOrThrow(statement, "labels")
                    val urlIndex = getColumnIndexOrThrow(statement, "url")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val thumbnailIndex = getColumnIndexOrThrow(statement, "thumbnail")
                    val posterIndex = getColumnIndexOrThrow(statement, "poster")
                    val dateIndex = getColumnIndexOrThrow(statement, "date")
                    val infoIndex = getColumnIndexOrThrow(statement, "info")
                    val extraInfoIndex = getColumnIndexOrThrow(statement, "extra_info")
                    val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                    val detailInfoIndex = getColumnIndexOrThrow(statement, "detail_info")
                    val isMovieIndex = getColumnIndexOrThrow(statement, "is_movie")
                    val isDisableDlIndex = getColumnIndexOrThrow(statement, "is_disable_dl")
                    val isForceDlIndex = getColumnIndexOrThrow(statement, "is_force_dl")
                    val isByNewestIndex = getColumnIndexOrThrow(statement, "is_by_newest")
                    val relatedIdsIndex = getColumnIndexOrThrow(statement, "related_ids")
                    val ratingIndex = getColumnIndexOrThrow(statement, "rating")
                    // A query with no matching rows returns an empty list, never null.
                    list = ArrayList()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val labels = statement.getText(labelsIndex)
                        val url = statement.getText(urlIndex)
                        val title = statement.getText(titleIndex)
                        val thumbnail = statement.getText(thumbnailIndex)
                        val poster = statement.getText(posterIndex)
                        // A NULL date column is passed on as a null timestamp; if the converter
                        // then yields null, an IllegalStateException is thrown and no list is
                        // returned.
                        val timestamp: Long? = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex)
                        val date = dao.dateConverter.fromTimestamp(timestamp)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        val info = statement.getText(infoIndex)
                        val extraInfo = statement.getText(extraInfoIndex)
                        val description = statement.getText(descriptionIndex)
                        val detailInfo = statement.getText(detailInfoIndex)
                        // Flags are stored as integers; any nonzero value, for example 2, reads as
                        // true, and only 0 reads as false.
                        val isMovie = statement.getLong(isMovieIndex).toInt() != 0
                        val isDisableDl = statement.getLong(isDisableDlIndex).toInt() != 0
                        val isForceDl = statement.getLong(isForceDlIndex).toInt() != 0
                        val isByNewest = statement.getLong(isByNewestIndex).toInt() != 0
                        val relatedIds = statement.getText(relatedIdsIndex)
                        val rating = statement.getText(ratingIndex)
                        list.add(
                            ContentEntity(
                                id, labels, url, title, thumbnail, poster, date, info, extraInfo,
                                description, detailInfo, isMovie, isDisableDl, isForceDl, isByNewest,
                                relatedIds, rating
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            2 -> {
                // Places the row children at their horizontal positions, aligned vertically
                @Suppress("UNCHECKED_CAST")
                val placeables = first as Array<Placeable?>
                val rowMeasurePolicy = second as RowMeasurePolicy
                val positions = third as IntArray
                val scope = arg as Placeable.PlacementScope
                var index = 0
                // The same index walks placeables and positions together, so positions must hold
                // at least as many x coordinates as there are placeables.
                for (placeable in placeables) {
                    val next = index + 1
                    // Children without RowColumnParentData, or with no cross-axis alignment set,
                    // fall back to the row's own vertical alignment.
                    val parentData = placeable!!.parentData as? RowColumnParentData
                    val alignment = parentData?.crossAxisAlignment
                    // The captured number is the row's cross-axis size, and the free space handed
                    // to either alignment is that size minus the child's height.
                    val crossAxisSize = this.number
                    // In the row-level fallback, align(0, space) gives half the space scaled by
                    // one plus the bias: a cross size of 100 and a child 40 high leave 60, giving
                    // y 0 for bias -1, 30 for bias 0 and 60 for bias 1. The cast requires the row
                    // alignment to be a BiasAlignment.Vertical.
                    val y = if (alignment != null) {
                        alignment.a(crossAxisSize - placeable.height, LayoutDirection.Ltr)
                    } else {
                        (rowMeasurePolicy.verticalAlignment as BiasAlignment.Vertical)
                            .align(0, crossAxisSize - placeable.height)
                    }
                    // place needs the placement scope as receiver, which is why it runs inside
                    // with(scope); x comes straight from positions.
                    with(scope) {
                        placeable.place(positions[index], y)
                    }
                    index = next
                }
                return Unit
            }
            else -> {
                // Configures the navigation argument of one route field
                val serializer = first as KSerializer<*>
                @Suppress("UNCHECKED_CAST")
                val typeMap = second as Map<KType, NavType<*>>
                val path = third as String
                val builder = arg as NavArgumentBuilder
                // The captured number is the index of the route field in the serializer's
                // descriptor, and that field's element descriptor supplies both the nullability
                // and the key for the NavType lookup.
                val descriptor = serializer.descriptor
                val index = this.number
                val elementDescriptor = descriptor.getElementDescriptor(index)
                val isNullable = elementDescriptor.isNullable
                // When no NavType is found for the field, an IllegalArgumentException is thrown
                // with a message built from the path, the field's and route's serial names and the
                // type map's text.
                val type = RouteSerializerKt.a(elementDescriptor, typeMap)
                    ?: throw IllegalArgumentException(
                        RouteSerializerKt.f(
                            path,
                            elementDescriptor.serialName,
                            serializer.descriptor.serialName,
                            typeMap.toString()
                        )
                    )
                builder.type = type
                builder.nullable = isNullable
                // unknownDefaultValuePresent is set only for optional fields, those with a default
                // value in the route class; for required fields the builder's value is left as it
                // was.
                if (serializer.descriptor.isElementOptional(index)) {
                    builder.unknownDefaultValuePresent = true
                }
                return Unit
            }
        }
    }
}

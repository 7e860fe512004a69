/*
 * Runs one of three read queries on the contents table over the SQLiteConnection passed to invoke,
 * with queryObj as the only bound argument and queryStrategy choosing the query. Strategy 0 looks
 * a row up by id and returns one ContentEntity or null. Strategy 1 matches queryObj inside title,
 * and any other value matches it inside labels; both return an ArrayList ordered newest date
 * first. Every branch gets its statement from r0, fills ContentEntity in the same field order, and
 * closes the statement in finally.
 */
package app.dao

import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection

import com.quavario.tokuplay.data.local.DateConverter
import com.quavario.tokuplay.data.local.dao.ContentDao_Impl
import com.quavario.tokuplay.data.local.entity.ContentEntity

/**
 * queryObj fills the single placeholder of whichever query runs; queryStrategy is read as 0, 1 or
 * anything else.
 */
class ContentQueryFunction(
    val queryObj: String,
    val queryProvider: ContentDao_Impl,
    val queryStrategy: Int
) : (Any?) -> Any? {

    /**
     * The when is an expression, so each branch's last value, entity or items, becomes the result
     * of invoke; the finally blocks run after that value is computed and do not replace it.
     */
    override fun invoke(p1: Any?): Any? = when (queryStrategy) {
        0 -> {
            val connection = p1 as SQLiteConnection
            // Only the id column is filtered, and queryObj goes to position 1.
            val query = connection.r0("SELECT * FROM contents WHERE id = ?")
            try {
                query.s(1, queryObj)
                // SQLiteStatementUtil.c is called once per column name, before any row is read,
                // and its results index every getter below.
                val idIdx = SQLiteStatementUtil.c(query, "id")
                val labelsIdx = SQLiteStatementUtil.c(query, "labels")
                val urlIdx = SQLiteStatementUtil.c(query, "url")
                val titleIdx = SQLiteStatementUtil.c(query, "title")
                val thumbIdx = SQLiteStatementUtil.c(query, "thumbnail")
                val posterIdx = SQLiteStatementUtil.c(query, "poster")
                val dateIdx = SQLiteStatementUtil.c(query, "date")
                val infoIdx = SQLiteStatementUtil.c(query, "info")
                val extraInfoIdx = SQLiteStatementUtil.c(query, "extra_info")
                val descIdx = SQLiteStatementUtil.c(query, "description")
                val detailIdx = SQLiteStatementUtil.c(query, "detail_info")
                val isMovieIdx = SQLiteStatementUtil.c(query, "is_movie")
                val isDlDisIdx = SQLiteStatementUtil.c(query, "is_disable_dl")
                val isForceIdx = SQLiteStatementUtil.c(query, "is_force_dl")
                val isByNewestIdx = SQLiteStatementUtil.c(query, "is_by_newest")
                val relatedIdx = SQLiteStatementUtil.c(query, "related_ids")
                val ratingIdx = SQLiteStatementUtil.c(query, "rating")
                // entity stays null when the first o0 call returns false, so a missing id yields
                // null, not an exception.
                var entity: ContentEntity? = null
                // if, not while: at most one row is read even when several rows share the id; any
                // other rows stay unread when the statement closes.
                if (query.o0()) {
                    val entryId = query.f0(idIdx)
                    val labels = query.f0(labelsIdx)
                    val url = query.f0(urlIdx)
                    val title = query.f0(titleIdx)
                    val thumbnail = query.f0(thumbIdx)
                    val poster = query.f0(posterIdx)
                    // A NULL date column passes null to the converter; if the converter returns
                    // null, the IllegalStateException ends the call, and finally still closes
                    // query.
                    val timestamp: Long? = if (query.isNull(dateIdx)) null else query.getLong(dateIdx)
                    val date = DateConverter.fromEpochMillis(timestamp)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val info = query.f0(infoIdx)
                    val extraInfo = query.f0(extraInfoIdx)
                    val desc = query.f0(descIdx)
                    val detail = query.f0(detailIdx)
                    // Each flag is non-zero after toInt truncation or false: 1 gives true, 0 gives
                    // false, and 4294967296 truncates to 0 and so gives false.
                    val isMovie = query.getLong(isMovieIdx).toInt() != 0
                    val isDlDis = query.getLong(isDlDisIdx).toInt() != 0
                    val isForce = query.getLong(isForceIdx).toInt() != 0
                    val isByNewest = query.getLong(isByNewestIdx).toInt() != 0
                    val relatedId = query.f0(relatedIdx)
                    val rating = query.f0(ratingIdx)
                    entity = ContentEntity(
                        entryId,
                        labels,
                        url,
                        title,
                        thumbnail,
                        poster,
                        date,
                        info,
                        extraInfo,
                        desc,
                        detail,
                        isMovie,
                        isDlDis,
                        isForce,
                        isByNewest,
                        relatedId,
                        rating
                    )
                }
                entity
            } finally {
                query.close()
            }
        }
        1 -> {
            val connection = p1 as SQLiteConnection
            // '%' || ? || '%' lets queryObj match anywhere in title; SQLite LIKE ignores ASCII
            // case by default, % or _ in queryObj act as wildcards, and an empty queryObj matches
            // every non-NULL title. There is no LIMIT, so every match is read into memory.
            val query = connection.r0("SELECT * FROM contents WHERE title LIKE '%' || ? || '%' ORDER BY date DESC")
            val items = ArrayList<ContentEntity>()
            try {
                query.s(1, queryObj)
                val idIdx = SQLiteStatementUtil.c(query, "id")
                val labelsIdx = SQLiteStatementUtil.c(query, "labels")
                val urlIdx = SQLiteStatementUtil.c(query, "url")
                val titleIdx = SQLiteStatementUtil.c(query, "title")
                val thumbIdx = SQLiteStatementUtil.c(query, "thumbnail")
                val posterIdx = SQLiteStatementUtil.c(query, "poster")
                val dateIdx = SQLiteStatementUtil.c(query, "date")
                val infoIdx = SQLiteStatementUtil.c(query, "info")
                val extraInfoIdx = SQLiteStatementUtil.c(query, "extra_info")
                val descIdx = SQLiteStatementUtil.c(query, "description")
                val detailIdx = SQLiteStatementUtil.c(query, "detail_info")
                val isMovieIdx = SQLiteStatementUtil.c(query, "is_movie")
                val isDlDisIdx = SQLiteStatementUtil.c(query, "is_disable_dl")
                val isForceIdx = SQLiteStatementUtil.c(query, "is_force_dl")
                val isByNewestIdx = SQLiteStatementUtil.c(query, "is_by_newest")
                val relatedIdx = SQLiteStatementUtil.c(query, "related_ids")
                val ratingIdx = SQLiteStatementUtil.c(query, "rating")
                // Rows are appended in the order o0 yields them, newest date first per the ORDER
                // BY; no match gives an empty list, never null.
                while (query.o0()) {
                    val entryId = query.f0(idIdx)
                    val labels = query.f0(labelsIdx)
                    val url = query.f0(urlIdx)
                    val title = query.f0(titleIdx)
                    val thumbnail = query.f0(thumbIdx)
                    val poster = query.f0(posterIdx)
                    val timestamp: Long? =
                        if (query.isNull(dateIdx)) null else query.getLong(dateIdx)
                    // One row whose date converts to null throws and discards the whole list, not
                    // just that row.
                    val date = DateConverter.fromEpochMillis(timestamp)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val info = query.f0(infoIdx)
                    val extraInfo = query.f0(extraInfoIdx)
                    val desc = query.f0(descIdx)
                    val detail = query.f0(detailIdx)
                    val isMovie = query.getLong(isMovieIdx).toInt() != 0
                    val isDlDis = query.getLong(isDlDisIdx).toInt() != 0
                    val isForce = query.getLong(isForceIdx).toInt() != 0
                    val isByNewest = query.getLong(isByNewestIdx).toInt() != 0
                    val relatedId = query.f0(relatedIdx)
                    val rating = query.f0(ratingIdx)
                    items.add(
                        ContentEntity(
                            entryId,
                            labels,
                            url,
                            title,
                            thumbnail,
                            poster,
                            date,
                            info,
                            extraInfo,
                            desc,
                            detail,
                            isMovie,
                            isDlDis,
                            isForce,
                            isByNewest,
                            relatedId,
                            rating
                        )
                    )
                }
                items
            } finally {
                query.close()
            }
        }
        else -> {
            val connection = p1 as SQLiteConnection
            // This is the same scan as the title search but on labels; unlike the label query in
            // MixedComposeFunction, it has no LIMIT.
            val query = connection.r0(
                "SELECT * FROM contents WHERE labels LIKE '%' || ? || '%' ORDER BY date DESC"
            )
            val items = ArrayList<ContentEntity>()
            try {
                query.s(1, queryObj)
                val idIdx = SQLiteStatementUtil.c(query, "id")
                val labelsIdx = SQLiteStatementUtil.c(query, "labels")
                val urlIdx = SQLiteStatementUtil.c(query, "url")
                val titleIdx = SQLiteStatementUtil.c(query, "title")
                val thumbIdx = SQLiteStatementUtil.c(query, "thumbnail")
                val posterIdx = SQLiteStatementUtil.c(query, "poster")
                val dateIdx = SQLiteStatementUtil.c(query, "date")
                val infoIdx = SQLiteStatementUtil.c(query, "info")
                val extraInfoIdx = SQLiteStatementUtil.c(query, "extra_info")
                val descIdx = SQLiteStatementUtil.c(query, "description")
                val detailIdx = SQLiteStatementUtil.c(query, "detail_info")
                val isMovieIdx = SQLiteStatementUtil.c(query, "is_movie")
                val isDlDisIdx = SQLiteStatementUtil.c(query, "is_disable_dl")
                val isForceIdx = SQLiteStatementUtil.c(query, "is_force_dl")
                val isByNewestIdx = SQLiteStatementUtil.c(query, "is_by_newest")
                val relatedIdx = SQLiteStatementUtil.c(query, "related_ids")
                val ratingIdx = SQLiteStatementUtil.c(query, "rating")
                // Rows with NULL labels never satisfy LIKE, so they never reach this loop.
                while (query.o0()) {
                    val entryId = query.f0(idIdx)
                    val labels = query.f0(labelsIdx)
                    val url = query.f0(urlIdx)
                    val title = query.f0(titleIdx)
                    val thumbnail = query.f0(thumbIdx)
                    val poster = query.f0(posterIdx)
                    val timestamp: Long? =
                        if (query.isNull(dateIdx)) null else query.getLong(dateIdx)
                    val date = DateConverter.fromEpochMillis(timestamp)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val info = query.f0(infoIdx)
                    val extraInfo = query.f0(extraInfoIdx)
                    val desc = query.f0(descIdx)
                    val detail = query.f0(detailIdx)
                    // These flags follow the same toInt rule as the other branches, so a stored
                    // 4294967296 also reads as false here.
                    val isMovie = query.getLong(isMovieIdx).toInt() != 0
                    val isDlDis = query.getLong(isDlDisIdx).toInt() != 0
                    val isForce = query.getLong(isForceIdx).toInt() != 0
                    val isByNewest = query.getLong(isByNewestIdx).toInt() != 0
                    val relatedId = query.f0(relatedIdx)
                    val rating = query.f0(ratingIdx)
                    items.add(
                        ContentEntity(
                            entryId,
                            labels,
                            url,
                            title,
                            thumbnail,
                            poster,
                            date,
                            info,
                            extraInfo,
                            desc,
                            detail,
                            isMovie,
                            isDlDis,
                            isForce,
                            isByNewest,
                            relatedId,
                            rating
                        )
                    )
                }
                items
            } finally {
                // Because the close is in finally, it also runs after the date check throws, so
                // the statement is closed on success and on failure.
                query.close()
            }
        }
    }
}

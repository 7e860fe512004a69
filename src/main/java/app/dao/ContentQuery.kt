/*
 * Runs one SQL query on a connection and maps every result row to a ContentEntity, returning them
 * in row order. Text arguments are bound first, then offset + 1 and limit are passed to
 * statement.d. Column positions are resolved once, and each step() builds one entity. The
 * statement is closed in finally whether the rows map cleanly or an exception escapes.
 */
package app.dao

import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import com.quavario.tokuplay.data.local.dao.ContentDao_Impl
import com.quavario.tokuplay.data.local.entity.ContentEntity

class ContentQuery(
    val sql: String,
    val args: List<String>,
    val offset: Int,
    val limit: Int,
    val dao: ContentDao_Impl,
) : Function1<SQLiteConnection, List<ContentEntity>> {
    override fun invoke(connection: SQLiteConnection): List<ContentEntity> {
        val statement = connection.prepare(sql)
        try {
            var argIndex = 1
            // Binding positions are 1-based: args ["a", "b"] go to positions 1 and 2, and an empty
            // list binds nothing.
            for (arg in args) {
                statement.bindText(argIndex, arg)
                argIndex++
            }
            statement.d(offset + 1, limit)
            // Column positions are computed once before the loop and reused for every row.
            val idIndex = SQLiteStatementUtil.c(statement, "id")
            val labelsIndex = SQLiteStatementUtil.c(statement, "labels")
            val urlIndex = SQLiteStatementUtil.c(statement, "url")
            val titleIndex = SQLiteStatementUtil.c(statement, "title")
            val thumbnailIndex = SQLiteStatementUtil.c(statement, "thumbnail")
            val posterIndex = SQLiteStatementUtil.c(statement, "poster")
            val dateIndex = SQLiteStatementUtil.c(statement, "date")
            val infoIndex = SQLiteStatementUtil.c(statement, "info")
            val extraInfoIndex = SQLiteStatementUtil.c(statement, "extra_info")
            val descriptionIndex = SQLiteStatementUtil.c(statement, "description")
            val detailInfoIndex = SQLiteStatementUtil.c(statement, "detail_info")
            val isMovieIndex = SQLiteStatementUtil.c(statement, "is_movie")
            val isDisableDlIndex = SQLiteStatementUtil.c(statement, "is_disable_dl")
            val isForceDlIndex = SQLiteStatementUtil.c(statement, "is_force_dl")
            val isByNewestIndex = SQLiteStatementUtil.c(statement, "is_by_newest")
            val relatedIdsIndex = SQLiteStatementUtil.c(statement, "related_ids")
            val ratingIndex = SQLiteStatementUtil.c(statement, "rating")
            // Stays empty, and is returned as such, when the query yields no rows.
            val results = ArrayList<ContentEntity>()

            while (statement.step()) {
                // A NULL date column reaches the converter as null; if the converter then returns
                // null, IllegalStateException aborts the whole query and discards rows already
                // read. Flag columns treat any nonzero value as true, but after toInt only the low
                // 32 bits count, so 2 reads as true while 4294967296 reads as false.
                val item = ContentEntity(
                    id = statement.f0(idIndex),
                    labels = statement.f0(labelsIndex),
                    url = statement.f0(urlIndex),
                    title = statement.f0(titleIndex),
                    thumbnail = statement.f0(thumbnailIndex),
                    poster = statement.f0(posterIndex),
                    date = dao.dateConverter.fromTimestamp(
                        if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex)
                    ) ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL."),
                    info = statement.f0(infoIndex),
                    extraInfo = statement.f0(extraInfoIndex),
                    description = statement.f0(descriptionIndex),
                    detailInfo = statement.f0(detailInfoIndex),
                    isMovie = (statement.getLong(isMovieIndex)
                        .toInt()) != 0,
                    isDisableDl = (statement.getLong(isDisableDlIndex)
                        .toInt()) != 0,
                    isForceDl = (statement.getLong(isForceDlIndex)
                        .toInt()) != 0,
                    isByNewest = (statement.getLong(isByNewestIndex)
                        .toInt()) != 0,
                    relatedIds = statement.f0(relatedIdsIndex),
                    rating = statement.f0(ratingIndex)
                )
                results.add(item)
            }
            return results
        } finally {
            // Runs on return and on any exception from binding, stepping or mapping, so the
            // prepared statement is closed on every path.
            statement.close()
        }
    }
}

/*
 * Runs one of three unrelated bodies behind a single Function1, chosen by kind: 0 prunes entries
 * of an object-to-int map against a recompose scope and its composition, 1 runs a label search
 * over the contents table and returns a list of ContentEntity, and any other value places a
 * Placeable at a clamped offset. The constructor fields mean something different in each body,
 * through casts: number is the scope marker, the row cap or the maximum offset. target, extra and
 * the invoke argument are cast to a different type in each body. A caller must pass objects that
 * match the kind, or the first cast throws ClassCastException.
 */
package app.compose2

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.ScrollNode
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.collection.ScopeMap
import androidx.compose.ui.layout.Placeable
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import com.quavario.tokuplay.data.local.DateConverter
import com.quavario.tokuplay.data.local.entity.ContentEntity

// Shared lambda class; `kind` selects which of the three bodies runs.
class MixedComposeFunction(
    val number: Int,
    val target: Any?,
    val extra: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(value: Any?): Any? {
        // kind 0 fails this check and falls through to the map body at the end; kind 1 passes this
        // check but not the next, so it reaches the SQL body.
        if (this.kind != 0) {
            if (this.kind != 1) {
                val node = target as ScrollNode
                val placeable = extra as Placeable
                val scope = value as Placeable.PlacementScope
                
                // The offset is clamped into 0..number, lower bound first: with number = 300, 450
                // becomes 300 and -20 becomes 0; if number is -5, the second clamp wins and the
                // result is -5.
                var offset = node.F.f()
                if (offset < 0) {
                    offset = 0
                }
                if (offset > number) {
                    offset = number
                }
                // The clamped offset is applied on one axis only, picked by node.G
                val xOffset = if (node.G) 0 else -offset
                // The offset is negated, so a clamped 300 places the content at -300 on the chosen
                // axis and at 0 on the other.
                val yOffset = if (!node.G) 0 else -offset
                // c_2 is set to true only around the m call and reset right after it.
                scope.c_2 = true
                Placeable.PlacementScope.m(scope, placeable, xOffset, yOffset)
                scope.c_2 = false
                return Unit
            }
            val labelParam = target as String
            val connection = value as SQLiteConnection
            // '%' || ? || '%' turns the bound label into a substring pattern for SQLite LIKE,
            // which ignores ASCII case by default; % or _ inside labelParam act as wildcards, an
            // empty labelParam matches every non-NULL labels value, and NULL labels never match.
            // With number = 20, at most the 20 newest rows come back, and a negative LIMIT means
            // no limit in SQLite.
            val sql = "SELECT * FROM contents WHERE labels LIKE '%' || ? || '%' ORDER BY date DESC LIMIT ?"
            val st = connection.r0(sql)
            val resultList = ArrayList<ContentEntity>()
            try {
                // Positions follow the placeholders left to right: labelParam at 1, and number
                // widened to Long at 2.
                st.s(1, labelParam)
                st.d(2, number.toLong())
                val idIndex = SQLiteStatementUtil.c(st, "id")
                val labelsIndex = SQLiteStatementUtil.c(st, "labels")
                val urlIndex = SQLiteStatementUtil.c(st, "url")
                val titleIndex = SQLiteStatementUtil.c(st, "title")
                val thumbnailIndex = SQLiteStatementUtil.c(st, "thumbnail")
                val posterIndex = SQLiteStatementUtil.c(st, "poster")
                val dateIndex = SQLiteStatementUtil.c(st, "date")
                val infoIndex = SQLiteStatementUtil.c(st, "info")
                val extraInfoIndex = SQLiteStatementUtil.c(st, "extra_info")
                val descriptionIndex = SQLiteStatementUtil.c(st, "description")
                val detailInfoIndex = SQLiteStatementUtil.c(st, "detail_info")
                val isMovieIndex = SQLiteStatementUtil.c(st, "is_movie")
                val isDisableDlIndex = SQLiteStatementUtil.c(st, "is_disable_dl")
                val isForceDlIndex = SQLiteStatementUtil.c(st, "is_force_dl")
                val isByNewestIndex = SQLiteStatementUtil.c(st, "is_by_newest")
                val relatedIdsIndex = SQLiteStatementUtil.c(st, "related_ids")
                val ratingIndex = SQLiteStatementUtil.c(st, "rating")
                
                // One ContentEntity is built each time o0 returns true; if the first call returns
                // false, the empty list is returned.
                while (st.o0()) {
                    val id = st.f0(idIndex)
                    val labels = st.f0(labelsIndex)
                    val url = st.f0(urlIndex)
                    val title = st.f0(titleIndex)
                    val thumbnail = st.f0(thumbnailIndex)
                    val poster = st.f0(posterIndex)
                    
                    // Timestamp parsing wrapped in date converter
                    val rawDate = if (st.isNull(dateIndex)) null else st.getLong(dateIndex)
                    // A null conversion result, whether from a NULL date column or not, throws,
                    // drops the rows already collected, and still lets finally close st.
                    val date = DateConverter.fromEpochMillis(rawDate)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    
                    val info = st.f0(infoIndex)
                    val extraInfo = st.f0(extraInfoIndex)
                    val description = st.f0(descriptionIndex)
                    val detailInfo = st.f0(detailInfoIndex)
                    
                    // A flag is true when its value is non-zero after toInt truncation: 1 or -1
                    // give true, but 4294967296 truncates to 0 and gives false.
                    val isMovie = st.getLong(isMovieIndex).toInt() != 0
                    val isDisableDl = st.getLong(isDisableDlIndex).toInt() != 0
                    val isForceDl = st.getLong(isForceDlIndex).toInt() != 0
                    val isByNewest = st.getLong(isByNewestIndex).toInt() != 0
                    val relatedIds = st.f0(relatedIdsIndex)
                    val rating = st.f0(ratingIndex)
                    val contentEntity = ContentEntity(
                        id,
                        labels,
                        url,
                        title,
                        thumbnail,
                        poster,
                        date,
                        info,
                        extraInfo,
                        description,
                        detailInfo,
                        isMovie,
                        isDisableDl,
                        isForceDl,
                        isByNewest,
                        relatedIds,
                        rating
                    )
                    resultList.add(contentEntity)
                }
                return resultList
            } finally {
                st.close()
            }
        }
        // Nothing changes unless the scope's e equals number, map equals the scope's f, and the
        // composition is a CompositionImpl.
        val recomposeScope = target as RecomposeScopeImpl
        val map = extra as MutableObjectIntMap<Any>
        val composition = value as Composition
        if (recomposeScope.e == number && map == recomposeScope.f && composition is CompositionImpl) {
            val key = map.a
            // size is the index of the last word scanned: key.size = 3 scans words 0 and 1; fewer
            // than 2 words scans none.
            val size = key.size - 2
            if (size >= 0) {
                var word = 0
                while (true) {
                    var x = key[word]
                    // A word that fails this test on x is skipped whole, without visiting any of
                    // its positions.
                    if ((x.inv() shl 7) and x and -9187201950435737472L != -9187201950435737472L) {
                        // zeroCount is 8 for each word before size and 7 for the last: with size =
                        // 1, word 0 gives (-1).inv() = 0, so 8; word 1 gives 0.inv() = -1, and
                        // ushr 31 gives 1, so 7.
                        val zeroCount = 8 - ((word - size).inv() ushr 31)
                        for (pos in 0 until zeroCount) {
                            // Each position tests the current low byte of x, which the shift below
                            // advances by 8 bits; only bytes below 128 are visited.
                            if ((0xFFL and x) < 128L) {
                                // word 2, pos 3 gives slot 19, which indexes both map.b and map.c.
                                val slot = (word shl 3) + pos
                                val state = map.b[slot]
                                val entryNum = map.c[slot]
                                // Entries whose int equals number are left alone.
                                val identityChanged = entryNum != number
                                if (identityChanged) {
                                    val scopeMap = composition.x
                                    ScopeMap.c(scopeMap, state, recomposeScope)
                                    // For a DerivedState, ScopeMap.d runs on composition.A only
                                    // when scopeMap.c(state) is false, and the scope's g, if not
                                    // null, gets l(state).
                                    if (state is DerivedState<*>) {
                                        if (!scopeMap.c(state)) {
                                            ScopeMap.d(composition.A, state)
                                        }
                                        recomposeScope.g?.l(state)
                                    }
                                }
                                if (identityChanged) {
                                    map.g(slot)
                                }
                            }
                            x = x shr 8
                        }
                        // This break can only happen on the last word, where zeroCount is 7.
                        if (zeroCount != 8) {
                            break
                        }
                    }
                    if (word == size) break
                    word++
                }
            }
        }
        return Unit
    }
}

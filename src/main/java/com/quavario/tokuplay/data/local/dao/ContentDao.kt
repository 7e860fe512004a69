/*
 * Declares the Room queries for the contents table, whose rows hold an id, several text fields, a
 * date and four flags. Rows can be looked up by id, by a list of ids, by label prefix and by
 * substring search, and most list queries return the newest date first. Inserts and updates use
 * REPLACE on conflict, so a clashing row is overwritten rather than rejected.
 */
package com.quavario.tokuplay.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quavario.tokuplay.data.local.entity.ContentEntity

@Dao
abstract class ContentDao {

    @Query("SELECT * FROM contents ORDER BY date DESC")
    abstract fun getAll(): List<ContentEntity>?

    @Query("SELECT * FROM contents WHERE id IN (:contentIds)")
    abstract fun getByIds(contentIds: List<String>): List<ContentEntity>?

    @Query("SELECT * FROM contents WHERE id IN (:contentIds) LIMIT :limit")
    abstract fun getByIds(contentIds: List<String>, limit: Int): List<ContentEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM contents where id = :contentId")
    abstract fun getById(contentId: String): ContentEntity?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(content: ContentEntity)


    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(entity: ContentEntity)

    @Delete(entity = ContentEntity::class)
    abstract suspend fun delete(entity: ContentEntity): Int

    @Query("DELETE FROM contents WHERE id IN (:ids)")
    abstract fun remove(ids: List<String>)

    @Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(items: Collection<ContentEntity>)

    @Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(items: Array<ContentEntity>)

    /**
     * Matches a prefix of the labels text: the label Anime matches Anime,Movie but not
     * Movie,Anime. SQLite LIKE ignores ASCII case and treats % and _ in the label as wildcards.
     */
    @Query("SELECT * FROM contents WHERE labels LIKE :label || '%' ORDER BY date DESC LIMIT :limit")
    abstract fun getByLabel(label: String, limit: Int): List<ContentEntity>

    @Query("SELECT * FROM contents WHERE labels LIKE :label || '%' ORDER BY date DESC")
    abstract fun getByLabel(label: String): List<ContentEntity>

    /**
     * A row matches if either prefix matches, and the LIMIT counts matches from both labels
     * together.
     */
    @Query("SELECT * FROM contents WHERE labels LIKE :label1 || '%' OR labels LIKE :label2 || '%' ORDER BY date DESC LIMIT :limit")
    abstract fun getByLabels(label1: String, label2: String, limit: Int): List<ContentEntity>

    @Query("SELECT * FROM contents WHERE labels LIKE :label1 || '%' OR labels LIKE :label2 || '%' ORDER BY date DESC")
    abstract fun getByLabels(label1: String, label2: String): List<ContentEntity>

    /**
     * Matches a substring of the title or the labels; an empty query becomes the pattern %% and
     * matches every non-null title or labels value.
     */
    @Query("SELECT * FROM contents WHERE title LIKE '%' || :query || '%' OR labels LIKE '%' || :query || '%' ORDER BY date DESC")
    abstract fun search(query: String): List<ContentEntity>

    @Query("SELECT id FROM contents")
    abstract fun getAllIds(): List<String>
}

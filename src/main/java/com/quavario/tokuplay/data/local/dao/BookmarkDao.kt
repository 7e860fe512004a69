/*
 * Declares the Room operations on the bookmark table, where each row holds a content id and a
 * date. The suspend methods run as coroutines, while remove, getAll and count block the calling
 * thread. Inserts and updates use REPLACE on conflict, so a row that clashes with an existing key
 * overwrites it instead of raising an error.
 */
package com.quavario.tokuplay.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quavario.tokuplay.data.local.entity.BookmarkEntity

@Dao
abstract class BookmarkDao {

    @Query("DELETE FROM bookmark WHERE id = :contentId")
    abstract fun remove(contentId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: BookmarkEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(entity: BookmarkEntity)

    @Delete
    abstract suspend fun delete(entity: BookmarkEntity): Int

    /**
     * Newest date first; under DESC, SQLite places rows with a NULL date last.
     */
    @Query("SELECT * FROM bookmark ORDER BY date DESC")
    abstract fun getAll(): List<BookmarkEntity>

    @Query("DELETE FROM bookmark WHERE id IN (:contentId)")
    abstract fun remove(contentId: List<String>)

    @Query("SELECT COUNT(*) FROM bookmark WHERE id = :contentId")
    abstract fun count(contentId: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(items: Collection<BookmarkEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(items: Array<BookmarkEntity>)
}

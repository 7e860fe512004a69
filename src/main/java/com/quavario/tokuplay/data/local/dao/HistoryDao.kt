/*
 * Declares the Room operations on the history table: a lookup by id, a full read, single and batch
 * writes, and removal by entity, by id or by a list of ids. Inserts and updates use REPLACE on
 * conflict, so a clashing row is overwritten instead of raising an error.
 */
package com.quavario.tokuplay.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quavario.tokuplay.data.local.entity.HistoryEntity

@Dao
abstract class HistoryDao {
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM history where id = :id")
    abstract fun getById(id: String): HistoryEntity?

    @Query("SELECT * FROM history")
    abstract fun getAll(): List<HistoryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: HistoryEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(entity: HistoryEntity)

    @Delete
    abstract suspend fun delete(entity: HistoryEntity)

    @Query("DELETE FROM history WHERE id = :id")
    abstract fun remove(id: String)

    /**
     * Deletes every row whose id is in ids; ids with no row are ignored.
     */
    @Query("DELETE FROM history WHERE id IN (:ids)")
    abstract fun remove(ids: List<String>)

    @Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(items: Collection<HistoryEntity>)

    @Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(items: Array<HistoryEntity>)
}

/*
 * Room DAO for the bulks table; every call returns an RxJava type, so the database work runs on
 * subscription rather than at call time.
 */
package com.torlelor.asset.quantum.os.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Data Access Object to handle bulks
 */
@Dao
interface BulksDao {

    /**
     * Emits the whole table newest first, and emits again whenever the table changes.
     */
    @Query("""
        SELECT *
        FROM bulks
        ORDER BY date DESC""")
    fun getBulks(): Flowable<List<BulkEntity>>

    @Query("""
        SELECT *
        FROM bulks
        WHERE id = :bulkId
        LIMIT 1""")
    /**
     * Errors instead of emitting when no row has this id.
     */
    fun getBulk(bulkId: String): Single<BulkEntity>

    @Query("""DELETE FROM bulks WHERE id = :bulkId""")
    fun delete(bulkId: String): Completable

    @Query("""DELETE FROM bulks""")
    fun deleteAll(): Completable

    @Delete
    fun delete(bulk: BulkEntity): Completable

    /**
     * A row whose id already exists is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bulks: BulkEntity): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg bulks: BulkEntity): Completable
}

/*
 * Groups device persistence: Rx-returning operations on bulk entities, raw resource reads, and
 * synchronous key-value access.
 */
package com.torlelor.asset.quantum.os

import com.torlelor.asset.quantum.os.db.BulkEntity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Key-value store, raw resources and the bulk table the library keeps on the device.
 */
interface Storage {
    /**
     * Bulk calls report completion, results and errors through Rx types rather than through return
     * values.
     */
    fun saveBulk(bulk: BulkEntity): Completable
    fun getBulks(): Single<List<BulkEntity>>
    fun updateBulk(bulk: BulkEntity): Completable
    fun deleteBulk(bulkId: String): Completable
    fun readRawResource(resId: Int): String
    /**
     * The web socket handlers call this without a default and skip their update when it returns
     * null.
     */
    fun getString(key: String, defaultValue: String? = null): String?
    fun putString(key: String, value: String)
    fun getLong(key: String, defaultValue: Long = 0L): Long
    fun putLong(key: String, value: Long)
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun removeKey(key: String)
}

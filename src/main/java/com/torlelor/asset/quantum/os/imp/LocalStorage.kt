/*
 * Splits local storage between two backends: bulk records go through the Room DAO of the given
 * BulksDB and come back as Rx types, while string, long and boolean values live in one private
 * shared-preferences file. Raw resources are read whole as text. Preference writes use apply, so
 * they return before the value reaches disk, but later reads in the same process see the new value
 * at once.
 */
package com.torlelor.asset.quantum.os.imp

import android.content.Context
import com.torlelor.asset.quantum.os.Storage
import com.torlelor.asset.quantum.os.db.BulkEntity
import com.torlelor.asset.quantum.os.db.BulksDB
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Keeps values in the "quantum" shared preferences and bulks in the Room database.
 */
class LocalStorage(private val context: Context, private val db: BulksDB) : Storage {
    private val preferences = context.getSharedPreferences("quantum", Context.MODE_PRIVATE)

    override fun saveBulk(bulk: BulkEntity): Completable = db.bulksDao().insert(bulk)

    /**
     * Takes only the first list that the DAO stream emits and then ends; the Single fails if the
     * stream completes without emitting anything.
     */
    override fun getBulks(): Single<List<BulkEntity>> = db.bulksDao().getBulks().firstOrError()

    override fun updateBulk(bulk: BulkEntity): Completable = db.bulksDao().update(bulk)

    override fun deleteBulk(bulkId: String): Completable = db.bulksDao().delete(bulkId)

    /**
     * The whole resource is read into memory, and use closes the stream even when reading throws.
     */
    override fun readRawResource(resId: Int): String =
        context.resources.openRawResource(resId).bufferedReader().use { it.readText() }

    override fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    override fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    override fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    override fun removeKey(key: String) = preferences.edit().remove(key).apply()
}

/*
 * Room DAO over the keyids table, which stores base64 key ids per content id. A lookup returns the
 * newest row by rowId, listing is oldest first, delete removes every row for a content id, and
 * saveKeyId inserts one row.
 */
package com.velbelix.media3

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface OfflineKeyIdDao {

    @Query("SELECT COUNT(*) FROM keyids")
    fun countSavedKeyIds(): Int

    @Query("SELECT keyIdBase64 FROM keyids WHERE contentId = :contentId ORDER BY rowId DESC LIMIT 1")
    fun getSavedKeyIdFor(contentId: String): String?

    /**
     * Oldest first.
     */
    @Query("SELECT * FROM keyids ORDER BY rowId")
    fun getAllSavedKeyIds(): List<OfflineKeyIdEntity>

    @Query("DELETE FROM keyids WHERE contentId = :contentId")
    fun deleteSavedKeyIdFor(contentId: String)

    @Insert
    fun saveKeyId(offlineKeyId: OfflineKeyIdEntity)
}

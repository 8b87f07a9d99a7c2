package com.velbelix.media3

interface OfflineKeyIdDao {

    fun countSavedKeyIds(): Int

    /**
     * Returns null when no key id is saved for contentId.
     */
    fun getSavedKeyIdFor(contentId: String): String?

    fun getAllSavedKeyIds(): List<OfflineKeyIdEntity>

    fun deleteSavedKeyIdFor(contentId: String)

    fun saveKeyId(offlineKeyId: OfflineKeyIdEntity)
}

/*
 * Room row pairing a content id with a Base64 key id, keyed by a generated row id.
 */
package com.velbelix.media3

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "keyids")
class OfflineKeyIdEntity(
    val contentId: String,
    val keyIdBase64: String
) {
    @PrimaryKey(autoGenerate = true) var rowId: Int = 0
}

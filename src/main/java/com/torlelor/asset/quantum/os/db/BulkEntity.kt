/*
 * Maps one row of the Room table bulks: a Bulk keyed by id, with a date and a failure count.
 */
package com.torlelor.asset.quantum.os.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torlelor.asset.quantum.core.model.Bulk
import java.util.Date

/**
 * Bulks entity in the database
 */
@Entity(tableName = "bulks")
class BulkEntity(
        @PrimaryKey @ColumnInfo(name = "id") val id: String,
        @ColumnInfo(name = "bulk") val bulk: Bulk) {

    /**
     * Set at construction; getBulks orders on it, newest first.
     */
    @ColumnInfo(name = "date")
    var date: Date = Date()

    @ColumnInfo(name = "failed_count")
    var failedCount: Int = 0
}

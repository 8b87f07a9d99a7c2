package com.torlelor.asset.quantum.os.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Room database "venona_bulk" holding the bulks that wait to be sent.
 */
@Database(entities = [BulkEntity::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class BulksDB : RoomDatabase() {
    abstract fun bulksDao(): BulksDao
}

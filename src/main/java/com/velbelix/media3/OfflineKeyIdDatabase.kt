/*
 * Room database with a single table of offline key id rows, reached through one lazily built
 * instance per process; callers use getInstance(context).keyIdDao() to reach the rows.
 */
package com.velbelix.media3

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [OfflineKeyIdEntity::class], version = 1, exportSchema = false)
abstract class OfflineKeyIdDatabase: RoomDatabase() {
    abstract fun keyIdDao(): OfflineKeyIdDao

    companion object {
        private const val DATABASE_NAME = "k_ids.db"

        @Volatile
        private var instance: OfflineKeyIdDatabase? = null

        fun getInstance(context: Context): OfflineKeyIdDatabase {
            // Double-checked locking: the @Volatile read skips the lock once an instance exists,
            // and the second check inside the lock stops two threads from each building a
            // database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context.applicationContext).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): OfflineKeyIdDatabase {
            // With destructive migration, a version bump without a migration drops the stored
            // rows.
            return Room.databaseBuilder(
                context,
                OfflineKeyIdDatabase::class.java,
                DATABASE_NAME
            ).fallbackToDestructiveMigration()
                .build()
        }
    }
}

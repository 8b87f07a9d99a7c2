/*
 * Supplies Room type converters: Date values are stored as epoch milliseconds, and Visit, Package
 * and Bulk values as Gson JSON strings that are decoded back into the same class.
 */
package com.torlelor.asset.quantum.os.db

import androidx.room.TypeConverter
import com.torlelor.asset.quantum.core.model.Bulk
import com.torlelor.asset.quantum.core.model.Package
import com.torlelor.asset.quantum.core.model.Visit
import com.google.gson.Gson
import java.util.Date

class Converters {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value == null) {
            null
        } else Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        if (date != null) {
            return date.time
        }
        return null
    }

    @TypeConverter
    fun fromVisitToJson(visit: Visit): String {
        return gson.toJson(visit)
    }

    @TypeConverter
    fun fromJsonToVisit(json: String): Visit {
        return gson.fromJson(json, Visit::class.java)
    }

    @TypeConverter
    fun fromPackageToJson(quantumPackage: Package): String {
        return gson.toJson(quantumPackage)
    }

    @TypeConverter
    fun fromJsonToPackage(json: String): Package {
        return gson.fromJson(json, Package::class.java)
    }

    @TypeConverter
    fun fromBulkToJson(bulk: Bulk): String {
        return gson.toJson(bulk)
    }

    @TypeConverter
    fun fromJsonToBulk(json: String): Bulk {
        return gson.fromJson(json, Bulk::class.java)
    }

    companion object {
        /**
         * One Gson, created on first use and shared by all Converters instances.
         */
        private val gson by lazy { Gson() }
    }
}

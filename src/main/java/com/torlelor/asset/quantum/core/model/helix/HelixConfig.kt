/*
 * Wraps a loosely typed settings map and reads typed values from it by fixed keys, casting or
 * narrowing each and falling back to a default or null.
 */
package com.torlelor.asset.quantum.core.model.helix

data class HelixConfig(
    val config: Map<String, Any?> = mapOf(
        ENABLE_ANALYTICS to true,
        CONFIG_CHECK_HEARTBEAT_SECONDS to 600.0
    ),
    val specsHash: String = ""
) {
    companion object {

        private const val ENABLE_ANALYTICS = "enableAnalytics"
        private const val INCLUDED_FEATURE_NAME_LIST = "includedFeatureNameList"
        private const val CONFIG_CHECK_HEARTBEAT_SECONDS = "configCheckHeartbeatSeconds"
        private const val ATX_BULK_INTERVAL_MS = "bulkIntervalMs"
        private const val ATX_MAX_EVENTS_PER_SECOND = "maxEventsPerSecond"
    }

    fun enableAnalytics(): Boolean {
        // A missing or null entry yields true; a non-Boolean value throws ClassCastException.
        return config[ENABLE_ANALYTICS] as Boolean? ?: true
    }

    fun includedFeatureNameList() : MutableList<String>? {

       return config[INCLUDED_FEATURE_NAME_LIST] as MutableList<String>?
    }

    fun configCheckHeartbeatSeconds(): Long {
        return try {
            // Int and Double values are narrowed, so 600.0 gives 600; a missing key or an
            // unsupported type yields 600.
            when (val configCheckHeartbeatExpire = config[CONFIG_CHECK_HEARTBEAT_SECONDS] ?: 600L) {
                is Int -> {
                    configCheckHeartbeatExpire.toLong()
                }
                is Double -> {
                    configCheckHeartbeatExpire.toLong()
                }
                else -> {
                    configCheckHeartbeatExpire as? Long
                        ?: 600
                }
            }
        }catch(ex:Exception){
            600L
        }
    }

    fun getAtxBulkIntervalMs(): Long? {
        // Only Double values count: an Int or absent entry gives null, while 250.0 gives 250.
        val bulkInterval = config[ATX_BULK_INTERVAL_MS] as? Double
        return bulkInterval?.toLong()
    }

    fun getAtxMaxEventsPerSecond(): Int? {
        val maxEventsPerSecond = config[ATX_MAX_EVENTS_PER_SECOND] as? Double
        return maxEventsPerSecond?.toInt()
    }
}

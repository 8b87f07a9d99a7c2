/*
 * Keeps the five most recent manifests in a synchronized list.
 */
package com.quaradex.camp.common.dai

import com.quaradex.camp.common.dai.model.DashManifest

/**
 * Keeps the DAI manifests loaded most recently, newest last.
 */
object VastDAIController {
    private const val MAX_RECENT_MANIFESTS = 5

    val recentManifests: MutableList<DashManifest> = java.util.Collections.synchronizedList(mutableListOf())

    /**
     * The add comes before the trim, so when five are held a sixth add drops the oldest.
     */
    fun addRecentManifest(manifest: DashManifest) {
        recentManifests.add(manifest)
        if (recentManifests.size > MAX_RECENT_MANIFESTS) {
            recentManifests.removeAt(0)
        }
    }
}

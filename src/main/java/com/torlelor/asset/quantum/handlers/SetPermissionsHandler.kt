/*
 * On state entry, merges a permissionSettings string map from event data into the visit's map,
 * creating that map if absent.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

internal class SetPermissionsHandler(data: Map<String, Any>) :  SetHandler("setPermissionSettings",data){
    override fun handleSet(visit: Visit, state: State) {
        // A missing or non-map value becomes an empty map, so nothing is merged.
        val permissionSettings = data["permissionSettings"] as? Map<String, String> ?: mapOf()
        if(visit.permissionSettings == null){
            visit.permissionSettings = permissionSettings.toMutableMap()
            return
        }
       visit.permissionSettings?.putAll(permissionSettings)

    }
}

/*
 * When Settings.shouldPopulate accepts the data, this builds a Settings from the data map and
 * stores only its resolutionSetting on the visit. The application details and settings objects are
 * created along the way if they are missing.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.ApplicationDetails
import com.torlelor.asset.quantum.core.model.visit.applicationdetails.Settings
import com.torlelor.asset.quantum.handlers.SetHandler

class SetResolutionSettingHandler(data: Map<String, Any?>): SetHandler("setResolutionSetting", data) {
    override fun handleSet(visit: Visit, state: State) {
        if(Settings.shouldPopulate(data)){
            val setting = Settings(data).resolutionSetting

            if(visit.applicationDetails == null){
                // A missing parent object is built from the same data map as the setting.
                visit.applicationDetails = ApplicationDetails(data)
            }
            if(visit.applicationDetails?.settings == null){
                // An existing Settings object keeps its other fields, and only resolutionSetting
                // is replaced.
                visit.applicationDetails?.settings = Settings()
            }
            visit.applicationDetails?.settings?.resolutionSetting = setting
        }
    }
}

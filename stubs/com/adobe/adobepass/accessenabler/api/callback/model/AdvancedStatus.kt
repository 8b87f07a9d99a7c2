// Stand-in for the Adobe AccessEnabler SDK, which no registry here serves: a status code that the sign-in provider reports.
package com.adobe.adobepass.accessenabler.api.callback.model

data class AdvancedStatus(
    val id: String?,
    val level: String?,
    val message: String?,
    val resource: String?
) {
    companion object {
        val N000 = AdvancedStatus("N000", "info", "User not authenticated", null)
        val R400 = AdvancedStatus("R400", "error", "Requestor registration failed", null)
        val REG500 = AdvancedStatus("REG500", "error", "Registration code request failed", null)

        fun build(id: String, level: String, message: String?, resource: String?) =
            AdvancedStatus(id, level, message, resource)
    }
}

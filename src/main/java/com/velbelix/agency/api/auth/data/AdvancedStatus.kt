/*
 * Defines a status record of id, severity level, optional message and optional resource, with a
 * catalog of shared entries and factory functions in the companion. Constant entries are single
 * shared instances, while each factory call builds a new object so a message or resource can be
 * attached per use.
 */
package com.velbelix.agency.api.auth.data

open class AdvancedStatus (val id: String, val level: String, val message: String? = null, val resource: String? = null) {

    companion object {
        val SEC420 = AdvancedStatus("SEC420", "error")
        val SEC412 = AdvancedStatus("SEC412", "warning")

        val CFG100 = AdvancedStatus("CFG100", "warning", "incorrect time")
        /**
         * The id is built by appending the number to "CFG", so CFG(404) yields id "CFG404" at
         * error level with no message.
         */
        fun CFG(status: Int) = AdvancedStatus("CFG$status", "error")

        val N000 = AdvancedStatus("N000", "info", "user not authenticated")
        val N001 = AdvancedStatus("N001", "info", "passive authentication")
        val N005 = AdvancedStatus("N005", "info", "authentication canceled")
        val N010 = AdvancedStatus("N010", "warning")
        val N011 = AdvancedStatus("N011", "info", "authenticated with temp pass")

        val N111 = AdvancedStatus("N111", "warning")
        val N130 = AdvancedStatus("N130", "error")

        val P100 = AdvancedStatus("P100", "error")

        val R400 = AdvancedStatus("R400", "error", "application is not registered")
        val R401 = AdvancedStatus("R401", "error", "error fetching access token")

        val REG500 = AdvancedStatus("REG500", "error", "error fetching registration code")

        fun Z010(resource: String) = AdvancedStatus("Z010", "info",  resource = resource)
        fun Z011(resource: String) = AdvancedStatus("Z011", "info",  resource = resource)
        /**
         * The message falls back to "Not Authorized" when only a resource is given, but the
         * resource has no default and must be passed, even as null.
         */
        fun Z100(message: String = "Not Authorized", resource: String?) = AdvancedStatus("Z100", "error", message, resource)
        fun Z169(message: String?, resource: String?) = AdvancedStatus("Z169", "error", message, resource)
        fun Z130(message: String?, resource: String?) = AdvancedStatus("Z130", "error", message, resource)
        fun Z110(message: String?, resource: String?) = AdvancedStatus("Z110", "error", message, resource)
        fun Z120(message: String?, resource: String?) = AdvancedStatus("Z120", "error", message, resource)
        fun Z500(resource: String) = AdvancedStatus("Z500", "error", resource = resource)
    }

    /**
     * Prints every field, showing null for a missing message or resource.
     */
    override fun toString(): String {
        return "{ id: $id, level: $level, message: $message, resource: $resource }"
    }

}

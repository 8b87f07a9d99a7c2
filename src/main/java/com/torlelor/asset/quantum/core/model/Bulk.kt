/*
 * Gson-mapped group of Package messages tied to one domain, customer and Visit, with an id built
 * from its contents.
 */
package com.torlelor.asset.quantum.core.model

import com.google.gson.annotations.SerializedName

data class Bulk(
        @SerializedName("domain")
        var domain:String,
        @SerializedName("customer")
        var customer:String,
        @SerializedName("visit")
        var visit:Visit,
        @SerializedName("messages")
        val messages:List<Package>)
{
    /**
     * Visit v1 with messages 3/a and 4/b gives "v1|3.a.4.b.", and an empty list gives "v1|".
     */
    fun getBulkId(): String {
        return buildString {
            append(visit.visitId)
            append("|")
            for (p in messages) {
                append(p.message.sequenceNumber).append(".").append(p.message.name)
                    .append(".")
            }
        }

    }

}

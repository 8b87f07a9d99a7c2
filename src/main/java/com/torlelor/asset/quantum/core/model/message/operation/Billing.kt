/*
 * Maps raw payment entries, keyed by short names such as pmtAmount, onto a Billing record that
 * Gson writes out under its serialized names; shouldPopulate tells a caller whether any of those
 * keys is present.
 */
package com.torlelor.asset.quantum.core.model.message.operation

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class Billing(
    @SerializedName("paymentAmountUsd") val paymentAmountUsd: Double?,
    @SerializedName("paymentDate") val paymentDate: String?,
    @SerializedName("paymentDueDate") val paymentDueDate: String?,
    @SerializedName("statementAge") val statementAge: String?,
    @SerializedName("paymentMethod") val paymentMethod: String?
) : BaseModel() {

    /**
     * A key that is present but holds a value of another type, such as an Int amount, throws
     * ClassCastException. The statementDate entry fills statementAge.
     */
    constructor(data: Map<String, Any?>) : this(
        data["pmtAmount"] as Double?,
        data["pmtDate"] as String?,
        data["pmtDueDate"] as String?,
        data["statementDate"] as String?,
        data["pmtMethod"] as String?
    )

    companion object {
        fun shouldPopulate(data: Map<String, Any?>) =
            data.containsKey("pmtAmount") ||
                data.containsKey("pmtDate") ||
                data.containsKey("pmtDueDate") ||
                data.containsKey("statementDate") ||
                data.containsKey("pmtMethod")
    }
}

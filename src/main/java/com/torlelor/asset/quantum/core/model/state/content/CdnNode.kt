/*
 * Models a content stream's CDN node (TCP status, serving node, remote node and request id) as
 * nullable strings with Gson names. The secondary constructor fills these from a map whose keys
 * carry the "ctntStrm" prefix. The companion check tells whether a map holds any of those keys,
 * which lets a caller test a map before building the object.
 */
package com.torlelor.asset.quantum.core.model.state.content

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * Data class for the CDN node.
 */
data class CdnNode(
    /**
     * TCP connection status (string)
     */
    @SerializedName("tcpStatus")
    var tcpStatus: String? = null,

    /**
     * Serving node identifier (string)
     */
    @SerializedName("node")
    var node: String? = null,

    /**
     * Remote node identifier (string)
     */
    @SerializedName("remoteNode")
    var remoteNode: String? = null,

    /**
     * Request identifier (string)
     */
    @SerializedName("requestID")
    var requestID: String? = null

) : BaseModel() {

    /**
     * Each absent key yields null, while a value of another type makes its cast throw
     * ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        tcpStatus = data["ctntStrmTcpStatus"] as String?,
        node = data["ctntStrmNode"] as String?,
        remoteNode = data["ctntStrmRemoteNode"] as String?,
        requestID = data["ctntStrmReqID"] as String?
    )

    companion object {
        // Checks key presence only, not values: {"ctntStrmNode" to null} returns true, yet the
        // constructor then gives a CdnNode with every field null.
        fun shouldPopulate(data: Map<String, Any?>): Boolean {
            return (
                    data.containsKey("ctntStrmTcpStatus") ||
                            data.containsKey("ctntStrmNode") ||
                            data.containsKey("ctntStrmRemoteNode") ||
                            data.containsKey("ctntStrmReqID")
                    )
        }

    }

}

/*
 * Builds a source-location record from a raw map whose keys differ from the property names, and
 * shouldPopulate tells a caller whether any of the three keys is present.
 */
package com.torlelor.asset.quantum.core.model.message.customevents

import com.torlelor.asset.quantum.core.model.BaseModel

data class SourceCodeInfo(
    var fileName: String? = null,
    var functionName: String? = null,
    var lineNumber: Int? = null
) : BaseModel() {
    constructor(data: Map<String, Any?>) : this(
        data["codeFileName"] as String?,
        data["codeFnName"] as String?,
        data["lineNumber"] as Int?
    )

    companion object {
        fun shouldPopulate(data: Map<String, Any?>) = data.containsKey("codeFileName") || data.containsKey("codeFnName") || data.containsKey("lineNumber")
    }
}

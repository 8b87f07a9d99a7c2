/*
 * String event names for generic API success and failure, and for generic and video errors.
 */
package com.velbelix.agency.quantum.data

object QuantumCommonEvents {
    const val API_FAILURE = "All_Generic_API_Call_Failure"
    const val API_SUCCESS = "All_Generic_API_Call_Success"
    const val GENERIC_ERROR = "generic_customEvent"
    const val GENERIC_ERROR_VIDEO = "generic_error_video"
}

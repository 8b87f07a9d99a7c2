package com.torlelor.asset.quantum.constants

/**
 * Error codes the library reports in appErrorCode.
 */
enum class ErrorCodes(val value: String) {
    AN1001("AN-1001"),
    AN1010("AN-1010"),
    AN2004("AN-2004"),
    AN2100("AN-2100"),
    AN2300("AN-2300"),
    AN2500("AN-2500"),
    AN2600("AN-2600"),
    UNKNOWN("unknown")
}

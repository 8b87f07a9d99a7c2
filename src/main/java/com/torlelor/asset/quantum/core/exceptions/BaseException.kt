/*
 * Exception base that carries an ErrorCodes value and optional error detail alongside the standard
 * message.
 */
package com.torlelor.asset.quantum.core.exceptions

import com.torlelor.asset.quantum.constants.ErrorCodes

open class BaseException : Exception {
    val code: ErrorCodes
    val error: String?

    constructor(code: ErrorCodes, error: String? = null, message: String? = null) : super(message) {
        this.code = code
        this.error = error
    }

}

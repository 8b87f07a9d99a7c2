/*
 * BaseException subtype whose error detail must be non-null, while the message stays optional.
 */
package com.torlelor.asset.quantum.core.exceptions

import com.torlelor.asset.quantum.constants.ErrorCodes

class RequirementsDecodeException(code: ErrorCodes, error: String, message: String? = null) :
    BaseException(code, error, message)

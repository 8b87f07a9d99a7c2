/*
 * Lists the three MVPD kinds: user, trial and temporary pass.
 */
package com.velbelix.agency.api.auth.data

enum class MvpdType {
    USER,
    TRIAL,
    TEMP_PASS
}

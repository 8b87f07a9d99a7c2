/*
 * Pairs an Impression with a start time that stays null until set.
 */
package com.torlelor.asset.quantum.core.model

import com.torlelor.asset.quantum.core.model.state.Impression

class ImpressionModel(
        val impression: Impression,
) {
    var startedTime: Long? = null
}

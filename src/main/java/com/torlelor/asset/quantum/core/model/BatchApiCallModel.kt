/*
 * Wraps an optional mutable list of ApisItem values, which defaults to null rather than empty.
 */
package com.torlelor.asset.quantum.core.model

import com.torlelor.asset.quantum.core.model.message.application.api.ApisItem

data class BatchApiCallModel(
  val api: MutableList<ApisItem>? = null
)

/*
 * Defaults the message to an "api" category triggered by the application, then attaches the
 * batched calls held by the batch model as the apis list of the message's application api node,
 * creating that node and the application node when the message lacks them.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.BatchApiCallModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.message.Application
import com.torlelor.asset.quantum.core.model.message.application.Api

/**
 * Handles "batchApiCall": API calls grouped by host, path, code and verb go out as one message.
 */
class BatchApiCallHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, private val batch: BatchApiCallModel?) :
    EventHandler("batchApiCall", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            if (category == null) category = "api"
            if (triggeredBy == null) triggeredBy = "application"
        }
        // An existing api node is reused; otherwise one is built from the event data and stored on
        // the application, which is itself created first if null.
        val api = application?.api ?: Api(data).also {
            application = (application ?: Application()).apply { this.api = it }
        }
        // toList takes a copy of the batch's current calls; a null batch or a batch with no api
        // list sets apis to null.
        api.apis = batch?.api?.toList()
    }
}

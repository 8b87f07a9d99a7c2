/*
 * Applies RecordHandler's recording-option merging to events named requestToEditRecording, adding
 * nothing else.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions

internal class RequestToEditRecordingHandler(data: Map<String, Any>, options: Map<EventOptions, Any?>?) :
    RecordHandler("requestToEditRecording", data, options)

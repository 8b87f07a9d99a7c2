/*
 * Base for the recording request handlers. handleState sets a default category and trigger on the
 * message only where they are unset. When the event data carries any recording key, it also turns
 * those entries into a recording-options map on the operation. containsRecordingKeys decides
 * whether that step runs, populateRecordingMap builds the map from data, and an Operation is
 * created first if none exists.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.message.Operation

/**
 * Subclasses only supply the event name; all recording behaviour comes from handleState here.
 */
internal abstract class RecordHandler(name: String, data: Map<String, Any>, options: Map<EventOptions, Any?>?) :
    EventHandler(name, data, options) {
    /**
     * Defaults are applied only to null fields, so values already set on the message are kept.
     */
    override fun handleState(visit: Visit, state: State) {
        if (message.category == null) {
            message.category = "contentDiscovery"
        }
        if (message.triggeredBy == null) {
            message.triggeredBy = "user"
        }
        //Recording operation
        if (data.containsRecordingKeys()) {
            if (operation == null) {
                operation = Operation()
            }
            // Fresh options are put first and the existing ones after, so existing entries win.
            // For example, with recOpProgId 42 in data and programId "7" already on the operation,
            // the result keeps programId "7" while still adding keys the operation lacked.
            if (operation?.recordingOptions == null) operation?.recordingOptions = populateRecordingMap()
            else {
                val combinedMap = populateRecordingMap().toMutableMap()
                combinedMap.putAll(operation?.recordingOptions!!)
                operation?.recordingOptions = combinedMap
            }
        }
    }

    /**
     * True when at least one of the ten keys read by populateRecordingMap is present, whatever its
     * value.
     */
    fun Map<String, *>.containsRecordingKeys(): Boolean {
        return containsKey("recOpProgId") ||
                containsKey("recOpSeriesId") ||
                containsKey("recOpGuideId") ||
                containsKey("recordingScheduleType") ||
                containsKey("recOpNew") ||
                containsKey("recOpStartTime") ||
                containsKey("recOpEndTime") ||
                containsKey("recOpDeleteWhenSpaceIsNeeded") ||
                containsKey("recOpStartAdjustMinutes") ||
                containsKey("recOpStopAdjustMinutes")
    }


    /**
     * Each data key is renamed (recOpProgId becomes programId, recOpGuideId becomes tmsGuideId)
     * and its value stringified, so a Boolean true for recOpNew becomes "true". Absent or null
     * entries are skipped, so the map is empty when none are set.
     */
    fun populateRecordingMap(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        data["recOpProgId"]?.apply {
            map["programId"] = this.toString()
        }
        data["recOpSeriesId"]?.apply {
            map["seriesId"] = this.toString()
        }
        data["recOpGuideId"]?.apply {
            map["tmsGuideId"] = this.toString()
        }
        data["recordingScheduleType"]?.apply {
            map["recordingScheduleType"] = this.toString()
        }
        data["recOpNew"]?.apply {
            map["recordOnlyNew"] = this.toString()
        }
        data["recOpStartTime"]?.apply {
            map["startTime"] = this.toString()
        }
        data["recOpEndTime"]?.apply {
            map["endTime"] = this.toString()
        }
        data["recOpDeleteWhenSpaceIsNeeded"]?.apply {
            map["deleteWhenSpaceIsNeeded"] = this.toString()
        }
        data["recOpStartAdjustMinutes"]?.apply {
            map["startAdjustMinutes"] = this.toString()
        }
        data["recOpStopAdjustMinutes"]?.apply {
            map["stopAdjustMinutes"] = this.toString()
        }
        return map
    }
}

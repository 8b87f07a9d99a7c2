package com.torlelor.asset.quantum.core.utils

import com.torlelor.asset.quantum.ServiceLocator
import com.torlelor.asset.quantum.constants.ErrorCodes
import com.torlelor.asset.quantum.core.model.helix.EventCase
import com.torlelor.asset.quantum.core.model.helix.HelixExtensionRule
import com.torlelor.asset.quantum.core.model.helix.Requirements
import com.torlelor.asset.quantum.core.trackers.HelixTrackable
import com.torlelor.asset.quantum.core.utils.new_extensions.HelixExtensionsRunner
import com.google.gson.JsonParseException
import io.reactivex.subjects.ReplaySubject

/**
 * Applies the requirements to event data: the event case's fixed property values, and the rules
 * given as JSON strings in requirements.rules. Rules that cannot be read are reported as errors on
 * errorSubject.
 */
class HelixProcessor(private val errorSubject: ReplaySubject<HelixTrackable>) {

    private var rules: List<HelixExtensionRule> = emptyList()
    private val runner = HelixExtensionsRunner()

    /**
     * Adds each property value of the event case that the data does not carry yet.
     */
    fun addValidData(eventCase: EventCase, data: MutableMap<String, Any?>) {
        eventCase.properties.forEach { (key, property) ->
            if (data[key] == null && property.value != null) data[key] = property.value
        }
    }

    fun parseExtensions(rules: List<String>) {
        val gson = ServiceLocator.instance().gson()
        this.rules = rules.mapNotNull { rule ->
            try {
                gson.fromJson(rule, HelixExtensionRule::class.java)
            } catch (e: JsonParseException) {
                errorSubject.onNext(HelixTrackable("error", mapOf(
                    "msgTriggeredBy" to "analytics",
                    "appErrorCode" to ErrorCodes.UNKNOWN.value,
                    "appErrorType" to "analytics",
                    "appErrorMessage" to "Invalid rule: $rule",
                    "opSuccess" to false
                )))
                null
            }
        }
    }

    /**
     * Runs the parsed rules over data; throws BlockException when a rule blocks the event.
     */
    fun runRules(requirements: Requirements, data: MutableMap<String, Any?>) {
        if (rules.isNotEmpty()) {
            runner.runHelixExtensionRules(requirements.copy(helixExtensionRule = rules), data, ServiceLocator.instance().model())
        }
    }
}

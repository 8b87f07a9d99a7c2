package com.torlelor.asset.quantum.core.model.helix

/**
 * The app's analytics requirements: event cases, their types and the rules applied to events.
 */
data class Requirements(
    val eventCases: Map<String, EventCase>? = null,
    val eventTypes: Map<String, EventType> = emptyMap(),
    val eventCaseIgnoreList: List<String>? = null,
    val helixExtensionRule: List<HelixExtensionRule> = emptyList(),
    val rules: List<String> = emptyList(),
    val requirementsVersion: String? = null,
    val metadata: Metadata = Metadata(),
    var requirementsSource: Source? = null,
    var requiremnetsCloudElapsedMs: Long = 0L
) {
    /**
     * Where the requirements were read from.
     */
    enum class Source(val value: String) {
        REMOTE("remote"),
        LOCAL("local")
    }
}

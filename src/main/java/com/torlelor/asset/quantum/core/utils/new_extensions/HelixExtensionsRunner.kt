/*
 * Applies configured Helix rules to an event's data map. For each rule whose condition tree is
 * true against the data and the model, its actions replace text, set a field or block the event.
 * Conditions are and/or groups that nest down to leaf comparisons handed to Comparators. Rule
 * field names are translated to data keys through the input specs for the event's eventType. Rules
 * and actions run in list order and change data in place, so later rules see earlier changes.
 */
package com.torlelor.asset.quantum.core.utils.new_extensions

import com.torlelor.asset.quantum.ServiceLocator
import com.torlelor.asset.quantum.core.Model
import com.torlelor.asset.quantum.core.model.helix.Condition
import com.torlelor.asset.quantum.core.model.helix.HelixCondition
import com.torlelor.asset.quantum.core.model.helix.HelixIf
import com.torlelor.asset.quantum.core.model.helix.Requirements
import com.torlelor.asset.quantum.extensions.BlockException
import com.torlelor.asset.quantum.os.Logger

/*
This one is for the HelixIf rule
 */
class HelixExtensionsRunner {
    fun runHelixExtensionRules(
        requirements: Requirements,
        data: MutableMap<String, Any?>,
        model: Model

    ) {
        // Rules run in list order against the same map, so a value replaced or set by one rule is
        // what later rules' conditions see.
        requirements.helixExtensionRule.forEach { helixRule ->
            if (evaluateCondition(helixRule.helixIf, data, model)) {
                helixRule.then?.let { thenList ->
                    thenList.forEach { then ->
                        when (then.action) {
                            "replace" -> {
                                val fieldName = then.field.orEmpty()
                                val unifiedKey = unifiedKeyMapping(fieldName, data)
                                // Each return@forEach leaves only the current action, so a missing
                                // or non-String data value, match or new value skips this action
                                // while later actions still run.
                                val dataValue: String = data[unifiedKey] as? String ?: return@forEach
                                val match = then.match ?: return@forEach
                                val newValue = then.value as? String ?: return@forEach
                                // match is a regular expression; for example match "\d+" with
                                // value "#" turns "ab12c3" into "ab#c#".
                                val resultedString = dataValue.replace(match.toRegex(), newValue)
                                data[unifiedKey] = resultedString
                            }

                            "block" -> {
                                Logger.d(
                                    this::class.java.name,
                                    "[${data["eventCaseId"]}] EVENT CASE IS BLOCKED DUE TO HELIX EXTENSIONS CONFIG"
                                )
                                // The map is emptied before throwing, so the caller holding it is
                                // left with no event data; the exception also ends all remaining
                                // actions and rules.
                                data.clear()
                                throw BlockException("Event case is blocked due to Helix extensions config")

                            }

                            "set" -> {
                                val fieldName = then.field.orEmpty()
                                val unifiedKey = unifiedKeyMapping(fieldName, data)
                                // Unlike replace, set writes the value whatever its type,
                                // including null, whether or not the key already existed.
                                data[unifiedKey] = then.value
                            }
                        }


                    }
                    Logger.d("HelixProcessor", "Applying then conditions for rule: ${thenList.firstOrNull()}")
                }

            }

        }
    }

    private fun evaluateCondition(
        helixIf: HelixIf?,
        data: Map<String, Any?>,
        model: Model
    ): Boolean {
        if (helixIf == null) return false
        // Only lower-case "and" and "or" are recognised; any other operator, or a null conditions
        // list, makes the group false. An empty list gives true for and and false for or.
        return when (helixIf.operator) {
            "and" -> {
                helixIf.conditions?.all { condition ->
                    evaluateNestedCondition(condition, data, model)
                } ?: false
            }

            "or" -> {
                helixIf.conditions?.any { condition ->
                    evaluateNestedCondition(
                        condition,
                        data,
                        model
                    )
                } ?: false
            }

            else -> false
        }
    }

    private fun unifiedKeyMapping(fieldName: String, data: Map<String, Any?>): String {
        // Translates a rule field name to a data key through specs.input, looked up first by the
        // event's eventType and then by field name; each failed lookup returns early instead of
        // throwing.
        val specs = ServiceLocator.instance().quantum.getSpecs() ?: return ""
        if(!data.containsKey("eventType")) {
            Logger.e("HelixProcessor", "Data does not contain eventType key")
            return ""
        }
        val eventTypeMap =
            specs.input[data["eventType"]] ?: run {
                return ""
            }
        return eventTypeMap[fieldName]?.unifiedKey ?: run {
            return ""
        }
    }

    private fun evaluateNestedCondition(
        condition: HelixCondition,
        data: Map<String, Any?>,
        model: Model
    ): Boolean {
        // HelixIf children go back through evaluateCondition, so groups can nest to any depth.
        return when (condition) {
            is HelixIf -> evaluateCondition(condition, data, model)

            is Condition -> {
                val field = condition.field ?: return false
                val unifiedKey = unifiedKeyMapping(field, data)
                var dataValue: Any? = null
                var modelValue: Any? = null
                // Client values come from data under the mapped key, sdk values from the model
                // under the raw field name. A missing value makes the leaf false even for the
                // not-variants. A source that is neither leaves both values null, so the plain
                // comparators give false and the negated ones give true.
                if (condition.source == "client") {
                    dataValue = data[unifiedKey] ?: return false
                } else if (condition.source == "sdk") {
                    // Fetch model value using the model's own key
                    modelValue = model.getValueFromModel(field) ?: return false
                }

                // Each not-variant is the plain comparator negated; unknown comparator names give
                // false.
                when (condition.comparator) {
                    "eq" -> Comparators.eqComparator(
                        condition.source,
                        dataValue,
                        modelValue,
                        condition.value
                    )

                    "notEq" -> !Comparators.eqComparator(
                        condition.source,
                        dataValue,
                        modelValue,
                        condition.value
                    )

                    "substring" -> Comparators.substringComparator(
                        condition.source,
                        dataValue,
                        modelValue,
                        condition.value
                    )

                    "notSubstring" -> !Comparators.substringComparator(
                        condition.source,
                        dataValue,
                        modelValue,
                        condition.value
                    )

                    "hasElement" -> Comparators.hasElementComparator(
                        condition.source,
                        dataValue,
                        modelValue,
                        condition.value
                    )

                    "notHasElement" -> !Comparators.hasElementComparator(
                        condition.source,
                        dataValue,
                        modelValue,
                        condition.value
                    )

                    else -> false
                }
            }
        }
    }
}

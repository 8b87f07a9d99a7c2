package com.torlelor.asset.quantum.core

import com.torlelor.asset.quantum.core.model.BatchApiCallModel
import com.torlelor.asset.quantum.core.model.FlowModel
import com.torlelor.asset.quantum.core.model.ImpressionModel
import com.torlelor.asset.quantum.core.model.LoginModel
import com.torlelor.asset.quantum.core.model.PageData
import com.torlelor.asset.quantum.core.model.PageViewModel
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * Everything the library knows about the running visit: the visit and current state that go out
 * with each message, and the working models of playback, flows, pages, login and impressions.
 */
class Model {
    var visit: Visit = Visit()
    var state: State = State()
    val playback = PlaybackModel()
    val flowModel = FlowModel()
    val page = PageViewModel()
    var pageData = PageData()
    val login = LoginModel()
    val impressions: MutableMap<String, ImpressionModel> = mutableMapOf()
    val batchApiCalls: MutableMap<String, BatchApiCallModel> = mutableMapOf()
    val activeStates: MutableSet<String> = linkedSetOf()

    /**
     * Reads a dotted path such as "state.name" or "visit.device.model" by the JSON names of the
     * models; gives null for a missing part, an object or a list.
     */
    fun getValueFromModel(path: String): Any? {
        val parts = path.split('.')
        var node: JsonElement? = when (parts.first()) {
            "state" -> gson.toJsonTree(state)
            "visit" -> gson.toJsonTree(visit)
            else -> return null
        }
        for (part in parts.drop(1)) {
            node = node?.takeIf { it.isJsonObject }?.asJsonObject?.get(part) ?: return null
        }
        val primitive = node?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive ?: return null
        return when {
            primitive.isBoolean -> primitive.asBoolean
            primitive.isNumber -> primitive.asNumber
            else -> primitive.asString
        }
    }

    companion object {
        private val gson = Gson()
    }
}

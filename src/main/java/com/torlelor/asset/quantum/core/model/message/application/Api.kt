/*
 * Holds the details of one API call, read from a flat attribute map and written out under the JSON
 * names set by the SerializedName annotations. Callers ask shouldPopulate whether the map has any
 * API key, then build with the map constructor. That constructor copies each key into its field,
 * shortens long response text with truncate, and adds a nested Gql only when Gql.shouldPopulate
 * agrees. It always leaves apis null.
 */
package com.torlelor.asset.quantum.core.model.message.application

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.model.message.application.api.ApisItem
import com.torlelor.asset.quantum.core.model.message.application.api.Gql
import com.google.gson.annotations.SerializedName

/**
 * Map keys and JSON names differ, for example map key appApiRetryCnt is written as retryCount;
 * every field defaults to null, so a key absent from the map leaves its field null.
 */
data class Api(

	@field:SerializedName("responseCode")
	var responseCode: String? = null,

	@field:SerializedName("responseText")
	var responseText: String? = null,

	@field:SerializedName("responseTimeMs")
	var responseTimeMs: Int? = null,

	@field:SerializedName("host")
	var host: String? = null,

	@field:SerializedName("path")
	var path: String? = null,

	@field:SerializedName("httpVerb")
	var httpVerb: String? = null,

	@field:SerializedName("apiCached")
	var apiCached: Boolean? = null,

	@field:SerializedName("queryParameters")
	var queryParameters: String? = null,

	@field:SerializedName("clientServiceResult")
	var clientServiceResult: String? = null,

	@field:SerializedName("traceId")
	var traceId: String? = null,

	@field:SerializedName("retry")
	var retry: Boolean? = null,

	@field:SerializedName("retryCount")
	var retryCount: Int? = null,

	@field:SerializedName("maxRetryCount")
	var maxRetryCount: Int? = null,

	@field:SerializedName("responseSize")
	var responseSize: Int? = null,

	@field:SerializedName("dataCenter")
	var dataCenter: String? = null,

	@field:SerializedName("willRetry")
	var willRetry: Boolean? = null,

	@field:SerializedName("reportedHeaders")
	var reportedHeaders: String? = null,

	@field:SerializedName("gql")
	var gql: Gql? = null,

	@field:SerializedName("architecture")
	var architecture : String? = null,

	@field:SerializedName("apis")
	var apis : List<ApisItem?>? = null,

	@field:SerializedName("websocketGuid")
	var webSocketGuid: String? = null


) : BaseModel(){
	companion object{
		/**
		 * A 40000-character response text becomes 15000 characters plus "...", 15003 in all, while
		 * one of exactly 30000 stays whole because the test is strictly greater.
		 */
		private const val MESSAGE_BODY_LENGTH = 30000

		// Strings longer than length are cut to their first 15000 characters plus "..."
		fun truncate(data : Any?, length: Int) : String?{
			// The cast throws ClassCastException for a non-String value, and a null value skips
			// the length test.
			if ((data as String?)?.let { it.length > length } == true){
				return data.take(15000) + "..."
			}
			// Null and strings no longer than length come back unchanged.
			return data
		}

		fun shouldPopulate(data: Map<String, Any?>): Boolean {
			// A key whose value is null still counts, since only containsKey is tested; any single
			// key, or any key Gql recognises, makes this true.
			return (data.containsKey("appApiResponseCode") ||
					data.containsKey("appApiResponseText") ||
					data.containsKey("appApiResponseTimeMs") ||
					data.containsKey("appApiHost") ||
					data.containsKey("appApiHost") ||
					data.containsKey("appApiPath") ||
					data.containsKey("appApiHttpVerb") ||
					data.containsKey("appApiCached") ||
					data.containsKey("appApiQueryParameters") ||
					data.containsKey("clientServiceResult") ||
					data.containsKey("appApiTraceId") ||
					data.containsKey("appApiRetry") ||
					data.containsKey("appApiRetryCnt") ||
					data.containsKey("appApiMaxRetryCnt") ||
					data.containsKey("appApiResponseSize") ||
					data.containsKey("appApiDataCenter") ||
					data.containsKey("appApiWillRetry") ||
					data.containsKey("apiReportedHeaders") ||
					Gql.shouldPopulate(data) ||
					data.containsKey("apiArchitecture") ||
					data.containsKey("websocketGuid"))
		}
	}

	/**
	 * Arguments are positional and must follow the primary constructor's order; only responseCode
	 * and traceId go through toString and accept any value type, while the other casts throw
	 * ClassCastException on a value of the wrong type.
	 */
	constructor(data: Map<String, Any?>) :
			this(data.get("appApiResponseCode")?.toString(),
				truncate(data.get("appApiResponseText") as String?, MESSAGE_BODY_LENGTH),
				data.get("appApiResponseTimeMs") as Int?,
				data.get("appApiHost") as String?,
				data.get("appApiPath") as String?,
				data.get("appApiHttpVerb") as String?,
				data.get("appApiCached") as Boolean?,
				data.get("appApiQueryParameters") as String?,
				data.get("clientServiceResult") as String?,
				data.get("appApiTraceId")?.toString() ,
				data.get("appApiRetry") as Boolean?,
				data.get("appApiRetryCnt") as Int?,
				data.get("appApiMaxRetryCnt") as Int?,
				data.get("appApiResponseSize") as Int?,
				data.get("appApiDataCenter") as String?,
				data.get("appApiWillRetry") as Boolean?,
				data.get("apiReportedHeaders") as String?,
				if (Gql.shouldPopulate(data)) Gql(data) else null,
				data.get("apiArchitecture") as String?,
				null,
					data.get("websocketGuid") as String?
			)
}

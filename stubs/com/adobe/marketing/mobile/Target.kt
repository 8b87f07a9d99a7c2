// Stand-in for the Adobe Target SDK, which no registry here serves: no experiment server is reached, so each request gets its default content.
package com.adobe.marketing.mobile

import com.adobe.marketing.mobile.target.TargetParameters
import com.adobe.marketing.mobile.target.TargetRequest
import java.util.UUID

object Target {
    @JvmField val EXTENSION: Class<*> = Target::class.java

    private val tntId = UUID.randomUUID().toString()

    fun retrieveLocationContent(requests: List<TargetRequest>, parameters: TargetParameters?) {
        requests.forEach { it.contentCallback(it.defaultContent) }
    }

    /** This install's Target id. */
    fun getTntId(callback: (String?) -> Unit) = callback(tntId)
}

// Stand-in for the Adobe mobile SDK core and its extensions, which no registry here serves: keeps what the app tracks, in order, instead of sending it.
package com.adobe.marketing.mobile

import android.app.Application
import java.util.UUID

enum class LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }

enum class MobilePrivacyStatus { OPT_IN, OPT_OUT, UNKNOWN }

object MobileCore {
    /** A tracked action or state: its name and its context data. */
    data class Hit(val name: String, val data: Map<String, String>?, val isState: Boolean)

    /** What the app tracked while opted in, oldest first. */
    val hits: MutableList<Hit> = mutableListOf()

    var privacyStatus = MobilePrivacyStatus.UNKNOWN
        private set

    var application: Application? = null
        private set

    fun setApplication(app: Application) {
        application = app
    }

    fun configureWithAppID(appId: String) {}

    fun setLogLevel(mode: LoggingMode) {}

    /** Registers the extensions and then answers the callback. */
    fun registerExtensions(extensions: List<Class<*>>, completionCallback: (Any?) -> Unit) = completionCallback(null)

    fun setPrivacyStatus(status: MobilePrivacyStatus) {
        privacyStatus = status
    }

    fun lifecycleStart(additionalContextData: Map<String, String>?) {}

    fun trackAction(action: String, contextData: Map<String, String>?) {
        if (privacyStatus != MobilePrivacyStatus.OPT_OUT) hits += Hit(action, contextData, false)
    }

    fun trackState(state: String, contextData: Map<String, String>?) {
        if (privacyStatus != MobilePrivacyStatus.OPT_OUT) hits += Hit(state, contextData, true)
    }
}

object Analytics {
    @JvmField val EXTENSION: Class<*> = Analytics::class.java
}

object Audience {
    @JvmField val EXTENSION: Class<*> = Audience::class.java
}

object Lifecycle {
    @JvmField val EXTENSION: Class<*> = Lifecycle::class.java
}

object Signal {
    @JvmField val EXTENSION: Class<*> = Signal::class.java
}

object UserProfile {
    @JvmField val EXTENSION: Class<*> = UserProfile::class.java
}

object Identity {
    @JvmField val EXTENSION: Class<*> = Identity::class.java

    private val experienceCloudId = UUID.randomUUID().toString()

    /** This install's visitor id. */
    fun getExperienceCloudId(callback: (String?) -> Unit) = callback(experienceCloudId)
}

/*
 * Holds the non-production endpoint base URLs that the debug screens can switch to from
 * production.
 */
package com.velbelix.spectrumnews.dev.helper

object DebugConstants {
    const val DEV_PINXT_URL = "https://api-uat.example"
    const val DEV_AEM_URL = "https://cms-dev.example/"
    const val DEV_RAVEN_URL = "https://feed-qa.example/"
    const val DEV_IPVS_URL = "https://auth-uat.example"
    const val QA_IPVS_URL = "https://auth-qa.example"
}

package com.velbelix.agency.api.auth

import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate
import com.velbelix.agency.api.auth.data.AuthApiType

/**
 * The two ways to sign in, REST and AccessEnabler, behind one delegate. [apiTypeOverride], when
 * set, makes every sign-in use that one.
 */
class SpectrumAuth(
    private val restApi: AuthRestApi,
    private val accessEnablerApi: AuthAccessEnablerApi,
    private val apiTypeOverride: AuthApiType? = null,
) {
    suspend fun init(delegate: IAccessEnablerDelegate) {
        restApi.setDelegate(delegate)
        accessEnablerApi.setDelegate(delegate)
    }

    suspend fun getApi(authApiType: AuthApiType): AuthApi? = when (authApiType) {
        AuthApiType.Rest -> restApi
        AuthApiType.AccessEnabler -> accessEnablerApi
    }

    suspend fun getApiTypeOverride(): AuthApiType? = apiTypeOverride
}

/*
 * Passes each AuthApi call unchanged to the wrapped AccessEnabler, so results come back through
 * the SDK delegate's callbacks rather than as return values.
 */
package com.velbelix.agency.api.auth

import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate
import com.adobe.adobepass.accessenabler.models.MetadataKey

/**
 * Signs in through the AccessEnabler SDK.
 */
class AuthAccessEnablerApi(private val accessEnabler: AccessEnabler) : AuthApi {
    /**
     * The delegate is set through the AccessEnabler class rather than on the wrapped instance.
     */
    override fun setDelegate(delegate: IAccessEnablerDelegate) = AccessEnabler.setDelegate(delegate)

    override fun setRequestor(requestorId: String) = accessEnabler.setRequestor(requestorId)

    override fun checkAuthentication() = accessEnabler.checkAuthentication()

    override fun getAuthentication() = accessEnabler.getAuthentication()

    override fun setSelectedProvider(mvpdId: String?) = accessEnabler.setSelectedProvider(mvpdId)

    override fun getSelectedProvider() = accessEnabler.getSelectedProvider()

    /** A null resource asks for nothing. */
    override fun getAuthorization(resourceId: String?) {
        resourceId?.let { accessEnabler.getAuthorization(it) }
    }

    override fun checkPreauthorizedResources(resourcesArray: ArrayList<String>?) =
        accessEnabler.checkPreauthorizedResources(resourcesArray)

    override fun getMetadata(metadataKey: MetadataKey) = accessEnabler.getMetadata(metadataKey)

    override fun logout() = accessEnabler.logout()
}

package com.velbelix.agency.api.auth

import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate
import com.adobe.adobepass.accessenabler.models.MetadataKey

/**
 * One way to sign in with a TV provider. Every call answers through the delegate's callbacks.
 */
interface AuthApi {
    fun setDelegate(delegate: IAccessEnablerDelegate)
    fun setRequestor(requestorId: String)
    fun checkAuthentication()
    fun getAuthentication()
    fun setSelectedProvider(mvpdId: String?)
    fun getSelectedProvider()
    fun getAuthorization(resourceId: String?)
    fun checkPreauthorizedResources(resourcesArray: ArrayList<String>?)
    fun getMetadata(metadataKey: MetadataKey)
    fun logout()
}

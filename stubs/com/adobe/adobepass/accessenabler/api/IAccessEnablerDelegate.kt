// Stand-in for the Adobe AccessEnabler SDK, which no registry here serves: the callbacks through which the sign-in provider answers.
package com.adobe.adobepass.accessenabler.api

import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus
import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.models.MetadataStatus
import com.adobe.adobepass.accessenabler.models.Mvpd

interface IAccessEnablerDelegate {
    fun setRequestorComplete(status: Int)
    fun setAuthenticationStatus(status: Int, errorCode: String)
    fun setToken(token: String, resourceId: String)
    fun tokenRequestFailed(resourceId: String, errorCode: String, errorDescription: String)
    fun selectedProvider(mvpd: Mvpd?)
    fun displayProviderDialog(mvpds: ArrayList<Mvpd>)
    fun navigateToUrl(url: String)
    fun preauthorizedResources(resources: ArrayList<String>)
    fun setMetadataStatus(key: MetadataKey, result: MetadataStatus)
    fun status(status: AdvancedStatus)
}

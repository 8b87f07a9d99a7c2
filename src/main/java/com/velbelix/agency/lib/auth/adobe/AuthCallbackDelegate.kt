/*
 * Turns the sign-in library's delegate callbacks into AuthManager calls. Status 1 is read as
 * success, and known metadata keys become AdobeUserMetadata. Each error is passed to the error
 * logger first and then to the manager.
 */
package com.velbelix.agency.lib.auth.adobe

import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate
import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus
import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.models.MetadataStatus
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.velbelix.agency.lib.auth.IAuthErrorLogger

/**
 * Hands the callbacks of either sign-in API on to [AuthManager], and logs their errors.
 */
class AuthCallbackDelegate(
    private val authManager: AuthManager,
    private val authErrorLogger: IAuthErrorLogger
) : IAccessEnablerDelegate {

    override fun setRequestorComplete(status: Int) = authManager.onAppRegisterUpdated(status == 1)

    override fun setAuthenticationStatus(status: Int, errorCode: String) {
        // Logging needs both a failed status and a non-empty error code. The manager receives the
        // boolean in every case.
        if (status != 1 && errorCode.isNotEmpty()) authErrorLogger.onAuthError("Authentication failed", errorCode)
        authManager.onIsAuthenticatedUpdated(status == 1)
    }

    override fun setToken(token: String, resourceId: String) = authManager.onIsAuthorized(resourceId, token)

    override fun tokenRequestFailed(resourceId: String, errorCode: String, errorDescription: String) {
        authErrorLogger.onAuthError(errorDescription, errorCode)
        // Passing null instead of a token marks the authorization of this resource as failed.
        authManager.onIsAuthorized(resourceId, null)
    }

    override fun selectedProvider(mvpd: Mvpd?) = authManager.onGetSelectedProviderResult(mvpd)

    override fun displayProviderDialog(mvpds: ArrayList<Mvpd>) = authManager.onRequestShowProviders()

    override fun navigateToUrl(url: String) = authManager.onNavigateToUrl(url)

    override fun preauthorizedResources(resources: ArrayList<String>) = authManager.onPreauthorizedResources(resources)

    override fun setMetadataStatus(key: MetadataKey, result: MetadataStatus) {
        // Unrecognised metadata keys produce no call at all.
        AdobeUserMetadataType.fromMetadataKey(key)?.let { authManager.onUserMetadata(AdobeUserMetadata(it, result.value)) }
    }

    override fun status(status: AdvancedStatus) {
        authErrorLogger.onAuthError(status.message ?: "", status.id)
        // The manager gets the status as an exception built by AdobeIOException.fromStatus after
        // it has been logged.
        authManager.onAccessEnablerError(AdobeIOException.fromStatus(status))
    }
}

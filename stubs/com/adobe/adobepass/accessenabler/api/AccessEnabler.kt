// Stand-in for the Adobe AccessEnabler SDK (the TV-provider sign-in service), which no registry here serves.
// It answers signed out and not entitled; only a test's own call to signInForTest sets a signed-in account.
package com.adobe.adobepass.accessenabler.api

import android.content.Context
import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus
import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.models.MetadataStatus
import com.adobe.adobepass.accessenabler.models.Mvpd

class AccessEnabler private constructor() {
    private var requestorId: String? = null
    private var selectedProviderId: String? = null

    fun setRequestor(requestorId: String) {
        this.requestorId = requestorId
        delegate?.setRequestorComplete(1)
    }

    fun checkAuthentication() {
        delegate?.setAuthenticationStatus(if (isSignedIn()) 1 else 0, if (isSignedIn()) "" else AdvancedStatus.N000.id!!)
    }

    /** Signed out, it asks the app to show its provider picker. */
    fun getAuthentication() {
        if (isSignedIn()) delegate?.setAuthenticationStatus(1, "") else delegate?.displayProviderDialog(arrayListOf())
    }

    fun setSelectedProvider(mvpdId: String?) {
        selectedProviderId = mvpdId
        checkAuthentication()
    }

    fun getSelectedProvider() {
        delegate?.selectedProvider(account?.providerId?.takeIf { isSignedIn() }?.let { Mvpd(it) })
    }

    fun getAuthorization(resourceId: String) {
        val entitled = account?.takeIf { isSignedIn() }?.entitledResources?.contains(resourceId) == true
        if (entitled) delegate?.setToken("token-$resourceId", resourceId)
        else delegate?.tokenRequestFailed(resourceId, "Z100", "Not authorized")
    }

    fun checkAuthorization(resourceId: String) = getAuthorization(resourceId)

    fun checkPreauthorizedResources(resources: ArrayList<String>?) {
        val entitled = account?.takeIf { isSignedIn() }?.entitledResources.orEmpty()
        delegate?.preauthorizedResources(ArrayList(resources.orEmpty().filter { it in entitled }))
    }

    fun getMetadata(key: MetadataKey) {
        delegate?.setMetadataStatus(key, MetadataStatus(key, account?.takeIf { isSignedIn() }?.metadata?.get(key.name)))
    }

    fun logout() {
        selectedProviderId = null
        account = null
        delegate?.setAuthenticationStatus(0, "")
    }

    private fun isSignedIn() = requestorId != null && account != null && account?.providerId == selectedProviderId

    /** A signed-in account that a test sets up. */
    class TestAccount(
        val providerId: String,
        val entitledResources: Set<String>,
        val metadata: Map<String?, String> = emptyMap()
    )

    object Factory {
        private var instance: AccessEnabler? = null

        fun getInstance(context: Context, softwareStatement: String?, redirectUrl: String?): AccessEnabler =
            instance ?: AccessEnabler().also { instance = it }
    }

    companion object {
        private var delegate: IAccessEnablerDelegate? = null
        private var account: TestAccount? = null

        fun setDelegate(delegate: IAccessEnablerDelegate) {
            this.delegate = delegate
        }

        /** Only tests call this: the provider then answers signed in once that provider is selected. */
        fun signInForTest(testAccount: TestAccount?) {
            account = testAccount
        }
    }
}

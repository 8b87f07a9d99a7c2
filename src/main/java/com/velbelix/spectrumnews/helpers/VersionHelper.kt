/*
 * Decides whether the installed app is older than the minimum version in a VersionConfig and, if
 * so, shows a single update dialog; when the version is acceptable again, it dismisses any dialog
 * it showed earlier. One UpdateDialogFragment reference is kept across calls, so repeated checks
 * reuse the dialog that is already open instead of stacking new ones.
 */
package com.velbelix.spectrumnews.helpers

import androidx.fragment.app.FragmentManager
import com.velbelix.spectrumnews.BuildConfig
import com.velbelix.spectrumnews.UpdateDialogFragment
import com.velbelix.spectrumnews.data.VersionConfig
import org.semver4j.Semver

object VersionHelper {

    private val thisVersion: Semver

    /**
     * Coerce accepts loose forms, e.g. "5.2" becomes 5.2.0; an unparseable VERSION_NAME throws the
     * first time this object is touched.
     */
    init {
        thisVersion = Semver.coerce(BuildConfig.VERSION_NAME)
            ?: throw IllegalStateException("Invalid VERSION_NAME: ${BuildConfig.VERSION_NAME}")
    }

    /**
     * Null means no dialog is showing; displayDialog sets it and the else branch below clears it.
     */
    private var fragment: UpdateDialogFragment? = null

    fun forceUpgradeIfApplicable(
        versionConfig: VersionConfig,
        supportFragmentManager: FragmentManager,
        updateButtonText: String,
        forceUpdateDebugFlag: Boolean
    ): Boolean {
        val minimumVersion = Semver.coerce(versionConfig.minimumVersion)

        // An unparseable minimum version also shows the update dialog
        return if (minimumVersion == null || thisVersion.isLowerThan(minimumVersion)) {
            displayDialog(versionConfig, supportFragmentManager, updateButtonText)
            true
        } else {
            if (fragment?.isAdded == true) {
                fragment?.dismiss()
                fragment = null
            }
            false
        }
    }

    private fun displayDialog(
        versionConfig: VersionConfig,
        supportFragmentManager: FragmentManager,
        updateButtonText: String
    ) {
        if(fragment == null) {
            fragment = UpdateDialogFragment.newInstance(
                versionConfig.title,
                versionConfig.message,
                versionConfig.storeLink,
                updateButtonText
            )
            // The manager is checked before show because show commits a fragment transaction,
            // which fails once state is saved; clearing the reference lets a later call try again.
            if(supportFragmentManager.isDestroyed || supportFragmentManager.isStateSaved) {
                fragment = null
                return
            }
            fragment?.let { dialog ->
                dialog.show(supportFragmentManager, "")
            }
        }
    }

}

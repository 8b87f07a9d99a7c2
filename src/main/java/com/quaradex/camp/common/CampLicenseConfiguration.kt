package com.quaradex.camp.common

/**
 * @param contentId PIN ID. If using CABLE license provider, the content ID will be used as ticket url on request headers. Must NOT be null if using CABLE license provider.
 * @param licenseUrl The drm license url. License proxy (CDM) may override it if override is true before playback.
 * @param forceProvidedLicenseUrl Forces using the provided licenseUrl in constructor. If true, won't be overridden by license proxy.
 * @param sessionKeepAlive Whether a persistent license should be requested.
 * @param multiKeyDrm True to allow multiple DRM keys to be used.
 * @param licenseRequestMaxDelayMs The max delay allowed between license requests, after which the play session considered outdated.
 * @param maxSavedLicenses The maximum number of most recently used offline licenses to retain.
 * @param drmToken Token identifying who is requesting licenses and what assets they are allowed access to.
 * @param drmTokenCallback Used to refresh the drmToken during the streaming session.
 * @param headerMap contains headers which will be transformed into complex headers according to the key-value mapping.
 */
class CampLicenseConfiguration(
  val contentId: String?,
  val licenseUrl: String?,
  val forceProvidedLicenseUrl: Boolean = false,
  val sessionKeepAlive: Boolean = true,
  val multiKeyDrm: Boolean = false,
  val licenseRequestMaxDelayMs: Long = 0,
  val maxSavedLicenses: Int = 0,
  val drmToken: String?,
  val drmTokenCallback: DrmTokenCallback? = null,
  val headerMap: Map<String, String>? = null
) {

  /**
   * Supplies a fresh drmToken during the streaming session, because drmToken is a val fixed when
   * the configuration is built.
   */
  interface DrmTokenCallback {
    /**
     * The return type is nullable, so callers must handle the case where no refreshed token is
     * available.
     */
    fun refreshDrmToken(): String?
  }

}

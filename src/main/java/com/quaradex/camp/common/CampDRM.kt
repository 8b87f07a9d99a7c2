package com.quaradex.camp.common

/**
 * [playClearSampleWithoutKeys] Set to true if the platform allows playing clear samples of encrypted content without session/drm keys
 * [forceL3Security] Use an L3 (software) security level for widevine DRM.
 * [forceDrmCertProvisioning] Force drm certificate provisioning on startup.
 * [forceCenc] Force use of the CENC (common content encryption) decrypter for all manifest types.
 * [secureSurface] Set true to mark sessions as requiring a secure output
 * [useOverrideDrmUrl] Whether to use an override drm url for licenses instead of the one in the asset.
 * [piNxtEnabled] whether to enable pi nxt headers.
 *
 */
data class CampDRM(
  val licenseConfig: CampLicenseConfiguration,
  val playClearSampleWithoutKeys: Boolean = false,
  val forceL3Security: Boolean = false,
  val forceDrmCertProvisioning: Boolean = false,
  val forceCenc: Boolean = false,
  val secureSurface: Boolean = false,
  val useOverrideDrmUrl: Boolean = false,
  val piNxtEnabled: Boolean = false
)

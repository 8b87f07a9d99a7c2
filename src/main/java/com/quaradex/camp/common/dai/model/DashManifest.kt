package com.quaradex.camp.common.dai.model

import org.simpleframework.xml.Root

/**
 * The DAI view of a DASH manifest; elements and attributes not named here are skipped.
 */
@Root(name = "MPD", strict = false)
class DashManifest

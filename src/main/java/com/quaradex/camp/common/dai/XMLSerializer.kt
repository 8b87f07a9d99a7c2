package com.quaradex.camp.common.dai

import com.quaradex.camp.common.AbstractCampPlayer
import org.simpleframework.xml.core.Persister

/**
 * Reads DAI manifests into the [com.quaradex.camp.common.dai.model] classes. [player] receives
 * the errors; the player that is playing sets it.
 */
object XMLSerializer {
    @Volatile
    var player: AbstractCampPlayer? = null

    val simpleXmlPersister = Persister()
}

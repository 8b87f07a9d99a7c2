/*
 * Holds optional boundary styles for administrative levels 0 through 4. Each level can be set
 * directly or through its with-method, which returns this same instance so calls chain. A level
 * left null carries no style of its own.
 */
package com.weather.pangea.layer.choropleth

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.visual.BoundaryStyle

@ExperimentalPangeaApi
class AdministrativeStyleOptions {

    /**
     * Every level starts as null, and each with-method also accepts null to clear a level again.
     */
    var level0: BoundaryStyle? = null

    fun withLevel0(level0: BoundaryStyle?): AdministrativeStyleOptions {
        this.level0 = level0
        return this
    }

    var level1: BoundaryStyle? = null

    fun withLevel1(level1: BoundaryStyle?): AdministrativeStyleOptions {
        this.level1 = level1
        return this
    }

    var level2: BoundaryStyle? = null

    fun withLevel2(level2: BoundaryStyle?): AdministrativeStyleOptions {
        this.level2 = level2
        return this
    }

    var level3: BoundaryStyle? = null

    fun withLevel3(level3: BoundaryStyle?): AdministrativeStyleOptions {
        this.level3 = level3
        return this
    }

    var level4: BoundaryStyle? = null

    fun withLevel4(level4: BoundaryStyle?): AdministrativeStyleOptions {
        this.level4 = level4
        return this
    }
}

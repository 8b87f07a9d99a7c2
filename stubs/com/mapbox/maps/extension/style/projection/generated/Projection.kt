// Stand-in for Mapbox Maps v11's style projection, which no registry here serves: the style keeps it.
package com.mapbox.maps.extension.style.projection.generated

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName

class Projection(val name: ProjectionName)

fun projection(name: ProjectionName) = Projection(name)

fun Style.setProjection(value: Projection) { projection = value }

fun Style.getProjection(): Projection? = projection

// Stand-in for Mapbox Maps v11's projection names, which no registry here serves.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class ProjectionName(val value: String) { MERCATOR("mercator"), GLOBE("globe") }

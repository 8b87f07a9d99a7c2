// Stand-in for Mapbox Maps v11's style transition, which no registry here serves.
package com.mapbox.maps.extension.style.types

data class StyleTransition(val duration: Long, val delay: Long) {
    class Builder {
        private var duration = 0L
        private var delay = 0L
        fun duration(value: Long) = apply { duration = value }
        fun delay(value: Long) = apply { delay = value }
        fun build() = StyleTransition(duration, delay)
    }
}

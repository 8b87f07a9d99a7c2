package com.weather.pangea.mapbox.overlay

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.mapbox.zoomScale
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleStepList

/**
 * applies the zoom scale of [scaleFactor] to this circle radius expression.
 * A [DoubleStepList] is not supported; a warning is logged and the expression is returned unchanged.
 * @see zoomScale
 * @return the scaled [Expression]
 */
fun Expression.circleRadiusZoomScale(scaleFactor: CalculatedDouble): Expression {
    // A step list is not applied; a warning is logged and the radius keeps no zoom scale.
    if (scaleFactor is DoubleStepList) {
        val severity = Severity.Warn
        // The tag is built and the writers are called only when Warn meets the configured minimum
        // severity.
        if (PangeaLogConfig.minSeverity <= severity) {
            val tag = "${PangeaLogConfig.tag}: CircleRadiusZoomScale"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, "DoubleStepList is not supported at the moment", tag, null)
            }
        }
        // Returns the receiver unchanged, not a copy.
        return this
    }
    return zoomScale(scaleFactor)
}

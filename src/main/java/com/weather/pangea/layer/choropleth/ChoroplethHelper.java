/*
 * Builds the default boundary rules a choropleth builder starts with: three rules that share one
 * style, each showing one administration level over a zoom band. The bands meet end to end, from
 * zoom 0 up to the rule builder's maximum.
 */
package com.weather.pangea.layer.choropleth;

import android.graphics.Color;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.model.overlay.StrokeStyleBuilder;
import com.weather.pangea.util.measurements.Dp;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

final class ChoroplethHelper {
    private static final float DEFAULT_STROKE_OPACITY = 0.2f;
    private static final float DEFAULT_STROKE_WIDTH = 0.5f;
    /**
     * Zoom where each level's band starts, which is also where the previous band ends. So LEVEL_0
     * covers 0 to 3.5, LEVEL_1 covers 3.5 to 6, and LEVEL_2 covers 6 to 24.
     */
    private static final double DEFAULT_LEVEL_0_ZOOM = 0.0;
    private static final double DEFAULT_LEVEL_1_ZOOM = 3.5;
    private static final double DEFAULT_LEVEL_2_ZOOM = 6;

    private ChoroplethHelper() {
    }

    private static BoundaryStyle createBoundaryStyle(PangeaConfig config) {
        // Only the stroke is set: black at 0.2 opacity, with 0.5 dp converted to pixels through
        // the application context, so line width follows screen density. The fill keeps the style
        // builder's transparent palette.
        return new BoundaryStyleBuilder()
            .setStrokeStyle(new StrokeStyleBuilder()
                                .setColor(Color.BLACK)
                                .setOpacity(DEFAULT_STROKE_OPACITY)
                                .setWidth(Dp.toPixel(DEFAULT_STROKE_WIDTH, config.getApplicationContext()))
                                .build())
            .build();
    }

    static Collection<BoundaryRule> createChoroplethBoundaryRules(PangeaConfig config) {
        BoundaryStyle boundaryStyle = createBoundaryStyle(config);
        // Each range satisfies modifyZoomRange's rule that min is below max. The returned list is
        // unmodifiable.
        return Collections.unmodifiableList(
            Arrays.asList(
                new BoundaryRuleBuilder()
                    .setBoundaryStyle(boundaryStyle)
                    .setAdministrationLevel(AdministrationLevel.LEVEL_0)
                    .modifyZoomRange(DEFAULT_LEVEL_0_ZOOM, DEFAULT_LEVEL_1_ZOOM)
                    .build(),
                new BoundaryRuleBuilder()
                    .setBoundaryStyle(boundaryStyle)
                    .setAdministrationLevel(AdministrationLevel.LEVEL_1)
                    .modifyZoomRange(DEFAULT_LEVEL_1_ZOOM, DEFAULT_LEVEL_2_ZOOM)
                    .build(),
                new BoundaryRuleBuilder()
                    .setBoundaryStyle(boundaryStyle)
                    .setAdministrationLevel(AdministrationLevel.LEVEL_2)
                    .modifyZoomRange(DEFAULT_LEVEL_2_ZOOM, BoundaryRuleBuilder.DEFAULT_MAX_ZOOM)
                    .build()
            )
        );
    }
}

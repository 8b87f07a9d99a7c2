/*
 * Builds Mapbox line layers that color traffic road segments by speed bucket. The public
 * createLayers makes one layer per RoadSpec, all reading "source-layer" of the given source. Each
 * layer is filtered to segments whose flow is not two-way and whose road class is one of the
 * spec's types. Width and offset come from the spec, with the offset multiplied by a scale that is
 * 0 for the single flow group built here.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.belronor.mapsdk.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class TrafficFlowLayerGroupFiller implements LayerGroupFiller {

    private static final String ROAD_TYPE_KEY = "inrix.frc";

    private static final String FLOW_KEY = "inrix.flow";
    private static final int TWO_WAY_FLOW = 2;

    private static final String LEFT_HANDED_KEY = "inrix.leftHanded";

    private static final String SPEED_BUCKET_KEY = "inrix.speedBucket";
    private static final int VERY_SLOW_TRAFFIC_BUCKET = 0;
    private static final int SLOW_TRAFFIC_BUCKET = 1;
    private static final int MEDIUM_TRAFFIC_BUCKET = 2;
    private static final int FAST_TRAFFIC_BUCKET = 3;

    /**
     * Road classes grouped by width: classes 5 and 6 are drawn 1 dp wide, class 4 at 1.5, class 3
     * at 2, and classes 0 to 2 at 2.5, with each offset half its width. Every spec must list at
     * least one type, because the first type becomes part of the layer name.
     */
    private static final RoadSpec[] ROAD_SPECS = {
        new RoadSpec(1f, .5f, 5, 6),
        new RoadSpec(1.5f, .75f, 4),
        new RoadSpec(2f, 1f, 3),
        new RoadSpec(2.5f, 1.25f, 0, 1, 2)
    };

    private final Context context;

    public TrafficFlowLayerGroupFiller(Context context) {
        this.context = context;
    }

    /**
     * Layer names take the form traffic-<group>-<first type>-<source>, and createSpeedLayer
     * appends "sp"; for a source named tiles the first layer is traffic-flow-5-tilessp.
     */
    private Collection<Layer> createLayers(String layerGroup, float offsetScale,
                                                 Expression flowFilter, String sourceName, int minZoom) {

        Collection<Layer> layers = new ArrayList<>(ROAD_SPECS.length);

        for (RoadSpec roadSpec : ROAD_SPECS) {
            String layerName = String.format(Locale.US, "traffic-%s-%d-%s", layerGroup, roadSpec.types[0], sourceName);
            layers.add(createSpeedLayer(roadSpec, layerName, offsetScale, flowFilter, sourceName, minZoom));
        }

        return layers;
    }

    private LineLayer createSpeedLayer(RoadSpec roadSpec, String parentLayerName, float offsetScale,
                                             Expression flowFilter, String sourceName, int minZoom) {

        String layerName = parentLayerName + "sp";

        LineLayer layer = new LineLayer(layerName, sourceName);
        layer.setSourceLayer("source-layer");
        layer.setMinZoom(minZoom);

        Expression roadFilter;
        // A single type becomes a plain equality test; several types are combined under an "any"
        // filter, so a segment matches if its class equals any of them.
        if (roadSpec.types.length == 1) {
            roadFilter = Expression.eq(Expression.get(ROAD_TYPE_KEY), roadSpec.types[0]);
        } else {
            FilterStatementList any = new FilterStatementList("any");
            for (int roadType : roadSpec.types) {
                any.add(Expression.eq(Expression.get(ROAD_TYPE_KEY), roadType));
            }
            roadFilter = any;
        }
        layer.setFilter(Expression.all(flowFilter, roadFilter));
        // Buckets 0 to 3 map to the very slow, slow, medium and fast colors; any other or missing
        // bucket falls through to the closed color.
        layer.setProperties(
                PropertyFactory.lineColor(
                        Expression.match(Expression.get(SPEED_BUCKET_KEY),
                                Expression.literal(VERY_SLOW_TRAFFIC_BUCKET), Expression.color(ContextCompat.getColor(context,R.color.map_traffic_flow_very_slow)),
                                Expression.literal(SLOW_TRAFFIC_BUCKET), Expression.color(ContextCompat.getColor(context,R.color.map_traffic_flow_slow)),
                                Expression.literal(MEDIUM_TRAFFIC_BUCKET), Expression.color(ContextCompat.getColor(context,R.color.map_traffic_flow_medium)),
                                Expression.literal(FAST_TRAFFIC_BUCKET), Expression.color(ContextCompat.getColor(context,R.color.map_traffic_flow_fast)),
                                Expression.color(ContextCompat.getColor(context,R.color.map_traffic_flow_closed)))),
                PropertyFactory.lineWidth(roadSpec.widthDp),
                PropertyFactory.lineOffset(roadSpec.offset * offsetScale));

        return layer;
    }

    @Override
    public List<Layer> createLayers(String sourceName, int minZoom, int fadeInTime) {

        List<Layer> layers = new ArrayList<>(18);

        // Segments whose flow equals 2 are excluded, and minZoom is applied to every layer built.
        layers.addAll(createLayers("flow", 0.f,
            Expression.neq(Expression.get(FLOW_KEY), TWO_WAY_FLOW), sourceName, minZoom));

        return layers;
    }

    private static class RoadSpec {

        final float widthDp;
        final float offset;
        final int[] types;

        RoadSpec(float widthDp, float offset, int... types) {
            this.widthDp = widthDp;
            this.offset = offset;
            this.types = types;
        }
    }
}

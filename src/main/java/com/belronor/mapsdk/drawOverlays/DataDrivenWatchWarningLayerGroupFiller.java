/*
 * Builds the Mapbox fill and line layers that draw watch and warning alerts of one category.
 * createLayers looks up the category's styles, which were loaded in the constructor, and for each
 * style matches features by phenomena and significance, plus country code when that has two
 * characters. Each match is joined with a shared filter that drops message type 3 and alerts
 * already expired when the layers were built. The WatchWarningStyler decides whether fills and
 * outlines are drawn and may override fill opacity; when the category has no style, one default
 * fill and stroke pair covers every feature the shared filter passes.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.belronor.mapsdk.InventoryCommon;
import com.belronor.mapsdk.log.MLog;
import androidx.core.graphics.ColorUtils;
import com.belronor.mapsdk.xml.WSIMapWnWSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DataDrivenWatchWarningLayerGroupFiller implements LayerGroupFiller {
    /**
     * Feature property keys read by the filter expressions.
     */
    private static final String MESSAGE_TYPE_CODE = "messageTypeCode";
    private static final String PHENOMENA_KEY = "phenomena";
    private static final String SIGNIFICANCE_KEY = "significance";
    private static final String EXPIRE_KEY = "expireTimeUTC";
    private static final String COUNTRYCODE_KEY = "countryCode";
    private final InventoryCommon.AlertCategories alertCategory;
    private final WSIMapWnWSettings.AlertStyles alertStyles;
    private final WatchWarningStyler styler;

    public DataDrivenWatchWarningLayerGroupFiller(Context __context, InventoryCommon.AlertCategories __category, WatchWarningStyler __styler) {
        alertCategory = __category;
        // Styles are fetched once, when the filler is constructed.
        alertStyles = WSIMapWnWSettings.getAlertStyles(__context);
        styler = __styler;
    }

    /**
     * Joins the filters with all(), so a feature must pass every one of them.
     */
    private Expression combineFilters(Expression... __filterExpressionList) {
        return Expression.all(__filterExpressionList);
    }


    @SuppressWarnings("WeakerAccess")
    private Expression createExcludeType3() {
        Expression typeProperty = Expression.get(MESSAGE_TYPE_CODE);

        // Keeps features without a message type code or with any type other than 3.
        final int TYPE_3 = 3;

        return Expression.any(
                Expression.not(Expression.has(MESSAGE_TYPE_CODE)),
                Expression.neq(typeProperty, TYPE_3)
        );
    }

    /**
     * The layer id is the name plus "_fill" and the opacity is 1, so any transparency comes from
     * the color's own alpha.
     */
    private Layer createFillLayer(String __name, String __sourceId, Expression __filterperties, int __color) {
        //noinspection SpellCheckingInspection
        FillLayer fillLayer = new FillLayer(__name + "_fill", __sourceId);
        fillLayer.setFilter(__filterperties);
        //noinspection SpellCheckingInspection
        fillLayer.setSourceLayer("source-layer");
        fillLayer.setProperties(
                PropertyFactory.fillColor(__color),
                PropertyFactory.fillOpacity(1.0F)
        );
        return fillLayer;
    }

    /**
     * The "_stroke" suffix keeps this id distinct from the fill layer built from the same name.
     */
    private Layer createStrokeLayer(String __name, String __sourceId, Expression __filterPerties, @SuppressWarnings("SameParameterValue") int __color, float __lineWidth) {
        //noinspection SpellCheckingInspection
        LineLayer strokeLayer = new LineLayer(__name + "_stroke", __sourceId);
        //noinspection SpellCheckingInspection
        strokeLayer.setSourceLayer("source-layer");
        strokeLayer.setProperties(
                PropertyFactory.lineWidth(__lineWidth),
                PropertyFactory.lineColor(__color)
        );
        strokeLayer.setFilter(__filterPerties);

        return strokeLayer;
    }

    private Expression createTimeFilter(long timeMs) {
        // expireTimeUTC is compared in seconds, so the millisecond clock is truncated first:
        // 90,500 ms becomes 90. Features without an expiry always pass.
        long timeSecondsNow = TimeUnit.MILLISECONDS.toSeconds(timeMs);
        return Expression.any(
                Expression.not(Expression.has(EXPIRE_KEY)),
                Expression.gte(Expression.get(EXPIRE_KEY), timeSecondsNow)
        );
    }

    @Override
    public List<Layer> createLayers(String __sourceId, int __minZoom, int __maxZoom) {
        // The clock is read once, so every layer from this call shares one expiry cutoff; alerts
        // that expire later stay visible until the layers are created again.
        final long timeMs = System.currentTimeMillis();
        Expression filterTime = createTimeFilter(timeMs);
        Expression filterCombo = combineFilters(createExcludeType3(), filterTime);

        List<WSIMapWnWSettings.Style> alertStyleList = alertStyles.get(alertCategory);
        List<Layer> layerList;

        if (alertStyleList == null || alertStyleList.isEmpty()) {
            //No alerts style for this category, fallback to default generic style
            MLog.d.tagMsg(this, "Missing WnW style for ", alertCategory);
            // The fallback name puts 9999 where the per-style format below puts the priority.
            String filler1234 = String.format("Alert#9999_%s", __sourceId);
            // These are ARGB values: a half-transparent blue fill (alpha 0x80) and a fully opaque
            // red stroke of width 1.
            int defaultTransparentBlue = 0x800000FF;
            int defaultRed = 0xFFFF0000;

            layerList = new ArrayList<>(2);
            layerList.add(createFillLayer(filler1234, __sourceId, filterCombo, defaultTransparentBlue));
            layerList.add(createStrokeLayer(filler1234, __sourceId, filterCombo, defaultRed, 1.0F));
        } else {
            //We have a list of styles, process each and create layers
            layerList = new ArrayList<>(alertStyleList.size() * 2);

            for (WSIMapWnWSettings.Style style : alertStyleList) {
                // The first key names the layers; an empty psList would throw
                // IndexOutOfBoundsException here.
                WSIMapWnWSettings.Style.AlertKeys psKey = style.psList.get(0);

                // For example, priority 7, source "wnw", phenomena "P" and significance "S" give
                // "Alert#0007_wnw_P_S", with Locale.US fixing how the digits are formatted.
                String name = String.format(
                        Locale.US,
                        "Alert#%04d_%s_%s_%s",
                        style.priority.value,
                        __sourceId,
                        psKey.phenomena,
                        psKey.significance
                );

                Expression currentFilter;
                // Several keys become one FilterStatementList created with "any", which holds one
                // all() clause per key.
                if (style.psList.size() > 1) {
                    currentFilter = new FilterStatementList("any");

                    for (WSIMapWnWSettings.Style.AlertKeys psKeyTmp : style.psList) {
                        Expression filterPS;
                        // This uses the same two-character country code rule as the single-key
                        // case; a null countryCode throws NullPointerException.
                        if (psKeyTmp.countryCode.length() == 2) {
                            filterPS = Expression.all(
                                    Expression.eq(Expression.get(SIGNIFICANCE_KEY), psKeyTmp.significance),
                                    Expression.eq(Expression.get(PHENOMENA_KEY), psKeyTmp.phenomena),
                                    Expression.eq(Expression.get(COUNTRYCODE_KEY), psKeyTmp.countryCode)
                            );
                        } else {
                            filterPS = Expression.all(
                                    Expression.eq(Expression.get(SIGNIFICANCE_KEY), psKeyTmp.significance),
                                    Expression.eq(Expression.get(PHENOMENA_KEY), psKeyTmp.phenomena)
                            );
                        }
                        ((FilterStatementList) currentFilter).add(filterPS);
                    }
                } else if (psKey.countryCode.length() == 2) {
                    // With a single key, the country code is compared only when it has exactly two characters.
                    currentFilter = Expression.all(
                            Expression.eq(Expression.get(SIGNIFICANCE_KEY), psKey.significance),
                            Expression.eq(Expression.get(PHENOMENA_KEY), psKey.phenomena),
                            Expression.eq(Expression.get(COUNTRYCODE_KEY), psKey.countryCode)
                    );
                } else {
                    currentFilter = Expression.all(
                            Expression.eq(Expression.get(SIGNIFICANCE_KEY), psKey.significance),
                            Expression.eq(Expression.get(PHENOMENA_KEY), psKey.phenomena)
                    );
                }

                // Fill and stroke start from the same key filter, and each is joined with the time
                // and type-3 filter only if its layer is built.
                Expression filterFill = currentFilter;
                Expression filterStroke = currentFilter;

                // A fill needs both the style's drawFilled flag and the styler's drawFill.
                if (style.drawFilled.value && styler.drawFill()) {


                    // Use fill color, with the styler's opacity as alpha when set
                    int color = style.fillColor.value;
                    if (styler.fillOpacity() > 0) {
                        // The opacity is scaled to 0-255 and rounded, so 0.5 gives alpha 128; a
                        // zero or negative opacity keeps the style color's alpha.
                        color = ColorUtils.setAlphaComponent(color, Math.round(styler.fillOpacity() * 255F));
                    }

                    filterFill = combineFilters(filterFill, filterCombo);

                    Layer fillLayer = createFillLayer(name, __sourceId, filterFill, color );
                    layerList.add(fillLayer);
                }

                // The outline uses the style's own color and thickness; the styler only switches
                // it on or off.
                if (style.drawOutlined.value && styler.drawLine()) {
                    filterStroke = combineFilters(filterStroke, filterCombo);
                    int strokeColor = style.outlineColor.value;
                    float lineWidth = style.outlineThickness.value;
                    Layer strokeLayer = createStrokeLayer(name, __sourceId, filterStroke, strokeColor, lineWidth);
                    layerList.add(strokeLayer);
                }
            }
        }
        // Layers come out in style-list order, with the fill before the stroke for each style.
        return layerList;
    }

}

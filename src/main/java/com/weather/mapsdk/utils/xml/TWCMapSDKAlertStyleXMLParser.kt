/*
 * Reads alert styles from an XML raw resource. loadAlertStyles opens the resource and parses it
 * into a DOM document. parseStyles then turns each Style element under an Alert element into an
 * AlertStyle. The finished list is sorted so that styles with a higher priority come first.
 * Attributes that are missing come back from DOM as empty strings, so numbers and colours fall
 * back to AlertStyle.default and the text fields stay empty.
 */
package com.weather.mapsdk.utils.xml

import android.content.Context

import androidx.annotation.RawRes

import com.weather.mapsdk.enums.TWCMapSDKAlertLayerType

import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Document
import org.w3c.dom.Element

class TWCMapSDKAlertStyleXMLParser(
    val context: Context
) {

    companion object {
        const val CATEGORY = "category"
        const val FILL_COLOR = "fillColor"
        const val PRIORITY = "priority"
        const val SIGNIFICANCE = "significance"
        const val COUNTRY_CODE = "countryCode"
        const val PHENOMENA = "phenomena"
        const val NAME_EN = "name_en"
        const val NAME_ES = "name_es"
    }

    /**
     * The use block closes the stream even when parsing throws, and a malformed resource passes
     * the parser's exception on to the caller.
     */
    fun loadAlertStyles(@RawRes styles: Int): List<AlertStyle> {
        return context.resources.openRawResource(styles).use { inputStream ->
            val dbf = DocumentBuilderFactory.newInstance()
            val db = dbf.newDocumentBuilder()

            val doc = db.parse(inputStream)

            val styleArray = parseStyles(doc)

            // The sort is stable, so styles with equal sortKey keep their document order; for
            // example, priorities 1, 3, 2 come out as 3, 2, 1.
            styleArray.sortedByDescending { it.sortKey }
        }
    }


    private fun parseStyles(doc: Document): List<AlertStyle> {
        // Each Alert adds one AlertStyle per Style found anywhere beneath it, and all of those
        // share that Alert's category attribute.
        return elementCollectionByTagName(doc, "Alert").flatMap { alert ->
            val category: String = alert.getAttribute(CATEGORY)
            elementCollectionByTagName(alert, "Style").map { style: Element ->
                AlertStyle(
                    fillEnabled = AlertStyle.default.fillEnabled,
                    fillColor = style.getAttribute(FILL_COLOR).toColorOrNull() ?: AlertStyle.default.fillColor,
                    fillOpacity = AlertStyle.default.fillOpacity,
                    strokeEnabled = AlertStyle.default.strokeEnabled,
                    strokeColor = AlertStyle.default.strokeColor,
                    strokeOpacity = AlertStyle.default.strokeOpacity,
                    strokeThickness = AlertStyle.default.strokeThickness,
                    priority = style.getAttribute(PRIORITY).toDoubleOrNull() ?: AlertStyle.default.priority,
                    category = TWCMapSDKAlertLayerType.fromCode("${category}_Alert")!!,
                    significance = style.getAttribute(SIGNIFICANCE),
                    countryCode = style.getAttribute(COUNTRY_CODE),
                    phenomena = style.getAttribute(PHENOMENA),
                    sortKey = style.getAttribute(PRIORITY).toDoubleOrNull() ?: AlertStyle.default.priority,
                    nameEn = style.getAttribute(NAME_EN),
                    nameEs = style.getAttribute(NAME_ES)
                )
            }
        }
    }

}

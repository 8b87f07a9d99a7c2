/*
 * Extends the media3 DASH manifest parser so that each manifest load also reports to the player
 * and feeds the ad controller. parse publishes a load-started event, records the URI on the
 * player, rewrites caption scheme ids and deserializes the text into the module's own manifest
 * model for VastDAIController. It then passes the rewritten text to the base parser. While walking
 * the XML, the base parser calls the overrides below, which adjust content protection,
 * representations and periods. These overrides read and write player state such as drmConfig,
 * containsThumbnails and spriteSheetMetaData.
 */
package com.velbelix.media3

import android.net.Uri
import android.util.Pair

import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.Label
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.dash.manifest.AdaptationSet
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import androidx.media3.exoplayer.dash.manifest.Descriptor
import androidx.media3.exoplayer.dash.manifest.EventStream
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.exoplayer.dash.manifest.Representation
import androidx.media3.exoplayer.dash.manifest.SegmentBase

import com.quaradex.camp.common.CampPlayerException
import com.quaradex.camp.common.Event
import com.quaradex.camp.common.SpriteSheetMetaData
import com.quaradex.camp.common.dai.VastDAIController
import com.quaradex.camp.common.dai.XMLSerializer

import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class Media3ManifestParser(val player: Media3Player): DashManifestParser() {
    override fun parse(uri: Uri, inputStream: InputStream): DashManifest {
        // The event is posted to player.mHandler, so it is delivered on that handler's thread.
        // positionMsec is read when the posted block runs, not when parse starts.
        player.mHandler.post {
            player.publish(
                Event.EventManifestLoadStarted(
                    player.positionMsec,
                    uri.toString()
                )
            )
        }
        // The error report below reads lastLoadedManifestUri through XMLSerializer.player, so when
        // that is this player, the URI set here is the one reported.
        player.lastLoadedManifestUri = uri
        player.currentMediaSource.replaceManifestUri(uri)

        // Parse the dash manifest.
        // At the same time, rewrite cea-708 caption scheme ids as cea-608.
        val xmlString = inputStream.bufferedReader().use { it.readText() }.replace(":cea-708:", ":cea-608:")
        // This second deserialization runs alongside the base parser. If it fails, the failure is
        // reported as non-fatal and yields null, so parsing continues and only the recent-manifest
        // record is skipped.
        val rawManifest: com.quaradex.camp.common.dai.model.DashManifest? =
            try {
                XMLSerializer.simpleXmlPersister.read(
                    com.quaradex.camp.common.dai.model.DashManifest::class.java,
                    xmlString
                )
            } catch (e: Exception) {
                // The report carries the URI with its query cleared and the full URI. If
                // XMLSerializer.player is null, nothing is published.
                XMLSerializer.player?.publishNonFatalError(
                    e,
                    XMLSerializer.player?.lastLoadedManifestUri?.buildUpon()?.clearQuery()?.build().toString(),
                    XMLSerializer.player?.lastLoadedManifestUri.toString()
                )
                null
            }
        rawManifest?.let {
            // Only a manifest that deserialized successfully is handed to VastDAIController.
            VastDAIController.addRecentManifest(it)
        }

        // readText consumed the original stream, so the base parser gets a fresh stream of the
        // rewritten text and sees the cea-608 scheme ids.
        return super.parse(uri, xmlString.toByteArray(Charset.defaultCharset()).inputStream())
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseContentProtection(xpp: XmlPullParser): Pair<String, DrmInitData.SchemeData?> {
        val contentProtection = super.parseContentProtection(xpp)


        // Some streams advertise content protections that are not usable. Force using cenc.
        if (contentProtection.first != null && player.drmConfig?.forceCenc == true && contentProtection.first != C.CENC_TYPE_cenc) {
            // For example, a cbcs scheme with forceCenc set becomes cenc. The same SchemeData is
            // kept, and a warning is logged and published for every ContentProtection element
            // rewritten.
            val error = "override content protection ${contentProtection.first} -> ${C.CENC_TYPE_cenc}"
            player.log.w(error)
            player.publishNonFatalError(CampPlayerException(error))

            return Pair(C.CENC_TYPE_cenc, contentProtection.second)
        }

        return contentProtection
    }

    /**
     * The base class builds the representation unchanged. The only added effect is the license
     * request, which is made even when the scheme data list is empty.
     */
    override fun buildRepresentation(
        representationInfo: RepresentationInfo,
        label: String?, labels: List<Label>, extraDrmSchemeType: String?,
        extraDrmSchemeDatas: ArrayList<DrmInitData.SchemeData>,
        extraInbandEventStreams: ArrayList<Descriptor>
    ): Representation {
        // Called once per representation, before it is built, with the extra DRM scheme datas
        // collected for it. Only a player given a DRM configuration has initialized its drm operations.
        if (player.drmConfig != null) player.drmOperations.downloadLicense(extraDrmSchemeDatas)
        return super.buildRepresentation(
            representationInfo, label, labels, extraDrmSchemeType,
            extraDrmSchemeDatas, extraInbandEventStreams
        )
    }

    /**
     * This runs on each Representation element before the base class reads it, so xpp is still at
     * that element's start tag and its own width and height attributes can be read here.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    override fun parseRepresentation(
        xpp: XmlPullParser, parentBaseUrls: List<BaseUrl>, adaptationSetMimeType: String?,
        adaptationSetCodecs: String?, adaptationSetSupplementalCodecs: String?,
        adaptationSetSupplementalProfiles: String?, adaptationSetWidth: Int, adaptationSetHeight: Int, adaptationSetFrameRate: Float,
        adaptationSetAudioChannels: Int, adaptationSetAudioSamplingRate: Int, adaptationSetLanguage: String?,
        adaptationSetRoleDescriptors: List<Descriptor>, adaptationSetAccessibilityDescriptors: List<Descriptor>,
        adaptationSetEssentialProperties: List<Descriptor>, adaptationSetSupplementalProperties: List<Descriptor>,
        segmentBase: SegmentBase?, periodStartUnixTimeMs: Long, periodDurationMs: Long,
        baseUrlAvailabilityTimeOffsetUs: Long, segmentBaseAvailabilityTimeOffsetUs: Long,
        timeShiftBufferDepthMs: Long, dvbProfileDeclared: Boolean
    ): RepresentationInfo {
        // Detect thumbnails from jpg image
        if (adaptationSetMimeType == MimeTypes.IMAGE_JPEG && player.stream?.thumbnailsEnabled == true) {
            // Every JPEG representation parsed overwrites spriteSheetMetaData, so the last one in
            // the manifest wins. For example, width="1600" gives 1600, while a missing or
            // non-numeric width falls back to adaptationSetWidth. The trailing arguments are
            // always 5 and 5.
            player.containsThumbnails = true
            // Width and height come from the representation, falling back to the adaptation set;
            // when the manifest omits both they arrive as Format.NO_VALUE.
            player.spriteSheetMetaData = SpriteSheetMetaData(
                xpp.getAttributeValue(null, "width")?.toIntOrNull() ?: adaptationSetWidth,
                xpp.getAttributeValue(null, "height")?.toIntOrNull() ?: adaptationSetHeight,
                5, 5
            )
        }

        // The call delegates with dvbProfileDeclared forced to false, whatever value the base
        // parser passed in.
        return super.parseRepresentation(
            xpp, parentBaseUrls, adaptationSetMimeType, adaptationSetCodecs, adaptationSetSupplementalCodecs,
            adaptationSetSupplementalProfiles, adaptationSetWidth, adaptationSetHeight,
            adaptationSetFrameRate, adaptationSetAudioChannels, adaptationSetAudioSamplingRate, adaptationSetLanguage,
            adaptationSetRoleDescriptors, adaptationSetAccessibilityDescriptors, adaptationSetEssentialProperties,
            adaptationSetSupplementalProperties, segmentBase, periodStartUnixTimeMs, periodDurationMs,
            baseUrlAvailabilityTimeOffsetUs, segmentBaseAvailabilityTimeOffsetUs,
            timeShiftBufferDepthMs, false
        )
    }


    override fun buildPeriod(
        id: String?,
        startMs: Long,
        adaptationSets: MutableList<AdaptationSet>,
        eventStreams: List<EventStream>,
        assetIdentifier: Descriptor?
    ): Period {
        // sortBy sorts in place and is stable, so sets of the same type keep their manifest order.
        // With the media3 track type constants, types [2, 1, 3] become [1, 2, 3], which puts audio
        // before video and text.
        if (player.playerConfiguration.nielsenId3WorkaroundEnabled &&
            adaptationSets.anyHasNielsen()) {
            // Sort the adaptation sets list by track type, placing the audio sets that carry
            // the nielsen stream first.
            adaptationSets.sortBy(AdaptationSet::type)
        }


        return super.buildPeriod(id, startMs, adaptationSets, eventStreams, assetIdentifier)
    }


    /**
     * Returns true if any audio adaptation set has a representation with an inband event stream
     * whose scheme id contains "nielsen". The match is case-sensitive, and other track types are
     * ignored.
     */
    private fun List<AdaptationSet>.anyHasNielsen(): Boolean {
        return any { adaptationSet ->
            adaptationSet.type == C.TRACK_TYPE_AUDIO &&
                    adaptationSet.representations.any { representation ->
                        representation.inbandEventStreams.any { it.schemeIdUri.contains("nielsen") }
                    }
        }
    }
}

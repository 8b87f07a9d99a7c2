package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Generated KiteIcons extension properties: the cached vector fields and the getters
// for the sync, swap, support, sun, subscript, strikethrough, streaming box, store and
// stop icons, each loaded from a drawable resource on first use.

private var _stop: ImageVector? = null

/**
 * KiteIcons.Stop
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.Stop
 *
 * Icon(
 *     imageVector = KiteIcons.Stop,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.Stop: ImageVector
    /**
     * The getter is composable because ImageVector.vectorResource is a composable call that reads
     * resources from the current composition. Reading this property outside a composable function
     * does not compile, so this annotation has to stay.
     */
    @Composable
    get() {
        // Only the first read loads the drawable. The field is never cleared, so every later read
        // returns that same ImageVector instance, whichever composition asks for it.
        if (_stop == null) {
            // Drawable names are the property name in snake case with a "ki_" prefix, so Stop maps
            // to ki_stop.
            _stop = ImageVector.vectorResource(R.drawable.ki_stop)
        }
        // The field is non-null at this point, set either by an earlier read or by the assignment
        // just above.
        return _stop!!
    }

/**
 * Each icon has its own private top-level field, which caches the vector for as long as the
 * process runs. The field stays null until the getter is first read, so icons that are never shown
 * are never loaded.
 */
private var _stopCircle: ImageVector? = null

/**
 * KiteIcons.StopCircle
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.StopCircle
 *
 * Icon(
 *     imageVector = KiteIcons.StopCircle,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.StopCircle: ImageVector
    @Composable
    get() {
        if (_stopCircle == null) {
            // Under the same naming rule, StopCircle maps to ki_stop_circle, with one underscore
            // for each word break in the property name.
            _stopCircle = ImageVector.vectorResource(R.drawable.ki_stop_circle)
        }
        return _stopCircle!!
    }

private var _stopCircleFilled: ImageVector? = null

/**
 * KiteIcons.StopCircleFilled
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.StopCircleFilled
 *
 * Icon(
 *     imageVector = KiteIcons.StopCircleFilled,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.StopCircleFilled: ImageVector
    @Composable
    get() {
        if (_stopCircleFilled == null) {
            // Filled variants end in "_f" rather than "_filled", so StopCircleFilled loads
            // ki_stop_circle_f. Renaming either side breaks the R.drawable reference at build
            // time.
            _stopCircleFilled = ImageVector.vectorResource(R.drawable.ki_stop_circle_f)
        }
        return _stopCircleFilled!!
    }

private var _stopFilled: ImageVector? = null

/**
 * KiteIcons.StopFilled
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.StopFilled
 *
 * Icon(
 *     imageVector = KiteIcons.StopFilled,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.StopFilled: ImageVector
    @Composable
    get() {
        if (_stopFilled == null) {
            // The "_f" rule again: StopFilled loads ki_stop_f, not ki_stop_filled.
            _stopFilled = ImageVector.vectorResource(R.drawable.ki_stop_f)
        }
        return _stopFilled!!
    }

private var _store: ImageVector? = null

/**
 * KiteIcons.Store
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.Store
 *
 * Icon(
 *     imageVector = KiteIcons.Store,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.Store: ImageVector
    @Composable
    get() {
        if (_store == null) {
            _store = ImageVector.vectorResource(R.drawable.ki_store)
        }
        return _store!!
    }

private var _streamingBox: ImageVector? = null

/**
 * KiteIcons.StreamingBox
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.StreamingBox
 *
 * Icon(
 *     imageVector = KiteIcons.StreamingBox,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.StreamingBox: ImageVector
    @Composable
    get() {
        if (_streamingBox == null) {
            // StreamingBox has two words, so it becomes ki_streaming_box. Its filled form below
            // becomes ki_streaming_box_f.
            _streamingBox = ImageVector.vectorResource(R.drawable.ki_streaming_box)
        }
        return _streamingBox!!
    }

private var _streamingBoxFilled: ImageVector? = null

/**
 * KiteIcons.StreamingBoxFilled
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.StreamingBoxFilled
 *
 * Icon(
 *     imageVector = KiteIcons.StreamingBoxFilled,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.StreamingBoxFilled: ImageVector
    @Composable
    get() {
        if (_streamingBoxFilled == null) {
            _streamingBoxFilled = ImageVector.vectorResource(R.drawable.ki_streaming_box_f)
        }
        return _streamingBoxFilled!!
    }

private var _strikethrough: ImageVector? = null

/**
 * KiteIcons.Strikethrough
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.Strikethrough
 *
 * Icon(
 *     imageVector = KiteIcons.Strikethrough,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.Strikethrough: ImageVector
    @Composable
    get() {
        if (_strikethrough == null) {
            _strikethrough = ImageVector.vectorResource(R.drawable.ki_strikethrough)
        }
        return _strikethrough!!
    }

private var _subscript: ImageVector? = null

/**
 * KiteIcons.Subscript
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.Subscript
 *
 * Icon(
 *     imageVector = KiteIcons.Subscript,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.Subscript: ImageVector
    @Composable
    get() {
        if (_subscript == null) {
            _subscript = ImageVector.vectorResource(R.drawable.ki_subscript)
        }
        return _subscript!!
    }

private var _sunrise: ImageVector? = null

/**
 * KiteIcons.Sunrise
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.Sunrise
 *
 * Icon(
 *     imageVector = KiteIcons.Sunrise,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.Sunrise: ImageVector
    @Composable
    get() {
        if (_sunrise == null) {
            // Sunrise and Sunset each have their own outlined field and filled field. The two
            // fields never share a cached vector, because each one loads its own drawable.
            _sunrise = ImageVector.vectorResource(R.drawable.ki_sunrise)
        }
        return _sunrise!!
    }

private var _sunriseFilled: ImageVector? = null

/**
 * KiteIcons.SunriseFilled
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.SunriseFilled
 *
 * Icon(
 *     imageVector = KiteIcons.SunriseFilled,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.SunriseFilled: ImageVector
    @Composable
    get() {
        if (_sunriseFilled == null) {
            _sunriseFilled = ImageVector.vectorResource(R.drawable.ki_sunrise_f)
        }
        return _sunriseFilled!!
    }

private var _sunset: ImageVector? = null

/**
 * KiteIcons.Sunset
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.Sunset
 *
 * Icon(
 *     imageVector = KiteIcons.Sunset,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.Sunset: ImageVector
    @Composable
    get() {
        if (_sunset == null) {
            _sunset = ImageVector.vectorResource(R.drawable.ki_sunset)
        }
        return _sunset!!
    }

private var _sunsetFilled: ImageVector? = null

/**
 * KiteIcons.SunsetFilled
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.SunsetFilled
 *
 * Icon(
 *     imageVector = KiteIcons.SunsetFilled,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.SunsetFilled: ImageVector
    @Composable
    get() {
        if (_sunsetFilled == null) {
            _sunsetFilled = ImageVector.vectorResource(R.drawable.ki_sunset_f)
        }
        return _sunsetFilled!!
    }

private var _superscript: ImageVector? = null

/**
 * KiteIcons.Superscript
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.Superscript
 *
 * Icon(
 *     imageVector = KiteIcons.Superscript,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.Superscript: ImageVector
    @Composable
    get() {
        if (_superscript == null) {
            _superscript = ImageVector.vectorResource(R.drawable.ki_superscript)
        }
        return _superscript!!
    }

private var _support: ImageVector? = null

/**
 * KiteIcons.Support
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.Support
 *
 * Icon(
 *     imageVector = KiteIcons.Support,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.Support: ImageVector
    @Composable
    get() {
        if (_support == null) {
            // Support follows the same rule as the other icons: ki_support here, and ki_support_f
            // for SupportFilled below.
            _support = ImageVector.vectorResource(R.drawable.ki_support)
        }
        return _support!!
    }

private var _supportFilled: ImageVector? = null

/**
 * KiteIcons.SupportFilled
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.SupportFilled
 *
 * Icon(
 *     imageVector = KiteIcons.SupportFilled,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.SupportFilled: ImageVector
    @Composable
    get() {
        if (_supportFilled == null) {
            _supportFilled = ImageVector.vectorResource(R.drawable.ki_support_f)
        }
        return _supportFilled!!
    }

private var _swap: ImageVector? = null

/**
 * KiteIcons.Swap
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.Swap
 *
 * Icon(
 *     imageVector = KiteIcons.Swap,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.Swap: ImageVector
    @Composable
    get() {
        if (_swap == null) {
            _swap = ImageVector.vectorResource(R.drawable.ki_swap)
        }
        return _swap!!
    }

private var _sync: ImageVector? = null

/**
 * KiteIcons.Sync
 *
 * Auto-generated. Usage:
 * ```
 * import com.lanrofen.kite.icons.Sync
 *
 * Icon(
 *     imageVector = KiteIcons.Sync,
 *     contentDescription = null,
 * )
 * ```
 */
public val KiteIcons.Sync: ImageVector
    @Composable
    get() {
        if (_sync == null) {
            // The same lazy pattern applies to every icon in this file. To add an icon, add a new
            // null field and a getter that loads its drawable once and then returns it.
            _sync = ImageVector.vectorResource(R.drawable.ki_sync)
        }
        return _sync!!
    }

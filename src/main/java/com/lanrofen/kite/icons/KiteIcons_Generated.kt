/*
 * Exposes many icon vectors as read-only extension properties on KiteIcons, each pairing a private
 * nullable top-level field with a @Composable getter. A getter checks its field and, only while it
 * is null, calls ImageVector.vectorResource with a fixed drawable id, stores the result and
 * returns it. Later reads return the stored instance without touching resources again. The fields
 * are shared by every composition and nothing here sets one back to null, so the vector loaded at
 * the first read is the one every caller sees from then on. Getters run only inside a composition,
 * because vectorResource is composable, and no getter reads another, so they may be read in any
 * order.
 */
package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/**
 * Backing field for KiteIcons.A, whose getter is the last declaration of all; top-level
 * declarations may refer to each other in any order, so a field can sit far from the getter that
 * fills it without changing when it is initialised.
 */
private var _a: ImageVector? = null
/**
 * Read and written only by the KiteIcons.ActivityFilled getter near the end, which stores the
 * vector from `ki_activity_f` here on its first read and returns this field on every read after
 * that.
 */
private var _activityFilled: ImageVector? = null
/**
 * Identifiers are case-sensitive, so this lowercase field and the `_ArrowDown` field in the arrow
 * group are two different variables; KiteIcons.ArrowDown reads and writes only `_ArrowDown`, which
 * matters when renaming or searching for the cache behind that property.
 */
private var _arrowDown: ImageVector? = null
private var _arrowDownLeft: ImageVector? = null
private var _arrowDownRight: ImageVector? = null
private var _arrowLeft: ImageVector? = null
private var _arrowRight: ImageVector? = null
private var _arrowUp: ImageVector? = null
private var _arrowUpLeft: ImageVector? = null
private var _arrowUpRight: ImageVector? = null
private var _asterisk: ImageVector? = null
private var _at: ImageVector? = null
private var _attachment: ImageVector? = null
private var _audioDescription: ImageVector? = null
private var _autopay: ImageVector? = null
private var _backspace: ImageVector? = null
private var _backspaceFilled: ImageVector? = null
private var _bank: ImageVector? = null
private var _bankFilled: ImageVector? = null
private var _barn: ImageVector? = null
/**
 * The chevron circle caches from here through `_chevronUpCircleFilled` serve the ChevronDownCircle
 * to ChevronUpCircleFilled getters in the checkmark and chevron group, while `_chevronUpCircle`
 * itself is declared inside that group instead of here.
 */
private var _chevronDownCircle: ImageVector? = null
private var _chevronDownCircleFilled: ImageVector? = null
private var _chevronLeftCircle: ImageVector? = null
private var _chevronLeftCircleFilled: ImageVector? = null
private var _chevronRightCircle: ImageVector? = null
private var _chevronRightCircleFilled: ImageVector? = null
private var _chevronUpCircleFilled: ImageVector? = null
private var _dislikeFilled: ImageVector? = null
private var _document: ImageVector? = null
private var _documentFilled: ImageVector? = null
private var _dog: ImageVector? = null
private var _doorbell: ImageVector? = null
private var _doorbellFilled: ImageVector? = null
private var _download: ImageVector? = null
private var _dragDrop: ImageVector? = null
private var _dragDropFilled: ImageVector? = null
private var _dropdown: ImageVector? = null
private var _dropper: ImageVector? = null
private var _dvrNav: ImageVector? = null
private var _dvrNavFilled: ImageVector? = null
private var _edit: ImageVector? = null
private var _editFilled: ImageVector? = null
private var _emailReadReceipt: ImageVector? = null
private var _emailReadReceiptFilled: ImageVector? = null
/**
 * Cache for KiteIcons.FaceId, whose getter stands among the eye and emoji icons with no field
 * declared beside it, so this is the declaration to look for when tracing that property.
 */
private var _faceId: ImageVector? = null
private var _fiberFilled: ImageVector? = null
private var _filter: ImageVector? = null
private var _filterFilled: ImageVector? = null
private var _flag: ImageVector? = null
private var _flagFilled: ImageVector? = null
private var _flame: ImageVector? = null
private var _folder: ImageVector? = null
private var _folderFilled: ImageVector? = null
private var _forward: ImageVector? = null
private var _freightTruck: ImageVector? = null
private var _freightTruckFilled: ImageVector? = null
private var _fullScreen: ImageVector? = null
private var _fullScreenFilled: ImageVector? = null
private var _fullScreenReturn: ImageVector? = null
private var _fullScreenReturnFilled: ImageVector? = null
private var _gameConsole: ImageVector? = null
private var _gameConsoleFilled: ImageVector? = null
private var _governmentBuilding: ImageVector? = null
private var _grid: ImageVector? = null
private var _gridFilled: ImageVector? = null
private var _guide: ImageVector? = null
private var _hand: ImageVector? = null
private var _headphones: ImageVector? = null
private var _heart: ImageVector? = null
private var _heartCross: ImageVector? = null
private var _heartFilled: ImageVector? = null
private var _highPriority: ImageVector? = null
private var _home: ImageVector? = null
private var _homeAppliance: ImageVector? = null
private var _homeApplianceFilled: ImageVector? = null
private var _homeCamera: ImageVector? = null
private var _homeCameraFilled: ImageVector? = null
private var _homeFilled: ImageVector? = null
private var _homeSpeaker: ImageVector? = null
private var _lightningFilled: ImageVector? = null
private var _like: ImageVector? = null
private var _likeFilled: ImageVector? = null
private var _link: ImageVector? = null
private var _linkBroken: ImageVector? = null
private var _linkedin: ImageVector? = null
private var _linkout: ImageVector? = null
private var _list: ImageVector? = null
private var _listAlt: ImageVector? = null
private var _listClose: ImageVector? = null
private var _listExpand: ImageVector? = null
private var _listOrdered: ImageVector? = null
private var _listUnordered: ImageVector? = null
private var _liveTv: ImageVector? = null
private var _liveTvCross: ImageVector? = null
private var _liveTvCrossFilled: ImageVector? = null
private var _liveTvFilled: ImageVector? = null
private var _locationArrow: ImageVector? = null
/**
 * Cache for KiteIcons.MenuDotsVertical; its getter in the mobile-to-map group loads
 * `ki_menu_dots_vertical` into this field, and it shares nothing with `_menuDots`, which backs
 * MenuDots in that same group.
 */
private var _menuDotsVertical: ImageVector? = null
/**
 * Cache for KiteIcons.MinusCircleFilled in the mobile-to-map group; unlike its neighbours there,
 * this field is declared up here instead of right after its getter, so deleting it here would
 * leave that getter without a field.
 */
private var _minusCircleFilled: ImageVector? = null
/**
 * Used by KiteIcons.MultidwellingWifi6E in the modem group, while the filled property there uses
 * `_multidwellingWifi6eFilled`; the capital or lowercase e is part of each identifier, so a search
 * for either cache must match case exactly.
 */
private var _multidwellingWifi6E: ImageVector? = null
/**
 * Cache for KiteIcons.TripleFastForwardFilled, whose early-return getter sits in the TV and truck
 * group next to TripleRewindFilled, which keeps its own field in that group.
 */
private var _tripleFastForwardFilled: ImageVector? = null

// Generated KiteIcons extension properties and their backing image caches.
// Each property lazily loads a vector resource the first time it is read.
private var _zoom: ImageVector? = null

/**
 * Every cache starts as null because a vector cannot be built in a top-level initializer:
 * vectorResource may only be called from composable code, so loading has to wait until a getter
 * runs inside a composition, and the type must be nullable to express the not-yet-loaded state.
 */
private var _zoomOut: ImageVector? = null

/**
 * Trace for ZoomOut: on the first read `_zoomOut` is null, so the vector from `ki_zoom_out` is
 * loaded and stored; every later read finds the field set and hands back that same instance
 * without another resource lookup.
 */
val KiteIcons.ZoomOut: ImageVector
    /**
     * The annotation makes the getter itself composable, which the vectorResource call requires;
     * code running outside a composition, such as a click callback or a plain function, cannot
     * read this property at all and must receive the vector from composable code.
     */
    @Composable
    get() {
        if (_zoomOut == null) {
            _zoomOut = ImageVector.vectorResource(R.drawable.ki_zoom_out)
        }
        // A mutable top-level property cannot be smart cast after its null check, so `!!` is
        // needed to return a non-null type; the field was either found set or assigned just above,
        // so on this path the operator only narrows ImageVector? to ImageVector.
        return _zoomOut!!
    }

/**
 * Zoom and ZoomOut keep separate fields and separate drawable ids, so reading one never loads,
 * replaces or shares the other's vector, and either may be cached while the other is still null.
 */
val KiteIcons.Zoom: ImageVector
    @Composable
    get() {
        if (_zoom == null) {
            // If vectorResource throws, for example because the drawable cannot be inflated, the
            // assignment never happens and `_zoom` stays null, so the exception reaches the
            // composable that read the property and the next read simply tries the load again.
            _zoom = ImageVector.vectorResource(R.drawable.ki_zoom)
        }
        return _zoom!!
    }

private var _zeplinFilled: ImageVector? = null

/**
 * Filled variants keep a cache of their own: this getter loads only the drawable whose id ends in
 * `_f` and never reads or writes the plain variant's field declared just below it.
 */
val KiteIcons.ZeplinFilled: ImageVector
    @Composable
    get() {
        if (_zeplinFilled == null) {
            _zeplinFilled = ImageVector.vectorResource(R.drawable.ki_zeplin_f)
        }
        return _zeplinFilled!!
    }

private var _zeplin: ImageVector? = null

val KiteIcons.Zeplin: ImageVector
    @Composable
    get() {
        if (_zeplin == null) {
            _zeplin = ImageVector.vectorResource(R.drawable.ki_zeplin)
        }
        return _zeplin!!
    }

private var _youtube: ImageVector? = null

/**
 * The order of these properties in the source has no effect on when their vectors load, since
 * nothing runs until a caller reads a property, and no getter reads any other property or field.
 */
val KiteIcons.Youtube: ImageVector
    @Composable
    get() {
        if (_youtube == null) {
            _youtube = ImageVector.vectorResource(R.drawable.ki_youtube)
        }
        return _youtube!!
    }

private var _xumoFilled: ImageVector? = null

val KiteIcons.XumoFilled: ImageVector
    @Composable
    get() {
        // Once set, this field is never written again, because the assignment happens only on the
        // null branch and no code here ever writes null back into any of these caches.
        if (_xumoFilled == null) {
            _xumoFilled = ImageVector.vectorResource(R.drawable.ki_xumo_f)
        }
        return _xumoFilled!!
    }

private var _xumo: ImageVector? = null

val KiteIcons.Xumo: ImageVector
    @Composable
    get() {
        if (_xumo == null) {
            _xumo = ImageVector.vectorResource(R.drawable.ki_xumo)
        }
        return _xumo!!
    }

private var _xtwitter: ImageVector? = null

val KiteIcons.XTwitter: ImageVector
    @Composable
    get() {
        // There is no eviction and no size limit: every icon read at least once keeps its vector
        // referenced from its field from then on, so the number of vectors held grows with the
        // number of distinct icons the app has read.
        if (_xtwitter == null) {
            _xtwitter = ImageVector.vectorResource(R.drawable.ki_x_twitter)
        }
        return _xtwitter!!
    }

private var _xcircle: ImageVector? = null

/**
 * XCircle has its own field, distinct from the `_x` field behind KiteIcons.X below, so the two
 * vectors load and cache independently even though their property names share a prefix.
 */
val KiteIcons.XCircle: ImageVector
    @Composable
    get() {
        if (_xcircle == null) {
            _xcircle = ImageVector.vectorResource(R.drawable.ki_x_circle)
        }
        return _xcircle!!
    }

private var _xalt: ImageVector? = null

val KiteIcons.XAlt: ImageVector
    @Composable
    get() {
        // Loading happens inside composition, so the first composition that reads XAlt pays for
        // the resource work; any later composition, on any screen, receives the cached vector
        // without another lookup.
        if (_xalt == null) {
            _xalt = ImageVector.vectorResource(R.drawable.ki_x_alt)
        }
        return _xalt!!
    }

private var _x: ImageVector? = null

/**
 * Like every getter here, the body never uses the KiteIcons receiver, so the result depends only
 * on the `_x` field and the `ki_x` drawable id, never on which receiver expression the caller
 * wrote.
 */
val KiteIcons.X: ImageVector
    @Composable
    get() {
        if (_x == null) {
            _x = ImageVector.vectorResource(R.drawable.ki_x)
        }
        return _x!!
    }

private var _wind: ImageVector? = null

/**
 * Trace for Wind: the first read stores the vector from `ki_wind` in `_wind` and returns it; the
 * second read skips the if and returns the very same object, so two reads compare equal even by
 * reference.
 */
val KiteIcons.Wind: ImageVector
    @Composable
    get() {
        if (_wind == null) {
            _wind = ImageVector.vectorResource(R.drawable.ki_wind)
        }
        return _wind!!
    }

private var _wifiOutdoors: ImageVector? = null

val KiteIcons.WifiOutdoors: ImageVector
    @Composable
    get() {
        // The null test is the only record of whether loading has happened; there is no separate
        // flag, so a null field means either the property was never read or an earlier load threw
        // before assigning.
        if (_wifiOutdoors == null) {
            _wifiOutdoors = ImageVector.vectorResource(R.drawable.ki_wifi_outdoors)
        }
        return _wifiOutdoors!!
    }

private var _wifiFilled: ImageVector? = null

/**
 * The configuration active at the first read decides what is cached: later reads never call
 * vectorResource, so a configuration change that would resolve `ki_wifi_f` to a different resource
 * does not reload this vector.
 */
val KiteIcons.WifiFilled: ImageVector
    @Composable
    get() {
        if (_wifiFilled == null) {
            _wifiFilled = ImageVector.vectorResource(R.drawable.ki_wifi_f)
        }
        return _wifiFilled!!
    }

private var _wifi7Filled: ImageVector? = null

/**
 * Digits pass through the names unchanged: property Wifi7Filled maps to field `_wifi7Filled` and
 * drawable `ki_wifi_7_f`, with underscores before the digit and before the filled suffix appearing
 * only in the drawable id.
 */
val KiteIcons.Wifi7Filled: ImageVector
    @Composable
    get() {
        if (_wifi7Filled == null) {
            _wifi7Filled = ImageVector.vectorResource(R.drawable.ki_wifi_7_f)
        }
        return _wifi7Filled!!
    }

private var _wifi7: ImageVector? = null

val KiteIcons.Wifi7: ImageVector
    @Composable
    get() {
        if (_wifi7 == null) {
            _wifi7 = ImageVector.vectorResource(R.drawable.ki_wifi_7)
        }
        return _wifi7!!
    }

private var _wifi6eFilled: ImageVector? = null

/**
 * This property is spelled Wifi6eFilled with a lowercase e while the outline one below is Wifi6E,
 * and each getter uses its own field, so callers must use the exact spelling of the one they want.
 */
val KiteIcons.Wifi6eFilled: ImageVector
    @Composable
    get() {
        if (_wifi6eFilled == null) {
            _wifi6eFilled = ImageVector.vectorResource(R.drawable.ki_wifi_6e_f)
        }
        return _wifi6eFilled!!
    }

// Cached icon accessors. Each vector is loaded from its drawable resource on first
// access and reused afterwards. KiteIcons is the receiver of each extension property.

// --- Wi-Fi / Weather / Watch -----------------------------------------------

private var _wifi6E: ImageVector? = null

/**
 * Both Wifi6E spellings resolve to drawables named `ki_wifi_6e…`, but through different properties
 * and caches; reading Wifi6E leaves `_wifi6eFilled` null until Wifi6eFilled itself is read.
 */
val KiteIcons.Wifi6E: ImageVector
    @Composable
    get() {
        if (_wifi6E == null) {
            _wifi6E = ImageVector.vectorResource(R.drawable.ki_wifi_6e)
        }
        return _wifi6E!!
    }

private var _wifi6Filled: ImageVector? = null

val KiteIcons.Wifi6Filled: ImageVector
    @Composable
    get() {
        // Reached at most once per successful load; after `_wifi6Filled` holds a vector, this
        // branch is skipped in every composition that reads the property.
        if (_wifi6Filled == null) {
            _wifi6Filled = ImageVector.vectorResource(R.drawable.ki_wifi_6_f)
        }
        return _wifi6Filled!!
    }

private var _wifi6: ImageVector? = null

val KiteIcons.Wifi6: ImageVector
    @Composable
    get() {
        if (_wifi6 == null) {
            _wifi6 = ImageVector.vectorResource(R.drawable.ki_wifi_6)
        }
        return _wifi6!!
    }

private var _wifi: ImageVector? = null

/**
 * Wifi is the plain member of its family; its field and drawable id carry no digit or suffix, and
 * it shares no state with the Wifi6, Wifi6E or Wifi7 properties above.
 */
val KiteIcons.Wifi: ImageVector
    @Composable
    get() {
        if (_wifi == null) {
            _wifi = ImageVector.vectorResource(R.drawable.ki_wifi)
        }
        return _wifi!!
    }

private var _wheelchair: ImageVector? = null

val KiteIcons.Wheelchair: ImageVector
    @Composable
    get() {
        if (_wheelchair == null) {
            _wheelchair = ImageVector.vectorResource(R.drawable.ki_wheelchair)
        }
        return _wheelchair!!
    }

private var _weatherWinter: ImageVector? = null

/**
 * These weather getters all run the same steps: test the field, load on null, return the field; a
 * new icon is added with a null-initialised private field and a getter of this shape pointing at a
 * new drawable id, with no registry to update.
 */
val KiteIcons.WeatherWinter: ImageVector
    @Composable
    get() {
        if (_weatherWinter == null) {
            _weatherWinter = ImageVector.vectorResource(R.drawable.ki_weather_winter)
        }
        return _weatherWinter!!
    }

private var _weatherTropicalStorm: ImageVector? = null

val KiteIcons.WeatherTropicalStorm: ImageVector
    @Composable
    get() {
        if (_weatherTropicalStorm == null) {
            _weatherTropicalStorm = ImageVector.vectorResource(R.drawable.ki_weather_tropical_storm)
        }
        return _weatherTropicalStorm!!
    }

private var _weatherTornado: ImageVector? = null

val KiteIcons.WeatherTornado: ImageVector
    @Composable
    get() {
        if (_weatherTornado == null) {
            _weatherTornado = ImageVector.vectorResource(R.drawable.ki_weather_tornado)
        }
        return _weatherTornado!!
    }

private var _weatherSunnyFilled: ImageVector? = null

/**
 * WeatherSunnyFilled and WeatherSunny share only their naming; each getter touches its own field,
 * so the filled vector may be cached while the outline one is still null, or the reverse.
 */
val KiteIcons.WeatherSunnyFilled: ImageVector
    @Composable
    get() {
        if (_weatherSunnyFilled == null) {
            _weatherSunnyFilled = ImageVector.vectorResource(R.drawable.ki_weather_sunny_f)
        }
        return _weatherSunnyFilled!!
    }

private var _weatherSunny: ImageVector? = null

val KiteIcons.WeatherSunny: ImageVector
    @Composable
    get() {
        if (_weatherSunny == null) {
            _weatherSunny = ImageVector.vectorResource(R.drawable.ki_weather_sunny)
        }
        return _weatherSunny!!
    }

private var _weatherSnow: ImageVector? = null

val KiteIcons.WeatherSnow: ImageVector
    @Composable
    get() {
        if (_weatherSnow == null) {
            // Because the load sits inside an if, the composable vectorResource call happens only
            // in a composition that reads WeatherSnow while `_weatherSnow` is still null; later
            // recompositions skip that call entirely.
            _weatherSnow = ImageVector.vectorResource(R.drawable.ki_weather_snow)
        }
        return _weatherSnow!!
    }

private var _weatherHurricane: ImageVector? = null

val KiteIcons.WeatherHurricane: ImageVector
    @Composable
    get() {
        if (_weatherHurricane == null) {
            _weatherHurricane = ImageVector.vectorResource(R.drawable.ki_weather_hurricane)
        }
        return _weatherHurricane!!
    }

private var _weatherFilled: ImageVector? = null

val KiteIcons.WeatherFilled: ImageVector
    @Composable
    get() {
        if (_weatherFilled == null) {
            _weatherFilled = ImageVector.vectorResource(R.drawable.ki_weather_f)
        }
        return _weatherFilled!!
    }

private var _weather: ImageVector? = null

val KiteIcons.Weather: ImageVector
    @Composable
    get() {
        if (_weather == null) {
            _weather = ImageVector.vectorResource(R.drawable.ki_weather)
        }
        return _weather!!
    }

private var _waveformLines: ImageVector? = null

val KiteIcons.WaveformLines: ImageVector
    @Composable
    get() {
        if (_waveformLines == null) {
            _waveformLines = ImageVector.vectorResource(R.drawable.ki_waveform_lines)
        }
        return _waveformLines!!
    }

private var _watchSquareFilled: ImageVector? = null

/**
 * The watch square properties here add `Arms` and the filled suffix to the field and drawable
 * names in the same order as in the property names, for example WatchSquareArmsFilled with
 * `ki_watch_square_arms_f`.
 */
val KiteIcons.WatchSquareFilled: ImageVector
    @Composable
    get() {
        if (_watchSquareFilled == null) {
            _watchSquareFilled = ImageVector.vectorResource(R.drawable.ki_watch_square_f)
        }
        return _watchSquareFilled!!
    }

private var _watchSquareArmsFilled: ImageVector? = null

val KiteIcons.WatchSquareArmsFilled: ImageVector
    @Composable
    get() {
        if (_watchSquareArmsFilled == null) {
            _watchSquareArmsFilled = ImageVector.vectorResource(R.drawable.ki_watch_square_arms_f)
        }
        return _watchSquareArmsFilled!!
    }

// Cached KiteIcons vector icons, each loaded from its drawable on first use.

private var _tvSendFilled: ImageVector? = null
/**
 * All caches of this group are declared together before any getter, and each getter below pairs
 * with exactly one of them by name; a getter's field must exist at top level, but its position
 * relative to the getter does not matter.
 */
private var _twitter: ImageVector? = null
private var _underline: ImageVector? = null
private var _upgrade: ImageVector? = null
private var _upgradeFilled: ImageVector? = null
private var _upload: ImageVector? = null
private var _videoCamera: ImageVector? = null
private var _videoCameraFilled: ImageVector? = null
private var _videoPopout: ImageVector? = null
private var _videoPopoutFilled: ImageVector? = null
private var _wallet: ImageVector? = null
private var _watchRound: ImageVector? = null
private var _watchRoundArms: ImageVector? = null
private var _watchRoundArmsFilled: ImageVector? = null
private var _watchRoundFilled: ImageVector? = null
private var _watchSquare: ImageVector? = null
private var _watchSquareArms: ImageVector? = null

val KiteIcons.WatchSquareArms: ImageVector
  @Composable get() {
    if (_watchSquareArms == null) {
      _watchSquareArms = ImageVector.vectorResource(R.drawable.ki_watch_square_arms)
    }
    return _watchSquareArms!!
  }

val KiteIcons.WatchSquare: ImageVector
  @Composable get() {
    if (_watchSquare == null) {
      _watchSquare = ImageVector.vectorResource(R.drawable.ki_watch_square)
    }
    return _watchSquare!!
  }

/**
 * The filled getter reads `ki_watch_round_f`; the `_f` suffix on the drawable id is the only thing
 * telling it apart from `ki_watch_round`, which WatchRound loads into `_watchRound`.
 */
val KiteIcons.WatchRoundFilled: ImageVector
  @Composable get() {
    if (_watchRoundFilled == null) {
      _watchRoundFilled = ImageVector.vectorResource(R.drawable.ki_watch_round_f)
    }
    return _watchRoundFilled!!
  }

val KiteIcons.WatchRoundArmsFilled: ImageVector
  @Composable get() {
    if (_watchRoundArmsFilled == null) {
      _watchRoundArmsFilled = ImageVector.vectorResource(R.drawable.ki_watch_round_arms_f)
    }
    return _watchRoundArmsFilled!!
  }

/**
 * WatchRoundArms and WatchRoundArmsFilled are two separate caches; reading either one leaves the
 * other's field untouched and its drawable unloaded.
 */
val KiteIcons.WatchRoundArms: ImageVector
  @Composable get() {
    if (_watchRoundArms == null) {
      _watchRoundArms = ImageVector.vectorResource(R.drawable.ki_watch_round_arms)
    }
    return _watchRoundArms!!
  }

val KiteIcons.WatchRound: ImageVector
  @Composable get() {
    if (_watchRound == null) {
      _watchRound = ImageVector.vectorResource(R.drawable.ki_watch_round)
    }
    return _watchRound!!
  }

/**
 * Trace for Wallet: a first read finds `_wallet` null, loads `ki_wallet`, stores it and returns
 * it; a later read finds the stored vector and returns it straight away.
 */
val KiteIcons.Wallet: ImageVector
  @Composable get() {
    if (_wallet == null) {
      _wallet = ImageVector.vectorResource(R.drawable.ki_wallet)
    }
    return _wallet!!
  }

val KiteIcons.VideoPopoutFilled: ImageVector
  @Composable get() {
    if (_videoPopoutFilled == null) {
      _videoPopoutFilled = ImageVector.vectorResource(R.drawable.ki_video_popout_f)
    }
    return _videoPopoutFilled!!
  }

/**
 * VideoPopout and VideoPopoutFilled follow the plain-then-filled pairing; neither getter falls
 * back to the other if its own drawable fails to load, it throws and stays uncached.
 */
val KiteIcons.VideoPopout: ImageVector
  @Composable get() {
    if (_videoPopout == null) {
      _videoPopout = ImageVector.vectorResource(R.drawable.ki_video_popout)
    }
    return _videoPopout!!
  }

val KiteIcons.VideoCameraFilled: ImageVector
  @Composable get() {
    if (_videoCameraFilled == null) {
      _videoCameraFilled = ImageVector.vectorResource(R.drawable.ki_video_camera_f)
    }
    return _videoCameraFilled!!
  }

val KiteIcons.VideoCamera: ImageVector
  @Composable get() {
    if (_videoCamera == null) {
      _videoCamera = ImageVector.vectorResource(R.drawable.ki_video_camera)
    }
    return _videoCamera!!
  }

/**
 * The getter takes no input beyond the fixed id `ki_upload`, so its output depends entirely on
 * that resource and on whether `_upload` is already set; there is no argument checking or fallback
 * vector.
 */
val KiteIcons.Upload: ImageVector
  @Composable get() {
    if (_upload == null) {
      _upload = ImageVector.vectorResource(R.drawable.ki_upload)
    }
    return _upload!!
  }

val KiteIcons.UpgradeFilled: ImageVector
  @Composable get() {
    if (_upgradeFilled == null) {
      _upgradeFilled = ImageVector.vectorResource(R.drawable.ki_upgrade_f)
    }
    return _upgradeFilled!!
  }

/**
 * Upgrade and UpgradeFilled do not share a vector; changing one drawable id here affects only that
 * property's first load and nothing else.
 */
val KiteIcons.Upgrade: ImageVector
  @Composable get() {
    if (_upgrade == null) {
      _upgrade = ImageVector.vectorResource(R.drawable.ki_upgrade)
    }
    return _upgrade!!
  }

/**
 * Keeping every getter in exactly this shape means a rename is done by changing the property, its
 * field and its drawable id together; nothing else refers to the pairing.
 */
val KiteIcons.Underline: ImageVector
  @Composable get() {
    if (_underline == null) {
      _underline = ImageVector.vectorResource(R.drawable.ki_underline)
    }
    return _underline!!
  }

val KiteIcons.Twitter: ImageVector
  @Composable get() {
    // The cache field is a private top-level var, so code elsewhere cannot prefill, clear or
    // replace it; the only way a value gets in is through the load just below.
    if (_twitter == null) {
      _twitter = ImageVector.vectorResource(R.drawable.ki_twitter)
    }
    return _twitter!!
  }

/**
 * TvSendFilled is declared here while TvSend and its field appear in the next group; the two
 * properties share no state despite being split apart.
 */
val KiteIcons.TvSendFilled: ImageVector
  @Composable get() {
    if (_tvSendFilled == null) {
      _tvSendFilled = ImageVector.vectorResource(R.drawable.ki_tv_send_f)
    }
    return _tvSendFilled!!
  }

// Cached vector icons for TV, truck, triangle, trash, transfer number,
// tool box and ticket. Each property loads its vector resource once and
// then returns the cached value.

private var _ticketFilled: ImageVector? = null

/**
 * Fields for the TV, truck, triangle, trash, tool box and ticket getters are listed here first,
 * while `_tripleFastForwardFilled` for this group is declared in the field list at the top
 * instead.
 */
private var _toolBox: ImageVector? = null

private var _transferNumber: ImageVector? = null

private var _trash: ImageVector? = null

private var _trashFilled: ImageVector? = null

private var _triangle: ImageVector? = null

private var _triangleFilled: ImageVector? = null


private var _tripleRewindFilled: ImageVector? = null

private var _truck: ImageVector? = null

private var _truckFilled: ImageVector? = null

private var _tv: ImageVector? = null

private var _tvDvr: ImageVector? = null

private var _tvDvrFilled: ImageVector? = null

private var _tvFilled: ImageVector? = null

private var _tvIp: ImageVector? = null

private var _tvIpFilled: ImageVector? = null

private var _tvSend: ImageVector? = null

/**
 * Written with an early return: when `_tvSend` already holds a vector it goes back at once,
 * otherwise the load runs and the field is returned; callers receive the same result as from the
 * if-then-assign getters elsewhere.
 */
val KiteIcons.TvSend: ImageVector
  @Composable
  get() {
    if (_tvSend != null) {
      // `!!` is needed even directly after the non-null test, because Kotlin does not smart cast a
      // mutable top-level property; here it only narrows the type.
      return _tvSend!!
    }
    // Reached only on a first read, or after an earlier load threw; the assignment has to come
    // before the return so that later reads find the cache filled instead of loading again.
    _tvSend = ImageVector.vectorResource(R.drawable.ki_tv_send)
    return _tvSend!!
  }

/**
 * TvIpFilled and TvIp keep separate caches; the filled getter reads `ki_tv_ip_f` and the plain one
 * reads `ki_tv_ip`, and neither consults the other's field.
 */
val KiteIcons.TvIpFilled: ImageVector
  @Composable
  get() {
    if (_tvIpFilled != null) {
      return _tvIpFilled!!
    }
    _tvIpFilled = ImageVector.vectorResource(R.drawable.ki_tv_ip_f)
    return _tvIpFilled!!
  }

val KiteIcons.TvIp: ImageVector
  @Composable
  get() {
    if (_tvIp != null) {
      return _tvIp!!
    }
    _tvIp = ImageVector.vectorResource(R.drawable.ki_tv_ip)
    return _tvIp!!
  }

/**
 * Trace for TvFilled: on the first read `_tvFilled` is null, so the early return is skipped,
 * `ki_tv_f` is loaded, stored and returned; the second read takes the early return with the stored
 * instance.
 */
val KiteIcons.TvFilled: ImageVector
  @Composable
  get() {
    if (_tvFilled != null) {
      return _tvFilled!!
    }
    _tvFilled = ImageVector.vectorResource(R.drawable.ki_tv_f)
    return _tvFilled!!
  }

val KiteIcons.TvDvrFilled: ImageVector
  @Composable
  get() {
    if (_tvDvrFilled != null) {
      return _tvDvrFilled!!
    }
    _tvDvrFilled = ImageVector.vectorResource(R.drawable.ki_tv_dvr_f)
    return _tvDvrFilled!!
  }

val KiteIcons.TvDvr: ImageVector
  @Composable
  get() {
    if (_tvDvr != null) {
      return _tvDvr!!
    }
    _tvDvr = ImageVector.vectorResource(R.drawable.ki_tv_dvr)
    return _tvDvr!!
  }

/**
 * Tv is the plain member of a family that also has TvFilled, TvDvr, TvDvrFilled, TvIp, TvIpFilled,
 * TvSend and TvSendFilled; none of those reads `_tv`.
 */
val KiteIcons.Tv: ImageVector
  @Composable
  get() {
    if (_tv != null) {
      return _tv!!
    }
    _tv = ImageVector.vectorResource(R.drawable.ki_tv)
    return _tv!!
  }

val KiteIcons.TruckFilled: ImageVector
  @Composable
  get() {
    if (_truckFilled != null) {
      return _truckFilled!!
    }
    _truckFilled = ImageVector.vectorResource(R.drawable.ki_truck_f)
    return _truckFilled!!
  }

/**
 * Truck and TruckFilled use the same early-return shape as the TV getters; the shape chosen has no
 * effect on what callers receive.
 */
val KiteIcons.Truck: ImageVector
  @Composable
  get() {
    if (_truck != null) {
      return _truck!!
    }
    _truck = ImageVector.vectorResource(R.drawable.ki_truck)
    return _truck!!
  }

/**
 * TripleRewindFilled uses a field declared in this group, while its neighbour
 * TripleFastForwardFilled uses one from the field list at the top; both cache on first read in the
 * same way.
 */
val KiteIcons.TripleRewindFilled: ImageVector
  @Composable
  get() {
    if (_tripleRewindFilled != null) {
      return _tripleRewindFilled!!
    }
    _tripleRewindFilled = ImageVector.vectorResource(R.drawable.ki_triple_rewind_f)
    return _tripleRewindFilled!!
  }

val KiteIcons.TripleFastForwardFilled: ImageVector
  @Composable
  get() {
    if (_tripleFastForwardFilled != null) {
      return _tripleFastForwardFilled!!
    }
    // The assignment is split over two lines only for width; it is still a single statement that
    // runs only on the null path.
    _tripleFastForwardFilled =
        ImageVector.vectorResource(R.drawable.ki_triple_fast_forward_f)
    return _tripleFastForwardFilled!!
  }

val KiteIcons.TriangleFilled: ImageVector
  @Composable
  get() {
    if (_triangleFilled != null) {
      return _triangleFilled!!
    }
    _triangleFilled = ImageVector.vectorResource(R.drawable.ki_triangle_f)
    return _triangleFilled!!
  }

/**
 * Triangle and TriangleFilled load `ki_triangle` and `ki_triangle_f` respectively, and neither
 * getter reads the other's field.
 */
val KiteIcons.Triangle: ImageVector
  @Composable
  get() {
    if (_triangle != null) {
      return _triangle!!
    }
    _triangle = ImageVector.vectorResource(R.drawable.ki_triangle)
    return _triangle!!
  }

val KiteIcons.TrashFilled: ImageVector
  @Composable
  get() {
    if (_trashFilled != null) {
      return _trashFilled!!
    }
    _trashFilled = ImageVector.vectorResource(R.drawable.ki_trash_f)
    return _trashFilled!!
  }

/**
 * A load failure in Trash propagates out of this getter to the composable that read it; `_trash`
 * stays null, so the next read retries the load.
 */
val KiteIcons.Trash: ImageVector
  @Composable
  get() {
    if (_trash != null) {
      return _trash!!
    }
    _trash = ImageVector.vectorResource(R.drawable.ki_trash)
    return _trash!!
  }

/**
 * TransferNumber has no filled partner among these getters; its cache and drawable id stand alone.
 */
val KiteIcons.TransferNumber: ImageVector
  @Composable
  get() {
    if (_transferNumber != null) {
      return _transferNumber!!
    }
    _transferNumber = ImageVector.vectorResource(R.drawable.ki_transfer_number)
    return _transferNumber!!
  }

val KiteIcons.ToolBox: ImageVector
  @Composable
  get() {
    if (_toolBox != null) {
      return _toolBox!!
    }
    _toolBox = ImageVector.vectorResource(R.drawable.ki_tool_box)
    return _toolBox!!
  }

/**
 * TicketFilled closes this group; its outline counterpart Ticket follows in the next group with
 * its field declared after the getter.
 */
val KiteIcons.TicketFilled: ImageVector
  @Composable
  get() {
    if (_ticketFilled != null) {
      return _ticketFilled!!
    }
    _ticketFilled = ImageVector.vectorResource(R.drawable.ki_ticket_f)
    return _ticketFilled!!
  }

// Generated icon accessors. Each getter loads its drawable on first use and caches the vector.
@Suppress("UnusedReceiverParameter")
val KiteIcons.Ticket: ImageVector
    /**
     * The getter comes before its field here, which Kotlin allows for top-level declarations;
     * `_ticket` is set to null when the top-level properties are initialised, which happens before
     * any of these getters can first run.
     */
    @Composable get() {
        if (_ticket == null) {
            _ticket = ImageVector.vectorResource(R.drawable.ki_ticket)
        }

        return _ticket!!
    }

/**
 * Field for Ticket; its position after the getter does not change when it is initialised or who
 * may write it, since it is private at top level.
 */
private var _ticket: ImageVector? = null

/**
 * The suppression silences the report that the KiteIcons receiver is unused; the getter indeed
 * never reads `this`, so any receiver expression yields the same cached vector.
 */
@Suppress("UnusedReceiverParameter")
val KiteIcons.Threads: ImageVector
    @Composable get() {
        if (_threads == null) {
            _threads = ImageVector.vectorResource(R.drawable.ki_threads)
        }

        return _threads!!
    }

private var _threads: ImageVector? = null

@Suppress("UnusedReceiverParameter")
val KiteIcons.Thread: ImageVector
    @Composable get() {
        // Thread keeps its own field `_thread`; a neighbouring property differs from it by a
        // single trailing letter, so edits must keep each getter paired with its own field and
        // drawable id.
        if (_thread == null) {
            _thread = ImageVector.vectorResource(R.drawable.ki_thread)
        }

        return _thread!!
    }

private var _thread: ImageVector? = null

/**
 * ThermostatFilled loads `ki_thermostat_f` into its own field; whether Thermostat below has been
 * read makes no difference to it.
 */
@Suppress("UnusedReceiverParameter")
val KiteIcons.ThermostatFilled: ImageVector
    @Composable get() {
        if (_thermostatFilled == null) {
            _thermostatFilled = ImageVector.vectorResource(R.drawable.ki_thermostat_f)
        }

        return _thermostatFilled!!
    }

private var _thermostatFilled: ImageVector? = null

@Suppress("UnusedReceiverParameter")
val KiteIcons.Thermostat: ImageVector
    @Composable get() {
        if (_thermostat == null) {
            _thermostat = ImageVector.vectorResource(R.drawable.ki_thermostat)
        }

        return _thermostat!!
    }

private var _thermostat: ImageVector? = null

/**
 * TextEditor and Terminal are independent; each getter touches a single field and a single
 * drawable id.
 */
@Suppress("UnusedReceiverParameter")
val KiteIcons.TextEditor: ImageVector
    @Composable get() {
        if (_textEditor == null) {
            _textEditor = ImageVector.vectorResource(R.drawable.ki_text_editor)
        }

        return _textEditor!!
    }

private var _textEditor: ImageVector? = null

@Suppress("UnusedReceiverParameter")
val KiteIcons.Terminal: ImageVector
    @Composable get() {
        if (_terminal == null) {
            _terminal = ImageVector.vectorResource(R.drawable.ki_terminal)
        }

        return _terminal!!
    }

private var _terminal: ImageVector? = null

/**
 * The temperature getters come in plain and filled pairs for low, high and feels-like, six caches
 * in all, each filled on the first read of its own property only.
 */
@Suppress("UnusedReceiverParameter")
val KiteIcons.TemperatureLowFilled: ImageVector
    @Composable get() {
        if (_temperatureLowFilled == null) {
            _temperatureLowFilled = ImageVector.vectorResource(R.drawable.ki_temperature_low_f)
        }

        return _temperatureLowFilled!!
    }

private var _temperatureLowFilled: ImageVector? = null

@Suppress("UnusedReceiverParameter")
val KiteIcons.TemperatureLow: ImageVector
    @Composable get() {
        if (_temperatureLow == null) {
            _temperatureLow = ImageVector.vectorResource(R.drawable.ki_temperature_low)
        }

        return _temperatureLow!!
    }

private var _temperatureLow: ImageVector? = null

@Suppress("UnusedReceiverParameter")
val KiteIcons.TemperatureHighFilled: ImageVector
    @Composable get() {
        if (_temperatureHighFilled == null) {
            _temperatureHighFilled = ImageVector.vectorResource(R.drawable.ki_temperature_high_f)
        }

        return _temperatureHighFilled!!
    }

private var _temperatureHighFilled: ImageVector? = null

@Suppress("UnusedReceiverParameter")
val KiteIcons.TemperatureHigh: ImageVector
    @Composable get() {
        if (_temperatureHigh == null) {
            _temperatureHigh = ImageVector.vectorResource(R.drawable.ki_temperature_high)
        }

        return _temperatureHigh!!
    }

private var _temperatureHigh: ImageVector? = null

@Suppress("UnusedReceiverParameter")
val KiteIcons.TemperatureFeelsLikeFilled: ImageVector
    @Composable get() {
        if (_temperatureFeelsLikeFilled == null) {
            // The drawable id makes this line long but it is still one argument to one call, which
            // runs once, on the first read of TemperatureFeelsLikeFilled.
            _temperatureFeelsLikeFilled = ImageVector.vectorResource(R.drawable.ki_temperature_feels_like_f)
        }

        return _temperatureFeelsLikeFilled!!
    }

private var _temperatureFeelsLikeFilled: ImageVector? = null

@Suppress("UnusedReceiverParameter")
val KiteIcons.TemperatureFeelsLike: ImageVector
    @Composable get() {
        if (_temperatureFeelsLike == null) {
            _temperatureFeelsLike = ImageVector.vectorResource(R.drawable.ki_temperature_feels_like)
        }

        return _temperatureFeelsLike!!
    }

private var _temperatureFeelsLike: ImageVector? = null

/**
 * Tape and TapeFilled, like the tablet pair below, put the filled getter first and its field after
 * it; that order has no effect on initialisation or loading.
 */
@Suppress("UnusedReceiverParameter")
val KiteIcons.TapeFilled: ImageVector
    @Composable get() {
        if (_tapeFilled == null) {
            _tapeFilled = ImageVector.vectorResource(R.drawable.ki_tape_f)
        }

        return _tapeFilled!!
    }

private var _tapeFilled: ImageVector? = null

@Suppress("UnusedReceiverParameter")
val KiteIcons.Tape: ImageVector
    @Composable get() {
        if (_tape == null) {
            _tape = ImageVector.vectorResource(R.drawable.ki_tape)
        }

        return _tape!!
    }

private var _tape: ImageVector? = null

@Suppress("UnusedReceiverParameter")
val KiteIcons.TabletFilled: ImageVector
    @Composable get() {
        if (_tabletFilled == null) {
            _tabletFilled = ImageVector.vectorResource(R.drawable.ki_tablet_f)
        }

        return _tabletFilled!!
    }

private var _tabletFilled: ImageVector? = null

@Suppress("UnusedReceiverParameter")
val KiteIcons.Tablet: ImageVector
    @Composable get() {
        // If Tablet is read in several places in one composition, the first read loads and stores
        // the vector and the later ones find `_tablet` already set.
        if (_tablet == null) {
            _tablet = ImageVector.vectorResource(R.drawable.ki_tablet)
        }

        return _tablet!!
    }

private var _tablet: ImageVector? = null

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
     * KiteIcons.Stop is declared public explicitly, which matches Kotlin's default visibility; the
     * getter below follows the usual null test, load and return.
     */
    @Composable
    get() {
        if (_stop == null) {
            _stop = ImageVector.vectorResource(R.drawable.ki_stop)
        }
        // Returning the field rather than building a fresh vector means every Icon that shows Stop
        // receives the same ImageVector instance once it has been loaded.
        return _stop!!
    }

/**
 * Each documented property in this group has its field declared just above it; the field stays
 * private even though the property is public.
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
    /**
     * StopCircleFilled loads `ki_stop_circle_f`; StopCircle and StopFilled use other ids and
     * fields, so the three share nothing but the name prefix.
     */
    @Composable
    get() {
        if (_stopCircleFilled == null) {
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
    /**
     * Trace for Store: the first read stores the `ki_store` vector in `_store`; the second read
     * sees a non-null field and returns it.
     */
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
    /**
     * StreamingBox and StreamingBoxFilled are two lazy caches; a screen that only ever shows the
     * filled one never loads `ki_streaming_box`.
     */
    @Composable
    get() {
        if (_streamingBox == null) {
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
    /**
     * Subscript and Superscript sit apart in this group but are built the same way, each with its
     * own field and drawable id.
     */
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
    /**
     * The sunrise and sunset getters form two plain and filled pairs; each of the four fields
     * fills only when its own property is read.
     */
    @Composable
    get() {
        if (_sunrise == null) {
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
    /**
     * Support and SupportFilled differ only in the field they use and the `_f` suffix on the
     * drawable id.
     */
    @Composable
    get() {
        if (_support == null) {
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
    /**
     * Swap's vector, once stored, outlives any single composition that read it, since the field is
     * a top-level var rather than remembered state.
     */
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
    /**
     * The usage in the documentation above includes an import because an extension property must
     * be imported to be used from another package; the getter itself works like the others.
     */
    @Composable
    get() {
        if (_sync == null) {
            _sync = ImageVector.vectorResource(R.drawable.ki_sync)
        }
        return _sync!!
    }

// Cached icon getters that load vector drawables on first use and return the cached value.
@get:Composable
val KiteIcons.StartOver: ImageVector
    get() {
        // Here the `@get:Composable` use-site target on the property puts the annotation on the
        // getter, the same effect as writing @Composable before get() in other groups.
        if (_startOver == null) {
            _startOver = ImageVector.vectorResource(R.drawable.ki_start_over)
        }
        return _startOver!!
    }
/**
 * The field follows its getter; being top-level, it is initialised with the other top-level
 * properties, not when this getter is first called.
 */
private var _startOver: ImageVector? = null

/**
 * StarHalf, StarFilled and Star each cache their own vector; the half and filled ones are not
 * derived from the plain star but loaded from their own drawables.
 */
@get:Composable
val KiteIcons.StarHalf: ImageVector
    get() {
        if (_starHalf == null) {
            _starHalf = ImageVector.vectorResource(R.drawable.ki_star_half)
        }
        return _starHalf!!
    }
private var _starHalf: ImageVector? = null

@get:Composable
val KiteIcons.StarFilled: ImageVector
    get() {
        if (_starFilled == null) {
            _starFilled = ImageVector.vectorResource(R.drawable.ki_star_f)
        }
        return _starFilled!!
    }
private var _starFilled: ImageVector? = null

@get:Composable
val KiteIcons.Star: ImageVector
    get() {
        if (_star == null) {
            _star = ImageVector.vectorResource(R.drawable.ki_star)
        }
        return _star!!
    }
private var _star: ImageVector? = null

/**
 * Stamp has a single property with no filled partner here.
 */
@get:Composable
val KiteIcons.Stamp: ImageVector
    get() {
        if (_stamp == null) {
            _stamp = ImageVector.vectorResource(R.drawable.ki_stamp)
        }
        return _stamp!!
    }
private var _stamp: ImageVector? = null

/**
 * The indeterminate checkbox getters use the longest ids in this group; the filled one loads
 * `ki_square_checkbox_indeterminate_f`, distinct from `ki_square_checkbox_f` used by
 * SquareCheckboxFilled.
 */
@get:Composable
val KiteIcons.SquareCheckboxIndeterminateFilled: ImageVector
    get() {
        if (_squareCheckboxIndeterminateFilled == null) {
            _squareCheckboxIndeterminateFilled = ImageVector.vectorResource(R.drawable.ki_square_checkbox_indeterminate_f)
        }
        return _squareCheckboxIndeterminateFilled!!
    }
private var _squareCheckboxIndeterminateFilled: ImageVector? = null

@get:Composable
val KiteIcons.SquareCheckboxIndeterminate: ImageVector
    get() {
        if (_squareCheckboxIndeterminate == null) {
            _squareCheckboxIndeterminate = ImageVector.vectorResource(R.drawable.ki_square_checkbox_indeterminate)
        }
        return _squareCheckboxIndeterminate!!
    }
private var _squareCheckboxIndeterminate: ImageVector? = null

@get:Composable
val KiteIcons.SquareCheckboxFilled: ImageVector
    get() {
        if (_squareCheckboxFilled == null) {
            _squareCheckboxFilled = ImageVector.vectorResource(R.drawable.ki_square_checkbox_f)
        }
        return _squareCheckboxFilled!!
    }
private var _squareCheckboxFilled: ImageVector? = null

/**
 * Trace for SquareCheckbox: on the first read `_squareCheckbox` is null, so the plain checkbox
 * vector is loaded and stored; every later read returns it.
 */
@get:Composable
val KiteIcons.SquareCheckbox: ImageVector
    get() {
        if (_squareCheckbox == null) {
            _squareCheckbox = ImageVector.vectorResource(R.drawable.ki_square_checkbox)
        }
        return _squareCheckbox!!
    }
private var _squareCheckbox: ImageVector? = null

/**
 * SprinklerFilled and Sprinkler pair in the usual way, filled getter first, each with a separate
 * cache.
 */
@get:Composable
val KiteIcons.SprinklerFilled: ImageVector
    get() {
        if (_sprinklerFilled == null) {
            _sprinklerFilled = ImageVector.vectorResource(R.drawable.ki_sprinkler_f)
        }
        return _sprinklerFilled!!
    }
private var _sprinklerFilled: ImageVector? = null

@get:Composable
val KiteIcons.Sprinkler: ImageVector
    get() {
        if (_sprinkler == null) {
            _sprinkler = ImageVector.vectorResource(R.drawable.ki_sprinkler)
        }
        return _sprinkler!!
    }
private var _sprinkler: ImageVector? = null

@get:Composable
val KiteIcons.SportsFilled: ImageVector
    get() {
        if (_sportsFilled == null) {
            _sportsFilled = ImageVector.vectorResource(R.drawable.ki_sports_f)
        }
        return _sportsFilled!!
    }
private var _sportsFilled: ImageVector? = null

@get:Composable
val KiteIcons.Sports: ImageVector
    get() {
        if (_sports == null) {
            _sports = ImageVector.vectorResource(R.drawable.ki_sports)
        }
        return _sports!!
    }
private var _sports: ImageVector? = null

/**
 * This plain and filled pair follows the same scheme as the others: separate fields, `_f` on the
 * filled drawable id and no shared state.
 */
@get:Composable
val KiteIcons.SpectrumSansFilled: ImageVector
    get() {
        if (_spectrumSansFilled == null) {
            _spectrumSansFilled = ImageVector.vectorResource(R.drawable.ki_spectrum_sans_f)
        }
        return _spectrumSansFilled!!
    }
private var _spectrumSansFilled: ImageVector? = null

@get:Composable
val KiteIcons.SpectrumSans: ImageVector
    get() {
        if (_spectrumSans == null) {
            _spectrumSans = ImageVector.vectorResource(R.drawable.ki_spectrum_sans)
        }
        return _spectrumSans!!
    }
private var _spectrumSans: ImageVector? = null

/**
 * SpeakerSoundFilled and SpeakerSound precede the other speaker properties of the next group but
 * share no cache with them.
 */
@get:Composable
val KiteIcons.SpeakerSoundFilled: ImageVector
    get() {
        if (_speakerSoundFilled == null) {
            _speakerSoundFilled = ImageVector.vectorResource(R.drawable.ki_speaker_sound_f)
        }
        return _speakerSoundFilled!!
    }
private var _speakerSoundFilled: ImageVector? = null

@get:Composable
val KiteIcons.SpeakerSound: ImageVector
    get() {
        if (_speakerSound == null) {
            _speakerSound = ImageVector.vectorResource(R.drawable.ki_speaker_sound)
        }
        return _speakerSound!!
    }
private var _speakerSound: ImageVector? = null

/**
 * The fields for the next group's getters are declared here ahead of use; each is read and written
 * only by the getter of matching name.
 */
private var _sketch: ImageVector? = null
private var _sketchFilled: ImageVector? = null
private var _smartWatch: ImageVector? = null
private var _smartWatchFilled: ImageVector? = null
private var _soccer: ImageVector? = null
private var _soccerFilled: ImageVector? = null
private var _sort: ImageVector? = null
private var _sortDown: ImageVector? = null
private var _sortUp: ImageVector? = null
private var _sortUpDown: ImageVector? = null
private var _space: ImageVector? = null
private var _spam: ImageVector? = null
private var _spamFilled: ImageVector? = null
private var _sparkles: ImageVector? = null
private var _speaker: ImageVector? = null
private var _speakerFilled: ImageVector? = null
private var _speakerMute: ImageVector? = null
private var _speakerMuteFilled: ImageVector? = null

// Icon properties of KiteIcons. Each property
// loads its vector from resources once and keeps it in a cache field.
public val KiteIcons.Sketch: ImageVector
  /**
   * Public is stated explicitly on these properties; the cache logic is identical to the groups
   * without the modifier.
   */
  @Composable
  get() {
    if (_sketch == null) {
      _sketch = ImageVector.vectorResource(R.drawable.ki_sketch)
    }
    return _sketch!!
  }

public val KiteIcons.SketchFilled: ImageVector
  @Composable
  get() {
    if (_sketchFilled == null) {
      _sketchFilled = ImageVector.vectorResource(R.drawable.ki_sketch_f)
    }
    return _sketchFilled!!
  }

/**
 * SmartWatch and SmartWatchFilled: reading one loads only its own drawable.
 */
public val KiteIcons.SmartWatch: ImageVector
  @Composable
  get() {
    if (_smartWatch == null) {
      _smartWatch = ImageVector.vectorResource(R.drawable.ki_smart_watch)
    }
    return _smartWatch!!
  }

public val KiteIcons.SmartWatchFilled: ImageVector
  @Composable
  get() {
    if (_smartWatchFilled == null) {
      _smartWatchFilled = ImageVector.vectorResource(R.drawable.ki_smart_watch_f)
    }
    return _smartWatchFilled!!
  }

/**
 * Trace for Soccer: the first read loads `ki_soccer` into `_soccer`; subsequent reads return that
 * same instance.
 */
public val KiteIcons.Soccer: ImageVector
  @Composable
  get() {
    if (_soccer == null) {
      _soccer = ImageVector.vectorResource(R.drawable.ki_soccer)
    }
    return _soccer!!
  }

public val KiteIcons.SoccerFilled: ImageVector
  @Composable
  get() {
    if (_soccerFilled == null) {
      _soccerFilled = ImageVector.vectorResource(R.drawable.ki_soccer_f)
    }
    return _soccerFilled!!
  }

/**
 * Sort, SortDown, SortUp and SortUpDown are four unrelated caches; changing one drawable id
 * affects only that one property.
 */
public val KiteIcons.Sort: ImageVector
  @Composable
  get() {
    if (_sort == null) {
      _sort = ImageVector.vectorResource(R.drawable.ki_sort)
    }
    return _sort!!
  }

public val KiteIcons.SortDown: ImageVector
  @Composable
  get() {
    if (_sortDown == null) {
      _sortDown = ImageVector.vectorResource(R.drawable.ki_sort_down)
    }
    return _sortDown!!
  }

public val KiteIcons.SortUp: ImageVector
  @Composable
  get() {
    if (_sortUp == null) {
      _sortUp = ImageVector.vectorResource(R.drawable.ki_sort_up)
    }
    return _sortUp!!
  }

public val KiteIcons.SortUpDown: ImageVector
  @Composable
  get() {
    if (_sortUpDown == null) {
      _sortUpDown = ImageVector.vectorResource(R.drawable.ki_sort_up_down)
    }
    return _sortUpDown!!
  }

/**
 * Space has no filled variant here; its field `_space` and id `ki_space` stand alone.
 */
public val KiteIcons.Space: ImageVector
  @Composable
  get() {
    if (_space == null) {
      _space = ImageVector.vectorResource(R.drawable.ki_space)
    }
    return _space!!
  }

/**
 * Spam and SpamFilled load `ki_spam` and `ki_spam_f`; a failed load of one leaves the other
 * unaffected.
 */
public val KiteIcons.Spam: ImageVector
  @Composable
  get() {
    if (_spam == null) {
      _spam = ImageVector.vectorResource(R.drawable.ki_spam)
    }
    return _spam!!
  }

public val KiteIcons.SpamFilled: ImageVector
  @Composable
  get() {
    if (_spamFilled == null) {
      _spamFilled = ImageVector.vectorResource(R.drawable.ki_spam_f)
    }
    return _spamFilled!!
  }

public val KiteIcons.Sparkles: ImageVector
  @Composable
  get() {
    if (_sparkles == null) {
      _sparkles = ImageVector.vectorResource(R.drawable.ki_sparkles)
    }
    return _sparkles!!
  }

/**
 * The speaker getters form two pairs, Speaker with SpeakerFilled and SpeakerMute with
 * SpeakerMuteFilled, each of the four with its own field.
 */
public val KiteIcons.Speaker: ImageVector
  @Composable
  get() {
    if (_speaker == null) {
      _speaker = ImageVector.vectorResource(R.drawable.ki_speaker)
    }
    return _speaker!!
  }

public val KiteIcons.SpeakerFilled: ImageVector
  @Composable
  get() {
    if (_speakerFilled == null) {
      _speakerFilled = ImageVector.vectorResource(R.drawable.ki_speaker_f)
    }
    return _speakerFilled!!
  }

public val KiteIcons.SpeakerMute: ImageVector
  @Composable
  get() {
    if (_speakerMute == null) {
      _speakerMute = ImageVector.vectorResource(R.drawable.ki_speaker_mute)
    }
    return _speakerMute!!
  }

public val KiteIcons.SpeakerMuteFilled: ImageVector
  @Composable
  get() {
    if (_speakerMuteFilled == null) {
      _speakerMuteFilled = ImageVector.vectorResource(R.drawable.ki_speaker_mute_f)
    }
    return _speakerMuteFilled!!
  }

// Cached KiteIcons icon properties, each loaded from its drawable on first use.

@Suppress("ObjectPropertyName")
public val KiteIcons.SimCardFilled: ImageVector
    /**
     * The suppression applies only to this property declaration and changes nothing at runtime;
     * the caching works exactly as in the groups without it.
     */
    @Composable get() {
        if (_simCardFilled == null) {
            _simCardFilled = ImageVector.vectorResource(R.drawable.ki_sim_card_f)
        }
        return _simCardFilled!!
    }

private var _simCardFilled: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.SimCard: ImageVector
    @Composable get() {
        if (_simCard == null) {
            _simCard = ImageVector.vectorResource(R.drawable.ki_sim_card)
        }
        return _simCard!!
    }

private var _simCard: ImageVector? = null

/**
 * Signature's cache is declared after its getter, as every field in this group is.
 */
@Suppress("ObjectPropertyName")
public val KiteIcons.Signature: ImageVector
    @Composable get() {
        if (_signature == null) {
            _signature = ImageVector.vectorResource(R.drawable.ki_signature)
        }
        return _signature!!
    }

private var _signature: ImageVector? = null

/**
 * Signal and SignalFilled: two caches, two drawable ids, no fallback between them.
 */
@Suppress("ObjectPropertyName")
public val KiteIcons.SignalFilled: ImageVector
    @Composable get() {
        if (_signalFilled == null) {
            _signalFilled = ImageVector.vectorResource(R.drawable.ki_signal_f)
        }
        return _signalFilled!!
    }

private var _signalFilled: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.Signal: ImageVector
    @Composable get() {
        if (_signal == null) {
            _signal = ImageVector.vectorResource(R.drawable.ki_signal)
        }
        return _signal!!
    }

private var _signal: ImageVector? = null

/**
 * SignLanguage loads once from `ki_sign_language` and is then returned from `_signLanguage` on
 * every read.
 */
@Suppress("ObjectPropertyName")
public val KiteIcons.SignLanguage: ImageVector
    @Composable get() {
        if (_signLanguage == null) {
            _signLanguage = ImageVector.vectorResource(R.drawable.ki_sign_language)
        }
        return _signLanguage!!
    }

private var _signLanguage: ImageVector? = null

/**
 * The three shopping cart properties each have their own field; ShoppingCartAdd is not built from
 * ShoppingCart but loaded from its own drawable.
 */
@Suppress("ObjectPropertyName")
public val KiteIcons.ShoppingCartFilled: ImageVector
    @Composable get() {
        if (_shoppingCartFilled == null) {
            _shoppingCartFilled = ImageVector.vectorResource(R.drawable.ki_shopping_cart_f)
        }
        return _shoppingCartFilled!!
    }

private var _shoppingCartFilled: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.ShoppingCartAdd: ImageVector
    @Composable get() {
        if (_shoppingCartAdd == null) {
            _shoppingCartAdd = ImageVector.vectorResource(R.drawable.ki_shopping_cart_add)
        }
        return _shoppingCartAdd!!
    }

private var _shoppingCartAdd: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.ShoppingCart: ImageVector
    @Composable get() {
        if (_shoppingCart == null) {
            _shoppingCart = ImageVector.vectorResource(R.drawable.ki_shopping_cart)
        }
        return _shoppingCart!!
    }

private var _shoppingCart: ImageVector? = null

/**
 * Shield and ShieldFilled follow the filled-first order used through this group.
 */
@Suppress("ObjectPropertyName")
public val KiteIcons.ShieldFilled: ImageVector
    @Composable get() {
        if (_shieldFilled == null) {
            _shieldFilled = ImageVector.vectorResource(R.drawable.ki_shield_f)
        }
        return _shieldFilled!!
    }

private var _shieldFilled: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.Shield: ImageVector
    @Composable get() {
        if (_shield == null) {
            _shield = ImageVector.vectorResource(R.drawable.ki_shield)
        }
        return _shield!!
    }

private var _shield: ImageVector? = null

/**
 * Trace for ShareFilled: `_shareFilled` is null on the first read, so `ki_share_f` is loaded and
 * stored; afterwards the field is returned directly.
 */
@Suppress("ObjectPropertyName")
public val KiteIcons.ShareFilled: ImageVector
    @Composable get() {
        if (_shareFilled == null) {
            _shareFilled = ImageVector.vectorResource(R.drawable.ki_share_f)
        }
        return _shareFilled!!
    }

private var _shareFilled: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.Share: ImageVector
    @Composable get() {
        if (_share == null) {
            _share = ImageVector.vectorResource(R.drawable.ki_share)
        }
        return _share!!
    }

private var _share: ImageVector? = null

/**
 * Settings and SettingsFilled keep their vectors apart; reading both loads two drawables, once
 * each.
 */
@Suppress("ObjectPropertyName")
public val KiteIcons.SettingsFilled: ImageVector
    @Composable get() {
        if (_settingsFilled == null) {
            _settingsFilled = ImageVector.vectorResource(R.drawable.ki_settings_f)
        }
        return _settingsFilled!!
    }

private var _settingsFilled: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.Settings: ImageVector
    @Composable get() {
        if (_settings == null) {
            _settings = ImageVector.vectorResource(R.drawable.ki_settings)
        }
        return _settings!!
    }

private var _settings: ImageVector? = null

/**
 * SetTopBoxFilled and SetTopBox close this group; their drawable ids put an underscore between
 * each word of the property name.
 */
@Suppress("ObjectPropertyName")
public val KiteIcons.SetTopBoxFilled: ImageVector
    @Composable get() {
        if (_setTopBoxFilled == null) {
            _setTopBoxFilled = ImageVector.vectorResource(R.drawable.ki_set_top_box_f)
        }
        return _setTopBoxFilled!!
    }

private var _setTopBoxFilled: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.SetTopBox: ImageVector
    @Composable get() {
        if (_setTopBox == null) {
            _setTopBox = ImageVector.vectorResource(R.drawable.ki_set_top_box)
        }
        return _setTopBox!!
    }

private var _setTopBox: ImageVector? = null

/**
 * The fields for the next group are declared alphabetically while the getters run in the reverse
 * order; the two orders are independent of each other.
 */
private var _robotFilled: ImageVector? = null
private var _rocketship: ImageVector? = null
private var _rocketshipFilled: ImageVector? = null
private var _router: ImageVector? = null
private var _routerFilled: ImageVector? = null
private var _routerWave: ImageVector? = null
private var _routerWaveFilled: ImageVector? = null
private var _save: ImageVector? = null
private var _saveFilled: ImageVector? = null
private var _scales: ImageVector? = null
private var _search: ImageVector? = null
private var _searchFilled: ImageVector? = null
private var _searchPrevious: ImageVector? = null
private var _select: ImageVector? = null
private var _send: ImageVector? = null
private var _sendFilled: ImageVector? = null
private var _services: ImageVector? = null
private var _servicesFilled: ImageVector? = null

// Each getter loads its vector from the drawable resource on first use and caches it.
public val KiteIcons.ServicesFilled: ImageVector
    @Composable
    get() {
        // When the field is already set it is returned at once; `!!` narrows the type because the
        // top-level var is read a second time and cannot be smart cast.
        if (_servicesFilled != null) return _servicesFilled!!
        // On the first read the vector is loaded, `also` stores it in `_servicesFilled` as a side
        // effect and the call's result is returned, so this path needs no second read of the field
        // and no `!!`.
        return ImageVector.vectorResource(id = R.drawable.ki_services_f).also { _servicesFilled = it }
    }

public val KiteIcons.Services: ImageVector
    @Composable
    get() {
        if (_services != null) return _services!!
        return ImageVector.vectorResource(id = R.drawable.ki_services).also { _services = it }
    }

public val KiteIcons.SendFilled: ImageVector
    @Composable
    get() {
        if (_sendFilled != null) return _sendFilled!!
        return ImageVector.vectorResource(id = R.drawable.ki_send_f).also { _sendFilled = it }
    }

public val KiteIcons.Send: ImageVector
    @Composable
    get() {
        if (_send != null) return _send!!
        // For Send, the value returned on the first read is the loaded vector itself, and later
        // reads return that same instance from `_send`.
        return ImageVector.vectorResource(id = R.drawable.ki_send).also { _send = it }
    }

public val KiteIcons.Select: ImageVector
    @Composable
    get() {
        if (_select != null) return _select!!
        // Select uses the same also-based shape; if the load throws, `also` never runs and
        // `_select` stays null.
        return ImageVector.vectorResource(id = R.drawable.ki_select).also { _select = it }
    }

public val KiteIcons.SearchPrevious: ImageVector
    @Composable
    get() {
        if (_searchPrevious != null) return _searchPrevious!!
        return ImageVector.vectorResource(id = R.drawable.ki_search_previous).also { _searchPrevious = it }
    }

public val KiteIcons.SearchFilled: ImageVector
    @Composable
    get() {
        if (_searchFilled != null) return _searchFilled!!
        return ImageVector.vectorResource(id = R.drawable.ki_search_f).also { _searchFilled = it }
    }

public val KiteIcons.Search: ImageVector
    @Composable
    get() {
        if (_search != null) return _search!!
        // Search, SearchFilled and SearchPrevious each have a cache of their own; SearchPrevious
        // is not derived from Search.
        return ImageVector.vectorResource(id = R.drawable.ki_search).also { _search = it }
    }

public val KiteIcons.Scales: ImageVector
    @Composable
    get() {
        if (_scales != null) return _scales!!
        return ImageVector.vectorResource(id = R.drawable.ki_scales).also { _scales = it }
    }

public val KiteIcons.SaveFilled: ImageVector
    @Composable
    get() {
        if (_saveFilled != null) return _saveFilled!!
        return ImageVector.vectorResource(id = R.drawable.ki_save_f).also { _saveFilled = it }
    }

public val KiteIcons.Save: ImageVector
    @Composable
    get() {
        if (_save != null) return _save!!
        // Trace for Save: the first read loads `ki_save`, `also` stores it in `_save`, and that
        // vector is returned; a later read returns `_save` from the first statement.
        return ImageVector.vectorResource(id = R.drawable.ki_save).also { _save = it }
    }

public val KiteIcons.RouterWaveFilled: ImageVector
    @Composable
    get() {
        if (_routerWaveFilled != null) return _routerWaveFilled!!
        // The router getters pair RouterWave with RouterWaveFilled and Router with RouterFilled,
        // each reading and writing only the field named after it.
        return ImageVector.vectorResource(id = R.drawable.ki_router_wave_f).also { _routerWaveFilled = it }
    }

public val KiteIcons.RouterWave: ImageVector
    @Composable
    get() {
        if (_routerWave != null) return _routerWave!!
        return ImageVector.vectorResource(id = R.drawable.ki_router_wave).also { _routerWave = it }
    }

public val KiteIcons.RouterFilled: ImageVector
    @Composable
    get() {
        if (_routerFilled != null) return _routerFilled!!
        return ImageVector.vectorResource(id = R.drawable.ki_router_f).also { _routerFilled = it }
    }

public val KiteIcons.Router: ImageVector
    @Composable
    get() {
        if (_router != null) return _router!!
        return ImageVector.vectorResource(id = R.drawable.ki_router).also { _router = it }
    }

public val KiteIcons.RocketshipFilled: ImageVector
    @Composable
    get() {
        if (_rocketshipFilled != null) return _rocketshipFilled!!
        return ImageVector.vectorResource(id = R.drawable.ki_rocketship_f).also { _rocketshipFilled = it }
    }

public val KiteIcons.Rocketship: ImageVector
    @Composable
    get() {
        if (_rocketship != null) return _rocketship!!
        // Rocketship and RocketshipFilled differ only in field and in the `_f` suffix on the
        // drawable id.
        return ImageVector.vectorResource(id = R.drawable.ki_rocketship).also { _rocketship = it }
    }

public val KiteIcons.RobotFilled: ImageVector
    @Composable
    get() {
        if (_robotFilled != null) return _robotFilled!!
        // RobotFilled closes this group; its outline Robot is in the next group and uses `_robot`,
        // declared there.
        return ImageVector.vectorResource(id = R.drawable.ki_robot_f).also { _robotFilled = it }
    }

// Cached vector getters for the record series, refresh, reminder, remote, remove format,
// remove read receipt, reply, restart, rewind and robot icons, each loaded from its
// drawable on first use.
// ─────────────────────────────────────────────────────────────────────────────
// INTERNAL BACKING FIELDS (nullable — initialised on first access)
// ─────────────────────────────────────────────────────────────────────────────

// ── R ─────────────────────────────────────────────────────────────────────────
private var _recordSeriesCancel: ImageVector? = null
/**
 * These fields start null and are filled only by the getters below with matching names; their
 * declaration order has no effect on loading.
 */
private var _recordSeriesFilled: ImageVector? = null
private var _recordSeriesReminder: ImageVector? = null
private var _refresh: ImageVector? = null
private var _reminder: ImageVector? = null
private var _reminderFilled: ImageVector? = null
private var _remote: ImageVector? = null
private var _remoteFilled: ImageVector? = null
private var _removeFormat: ImageVector? = null
private var _removeReadReceipt: ImageVector? = null
private var _removeReadReceiptFilled: ImageVector? = null
private var _reply: ImageVector? = null
private var _replyAll: ImageVector? = null
private var _restart: ImageVector? = null
private var _rewind: ImageVector? = null
private var _rewindFilled: ImageVector? = null
private var _robot: ImageVector? = null

// ─────────────────────────────────────────────────────────────────────────────
// PUBLIC EXTENSION PROPERTIES
// ─────────────────────────────────────────────────────────────────────────────

// ── R ─────────────────────────────────────────────────────────────────────────

val KiteIcons.Robot: ImageVector
    /**
     * Trace for Robot: the first read loads `ki_robot` into `_robot`; every later read returns
     * that field unchanged.
     */
    @Composable
    get() {
        if (_robot == null) {
            _robot = ImageVector.vectorResource(R.drawable.ki_robot)
        }
        return _robot!!
    }

/**
 * RewindFilled and Rewind cache separately from TripleRewindFilled in the TV group, which uses its
 * own field and drawable.
 */
val KiteIcons.RewindFilled: ImageVector
    @Composable
    get() {
        if (_rewindFilled == null) {
            _rewindFilled = ImageVector.vectorResource(R.drawable.ki_rewind_f)
        }
        return _rewindFilled!!
    }

val KiteIcons.Rewind: ImageVector
    @Composable
    get() {
        if (_rewind == null) {
            _rewind = ImageVector.vectorResource(R.drawable.ki_rewind)
        }
        return _rewind!!
    }

val KiteIcons.Restart: ImageVector
    @Composable
    get() {
        if (_restart == null) {
            _restart = ImageVector.vectorResource(R.drawable.ki_restart)
        }
        return _restart!!
    }

/**
 * ReplyAll and Reply are not variants of one vector; each is loaded from its own drawable on its
 * own first read.
 */
val KiteIcons.ReplyAll: ImageVector
    @Composable
    get() {
        if (_replyAll == null) {
            _replyAll = ImageVector.vectorResource(R.drawable.ki_reply_all)
        }
        return _replyAll!!
    }

val KiteIcons.Reply: ImageVector
    @Composable
    get() {
        if (_reply == null) {
            _reply = ImageVector.vectorResource(R.drawable.ki_reply)
        }
        return _reply!!
    }

/**
 * The remove read receipt pair uses the longest ids in this group; the filled one appends `_f`
 * after the last word like the rest.
 */
val KiteIcons.RemoveReadReceiptFilled: ImageVector
    @Composable
    get() {
        if (_removeReadReceiptFilled == null) {
            _removeReadReceiptFilled = ImageVector.vectorResource(R.drawable.ki_remove_read_receipt_f)
        }
        return _removeReadReceiptFilled!!
    }

val KiteIcons.RemoveReadReceipt: ImageVector
    @Composable
    get() {
        if (_removeReadReceipt == null) {
            _removeReadReceipt = ImageVector.vectorResource(R.drawable.ki_remove_read_receipt)
        }
        return _removeReadReceipt!!
    }

/**
 * RemoveFormat has no filled partner here.
 */
val KiteIcons.RemoveFormat: ImageVector
    @Composable
    get() {
        if (_removeFormat == null) {
            _removeFormat = ImageVector.vectorResource(R.drawable.ki_remove_format)
        }
        return _removeFormat!!
    }

/**
 * Remote and RemoteFilled: reading one never triggers the other's load.
 */
val KiteIcons.RemoteFilled: ImageVector
    @Composable
    get() {
        if (_remoteFilled == null) {
            _remoteFilled = ImageVector.vectorResource(R.drawable.ki_remote_f)
        }
        return _remoteFilled!!
    }

val KiteIcons.Remote: ImageVector
    @Composable
    get() {
        if (_remote == null) {
            _remote = ImageVector.vectorResource(R.drawable.ki_remote)
        }
        return _remote!!
    }

val KiteIcons.ReminderFilled: ImageVector
    @Composable
    get() {
        if (_reminderFilled == null) {
            _reminderFilled = ImageVector.vectorResource(R.drawable.ki_reminder_f)
        }
        return _reminderFilled!!
    }

val KiteIcons.Reminder: ImageVector
    @Composable
    get() {
        if (_reminder == null) {
            _reminder = ImageVector.vectorResource(R.drawable.ki_reminder)
        }
        return _reminder!!
    }

/**
 * Refresh loads once from `ki_refresh`; a configuration change after that does not refresh the
 * cached vector, since later reads never call vectorResource.
 */
val KiteIcons.Refresh: ImageVector
    @Composable
    get() {
        if (_refresh == null) {
            _refresh = ImageVector.vectorResource(R.drawable.ki_refresh)
        }
        return _refresh!!
    }

/**
 * RecordSeriesReminder, RecordSeriesFilled and RecordSeriesCancel sit apart from RecordSeries in
 * the next group, each with a separate cache.
 */
val KiteIcons.RecordSeriesReminder: ImageVector
    @Composable
    get() {
        if (_recordSeriesReminder == null) {
            _recordSeriesReminder = ImageVector.vectorResource(R.drawable.ki_record_series_reminder)
        }
        return _recordSeriesReminder!!
    }

val KiteIcons.RecordSeriesFilled: ImageVector
    @Composable
    get() {
        if (_recordSeriesFilled == null) {
            _recordSeriesFilled = ImageVector.vectorResource(R.drawable.ki_record_series_f)
        }
        return _recordSeriesFilled!!
    }

val KiteIcons.RecordSeriesCancel: ImageVector
    @Composable
    get() {
        if (_recordSeriesCancel == null) {
            _recordSeriesCancel = ImageVector.vectorResource(R.drawable.ki_record_series_cancel)
        }
        return _recordSeriesCancel!!
    }

// Each icon is loaded from its vector drawable on first access and cached afterwards.

private var _priceTagFilled: ImageVector? = null

/**
 * Fields for this group start out declared before the getters; from `_priceTag` on, fields are
 * declared next to their getters instead.
 */
private var _print: ImageVector? = null

private var _printFilled: ImageVector? = null

private var _puzzle: ImageVector? = null

private var _puzzleFilled: ImageVector? = null

private var _qrCode: ImageVector? = null

private var _questionCircle: ImageVector? = null

private var _questionCircleFilled: ImageVector? = null

private var _quote: ImageVector? = null

private var _radio: ImageVector? = null

private var _radioFilled: ImageVector? = null

private var _rainbow: ImageVector? = null

private var _record: ImageVector? = null

private var _recordAlt: ImageVector? = null

private var _recordAltFilled: ImageVector? = null

private var _recordCancel: ImageVector? = null

private var _recordFilled: ImageVector? = null

private var _recordSeries: ImageVector? = null

/**
 * Trace for RecordSeries: `_recordSeries` is null, so `ki_record_series` is loaded, stored and
 * returned; later reads return the stored vector.
 */
public val KiteIcons.RecordSeries: ImageVector
    @Composable
    get() {
        if (_recordSeries == null) {
            _recordSeries = ImageVector.vectorResource(R.drawable.ki_record_series)
        }
        return _recordSeries!!
    }


/**
 * RecordFilled, RecordCancel, RecordAltFilled, RecordAlt and Record are five separate caches; none
 * is derived from another.
 */
public val KiteIcons.RecordFilled: ImageVector
    @Composable
    get() {
        if (_recordFilled == null) {
            _recordFilled = ImageVector.vectorResource(R.drawable.ki_record_f)
        }
        return _recordFilled!!
    }


public val KiteIcons.RecordCancel: ImageVector
    @Composable
    get() {
        if (_recordCancel == null) {
            _recordCancel = ImageVector.vectorResource(R.drawable.ki_record_cancel)
        }
        return _recordCancel!!
    }


public val KiteIcons.RecordAltFilled: ImageVector
    @Composable
    get() {
        if (_recordAltFilled == null) {
            _recordAltFilled = ImageVector.vectorResource(R.drawable.ki_record_alt_f)
        }
        return _recordAltFilled!!
    }


public val KiteIcons.RecordAlt: ImageVector
    @Composable
    get() {
        if (_recordAlt == null) {
            _recordAlt = ImageVector.vectorResource(R.drawable.ki_record_alt)
        }
        return _recordAlt!!
    }


public val KiteIcons.Record: ImageVector
    @Composable
    get() {
        if (_record == null) {
            _record = ImageVector.vectorResource(R.drawable.ki_record)
        }
        return _record!!
    }


public val KiteIcons.Rainbow: ImageVector
    @Composable
    get() {
        if (_rainbow == null) {
            _rainbow = ImageVector.vectorResource(R.drawable.ki_rainbow)
        }
        return _rainbow!!
    }


/**
 * Radio and RadioFilled each hold their own vector; the filled getter reads `ki_radio_f`.
 */
public val KiteIcons.RadioFilled: ImageVector
    @Composable
    get() {
        if (_radioFilled == null) {
            _radioFilled = ImageVector.vectorResource(R.drawable.ki_radio_f)
        }
        return _radioFilled!!
    }


public val KiteIcons.Radio: ImageVector
    @Composable
    get() {
        if (_radio == null) {
            _radio = ImageVector.vectorResource(R.drawable.ki_radio)
        }
        return _radio!!
    }


/**
 * Quote has no filled partner here.
 */
public val KiteIcons.Quote: ImageVector
    @Composable
    get() {
        if (_quote == null) {
            _quote = ImageVector.vectorResource(R.drawable.ki_quote)
        }
        return _quote!!
    }


public val KiteIcons.QuestionCircleFilled: ImageVector
    @Composable
    get() {
        if (_questionCircleFilled == null) {
            _questionCircleFilled = ImageVector.vectorResource(R.drawable.ki_question_circle_f)
        }
        return _questionCircleFilled!!
    }


public val KiteIcons.QuestionCircle: ImageVector
    @Composable
    get() {
        if (_questionCircle == null) {
            _questionCircle = ImageVector.vectorResource(R.drawable.ki_question_circle)
        }
        return _questionCircle!!
    }


/**
 * QrCode's drawable id splits the name as `ki_qr_code`, while the field `_qrCode` keeps it as one
 * word.
 */
public val KiteIcons.QrCode: ImageVector
    @Composable
    get() {
        if (_qrCode == null) {
            _qrCode = ImageVector.vectorResource(R.drawable.ki_qr_code)
        }
        return _qrCode!!
    }


public val KiteIcons.PuzzleFilled: ImageVector
    @Composable
    get() {
        if (_puzzleFilled == null) {
            _puzzleFilled = ImageVector.vectorResource(R.drawable.ki_puzzle_f)
        }
        return _puzzleFilled!!
    }


public val KiteIcons.Puzzle: ImageVector
    @Composable
    get() {
        if (_puzzle == null) {
            _puzzle = ImageVector.vectorResource(R.drawable.ki_puzzle)
        }
        return _puzzle!!
    }


/**
 * Print and PrintFilled, like the puzzle pair above, each load their own drawable once.
 */
public val KiteIcons.PrintFilled: ImageVector
    @Composable
    get() {
        if (_printFilled == null) {
            _printFilled = ImageVector.vectorResource(R.drawable.ki_print_f)
        }
        return _printFilled!!
    }


public val KiteIcons.Print: ImageVector
    @Composable
    get() {
        if (_print == null) {
            _print = ImageVector.vectorResource(R.drawable.ki_print)
        }
        return _print!!
    }


/**
 * PriceTagFilled uses a field from the list at the start of this group, while PriceTag below has
 * its field declared directly above its getter.
 */
public val KiteIcons.PriceTagFilled: ImageVector
    @Composable
    get() {
        if (_priceTagFilled == null) {
            _priceTagFilled = ImageVector.vectorResource(R.drawable.ki_price_tag_f)
        }
        return _priceTagFilled!!
    }

private var _priceTag: ImageVector? = null

public val KiteIcons.PriceTag: ImageVector
    @Composable
    get() {
        if (_priceTag == null) {
            _priceTag = ImageVector.vectorResource(R.drawable.ki_price_tag)
        }
        return _priceTag!!
    }

private var _presentationFilled: ImageVector? = null

/**
 * From here on each field sits right before its getter; the layout change has no effect on
 * behaviour.
 */
public val KiteIcons.PresentationFilled: ImageVector
    @Composable
    get() {
        if (_presentationFilled == null) {
            _presentationFilled = ImageVector.vectorResource(R.drawable.ki_presentation_f)
        }
        return _presentationFilled!!
    }

private var _presentation: ImageVector? = null

public val KiteIcons.Presentation: ImageVector
    @Composable
    get() {
        if (_presentation == null) {
            _presentation = ImageVector.vectorResource(R.drawable.ki_presentation)
        }
        return _presentation!!
    }

private var _precipitationFilled: ImageVector? = null

/**
 * Trace for PrecipitationFilled: the first read loads `ki_precipitation_f` and stores it; the
 * plain Precipitation stays unloaded until it is read itself.
 */
public val KiteIcons.PrecipitationFilled: ImageVector
    @Composable
    get() {
        if (_precipitationFilled == null) {
            _precipitationFilled = ImageVector.vectorResource(R.drawable.ki_precipitation_f)
        }
        return _precipitationFilled!!
    }

private var _precipitation: ImageVector? = null

public val KiteIcons.Precipitation: ImageVector
    @Composable
    get() {
        if (_precipitation == null) {
            _precipitation = ImageVector.vectorResource(R.drawable.ki_precipitation)
        }
        return _precipitation!!
    }

private var _power: ImageVector? = null

/**
 * Power has a single property and cache.
 */
public val KiteIcons.Power: ImageVector
    @Composable
    get() {
        if (_power == null) {
            _power = ImageVector.vectorResource(R.drawable.ki_power)
        }
        return _power!!
    }

private var _plusCircleFilled: ImageVector? = null

/**
 * The plus family has four properties, PlusCircleFilled, PlusCircle, PlusAlt and Plus, each with
 * its own field.
 */
public val KiteIcons.PlusCircleFilled: ImageVector
    @Composable
    get() {
        if (_plusCircleFilled == null) {
            _plusCircleFilled = ImageVector.vectorResource(R.drawable.ki_plus_circle_f)
        }
        return _plusCircleFilled!!
    }

private var _plusCircle: ImageVector? = null

public val KiteIcons.PlusCircle: ImageVector
    @Composable
    get() {
        if (_plusCircle == null) {
            _plusCircle = ImageVector.vectorResource(R.drawable.ki_plus_circle)
        }
        return _plusCircle!!
    }

private var _plusAlt: ImageVector? = null

public val KiteIcons.PlusAlt: ImageVector
    @Composable
    get() {
        if (_plusAlt == null) {
            _plusAlt = ImageVector.vectorResource(R.drawable.ki_plus_alt)
        }
        return _plusAlt!!
    }

private var _plus: ImageVector? = null

public val KiteIcons.Plus: ImageVector
    @Composable
    get() {
        if (_plus == null) {
            _plus = ImageVector.vectorResource(R.drawable.ki_plus)
        }
        return _plus!!
    }

private var _plumePodFilled: ImageVector? = null

/**
 * This plain and filled pair keeps the filled getter first, and each caches only its own drawable.
 */
public val KiteIcons.PlumePodFilled: ImageVector
    @Composable
    get() {
        if (_plumePodFilled == null) {
            _plumePodFilled = ImageVector.vectorResource(R.drawable.ki_plume_pod_f)
        }
        return _plumePodFilled!!
    }

private var _plumePod: ImageVector? = null

public val KiteIcons.PlumePod: ImageVector
    @Composable
    get() {
        if (_plumePod == null) {
            _plumePod = ImageVector.vectorResource(R.drawable.ki_plume_pod)
        }
        return _plumePod!!
    }

private var _playerInPlayerFilled: ImageVector? = null

/**
 * PlayerInPlayerFilled and PlayerInPlayer are separate from the Play properties below.
 */
public val KiteIcons.PlayerInPlayerFilled: ImageVector
    @Composable
    get() {
        if (_playerInPlayerFilled == null) {
            _playerInPlayerFilled = ImageVector.vectorResource(R.drawable.ki_player_in_player_f)
        }
        return _playerInPlayerFilled!!
    }

private var _playerInPlayer: ImageVector? = null

public val KiteIcons.PlayerInPlayer: ImageVector
    @Composable
    get() {
        if (_playerInPlayer == null) {
            _playerInPlayer = ImageVector.vectorResource(R.drawable.ki_player_in_player)
        }
        return _playerInPlayer!!
    }

private var _playFilled: ImageVector? = null

/**
 * PlayFilled and PlayCircleFilled use different drawables; neither reuses the other's cached
 * vector.
 */
public val KiteIcons.PlayFilled: ImageVector
    @Composable
    get() {
        if (_playFilled == null) {
            _playFilled = ImageVector.vectorResource(R.drawable.ki_play_f)
        }
        return _playFilled!!
    }

private var _playCircleFilled: ImageVector? = null

public val KiteIcons.PlayCircleFilled: ImageVector
    @Composable
    get() {
        if (_playCircleFilled == null) {
            _playCircleFilled = ImageVector.vectorResource(R.drawable.ki_play_circle_f)
        }
        return _playCircleFilled!!
    }

private var _playCircle: ImageVector? = null

public val KiteIcons.PlayCircle: ImageVector
    @Composable
    get() {
        if (_playCircle == null) {
            _playCircle = ImageVector.vectorResource(R.drawable.ki_play_circle)
        }
        return _playCircle!!
    }

/**
 * Here the annotation and `get()` sit on the property line and the body is not indented, but it is
 * still this property's getter, with the early-return caching used in the TV group.
 */
public val KiteIcons.Play: ImageVector @Composable get() {
    if (_play != null) {
        return _play!!
    }
    // Reached only while `_play` is null; the field must be assigned before the return so the next
    // read takes the early exit.
    _play = ImageVector.vectorResource(R.drawable.ki_play)
    return _play!!
}

/**
 * The field follows its getter; as a top-level private var it is initialised along with the other
 * top-level properties, before the getter can first run.
 */
private var _play: ImageVector? = null

/**
 * The placeholder image pair both use the early-return shape; each caches its own vector.
 */
public val KiteIcons.PlaceholderImageFilled: ImageVector @Composable get() {
    if (_placeholderImageFilled != null) {
        return _placeholderImageFilled!!
    }
    _placeholderImageFilled = ImageVector.vectorResource(R.drawable.ki_placeholder_image_f)
    return _placeholderImageFilled!!
}

private var _placeholderImageFilled: ImageVector? = null

public val KiteIcons.PlaceholderImage: ImageVector @Composable get() {
    if (_placeholderImage != null) {
        return _placeholderImage!!
    }
    _placeholderImage = ImageVector.vectorResource(R.drawable.ki_placeholder_image)
    return _placeholderImage!!
}

private var _placeholderImage: ImageVector? = null

/**
 * Pipe has a single property and cache.
 */
public val KiteIcons.Pipe: ImageVector @Composable get() {
    if (_pipe != null) {
        return _pipe!!
    }
    _pipe = ImageVector.vectorResource(R.drawable.ki_pipe)
    return _pipe!!
}

private var _pipe: ImageVector? = null

/**
 * Trace for PinFilled: the first read skips the early return, loads `ki_pin_f`, stores it in
 * `_pinFilled` and returns it; the next read takes the early return.
 */
public val KiteIcons.PinFilled: ImageVector @Composable get() {
    if (_pinFilled != null) {
        return _pinFilled!!
    }
    _pinFilled = ImageVector.vectorResource(R.drawable.ki_pin_f)
    return _pinFilled!!
}

private var _pinFilled: ImageVector? = null

public val KiteIcons.Pin: ImageVector @Composable get() {
    if (_pin != null) {
        return _pin!!
    }
    _pin = ImageVector.vectorResource(R.drawable.ki_pin)
    return _pin!!
}

private var _pin: ImageVector? = null

/**
 * PieChartFilled and PieChart keep separate caches like every pair here.
 */
public val KiteIcons.PieChartFilled: ImageVector @Composable get() {
    if (_pieChartFilled != null) {
        return _pieChartFilled!!
    }
    _pieChartFilled = ImageVector.vectorResource(R.drawable.ki_pie_chart_f)
    return _pieChartFilled!!
}

private var _pieChartFilled: ImageVector? = null

public val KiteIcons.PieChart: ImageVector @Composable get() {
    if (_pieChart != null) {
        return _pieChart!!
    }
    _pieChart = ImageVector.vectorResource(R.drawable.ki_pie_chart)
    return _pieChart!!
}

private var _pieChart: ImageVector? = null

/**
 * The phone office and phone pairs are four unrelated caches.
 */
public val KiteIcons.PhoneOfficeFilled: ImageVector @Composable get() {
    if (_phoneOfficeFilled != null) {
        return _phoneOfficeFilled!!
    }
    _phoneOfficeFilled = ImageVector.vectorResource(R.drawable.ki_phone_office_f)
    return _phoneOfficeFilled!!
}

private var _phoneOfficeFilled: ImageVector? = null

public val KiteIcons.PhoneOffice: ImageVector @Composable get() {
    if (_phoneOffice != null) {
        return _phoneOffice!!
    }
    _phoneOffice = ImageVector.vectorResource(R.drawable.ki_phone_office)
    return _phoneOffice!!
}

private var _phoneOffice: ImageVector? = null

public val KiteIcons.PhoneFilled: ImageVector @Composable get() {
    if (_phoneFilled != null) {
        return _phoneFilled!!
    }
    _phoneFilled = ImageVector.vectorResource(R.drawable.ki_phone_f)
    return _phoneFilled!!
}

private var _phoneFilled: ImageVector? = null

public val KiteIcons.Phone: ImageVector @Composable get() {
    if (_phone != null) {
        return _phone!!
    }
    _phone = ImageVector.vectorResource(R.drawable.ki_phone)
    return _phone!!
}

private var _phone: ImageVector? = null

/**
 * PersonMultiFilled and PersonMulti are separate from Person and PersonFilled below; reading one
 * does not load any of the others.
 */
public val KiteIcons.PersonMultiFilled: ImageVector @Composable get() {
    if (_personMultiFilled != null) {
        return _personMultiFilled!!
    }
    _personMultiFilled = ImageVector.vectorResource(R.drawable.ki_person_multi_f)
    return _personMultiFilled!!
}

private var _personMultiFilled: ImageVector? = null

public val KiteIcons.PersonMulti: ImageVector @Composable get() {
    if (_personMulti != null) {
        return _personMulti!!
    }
    _personMulti = ImageVector.vectorResource(R.drawable.ki_person_multi)
    return _personMulti!!
}

private var _personMulti: ImageVector? = null

public val KiteIcons.PersonFilled: ImageVector @Composable get() {
    if (_personFilled != null) {
        return _personFilled!!
    }
    _personFilled = ImageVector.vectorResource(R.drawable.ki_person_f)
    return _personFilled!!
}

private var _personFilled: ImageVector? = null

public val KiteIcons.Person: ImageVector @Composable get() {
    if (_person != null) {
        return _person!!
    }
    _person = ImageVector.vectorResource(R.drawable.ki_person)
    return _person!!
}

private var _person: ImageVector? = null

/**
 * Pdf ends this group; its field `_pdf` follows the getter.
 */
public val KiteIcons.Pdf: ImageVector @Composable get() {
    if (_pdf != null) {
        return _pdf!!
    }
    _pdf = ImageVector.vectorResource(R.drawable.ki_pdf)
    return _pdf!!
}

private var _pdf: ImageVector? = null

// Icon getters that load each vector from its drawable resource once and then reuse the cached instance.

val KiteIcons.PaymentFilled: ImageVector
    /**
     * The named argument `id =` is the same parameter the other getters pass by position; the call
     * and its caching are unchanged.
     */
    @Composable get() {
        if (_paymentFilled == null) {
            _paymentFilled = ImageVector.vectorResource(id = R.drawable.ki_payment_f)
        }
        return _paymentFilled!!
    }
/**
 * Each field here is declared directly after the getter that uses it, with no blank line before
 * the next getter.
 */
private var _paymentFilled: ImageVector? = null
val KiteIcons.Payment: ImageVector
    @Composable get() {
        if (_payment == null) {
            _payment = ImageVector.vectorResource(id = R.drawable.ki_payment)
        }
        return _payment!!
    }
private var _payment: ImageVector? = null
/**
 * Pause, PauseFilled, PauseCircle and PauseCircleFilled are four caches; the circle ones load
 * `ki_pause_circle` drawables, not the plain pause drawables.
 */
val KiteIcons.PauseFilled: ImageVector
    @Composable get() {
        if (_pauseFilled == null) {
            _pauseFilled = ImageVector.vectorResource(id = R.drawable.ki_pause_f)
        }
        return _pauseFilled!!
    }
private var _pauseFilled: ImageVector? = null
val KiteIcons.PauseCircleFilled: ImageVector
    @Composable get() {
        if (_pauseCircleFilled == null) {
            _pauseCircleFilled = ImageVector.vectorResource(id = R.drawable.ki_pause_circle_f)
        }
        return _pauseCircleFilled!!
    }
private var _pauseCircleFilled: ImageVector? = null
val KiteIcons.PauseCircle: ImageVector
    @Composable get() {
        if (_pauseCircle == null) {
            _pauseCircle = ImageVector.vectorResource(id = R.drawable.ki_pause_circle)
        }
        return _pauseCircle!!
    }
private var _pauseCircle: ImageVector? = null
val KiteIcons.Pause: ImageVector
    @Composable get() {
        if (_pause == null) {
            _pause = ImageVector.vectorResource(id = R.drawable.ki_pause)
        }
        return _pause!!
    }
private var _pause: ImageVector? = null
/**
 * `package` is a hard keyword in Kotlin, but the underscore makes `_package` an ordinary
 * identifier, and the property name Package is capitalised, so neither needs backticks.
 */
val KiteIcons.PackageFilled: ImageVector
    @Composable get() {
        if (_packageFilled == null) {
            _packageFilled = ImageVector.vectorResource(id = R.drawable.ki_package_f)
        }
        return _packageFilled!!
    }
private var _packageFilled: ImageVector? = null
val KiteIcons.Package: ImageVector
    @Composable get() {
        if (_package == null) {
            _package = ImageVector.vectorResource(id = R.drawable.ki_package)
        }
        return _package!!
    }
private var _package: ImageVector? = null
/**
 * Outlet and OutletFilled: the filled one reads `ki_outlet_f`.
 */
val KiteIcons.OutletFilled: ImageVector
    @Composable get() {
        if (_outletFilled == null) {
            _outletFilled = ImageVector.vectorResource(id = R.drawable.ki_outlet_f)
        }
        return _outletFilled!!
    }
private var _outletFilled: ImageVector? = null
val KiteIcons.Outlet: ImageVector
    @Composable get() {
        if (_outlet == null) {
            _outlet = ImageVector.vectorResource(id = R.drawable.ki_outlet)
        }
        return _outlet!!
    }
private var _outlet: ImageVector? = null
/**
 * Trace for Outage: the first read finds `_outage` null, loads `ki_outage` and stores it; later
 * reads return `_outage`.
 */
val KiteIcons.OutageFilled: ImageVector
    @Composable get() {
        if (_outageFilled == null) {
            _outageFilled = ImageVector.vectorResource(id = R.drawable.ki_outage_f)
        }
        return _outageFilled!!
    }
private var _outageFilled: ImageVector? = null
val KiteIcons.Outage: ImageVector
    @Composable get() {
        if (_outage == null) {
            _outage = ImageVector.vectorResource(id = R.drawable.ki_outage)
        }
        return _outage!!
    }
private var _outage: ImageVector? = null
/**
 * Other and OtherFilled are ordinary icon properties despite their generic wording; each loads its
 * own drawable.
 */
val KiteIcons.OtherFilled: ImageVector
    @Composable get() {
        if (_otherFilled == null) {
            _otherFilled = ImageVector.vectorResource(id = R.drawable.ki_other_f)
        }
        return _otherFilled!!
    }
private var _otherFilled: ImageVector? = null
val KiteIcons.Other: ImageVector
    @Composable get() {
        if (_other == null) {
            _other = ImageVector.vectorResource(id = R.drawable.ki_other)
        }
        return _other!!
    }
private var _other: ImageVector? = null
/**
 * OtaCross and Ota keep separate caches; the cross variant is loaded from its own drawable, not
 * drawn over the plain one.
 */
val KiteIcons.OtaCross: ImageVector
    @Composable get() {
        if (_otaCross == null) {
            _otaCross = ImageVector.vectorResource(id = R.drawable.ki_ota_cross)
        }
        return _otaCross!!
    }
private var _otaCross: ImageVector? = null
val KiteIcons.Ota: ImageVector
    @Composable get() {
        if (_ota == null) {
            _ota = ImageVector.vectorResource(id = R.drawable.ki_ota)
        }
        return _ota!!
    }
private var _ota: ImageVector? = null
/**
 * The open package pair is distinct from the Package pair above and shares no field with it.
 */
val KiteIcons.OpenPackageFilled: ImageVector
    @Composable get() {
        if (_openPackageFilled == null) {
            _openPackageFilled = ImageVector.vectorResource(id = R.drawable.ki_open_package_f)
        }
        return _openPackageFilled!!
    }
private var _openPackageFilled: ImageVector? = null
val KiteIcons.OpenPackage: ImageVector
    @Composable get() {
        if (_openPackage == null) {
            _openPackage = ImageVector.vectorResource(id = R.drawable.ki_open_package)
        }
        return _openPackage!!
    }
private var _openPackage: ImageVector? = null

// Lazily cached vector icons for KiteIcons from OnDemandFilled through Music, and their backing fields.
private var _onDemandFilled: ImageVector? = null
/**
 * These caches are declared in the same order as the getters below; each starts null and is filled
 * by the getter of matching name.
 */
private var _onDemand: ImageVector? = null
private var _ok: ImageVector? = null
private var _officeFilled: ImageVector? = null
private var _office: ImageVector? = null
private var _notificationUnreadFilled: ImageVector? = null
private var _notificationUnread: ImageVector? = null
private var _notificationReadFilled: ImageVector? = null
private var _notificationRead: ImageVector? = null
private var _notificationFilled: ImageVector? = null
private var _notification: ImageVector? = null
private var _notes: ImageVector? = null
private var _networkFilled: ImageVector? = null
private var _networkAltFilled: ImageVector? = null
private var _networkAlt: ImageVector? = null
private var _network: ImageVector? = null
private var _nameBadge: ImageVector? = null
private var _music: ImageVector? = null

/**
 * The elvis form reads `_onDemandFilled` once: a non-null value is returned directly, otherwise
 * the loaded vector is stored by `also` and returned, so neither path needs `!!`.
 */
val KiteIcons.OnDemandFilled: ImageVector
    @Composable
    get() {
        return _onDemandFilled ?: ImageVector.vectorResource(R.drawable.ki_on_demand_f).also { _onDemandFilled = it }
    }

val KiteIcons.OnDemand: ImageVector
    @Composable
    get() {
        return _onDemand ?: ImageVector.vectorResource(R.drawable.ki_on_demand).also { _onDemand = it }
    }

/**
 * Ok's getter has the same shape as its neighbours; its short name gets no special handling.
 */
val KiteIcons.Ok: ImageVector
    @Composable
    get() {
        return _ok ?: ImageVector.vectorResource(R.drawable.ki_ok).also { _ok = it }
    }

/**
 * Trace for OfficeFilled: on the first read `_officeFilled` is null, so the right side of `?:`
 * loads `ki_office_f`, `also` stores it, and that value is returned.
 */
val KiteIcons.OfficeFilled: ImageVector
    @Composable
    get() {
        return _officeFilled ?: ImageVector.vectorResource(R.drawable.ki_office_f).also { _officeFilled = it }
    }

val KiteIcons.Office: ImageVector
    @Composable
    get() {
        return _office ?: ImageVector.vectorResource(R.drawable.ki_office).also { _office = it }
    }

/**
 * The notification family has six properties: unread, read and plain, each with a filled partner,
 * and each with its own cache.
 */
val KiteIcons.NotificationUnreadFilled: ImageVector
    @Composable
    get() {
        return _notificationUnreadFilled ?: ImageVector.vectorResource(R.drawable.ki_notification_unread_f).also { _notificationUnreadFilled = it }
    }

val KiteIcons.NotificationUnread: ImageVector
    @Composable
    get() {
        return _notificationUnread ?: ImageVector.vectorResource(R.drawable.ki_notification_unread).also { _notificationUnread = it }
    }

val KiteIcons.NotificationReadFilled: ImageVector
    @Composable
    get() {
        return _notificationReadFilled ?: ImageVector.vectorResource(R.drawable.ki_notification_read_f).also { _notificationReadFilled = it }
    }

val KiteIcons.NotificationRead: ImageVector
    @Composable
    get() {
        return _notificationRead ?: ImageVector.vectorResource(R.drawable.ki_notification_read).also { _notificationRead = it }
    }

val KiteIcons.NotificationFilled: ImageVector
    @Composable
    get() {
        return _notificationFilled ?: ImageVector.vectorResource(R.drawable.ki_notification_f).also { _notificationFilled = it }
    }

val KiteIcons.Notification: ImageVector
    @Composable
    get() {
        return _notification ?: ImageVector.vectorResource(R.drawable.ki_notification).also { _notification = it }
    }

/**
 * Notes has no filled partner here.
 */
val KiteIcons.Notes: ImageVector
    @Composable
    get() {
        return _notes ?: ImageVector.vectorResource(R.drawable.ki_notes).also { _notes = it }
    }

/**
 * The network family pairs Network with NetworkFilled and NetworkAlt with NetworkAltFilled; the
 * alt ones are loaded from their own drawables.
 */
val KiteIcons.NetworkFilled: ImageVector
    @Composable
    get() {
        return _networkFilled ?: ImageVector.vectorResource(R.drawable.ki_network_f).also { _networkFilled = it }
    }

val KiteIcons.NetworkAltFilled: ImageVector
    @Composable
    get() {
        return _networkAltFilled ?: ImageVector.vectorResource(R.drawable.ki_network_alt_f).also { _networkAltFilled = it }
    }

val KiteIcons.NetworkAlt: ImageVector
    @Composable
    get() {
        return _networkAlt ?: ImageVector.vectorResource(R.drawable.ki_network_alt).also { _networkAlt = it }
    }

val KiteIcons.Network: ImageVector
    @Composable
    get() {
        return _network ?: ImageVector.vectorResource(R.drawable.ki_network).also { _network = it }
    }

/**
 * NameBadge loads `ki_name_badge` once and returns it from `_nameBadge` afterwards.
 */
val KiteIcons.NameBadge: ImageVector
    @Composable
    get() {
        return _nameBadge ?: ImageVector.vectorResource(R.drawable.ki_name_badge).also { _nameBadge = it }
    }

/**
 * If the load throws, `also` does not run, `_music` stays null, and the next read tries again.
 */
val KiteIcons.Music: ImageVector
    @Composable
    get() {
        return _music ?: ImageVector.vectorResource(R.drawable.ki_music).also { _music = it }
    }

// This file is part of the KiteIcons extension properties: it holds the cached
// vector icons for the multidwelling, move, more, moon, and modem families.
// It uses KiteIcons and the app's R.drawable resources declared elsewhere.
private var _modem: ImageVector? = null
/**
 * The modem, moon, more and move fields are listed alphabetically; the getters below run in the
 * reverse order, and the two orders are unrelated.
 */
private var _modemD31Scs: ImageVector? = null
private var _modemD31ScsFilled: ImageVector? = null
private var _modemFilled: ImageVector? = null
private var _modemSonu: ImageVector? = null
private var _modemSonuFilled: ImageVector? = null
private var _moonWaningGibbous: ImageVector? = null
private var _moonrise: ImageVector? = null
private var _moonriseFilled: ImageVector? = null
private var _moonset: ImageVector? = null
private var _moonsetFilled: ImageVector? = null
private var _moreHorz: ImageVector? = null
private var _moreVert: ImageVector? = null
private var _move: ImageVector? = null
private var _moveTo: ImageVector? = null
private var _multidwellingWifi6eFilled: ImageVector? = null

/**
 * Copying the field into the local `current` lets Kotlin smart cast it after the null test, so the
 * cached path returns without `!!`; a local val cannot change between the test and the return.
 */
val KiteIcons.MultidwellingWifi6eFilled: ImageVector
  @Composable
  get() {
    val current = _multidwellingWifi6eFilled
    if (current != null) return current
    // On the first read the loaded vector is stored through `also` and returned as the getter's
    // result.
    return ImageVector.vectorResource(R.drawable.ki_multidwelling_wifi_6e_f).also {
      _multidwellingWifi6eFilled = it
    }
  }
/**
 * MultidwellingWifi6E uses the field declared in the list at the top, not one from this block.
 */
val KiteIcons.MultidwellingWifi6E: ImageVector
  @Composable
  get() {
    val current = _multidwellingWifi6E
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_multidwelling_wifi_6e).also {
      _multidwellingWifi6E = it
    }
  }
/**
 * MoveTo and Move are separate caches.
 */
val KiteIcons.MoveTo: ImageVector
  @Composable
  get() {
    val current = _moveTo
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_move_to).also { _moveTo = it }
  }
val KiteIcons.Move: ImageVector
  @Composable
  get() {
    val current = _move
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_move).also { _move = it }
  }
/**
 * MoreVert and MoreHorz load `ki_more_vert` and `ki_more_horz`; they share no state with the menu
 * dots properties in the next group.
 */
val KiteIcons.MoreVert: ImageVector
  @Composable
  get() {
    val current = _moreVert
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_more_vert).also { _moreVert = it }
  }
val KiteIcons.MoreHorz: ImageVector
  @Composable
  get() {
    val current = _moreHorz
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_more_horz).also { _moreHorz = it }
  }
/**
 * The moonset and moonrise pairs each cache plain and filled vectors separately.
 */
val KiteIcons.MoonsetFilled: ImageVector
  @Composable
  get() {
    val current = _moonsetFilled
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_moonset_f).also { _moonsetFilled = it }
  }
val KiteIcons.Moonset: ImageVector
  @Composable
  get() {
    val current = _moonset
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_moonset).also { _moonset = it }
  }
val KiteIcons.MoonriseFilled: ImageVector
  @Composable
  get() {
    val current = _moonriseFilled
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_moonrise_f).also { _moonriseFilled = it }
  }
val KiteIcons.Moonrise: ImageVector
  @Composable
  get() {
    val current = _moonrise
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_moonrise).also { _moonrise = it }
  }
/**
 * Trace for MoonWaningGibbous: the first read finds `current` null, loads
 * `ki_moon_waning_gibbous`, stores it and returns it; the next read returns `current` directly.
 */
val KiteIcons.MoonWaningGibbous: ImageVector
  @Composable
  get() {
    val current = _moonWaningGibbous
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_moon_waning_gibbous).also {
      _moonWaningGibbous = it
    }
  }
/**
 * The property is ModemSOnuFilled while its field is `_modemSonuFilled` and its drawable
 * `ki_modem_s_onu_f`; nothing but this getter links the three, so a rename must change all of them
 * together.
 */
val KiteIcons.ModemSOnuFilled: ImageVector
  @Composable
  get() {
    val current = _modemSonuFilled
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_modem_s_onu_f).also {
      _modemSonuFilled = it
    }
  }
val KiteIcons.ModemSOnu: ImageVector
  @Composable
  get() {
    val current = _modemSonu
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_modem_s_onu).also { _modemSonu = it }
  }
val KiteIcons.ModemFilled: ImageVector
  @Composable
  get() {
    val current = _modemFilled
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_modem_f).also { _modemFilled = it }
  }
/**
 * ModemD31ScsFilled reads `ki_modem_d3_1_scs_f`, where the drawable id adds underscores inside the
 * digits that the property name runs together.
 */
val KiteIcons.ModemD31ScsFilled: ImageVector
  @Composable
  get() {
    val current = _modemD31ScsFilled
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_modem_d3_1_scs_f).also {
      _modemD31ScsFilled = it
    }
  }
val KiteIcons.ModemD31Scs: ImageVector
  @Composable
  get() {
    val current = _modemD31Scs
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_modem_d3_1_scs).also {
      _modemD31Scs = it
    }
  }
/**
 * Modem is the plain member of the modem family and reads only `_modem`.
 */
val KiteIcons.Modem: ImageVector
  @Composable
  get() {
    val current = _modem
    if (current != null) return current
    return ImageVector.vectorResource(R.drawable.ki_modem).also { _modem = it }
  }

// Cached vector getters from MobileFilled through Map, each loading its drawable once.
public val KiteIcons.MobileFilled: ImageVector
  /**
   * The field for MobileFilled is declared after its getter; top-level properties are initialised
   * before any getter runs, so the order does not matter.
   */
  @Composable
  get() {
    if (_mobileFilled != null) return _mobileFilled!!
    return ImageVector.vectorResource(R.drawable.ki_mobile_f).also { _mobileFilled = it }
  }

private var _mobileFilled: ImageVector? = null

public val KiteIcons.Mobile: ImageVector
  @Composable
  get() {
    if (_mobile != null) return _mobile!!
    return ImageVector.vectorResource(R.drawable.ki_mobile).also { _mobile = it }
  }

private var _mobile: ImageVector? = null

/**
 * MinusCircleFilled uses the field from the list at the top, so no field follows this getter.
 */
public val KiteIcons.MinusCircleFilled: ImageVector
  @Composable
  get() {
    if (_minusCircleFilled != null) return _minusCircleFilled!!
    // The closing `it }` on the next line belongs to the same lambda; the assignment is one
    // statement split for width.
    return ImageVector.vectorResource(R.drawable.ki_minus_circle_f).also { _minusCircleFilled =
        it }
  }


/**
 * MinusCircleAlt, MinusCircle, MinusAlt and Minus each have their own field; none is derived from
 * another.
 */
public val KiteIcons.MinusCircleAlt: ImageVector
  @Composable
  get() {
    if (_minusCircleAlt != null) return _minusCircleAlt!!
    return ImageVector.vectorResource(R.drawable.ki_minus_circle_alt).also { _minusCircleAlt = it }
  }

private var _minusCircleAlt: ImageVector? = null

public val KiteIcons.MinusCircle: ImageVector
  @Composable
  get() {
    if (_minusCircle != null) return _minusCircle!!
    return ImageVector.vectorResource(R.drawable.ki_minus_circle).also { _minusCircle = it }
  }

private var _minusCircle: ImageVector? = null

public val KiteIcons.MinusAlt: ImageVector
  @Composable
  get() {
    if (_minusAlt != null) return _minusAlt!!
    return ImageVector.vectorResource(R.drawable.ki_minus_alt).also { _minusAlt = it }
  }

private var _minusAlt: ImageVector? = null

public val KiteIcons.Minus: ImageVector
  @Composable
  get() {
    if (_minus != null) return _minus!!
    return ImageVector.vectorResource(R.drawable.ki_minus).also { _minus = it }
  }

private var _minus: ImageVector? = null

/**
 * Minimize has a single property and cache.
 */
public val KiteIcons.Minimize: ImageVector
  @Composable
  get() {
    if (_minimize != null) return _minimize!!
    return ImageVector.vectorResource(R.drawable.ki_minimize).also { _minimize = it }
  }

private var _minimize: ImageVector? = null

/**
 * Trace for MicrophoneFilled: the first read loads `ki_microphone_f` and `also` stores it; a later
 * read returns `_microphoneFilled` from the first statement.
 */
public val KiteIcons.MicrophoneFilled: ImageVector
  @Composable
  get() {
    if (_microphoneFilled != null) return _microphoneFilled!!
    return ImageVector.vectorResource(R.drawable.ki_microphone_f).also { _microphoneFilled = it }
  }

private var _microphoneFilled: ImageVector? = null

public val KiteIcons.Microphone: ImageVector
  @Composable
  get() {
    if (_microphone != null) return _microphone!!
    return ImageVector.vectorResource(R.drawable.ki_microphone).also { _microphone = it }
  }

private var _microphone: ImageVector? = null

/**
 * Metro stands alone here, with no filled partner.
 */
public val KiteIcons.Metro: ImageVector
  @Composable
  get() {
    if (_metro != null) return _metro!!
    return ImageVector.vectorResource(R.drawable.ki_metro).also { _metro = it }
  }

private var _metro: ImageVector? = null

/**
 * MenuDotsVertical uses the field from the list at the top, while MenuDots below has its field
 * declared after its getter.
 */
public val KiteIcons.MenuDotsVertical: ImageVector
  @Composable
  get() {
    if (_menuDotsVertical != null) return _menuDotsVertical!!
    return ImageVector.vectorResource(R.drawable.ki_menu_dots_vertical).also { _menuDotsVertical =
        it }
  }


public val KiteIcons.MenuDots: ImageVector
  @Composable
  get() {
    if (_menuDots != null) return _menuDots!!
    return ImageVector.vectorResource(R.drawable.ki_menu_dots).also { _menuDots = it }
  }

private var _menuDots: ImageVector? = null

/**
 * Menu, MenuDots and MenuDotsVertical are three separate caches.
 */
public val KiteIcons.Menu: ImageVector
  @Composable
  get() {
    if (_menu != null) return _menu!!
    return ImageVector.vectorResource(R.drawable.ki_menu).also { _menu = it }
  }

private var _menu: ImageVector? = null

/**
 * The map properties come in two pairs, MapPoint with MapPointFilled and Map with MapFilled.
 */
public val KiteIcons.MapPointFilled: ImageVector
  @Composable
  get() {
    if (_mapPointFilled != null) return _mapPointFilled!!
    return ImageVector.vectorResource(R.drawable.ki_map_point_f).also { _mapPointFilled = it }
  }

private var _mapPointFilled: ImageVector? = null

public val KiteIcons.MapPoint: ImageVector
  @Composable
  get() {
    if (_mapPoint != null) return _mapPoint!!
    return ImageVector.vectorResource(R.drawable.ki_map_point).also { _mapPoint = it }
  }

private var _mapPoint: ImageVector? = null

public val KiteIcons.MapFilled: ImageVector
  @Composable
  get() {
    if (_mapFilled != null) return _mapFilled!!
    return ImageVector.vectorResource(R.drawable.ki_map_f).also { _mapFilled = it }
  }

private var _mapFilled: ImageVector? = null

/**
 * `Map` as an extension property on KiteIcons does not clash with the collection type of the same
 * name, because properties and types live in different namespaces; callers write KiteIcons.Map.
 */
public val KiteIcons.Map: ImageVector
  @Composable
  get() {
    if (_map != null) return _map!!
    return ImageVector.vectorResource(R.drawable.ki_map).also { _map = it }
  }

private var _map: ImageVector? = null

/**
 * From here each field is declared directly before its getter, with no blank line between them.
 */
private var _maintenanceFilled: ImageVector? = null
public val KiteIcons.MaintenanceFilled: ImageVector
  @Composable
  get() {
    if (_maintenanceFilled == null) {
      _maintenanceFilled = ImageVector.vectorResource(R.drawable.ki_maintenance_f)
    }
    return _maintenanceFilled!!
  }
private var _maintenance: ImageVector? = null
public val KiteIcons.Maintenance: ImageVector
  @Composable
  get() {
    if (_maintenance == null) {
      _maintenance = ImageVector.vectorResource(R.drawable.ki_maintenance)
    }
    return _maintenance!!
  }
/**
 * The mail mark unread and read pairs are four separate caches.
 */
private var _mailMarkUnreadFilled: ImageVector? = null
public val KiteIcons.MailMarkUnreadFilled: ImageVector
  @Composable
  get() {
    if (_mailMarkUnreadFilled == null) {
      _mailMarkUnreadFilled = ImageVector.vectorResource(R.drawable.ki_mail_mark_unread_f)
    }
    return _mailMarkUnreadFilled!!
  }
private var _mailMarkUnread: ImageVector? = null
public val KiteIcons.MailMarkUnread: ImageVector
  @Composable
  get() {
    if (_mailMarkUnread == null) {
      _mailMarkUnread = ImageVector.vectorResource(R.drawable.ki_mail_mark_unread)
    }
    return _mailMarkUnread!!
  }
private var _mailMarkReadFilled: ImageVector? = null
public val KiteIcons.MailMarkReadFilled: ImageVector
  @Composable
  get() {
    if (_mailMarkReadFilled == null) {
      _mailMarkReadFilled = ImageVector.vectorResource(R.drawable.ki_mail_mark_read_f)
    }
    return _mailMarkReadFilled!!
  }
private var _mailMarkRead: ImageVector? = null
public val KiteIcons.MailMarkRead: ImageVector
  @Composable
  get() {
    if (_mailMarkRead == null) {
      _mailMarkRead = ImageVector.vectorResource(R.drawable.ki_mail_mark_read)
    }
    return _mailMarkRead!!
  }
/**
 * Mail and MailFilled close the mail family.
 */
private var _mailFilled: ImageVector? = null
public val KiteIcons.MailFilled: ImageVector
  @Composable
  get() {
    if (_mailFilled == null) {
      _mailFilled = ImageVector.vectorResource(R.drawable.ki_mail_f)
    }
    return _mailFilled!!
  }
private var _mail: ImageVector? = null
public val KiteIcons.Mail: ImageVector
  @Composable
  get() {
    if (_mail == null) {
      _mail = ImageVector.vectorResource(R.drawable.ki_mail)
    }
    return _mail!!
  }
/**
 * MagnifyCheck loads `ki_magnify_check` once.
 */
private var _magnifyCheck: ImageVector? = null
public val KiteIcons.MagnifyCheck: ImageVector
  @Composable
  get() {
    if (_magnifyCheck == null) {
      _magnifyCheck = ImageVector.vectorResource(R.drawable.ki_magnify_check)
    }
    return _magnifyCheck!!
  }
/**
 * LowPriority has a single property and cache.
 */
private var _lowPriority: ImageVector? = null
public val KiteIcons.LowPriority: ImageVector
  @Composable
  get() {
    if (_lowPriority == null) {
      _lowPriority = ImageVector.vectorResource(R.drawable.ki_low_priority)
    }
    return _lowPriority!!
  }
/**
 * LockUnlock and LockUnlockFilled are separate from Lock and LockFilled below.
 */
private var _lockUnlockFilled: ImageVector? = null
public val KiteIcons.LockUnlockFilled: ImageVector
  @Composable
  get() {
    if (_lockUnlockFilled == null) {
      _lockUnlockFilled = ImageVector.vectorResource(R.drawable.ki_lock_unlock_f)
    }
    return _lockUnlockFilled!!
  }
private var _lockUnlock: ImageVector? = null
public val KiteIcons.LockUnlock: ImageVector
  @Composable
  get() {
    if (_lockUnlock == null) {
      _lockUnlock = ImageVector.vectorResource(R.drawable.ki_lock_unlock)
    }
    return _lockUnlock!!
  }
private var _lockFilled: ImageVector? = null
public val KiteIcons.LockFilled: ImageVector
  @Composable
  get() {
    if (_lockFilled == null) {
      _lockFilled = ImageVector.vectorResource(R.drawable.ki_lock_f)
    }
    return _lockFilled!!
  }
private var _lock: ImageVector? = null
public val KiteIcons.Lock: ImageVector
  @Composable
  get() {
    if (_lock == null) {
      _lock = ImageVector.vectorResource(R.drawable.ki_lock)
    }
    return _lock!!
  }
/**
 * Trace for LocationCircleFilled: the first read stores the `ki_location_circle_f` vector; the
 * next reads skip the if and return it.
 */
private var _locationCircleFilled: ImageVector? = null
public val KiteIcons.LocationCircleFilled: ImageVector
  @Composable
  get() {
    if (_locationCircleFilled == null) {
      _locationCircleFilled = ImageVector.vectorResource(R.drawable.ki_location_circle_f)
    }
    return _locationCircleFilled!!
  }
private var _locationCircle: ImageVector? = null
public val KiteIcons.LocationCircle: ImageVector
  @Composable
  get() {
    if (_locationCircle == null) {
      _locationCircle = ImageVector.vectorResource(R.drawable.ki_location_circle)
    }
    return _locationCircle!!
  }
/**
 * LocationArrowFilled reads and writes only `_locationArrowFilled`, declared just above.
 */
private var _locationArrowFilled: ImageVector? = null
public val KiteIcons.LocationArrowFilled: ImageVector
  @Composable
  get() {
    if (_locationArrowFilled == null) {
      _locationArrowFilled = ImageVector.vectorResource(R.drawable.ki_location_arrow_f)
    }
    return _locationArrowFilled!!
  }

// Cached vector icons from Lightning through Key, each loaded from a drawable resource on first use.

private var _lightning: ImageVector? = null
/**
 * The fields in this block are in reverse alphabetical order, matching the one-line getters below.
 */
private var _lightingFilled: ImageVector? = null
private var _lighting: ImageVector? = null
private var _libraryFilled: ImageVector? = null
private var _library: ImageVector? = null
private var _leafFilled: ImageVector? = null
private var _leafCross: ImageVector? = null
private var _leaf: ImageVector? = null
private var _layersFilled: ImageVector? = null
private var _layers: ImageVector? = null
private var _laptopFilled: ImageVector? = null
private var _laptop: ImageVector? = null
private var _labelFilled: ImageVector? = null
private var _label: ImageVector? = null
private var _kiteFilled: ImageVector? = null
private var _kite: ImageVector? = null
private var _keyFilled: ImageVector? = null
private var _key: ImageVector? = null

/**
 * Expression-body getter: `get() =` returns the elvis result directly, loading `ki_lightning` into
 * `_lightning` only when the field is null.
 */
val KiteIcons.Lightning: ImageVector @Composable get() = _lightning ?: ImageVector.vectorResource(R.drawable.ki_lightning).also { _lightning = it }
/**
 * LightingFilled and Lighting use `_lighting…` fields and `ki_lighting…` ids, spelled without the
 * n of Lightning, so they are separate properties with separate caches.
 */
val KiteIcons.LightingFilled: ImageVector @Composable get() = _lightingFilled ?: ImageVector.vectorResource(R.drawable.ki_lighting_f).also { _lightingFilled = it }
val KiteIcons.Lighting: ImageVector @Composable get() = _lighting ?: ImageVector.vectorResource(R.drawable.ki_lighting).also { _lighting = it }
val KiteIcons.LibraryFilled: ImageVector @Composable get() = _libraryFilled ?: ImageVector.vectorResource(R.drawable.ki_library_f).also { _libraryFilled = it }
val KiteIcons.Library: ImageVector @Composable get() = _library ?: ImageVector.vectorResource(R.drawable.ki_library).also { _library = it }
/**
 * Leaf, LeafFilled and LeafCross each load their own drawable; the cross variant is not composed
 * from the plain leaf.
 */
val KiteIcons.LeafFilled: ImageVector @Composable get() = _leafFilled ?: ImageVector.vectorResource(R.drawable.ki_leaf_f).also { _leafFilled = it }
val KiteIcons.LeafCross: ImageVector @Composable get() = _leafCross ?: ImageVector.vectorResource(R.drawable.ki_leaf_cross).also { _leafCross = it }
val KiteIcons.Leaf: ImageVector @Composable get() = _leaf ?: ImageVector.vectorResource(R.drawable.ki_leaf).also { _leaf = it }
val KiteIcons.LayersFilled: ImageVector @Composable get() = _layersFilled ?: ImageVector.vectorResource(R.drawable.ki_layers_f).also { _layersFilled = it }
val KiteIcons.Layers: ImageVector @Composable get() = _layers ?: ImageVector.vectorResource(R.drawable.ki_layers).also { _layers = it }
val KiteIcons.LaptopFilled: ImageVector @Composable get() = _laptopFilled ?: ImageVector.vectorResource(R.drawable.ki_laptop_f).also { _laptopFilled = it }
val KiteIcons.Laptop: ImageVector @Composable get() = _laptop ?: ImageVector.vectorResource(R.drawable.ki_laptop).also { _laptop = it }
val KiteIcons.LabelFilled: ImageVector @Composable get() = _labelFilled ?: ImageVector.vectorResource(R.drawable.ki_label_f).also { _labelFilled = it }
val KiteIcons.Label: ImageVector @Composable get() = _label ?: ImageVector.vectorResource(R.drawable.ki_label).also { _label = it }
/**
 * KiteFilled and Kite are icon properties like any other; sharing a word with KiteIcons gives them
 * no special role in the getter.
 */
val KiteIcons.KiteFilled: ImageVector @Composable get() = _kiteFilled ?: ImageVector.vectorResource(R.drawable.ki_kite_f).also { _kiteFilled = it }
val KiteIcons.Kite: ImageVector @Composable get() = _kite ?: ImageVector.vectorResource(R.drawable.ki_kite).also { _kite = it }
val KiteIcons.KeyFilled: ImageVector @Composable get() = _keyFilled ?: ImageVector.vectorResource(R.drawable.ki_key_f).also { _keyFilled = it }
/**
 * Trace for Key: the first read evaluates the right side of `?:`, loads `ki_key`, stores it via
 * `also` and returns it; later reads return `_key`.
 */
val KiteIcons.Key: ImageVector @Composable get() = _key ?: ImageVector.vectorResource(R.drawable.ki_key).also { _key = it }

// Cached jump, internet, italic and Instagram icon vectors, each loaded from a drawable
// resource on first use.
private var _instagram: ImageVector? = null
/**
 * The fields here are alphabetical while the getters below run in reverse; the order of either has
 * no effect.
 */
private var _internet: ImageVector? = null
private var _internetCross: ImageVector? = null
private var _internetFilled: ImageVector? = null
private var _italic: ImageVector? = null
private var _jumpBackArrow: ImageVector? = null
private var _jumpBackTen: ImageVector? = null
private var _jumpBackThirty: ImageVector? = null
private var _jumpBackTwenty: ImageVector? = null
private var _jumpForwardArrow: ImageVector? = null
private var _jumpForwardTen: ImageVector? = null
private var _jumpForwardThirty: ImageVector? = null
private var _jumpForwardTwenty: ImageVector? = null
private var _jumpNext: ImageVector? = null
private var _jumpNextFilled: ImageVector? = null
private var _jumpPrevious: ImageVector? = null
private var _jumpPreviousFilled: ImageVector? = null

/**
 * JumpPreviousFilled and JumpPrevious are independent caches.
 */
public val KiteIcons.JumpPreviousFilled: ImageVector
  @Composable
  get() {
    if (_jumpPreviousFilled == null) {
      _jumpPreviousFilled = ImageVector.vectorResource(R.drawable.ki_jump_previous_f)
    }
    return _jumpPreviousFilled!!
  }

public val KiteIcons.JumpPrevious: ImageVector
  @Composable
  get() {
    if (_jumpPrevious == null) {
      _jumpPrevious = ImageVector.vectorResource(R.drawable.ki_jump_previous)
    }
    return _jumpPrevious!!
  }

public val KiteIcons.JumpNextFilled: ImageVector
  @Composable
  get() {
    if (_jumpNextFilled == null) {
      _jumpNextFilled = ImageVector.vectorResource(R.drawable.ki_jump_next_f)
    }
    return _jumpNextFilled!!
  }

public val KiteIcons.JumpNext: ImageVector
  @Composable
  get() {
    if (_jumpNext == null) {
      _jumpNext = ImageVector.vectorResource(R.drawable.ki_jump_next)
    }
    return _jumpNext!!
  }

/**
 * The jump forward and jump back properties come in ten, twenty and thirty forms plus an arrow
 * form, each with its own field and drawable.
 */
public val KiteIcons.JumpForwardTwenty: ImageVector
  @Composable
  get() {
    if (_jumpForwardTwenty == null) {
      _jumpForwardTwenty = ImageVector.vectorResource(R.drawable.ki_jump_forward_twenty)
    }
    return _jumpForwardTwenty!!
  }

public val KiteIcons.JumpForwardThirty: ImageVector
  @Composable
  get() {
    if (_jumpForwardThirty == null) {
      _jumpForwardThirty = ImageVector.vectorResource(R.drawable.ki_jump_forward_thirty)
    }
    return _jumpForwardThirty!!
  }

public val KiteIcons.JumpForwardTen: ImageVector
  @Composable
  get() {
    if (_jumpForwardTen == null) {
      _jumpForwardTen = ImageVector.vectorResource(R.drawable.ki_jump_forward_ten)
    }
    return _jumpForwardTen!!
  }

public val KiteIcons.JumpForwardArrow: ImageVector
  @Composable
  get() {
    if (_jumpForwardArrow == null) {
      _jumpForwardArrow = ImageVector.vectorResource(R.drawable.ki_jump_forward_arrow)
    }
    return _jumpForwardArrow!!
  }

public val KiteIcons.JumpBackTwenty: ImageVector
  @Composable
  get() {
    if (_jumpBackTwenty == null) {
      _jumpBackTwenty = ImageVector.vectorResource(R.drawable.ki_jump_back_twenty)
    }
    return _jumpBackTwenty!!
  }

public val KiteIcons.JumpBackThirty: ImageVector
  @Composable
  get() {
    if (_jumpBackThirty == null) {
      _jumpBackThirty = ImageVector.vectorResource(R.drawable.ki_jump_back_thirty)
    }
    return _jumpBackThirty!!
  }

public val KiteIcons.JumpBackTen: ImageVector
  @Composable
  get() {
    if (_jumpBackTen == null) {
      _jumpBackTen = ImageVector.vectorResource(R.drawable.ki_jump_back_ten)
    }
    return _jumpBackTen!!
  }

public val KiteIcons.JumpBackArrow: ImageVector
  @Composable
  get() {
    if (_jumpBackArrow == null) {
      _jumpBackArrow = ImageVector.vectorResource(R.drawable.ki_jump_back_arrow)
    }
    return _jumpBackArrow!!
  }

/**
 * Italic has a single property here.
 */
public val KiteIcons.Italic: ImageVector
  @Composable
  get() {
    if (_italic == null) {
      _italic = ImageVector.vectorResource(R.drawable.ki_italic)
    }
    return _italic!!
  }

/**
 * InternetFilled, InternetCross and Internet are three caches; the cross variant loads
 * `ki_internet_cross`.
 */
public val KiteIcons.InternetFilled: ImageVector
  @Composable
  get() {
    if (_internetFilled == null) {
      _internetFilled = ImageVector.vectorResource(R.drawable.ki_internet_f)
    }
    return _internetFilled!!
  }

public val KiteIcons.InternetCross: ImageVector
  @Composable
  get() {
    if (_internetCross == null) {
      _internetCross = ImageVector.vectorResource(R.drawable.ki_internet_cross)
    }
    return _internetCross!!
  }

public val KiteIcons.Internet: ImageVector
  @Composable
  get() {
    // Trace for Internet: the first read loads `ki_internet` into `_internet`; after that every
    // read returns that field.
    if (_internet == null) {
      _internet = ImageVector.vectorResource(R.drawable.ki_internet)
    }
    return _internet!!
  }

public val KiteIcons.Instagram: ImageVector
  @Composable
  get() {
    // The receiver is ignored here as in every getter, so the vector is the same whichever
    // KiteIcons expression the caller writes.
    if (_instagram == null) {
      _instagram = ImageVector.vectorResource(R.drawable.ki_instagram)
    }
    return _instagram!!
  }

// Generated icon accessors for KiteIcons. Each accessor loads a vector icon
// from its drawable resource on first use and caches it in a private field.

private var _homeSpeakerFilled: ImageVector? = null

/**
 * HomeSpeakerFilled reads only `_homeSpeakerFilled`, declared just above; `_homeSpeaker` in the
 * list at the top is a different variable.
 */
val KiteIcons.HomeSpeakerFilled: ImageVector
    @Composable
    get() {
        if (_homeSpeakerFilled == null) {
            _homeSpeakerFilled = ImageVector.vectorResource(R.drawable.ki_home_speaker_f)
        }
        return _homeSpeakerFilled!!
    }

private var _hosting: ImageVector? = null

/**
 * Hosting and HostingFilled cache separately.
 */
val KiteIcons.Hosting: ImageVector
    @Composable
    get() {
        if (_hosting == null) {
            _hosting = ImageVector.vectorResource(R.drawable.ki_hosting)
        }
        return _hosting!!
    }

private var _hostingFilled: ImageVector? = null

val KiteIcons.HostingFilled: ImageVector
    @Composable
    get() {
        if (_hostingFilled == null) {
            _hostingFilled = ImageVector.vectorResource(R.drawable.ki_hosting_f)
        }
        return _hostingFilled!!
    }

private var _hourglass: ImageVector? = null

/**
 * Trace for Hourglass: the first read loads `ki_hourglass`, stores it and returns it; the next
 * read finds `_hourglass` set.
 */
val KiteIcons.Hourglass: ImageVector
    @Composable
    get() {
        if (_hourglass == null) {
            _hourglass = ImageVector.vectorResource(R.drawable.ki_hourglass)
        }
        return _hourglass!!
    }

private var _hourglassFilled: ImageVector? = null

val KiteIcons.HourglassFilled: ImageVector
    @Composable
    get() {
        if (_hourglassFilled == null) {
            _hourglassFilled = ImageVector.vectorResource(R.drawable.ki_hourglass_f)
        }
        return _hourglassFilled!!
    }

private var _humidity: ImageVector? = null

/**
 * Humidity and HumidityFilled, like the hourglass pair, put the plain getter first in this group.
 */
val KiteIcons.Humidity: ImageVector
    @Composable
    get() {
        if (_humidity == null) {
            _humidity = ImageVector.vectorResource(R.drawable.ki_humidity)
        }
        return _humidity!!
    }

private var _humidityFilled: ImageVector? = null

val KiteIcons.HumidityFilled: ImageVector
    @Composable
    get() {
        if (_humidityFilled == null) {
            _humidityFilled = ImageVector.vectorResource(R.drawable.ki_humidity_f)
        }
        return _humidityFilled!!
    }

private var _illustratorSwatch: ImageVector? = null

val KiteIcons.IllustratorSwatch: ImageVector
    @Composable
    get() {
        if (_illustratorSwatch == null) {
            _illustratorSwatch = ImageVector.vectorResource(R.drawable.ki_illustrator_swatch)
        }
        return _illustratorSwatch!!
    }

private var _illustratorSwatchFilled: ImageVector? = null

val KiteIcons.IllustratorSwatchFilled: ImageVector
    @Composable
    get() {
        if (_illustratorSwatchFilled == null) {
            _illustratorSwatchFilled = ImageVector.vectorResource(R.drawable.ki_illustrator_swatch_f)
        }
        return _illustratorSwatchFilled!!
    }

private var _imagePreview: ImageVector? = null

/**
 * ImagePreview has no filled partner here.
 */
val KiteIcons.ImagePreview: ImageVector
    @Composable
    get() {
        if (_imagePreview == null) {
            _imagePreview = ImageVector.vectorResource(R.drawable.ki_image_preview)
        }
        return _imagePreview!!
    }

private var _import: ImageVector? = null

/**
 * Import's field `_import` is an ordinary identifier; import is only a soft keyword in Kotlin, and
 * the underscore would make the name distinct regardless.
 */
val KiteIcons.Import: ImageVector
    @Composable
    get() {
        if (_import == null) {
            _import = ImageVector.vectorResource(R.drawable.ki_import)
        }
        return _import!!
    }

private var _indentDecrease: ImageVector? = null

/**
 * IndentDecrease and IndentIncrease are separate caches.
 */
val KiteIcons.IndentDecrease: ImageVector
    @Composable
    get() {
        if (_indentDecrease == null) {
            _indentDecrease = ImageVector.vectorResource(R.drawable.ki_indent_decrease)
        }
        return _indentDecrease!!
    }

private var _indentIncrease: ImageVector? = null

val KiteIcons.IndentIncrease: ImageVector
    @Composable
    get() {
        if (_indentIncrease == null) {
            _indentIncrease = ImageVector.vectorResource(R.drawable.ki_indent_increase)
        }
        return _indentIncrease!!
    }

private var _infinity: ImageVector? = null

/**
 * Infinity here is an icon property on KiteIcons and has no link to floating-point infinity
 * constants.
 */
val KiteIcons.Infinity: ImageVector
    @Composable
    get() {
        if (_infinity == null) {
            _infinity = ImageVector.vectorResource(R.drawable.ki_infinity)
        }
        return _infinity!!
    }

private var _info: ImageVector? = null

/**
 * Info, InfoCircle and InfoCircleFilled are three caches; the circle ones do not reuse the plain
 * Info vector.
 */
val KiteIcons.Info: ImageVector
    @Composable
    get() {
        if (_info == null) {
            _info = ImageVector.vectorResource(R.drawable.ki_info)
        }
        return _info!!
    }

private var _infoCircle: ImageVector? = null

val KiteIcons.InfoCircle: ImageVector
    @Composable
    get() {
        if (_infoCircle == null) {
            _infoCircle = ImageVector.vectorResource(R.drawable.ki_info_circle)
        }
        return _infoCircle!!
    }

private var _infoCircleFilled: ImageVector? = null

val KiteIcons.InfoCircleFilled: ImageVector
    @Composable
    get() {
        if (_infoCircleFilled == null) {
            _infoCircleFilled = ImageVector.vectorResource(R.drawable.ki_info_circle_f)
        }
        return _infoCircleFilled!!
    }

// Lazily cached KiteIcons vector icons, each loaded once from its drawable resource.
private var _fiber: ImageVector? = null
/**
 * Fiber reads `_fiber`, declared just above; `_fiberFilled` in the list at the top is a different
 * variable.
 */
public val KiteIcons.Fiber: ImageVector
    @Composable get() {
        if (_fiber == null) {
            _fiber = ImageVector.vectorResource(R.drawable.ki_fiber)
        }
        return _fiber!!
    }

private var _fastForwardFilled: ImageVector? = null
/**
 * FastForwardFilled and FastForward are separate from TripleFastForwardFilled in the TV group.
 */
public val KiteIcons.FastForwardFilled: ImageVector
    @Composable get() {
        if (_fastForwardFilled == null) {
            _fastForwardFilled = ImageVector.vectorResource(R.drawable.ki_fast_forward_f)
        }
        return _fastForwardFilled!!
    }

private var _fastForward: ImageVector? = null
public val KiteIcons.FastForward: ImageVector
    @Composable get() {
        if (_fastForward == null) {
            _fastForward = ImageVector.vectorResource(R.drawable.ki_fast_forward)
        }
        return _fastForward!!
    }

private var _factory: ImageVector? = null
/**
 * Factory has a single property and cache.
 */
public val KiteIcons.Factory: ImageVector
    @Composable get() {
        if (_factory == null) {
            _factory = ImageVector.vectorResource(R.drawable.ki_factory)
        }
        return _factory!!
    }

private var _facebook: ImageVector? = null
public val KiteIcons.Facebook: ImageVector
    @Composable get() {
        if (_facebook == null) {
            _facebook = ImageVector.vectorResource(R.drawable.ki_facebook)
        }
        return _facebook!!
    }

/**
 * FaceId has no field beside it because it uses `_faceId` from the list at the top.
 */
public val KiteIcons.FaceId: ImageVector
    @Composable get() {
        if (_faceId == null) {
            _faceId = ImageVector.vectorResource(R.drawable.ki_face_id)
        }
        return _faceId!!
    }

private var _eyeFilled: ImageVector? = null
/**
 * The eye family has four properties, Eye, EyeFilled, EyeCross and EyeCrossFilled, each with its
 * own field.
 */
public val KiteIcons.EyeFilled: ImageVector
    @Composable get() {
        if (_eyeFilled == null) {
            _eyeFilled = ImageVector.vectorResource(R.drawable.ki_eye_f)
        }
        return _eyeFilled!!
    }

private var _eyeCrossFilled: ImageVector? = null
public val KiteIcons.EyeCrossFilled: ImageVector
    @Composable get() {
        if (_eyeCrossFilled == null) {
            _eyeCrossFilled = ImageVector.vectorResource(R.drawable.ki_eye_cross_f)
        }
        return _eyeCrossFilled!!
    }

private var _eyeCross: ImageVector? = null
public val KiteIcons.EyeCross: ImageVector
    @Composable get() {
        if (_eyeCross == null) {
            _eyeCross = ImageVector.vectorResource(R.drawable.ki_eye_cross)
        }
        return _eyeCross!!
    }

private var _eye: ImageVector? = null
public val KiteIcons.Eye: ImageVector
    @Composable get() {
        if (_eye == null) {
            _eye = ImageVector.vectorResource(R.drawable.ki_eye)
        }
        return _eye!!
    }

private var _export: ImageVector? = null
/**
 * Export and Import are not linked; each has its own field and drawable.
 */
public val KiteIcons.Export: ImageVector
    @Composable get() {
        if (_export == null) {
            _export = ImageVector.vectorResource(R.drawable.ki_export)
        }
        return _export!!
    }

private var _expand: ImageVector? = null
/**
 * Expand loads `ki_expand` once; the Collapse property further on uses another cache.
 */
public val KiteIcons.Expand: ImageVector
    @Composable get() {
        if (_expand == null) {
            _expand = ImageVector.vectorResource(R.drawable.ki_expand)
        }
        return _expand!!
    }

private var _exclamationMark: ImageVector? = null
/**
 * ExclamationMark has a single cache.
 */
public val KiteIcons.ExclamationMark: ImageVector
    @Composable get() {
        if (_exclamationMark == null) {
            _exclamationMark = ImageVector.vectorResource(R.drawable.ki_exclamation_mark)
        }
        return _exclamationMark!!
    }

private var _ethernet: ImageVector? = null
/**
 * Trace for Ethernet: the first read loads `ki_ethernet` into `_ethernet`; every later read
 * returns it.
 */
public val KiteIcons.Ethernet: ImageVector
    @Composable get() {
        if (_ethernet == null) {
            _ethernet = ImageVector.vectorResource(R.drawable.ki_ethernet)
        }
        return _ethernet!!
    }

private var _equipmentFilled: ImageVector? = null
/**
 * Equipment and EquipmentFilled cache separately.
 */
public val KiteIcons.EquipmentFilled: ImageVector
    @Composable get() {
        if (_equipmentFilled == null) {
            _equipmentFilled = ImageVector.vectorResource(R.drawable.ki_equipment_f)
        }
        return _equipmentFilled!!
    }

private var _equipment: ImageVector? = null
public val KiteIcons.Equipment: ImageVector
    @Composable get() {
        if (_equipment == null) {
            _equipment = ImageVector.vectorResource(R.drawable.ki_equipment)
        }
        return _equipment!!
    }

private var _emojiGrinning: ImageVector? = null
/**
 * EmojiGrinning and EmojiFrowning are independent vectors.
 */
public val KiteIcons.EmojiGrinning: ImageVector
    @Composable get() {
        if (_emojiGrinning == null) {
            _emojiGrinning = ImageVector.vectorResource(R.drawable.ki_emoji_grinning)
        }
        return _emojiGrinning!!
    }

private var _emojiFrowning: ImageVector? = null
public val KiteIcons.EmojiFrowning: ImageVector
    @Composable get() {
        if (_emojiFrowning == null) {
            _emojiFrowning = ImageVector.vectorResource(R.drawable.ki_emoji_frowning)
        }
        return _emojiFrowning!!
    }

// Lazily cached vector getters for the customer, dark mode, dashboard, date of birth,
// desktop, dew point, dislike and credit card success icons. Each getter loads its
// vector from the drawable resources on first use and returns the cached value afterwards.

private var _creditCardSuccess: ImageVector? = null
/**
 * CreditCardSuccess sits in this group while CreditCard, CreditCardFilled and CreditCardFail are
 * in the next; all four have separate caches.
 */
val KiteIcons.CreditCardSuccess: ImageVector
    @Composable get() {
        if (_creditCardSuccess == null) {
            _creditCardSuccess = ImageVector.vectorResource(R.drawable.ki_credit_card_success)
        }
        return _creditCardSuccess!!
    }

private var _customer: ImageVector? = null
/**
 * The customer family has six properties: plain, multi settings and previous, each with a filled
 * partner.
 */
val KiteIcons.Customer: ImageVector
    @Composable get() {
        if (_customer == null) {
            _customer = ImageVector.vectorResource(R.drawable.ki_customer)
        }
        return _customer!!
    }

private var _customerFilled: ImageVector? = null
val KiteIcons.CustomerFilled: ImageVector
    @Composable get() {
        if (_customerFilled == null) {
            _customerFilled = ImageVector.vectorResource(R.drawable.ki_customer_f)
        }
        return _customerFilled!!
    }

private var _customerMultiSettings: ImageVector? = null
val KiteIcons.CustomerMultiSettings: ImageVector
    @Composable get() {
        if (_customerMultiSettings == null) {
            _customerMultiSettings = ImageVector.vectorResource(R.drawable.ki_customer_multi_settings)
        }
        return _customerMultiSettings!!
    }

private var _customerMultiSettingsFilled: ImageVector? = null
val KiteIcons.CustomerMultiSettingsFilled: ImageVector
    @Composable get() {
        if (_customerMultiSettingsFilled == null) {
            _customerMultiSettingsFilled = ImageVector.vectorResource(R.drawable.ki_customer_multi_settings_f)
        }
        return _customerMultiSettingsFilled!!
    }

private var _customerPrevious: ImageVector? = null
val KiteIcons.CustomerPrevious: ImageVector
    @Composable get() {
        if (_customerPrevious == null) {
            _customerPrevious = ImageVector.vectorResource(R.drawable.ki_customer_previous)
        }
        return _customerPrevious!!
    }

private var _customerPreviousFilled: ImageVector? = null
val KiteIcons.CustomerPreviousFilled: ImageVector
    @Composable get() {
        if (_customerPreviousFilled == null) {
            _customerPreviousFilled = ImageVector.vectorResource(R.drawable.ki_customer_previous_f)
        }
        return _customerPreviousFilled!!
    }

private var _darkMode: ImageVector? = null
/**
 * The cache stores whichever resource vectorResource resolved at the first read and never resolves
 * it again, even if the app's night mode changes later.
 */
val KiteIcons.DarkMode: ImageVector
    @Composable get() {
        if (_darkMode == null) {
            _darkMode = ImageVector.vectorResource(R.drawable.ki_dark_mode)
        }
        return _darkMode!!
    }

private var _darkModeFilled: ImageVector? = null
val KiteIcons.DarkModeFilled: ImageVector
    @Composable get() {
        if (_darkModeFilled == null) {
            _darkModeFilled = ImageVector.vectorResource(R.drawable.ki_dark_mode_f)
        }
        return _darkModeFilled!!
    }

private var _dashboard: ImageVector? = null
/**
 * Dashboard and DashboardFilled cache separately.
 */
val KiteIcons.Dashboard: ImageVector
    @Composable get() {
        if (_dashboard == null) {
            _dashboard = ImageVector.vectorResource(R.drawable.ki_dashboard)
        }
        return _dashboard!!
    }

private var _dashboardFilled: ImageVector? = null
val KiteIcons.DashboardFilled: ImageVector
    @Composable get() {
        if (_dashboardFilled == null) {
            _dashboardFilled = ImageVector.vectorResource(R.drawable.ki_dashboard_f)
        }
        return _dashboardFilled!!
    }

private var _dateOfBirth: ImageVector? = null
/**
 * DateOfBirth has a single cache.
 */
val KiteIcons.DateOfBirth: ImageVector
    @Composable get() {
        if (_dateOfBirth == null) {
            _dateOfBirth = ImageVector.vectorResource(R.drawable.ki_date_of_birth)
        }
        return _dateOfBirth!!
    }

private var _desktop: ImageVector? = null
/**
 * Trace for Desktop: the first read loads `ki_desktop` into `_desktop`; later reads return it.
 */
val KiteIcons.Desktop: ImageVector
    @Composable get() {
        if (_desktop == null) {
            _desktop = ImageVector.vectorResource(R.drawable.ki_desktop)
        }
        return _desktop!!
    }

private var _desktopFilled: ImageVector? = null
val KiteIcons.DesktopFilled: ImageVector
    @Composable get() {
        if (_desktopFilled == null) {
            _desktopFilled = ImageVector.vectorResource(R.drawable.ki_desktop_f)
        }
        return _desktopFilled!!
    }

private var _dewPoint: ImageVector? = null
/**
 * DewPoint and DewPointFilled cache separately.
 */
val KiteIcons.DewPoint: ImageVector
    @Composable get() {
        if (_dewPoint == null) {
            _dewPoint = ImageVector.vectorResource(R.drawable.ki_dew_point)
        }
        return _dewPoint!!
    }

private var _dewPointFilled: ImageVector? = null
val KiteIcons.DewPointFilled: ImageVector
    @Composable get() {
        if (_dewPointFilled == null) {
            _dewPointFilled = ImageVector.vectorResource(R.drawable.ki_dew_point_f)
        }
        return _dewPointFilled!!
    }

private var _dislike: ImageVector? = null
/**
 * Dislike reads only `_dislike`; `_dislikeFilled` in the list at the top is a different field.
 */
val KiteIcons.Dislike: ImageVector
    @Composable get() {
        if (_dislike == null) {
            _dislike = ImageVector.vectorResource(R.drawable.ki_dislike)
        }
        return _dislike!!
    }

// Kite icon accessors. Each cached icon is loaded from its drawable the first
// time it is read, then returned from its backing field.

private var _clockFilled: ImageVector? = null
/**
 * ClockFilled is declared here while Clock is in the next group with its own field.
 */
public val KiteIcons.ClockFilled: ImageVector
    @Composable
    get() {
        if (_clockFilled == null) {
            _clockFilled = ImageVector.vectorResource(R.drawable.ki_clock_f)
        }
        return _clockFilled!!
    }

private var _cloud: ImageVector? = null
/**
 * Cloud and CloudFilled cache separately.
 */
public val KiteIcons.Cloud: ImageVector
    @Composable
    get() {
        if (_cloud == null) {
            _cloud = ImageVector.vectorResource(R.drawable.ki_cloud)
        }
        return _cloud!!
    }

private var _cloudFilled: ImageVector? = null
public val KiteIcons.CloudFilled: ImageVector
    @Composable
    get() {
        if (_cloudFilled == null) {
            _cloudFilled = ImageVector.vectorResource(R.drawable.ki_cloud_f)
        }
        return _cloudFilled!!
    }

private var _coffeeMaker: ImageVector? = null
/**
 * CoffeeMaker and CoffeeMakerFilled: the filled one reads `ki_coffee_maker_f`.
 */
public val KiteIcons.CoffeeMaker: ImageVector
    @Composable
    get() {
        if (_coffeeMaker == null) {
            _coffeeMaker = ImageVector.vectorResource(R.drawable.ki_coffee_maker)
        }
        return _coffeeMaker!!
    }

private var _coffeeMakerFilled: ImageVector? = null
public val KiteIcons.CoffeeMakerFilled: ImageVector
    @Composable
    get() {
        if (_coffeeMakerFilled == null) {
            _coffeeMakerFilled = ImageVector.vectorResource(R.drawable.ki_coffee_maker_f)
        }
        return _coffeeMakerFilled!!
    }

private var _collapse: ImageVector? = null
/**
 * Collapse has a single cache.
 */
public val KiteIcons.Collapse: ImageVector
    @Composable
    get() {
        if (_collapse == null) {
            _collapse = ImageVector.vectorResource(R.drawable.ki_collapse)
        }
        return _collapse!!
    }

private var _command: ImageVector? = null
/**
 * Command has a single cache.
 */
public val KiteIcons.Command: ImageVector
    @Composable
    get() {
        if (_command == null) {
            _command = ImageVector.vectorResource(R.drawable.ki_command)
        }
        return _command!!
    }

private var _compass: ImageVector? = null
/**
 * Trace for Compass: the first read loads `ki_compass` into `_compass`; the next read returns it.
 */
public val KiteIcons.Compass: ImageVector
    @Composable
    get() {
        if (_compass == null) {
            _compass = ImageVector.vectorResource(R.drawable.ki_compass)
        }
        return _compass!!
    }

private var _compassFilled: ImageVector? = null
public val KiteIcons.CompassFilled: ImageVector
    @Composable
    get() {
        if (_compassFilled == null) {
            _compassFilled = ImageVector.vectorResource(R.drawable.ki_compass_f)
        }
        return _compassFilled!!
    }

private var _compose: ImageVector? = null
/**
 * Compose and ComposeFilled are icon properties; their names are unrelated to the Compose runtime
 * that vectorResource belongs to.
 */
public val KiteIcons.Compose: ImageVector
    @Composable
    get() {
        if (_compose == null) {
            _compose = ImageVector.vectorResource(R.drawable.ki_compose)
        }
        return _compose!!
    }

private var _composeFilled: ImageVector? = null
public val KiteIcons.ComposeFilled: ImageVector
    @Composable
    get() {
        if (_composeFilled == null) {
            _composeFilled = ImageVector.vectorResource(R.drawable.ki_compose_f)
        }
        return _composeFilled!!
    }

private var _copy: ImageVector? = null
/**
 * Copy and CopyFilled cache separately.
 */
public val KiteIcons.Copy: ImageVector
    @Composable
    get() {
        if (_copy == null) {
            _copy = ImageVector.vectorResource(R.drawable.ki_copy)
        }
        return _copy!!
    }

private var _copyFilled: ImageVector? = null
public val KiteIcons.CopyFilled: ImageVector
    @Composable
    get() {
        if (_copyFilled == null) {
            _copyFilled = ImageVector.vectorResource(R.drawable.ki_copy_f)
        }
        return _copyFilled!!
    }

private var _coronavirus: ImageVector? = null
/**
 * Coronavirus has a single cache.
 */
public val KiteIcons.Coronavirus: ImageVector
    @Composable
    get() {
        if (_coronavirus == null) {
            _coronavirus = ImageVector.vectorResource(R.drawable.ki_coronavirus)
        }
        return _coronavirus!!
    }

private var _cpu: ImageVector? = null
/**
 * Cpu loads `ki_cpu` once.
 */
public val KiteIcons.Cpu: ImageVector
    @Composable
    get() {
        if (_cpu == null) {
            _cpu = ImageVector.vectorResource(R.drawable.ki_cpu)
        }
        return _cpu!!
    }

private var _creditCard: ImageVector? = null
/**
 * CreditCard, CreditCardFilled and CreditCardFail here, with CreditCardSuccess in the previous
 * group, are four caches.
 */
public val KiteIcons.CreditCard: ImageVector
    @Composable
    get() {
        if (_creditCard == null) {
            _creditCard = ImageVector.vectorResource(R.drawable.ki_credit_card)
        }
        return _creditCard!!
    }

private var _creditCardFilled: ImageVector? = null
public val KiteIcons.CreditCardFilled: ImageVector
    @Composable
    get() {
        if (_creditCardFilled == null) {
            _creditCardFilled = ImageVector.vectorResource(R.drawable.ki_credit_card_f)
        }
        return _creditCardFilled!!
    }

private var _creditCardFail: ImageVector? = null
public val KiteIcons.CreditCardFail: ImageVector
    @Composable
    get() {
        if (_creditCardFail == null) {
            _creditCardFail = ImageVector.vectorResource(R.drawable.ki_credit_card_fail)
        }
        return _creditCardFail!!
    }

// Generated KiteIcons accessors for the checkmark, chevron and clock drawables.
// `_name` caches the loaded vector and `Name` loads it on first use and returns it.

private var _checkmarkBadge: ImageVector? = null

/**
 * The chevron and checkmark fields are declared ahead of the getters; the chevron circle caches
 * other than `_chevronUpCircle` are in the list at the top.
 */
private var _checkmarkBadgeFilled: ImageVector? = null

private var _checkmarkCircle: ImageVector? = null

private var _checkmarkCircleFilled: ImageVector? = null

private var _chevronDown: ImageVector? = null



private var _chevronLeft: ImageVector? = null



private var _chevronRight: ImageVector? = null



private var _chevronUp: ImageVector? = null

private var _chevronUpCircle: ImageVector? = null


private var _clock: ImageVector? = null

/**
 * `public get()` restates the property's visibility; Kotlin requires a getter's visibility to
 * match its property's, so the modifier changes nothing.
 */
public val KiteIcons.CheckmarkBadge: ImageVector
    @Composable
    public get() {
        // The assignment shares a line with the opening brace; layout aside, it is the same load
        // that runs only while the field is null.
        if (_checkmarkBadge == null) { _checkmarkBadge = ImageVector.vectorResource(R.drawable.ki_checkmark_badge)
        }
        return _checkmarkBadge!!
    }

public val KiteIcons.CheckmarkBadgeFilled: ImageVector
    @Composable
    public get() {
        if (_checkmarkBadgeFilled == null) { _checkmarkBadgeFilled =
                ImageVector.vectorResource(R.drawable.ki_checkmark_badge_f) }
        return _checkmarkBadgeFilled!!
    }

public val KiteIcons.CheckmarkCircle: ImageVector
    @Composable
    public get() {
        if (_checkmarkCircle == null) { _checkmarkCircle = ImageVector.vectorResource(R.drawable.ki_checkmark_circle)
        }
        return _checkmarkCircle!!
    }

public val KiteIcons.CheckmarkCircleFilled: ImageVector
    @Composable
    public get() {
        if (_checkmarkCircleFilled == null) {
            _checkmarkCircleFilled = ImageVector.vectorResource(R.drawable.ki_checkmark_circle_f) }
        return _checkmarkCircleFilled!!
    }

/**
 * Trace for ChevronDown: the first read loads `ki_chevron_down` into `_chevronDown`; later reads
 * return it.
 */
public val KiteIcons.ChevronDown: ImageVector
    @Composable
    public get() {
        if (_chevronDown == null) { _chevronDown = ImageVector.vectorResource(R.drawable.ki_chevron_down)
        }
        return _chevronDown!!
    }

/**
 * ChevronDownCircle uses `_chevronDownCircle` from the list at the top, not a field of this group.
 */
public val KiteIcons.ChevronDownCircle: ImageVector
    @Composable
    public get() {
        if (_chevronDownCircle == null) { _chevronDownCircle =
                ImageVector.vectorResource(R.drawable.ki_chevron_down_circle) }
        return _chevronDownCircle!!
    }

public val KiteIcons.ChevronDownCircleFilled: ImageVector
    @Composable
    public get() {
        if (_chevronDownCircleFilled == null) { _chevronDownCircleFilled =
                ImageVector.vectorResource(R.drawable.ki_chevron_down_circle_f) }
        return _chevronDownCircleFilled!!
    }

/**
 * The chevron properties cover left, right, up and down, each in plain, circle and circle filled
 * forms, twelve in all with twelve caches.
 */
public val KiteIcons.ChevronLeft: ImageVector
    @Composable
    public get() {
        if (_chevronLeft == null) { _chevronLeft = ImageVector.vectorResource(R.drawable.ki_chevron_left)
        }
        return _chevronLeft!!
    }

public val KiteIcons.ChevronLeftCircle: ImageVector
    @Composable
    public get() {
        if (_chevronLeftCircle == null) { _chevronLeftCircle =
                ImageVector.vectorResource(R.drawable.ki_chevron_left_circle) }
        return _chevronLeftCircle!!
    }

public val KiteIcons.ChevronLeftCircleFilled: ImageVector
    @Composable
    public get() {
        if (_chevronLeftCircleFilled == null) { _chevronLeftCircleFilled =
                ImageVector.vectorResource(R.drawable.ki_chevron_left_circle_f) }
        return _chevronLeftCircleFilled!!
    }

public val KiteIcons.ChevronRight: ImageVector
    @Composable
    public get() {
        if (_chevronRight == null) { _chevronRight = ImageVector.vectorResource(R.drawable.ki_chevron_right)
        }
        return _chevronRight!!
    }

public val KiteIcons.ChevronRightCircle: ImageVector
    @Composable
    public get() {
        if (_chevronRightCircle == null) { _chevronRightCircle =
                ImageVector.vectorResource(R.drawable.ki_chevron_right_circle) }
        return _chevronRightCircle!!
    }

public val KiteIcons.ChevronRightCircleFilled: ImageVector
    @Composable
    public get() {
        if (_chevronRightCircleFilled == null) { _chevronRightCircleFilled =
                ImageVector.vectorResource(R.drawable.ki_chevron_right_circle_f) }
        return _chevronRightCircleFilled!!
    }

public val KiteIcons.ChevronUp: ImageVector
    @Composable
    public get() {
        if (_chevronUp == null) { _chevronUp = ImageVector.vectorResource(R.drawable.ki_chevron_up)
        }
        return _chevronUp!!
    }

/**
 * ChevronUpCircle uses `_chevronUpCircle` declared in this group, while ChevronUpCircleFilled
 * below uses the field from the list at the top.
 */
public val KiteIcons.ChevronUpCircle: ImageVector
    @Composable
    public get() {
        if (_chevronUpCircle == null) { _chevronUpCircle = ImageVector.vectorResource(R.drawable.ki_chevron_up_circle)
        }
        return _chevronUpCircle!!
    }

public val KiteIcons.ChevronUpCircleFilled: ImageVector
    @Composable
    public get() {
        if (_chevronUpCircleFilled == null) { _chevronUpCircleFilled =
                ImageVector.vectorResource(R.drawable.ki_chevron_up_circle_f) }
        return _chevronUpCircleFilled!!
    }

/**
 * Clock closes this group; its whole if statement fits on one line but behaves as in the others.
 */
public val KiteIcons.Clock: ImageVector
    @Composable
    public get() {
        if (_clock == null) { _clock = ImageVector.vectorResource(R.drawable.ki_clock) }
        return _clock!!
    }

// Each icon vector is loaded from its drawable resource on first access and cached afterwards.
private var _cast: ImageVector? = null

/**
 * Cast and CastFilled cache separately.
 */
public val KiteIcons.Cast: ImageVector
  @Composable
  get() {
    if (_cast == null) {
      _cast = ImageVector.vectorResource(R.drawable.ki_cast)
    }
    return _cast!!
  }

private var _castFilled: ImageVector? = null

public val KiteIcons.CastFilled: ImageVector
  @Composable
  get() {
    if (_castFilled == null) {
      _castFilled = ImageVector.vectorResource(R.drawable.ki_cast_f)
    }
    return _castFilled!!
  }

private var _cautionAlert: ImageVector? = null

/**
 * The caution properties form alert and circle pairs, four caches in all.
 */
public val KiteIcons.CautionAlert: ImageVector
  @Composable
  get() {
    if (_cautionAlert == null) {
      _cautionAlert = ImageVector.vectorResource(R.drawable.ki_caution_alert)
    }
    return _cautionAlert!!
  }

private var _cautionAlertFilled: ImageVector? = null

public val KiteIcons.CautionAlertFilled: ImageVector
  @Composable
  get() {
    if (_cautionAlertFilled == null) {
      _cautionAlertFilled = ImageVector.vectorResource(R.drawable.ki_caution_alert_f)
    }
    return _cautionAlertFilled!!
  }

private var _cautionCircle: ImageVector? = null

public val KiteIcons.CautionCircle: ImageVector
  @Composable
  get() {
    if (_cautionCircle == null) {
      _cautionCircle = ImageVector.vectorResource(R.drawable.ki_caution_circle)
    }
    return _cautionCircle!!
  }

private var _cautionCircleFilled: ImageVector? = null

public val KiteIcons.CautionCircleFilled: ImageVector
  @Composable
  get() {
    if (_cautionCircleFilled == null) {
      _cautionCircleFilled = ImageVector.vectorResource(R.drawable.ki_caution_circle_f)
    }
    return _cautionCircleFilled!!
  }

private var _cc: ImageVector? = null

/**
 * Cc and CcFilled keep separate fields; the filled one reads `ki_cc_f`.
 */
public val KiteIcons.Cc: ImageVector
  @Composable
  get() {
    if (_cc == null) {
      _cc = ImageVector.vectorResource(R.drawable.ki_cc)
    }
    return _cc!!
  }

private var _ccFilled: ImageVector? = null

public val KiteIcons.CcFilled: ImageVector
  @Composable
  get() {
    if (_ccFilled == null) {
      _ccFilled = ImageVector.vectorResource(R.drawable.ki_cc_f)
    }
    return _ccFilled!!
  }

private var _chair: ImageVector? = null

/**
 * Trace for Chair: the first read loads `ki_chair` into `_chair`; later reads return it.
 */
public val KiteIcons.Chair: ImageVector
  @Composable
  get() {
    if (_chair == null) {
      _chair = ImageVector.vectorResource(R.drawable.ki_chair)
    }
    return _chair!!
  }

private var _chairFilled: ImageVector? = null

public val KiteIcons.ChairFilled: ImageVector
  @Composable
  get() {
    if (_chairFilled == null) {
      _chairFilled = ImageVector.vectorResource(R.drawable.ki_chair_f)
    }
    return _chairFilled!!
  }

private var _chat: ImageVector? = null

/**
 * The chat family has five properties, Chat, ChatFilled, ChatSupport, ChatSupportAlt and
 * ChatSupportFilled, each with its own cache.
 */
public val KiteIcons.Chat: ImageVector
  @Composable
  get() {
    if (_chat == null) {
      _chat = ImageVector.vectorResource(R.drawable.ki_chat)
    }
    return _chat!!
  }

private var _chatFilled: ImageVector? = null

public val KiteIcons.ChatFilled: ImageVector
  @Composable
  get() {
    if (_chatFilled == null) {
      _chatFilled = ImageVector.vectorResource(R.drawable.ki_chat_f)
    }
    return _chatFilled!!
  }

private var _chatSupport: ImageVector? = null

public val KiteIcons.ChatSupport: ImageVector
  @Composable
  get() {
    if (_chatSupport == null) {
      _chatSupport = ImageVector.vectorResource(R.drawable.ki_chat_support)
    }
    return _chatSupport!!
  }

private var _chatSupportAlt: ImageVector? = null

public val KiteIcons.ChatSupportAlt: ImageVector
  @Composable
  get() {
    if (_chatSupportAlt == null) {
      _chatSupportAlt = ImageVector.vectorResource(R.drawable.ki_chat_support_alt)
    }
    return _chatSupportAlt!!
  }

private var _chatSupportFilled: ImageVector? = null

public val KiteIcons.ChatSupportFilled: ImageVector
  @Composable
  get() {
    if (_chatSupportFilled == null) {
      _chatSupportFilled = ImageVector.vectorResource(R.drawable.ki_chat_support_f)
    }
    return _chatSupportFilled!!
  }

private var _checkmark: ImageVector? = null

/**
 * Checkmark and CheckmarkAlt are separate from the checkmark badge and circle properties in the
 * previous group.
 */
public val KiteIcons.Checkmark: ImageVector
  @Composable
  get() {
    if (_checkmark == null) {
      _checkmark = ImageVector.vectorResource(R.drawable.ki_checkmark)
    }
    return _checkmark!!
  }

private var _checkmarkAlt: ImageVector? = null

public val KiteIcons.CheckmarkAlt: ImageVector
  @Composable
  get() {
    if (_checkmarkAlt == null) {
      _checkmarkAlt = ImageVector.vectorResource(R.drawable.ki_checkmark_alt)
    }
    return _checkmarkAlt!!
  }

// Cached vector icons for the cash payment, case, car, caption, cane, cancel,
// camera, call and calendar entries, each loaded from a drawable resource on
// first access.

private var _cashPayments: ImageVector? = null
/**
 * The fields in this block follow the getter order below.
 */
private var _cashPaymentsFilled: ImageVector? = null
private var _case: ImageVector? = null
private var _car: ImageVector? = null
private var _carFilled: ImageVector? = null
private var _captionJump: ImageVector? = null
private var _cane: ImageVector? = null
private var _cancel: ImageVector? = null
private var _camera: ImageVector? = null
private var _cameraFilled: ImageVector? = null
private var _callOutgoing: ImageVector? = null
private var _callOutgoingFilled: ImageVector? = null
private var _callMissed: ImageVector? = null
private var _callMissedFilled: ImageVector? = null
private var _callIncoming: ImageVector? = null
private var _callIncomingFilled: ImageVector? = null
private var _calendar: ImageVector? = null
private var _calendarFilled: ImageVector? = null

/**
 * Named `id =` arguments here pass the same drawable id as the positional calls elsewhere.
 */
val KiteIcons.CashPayments: ImageVector
  @Composable
  get() {
    if (_cashPayments == null) {
      _cashPayments = ImageVector.vectorResource(id = R.drawable.ki_cash_payments)
    }
    return _cashPayments!!
  }

val KiteIcons.CashPaymentsFilled: ImageVector
  @Composable
  get() {
    if (_cashPaymentsFilled == null) {
      _cashPaymentsFilled = ImageVector.vectorResource(id = R.drawable.ki_cash_payments_f)
    }
    return _cashPaymentsFilled!!
  }

/**
 * Case has a single cache; `case` is not a Kotlin keyword, so neither `_case` nor Case needs
 * special treatment.
 */
val KiteIcons.Case: ImageVector
  @Composable
  get() {
    if (_case == null) {
      _case = ImageVector.vectorResource(id = R.drawable.ki_case)
    }
    return _case!!
  }

/**
 * Car and CarFilled cache separately.
 */
val KiteIcons.Car: ImageVector
  @Composable
  get() {
    if (_car == null) {
      _car = ImageVector.vectorResource(id = R.drawable.ki_car)
    }
    return _car!!
  }

val KiteIcons.CarFilled: ImageVector
  @Composable
  get() {
    if (_carFilled == null) {
      _carFilled = ImageVector.vectorResource(id = R.drawable.ki_car_f)
    }
    return _carFilled!!
  }

/**
 * CaptionJump has a single cache.
 */
val KiteIcons.CaptionJump: ImageVector
  @Composable
  get() {
    if (_captionJump == null) {
      _captionJump = ImageVector.vectorResource(id = R.drawable.ki_caption_jump)
    }
    return _captionJump!!
  }

val KiteIcons.Cane: ImageVector
  @Composable
  get() {
    if (_cane == null) {
      _cane = ImageVector.vectorResource(id = R.drawable.ki_cane)
    }
    return _cane!!
  }

val KiteIcons.Cancel: ImageVector
  @Composable
  get() {
    if (_cancel == null) {
      _cancel = ImageVector.vectorResource(id = R.drawable.ki_cancel)
    }
    return _cancel!!
  }

/**
 * Trace for Camera: the first read loads `ki_camera` into `_camera`; the next read returns it.
 */
val KiteIcons.Camera: ImageVector
  @Composable
  get() {
    if (_camera == null) {
      _camera = ImageVector.vectorResource(id = R.drawable.ki_camera)
    }
    return _camera!!
  }

val KiteIcons.CameraFilled: ImageVector
  @Composable
  get() {
    if (_cameraFilled == null) {
      _cameraFilled = ImageVector.vectorResource(id = R.drawable.ki_camera_f)
    }
    return _cameraFilled!!
  }

/**
 * The call properties form outgoing, missed and incoming pairs, six caches in all.
 */
val KiteIcons.CallOutgoing: ImageVector
  @Composable
  get() {
    if (_callOutgoing == null) {
      _callOutgoing = ImageVector.vectorResource(id = R.drawable.ki_call_outgoing)
    }
    return _callOutgoing!!
  }

val KiteIcons.CallOutgoingFilled: ImageVector
  @Composable
  get() {
    if (_callOutgoingFilled == null) {
      _callOutgoingFilled = ImageVector.vectorResource(id = R.drawable.ki_call_outgoing_f)
    }
    return _callOutgoingFilled!!
  }

val KiteIcons.CallMissed: ImageVector
  @Composable
  get() {
    if (_callMissed == null) {
      _callMissed = ImageVector.vectorResource(id = R.drawable.ki_call_missed)
    }
    return _callMissed!!
  }

val KiteIcons.CallMissedFilled: ImageVector
  @Composable
  get() {
    if (_callMissedFilled == null) {
      _callMissedFilled = ImageVector.vectorResource(id = R.drawable.ki_call_missed_f)
    }
    return _callMissedFilled!!
  }

val KiteIcons.CallIncoming: ImageVector
  @Composable
  get() {
    if (_callIncoming == null) {
      _callIncoming = ImageVector.vectorResource(id = R.drawable.ki_call_incoming)
    }
    return _callIncoming!!
  }

val KiteIcons.CallIncomingFilled: ImageVector
  @Composable
  get() {
    if (_callIncomingFilled == null) {
      _callIncomingFilled = ImageVector.vectorResource(id = R.drawable.ki_call_incoming_f)
    }
    return _callIncomingFilled!!
  }

/**
 * Calendar and CalendarFilled close this group.
 */
val KiteIcons.Calendar: ImageVector
  @Composable
  get() {
    if (_calendar == null) {
      _calendar = ImageVector.vectorResource(id = R.drawable.ki_calendar)
    }
    return _calendar!!
  }

val KiteIcons.CalendarFilled: ImageVector
  @Composable
  get() {
    if (_calendarFilled == null) {
      _calendarFilled = ImageVector.vectorResource(id = R.drawable.ki_calendar_f)
    }
    return _calendarFilled!!
  }

// Generated icon accessors: each icon's vector is loaded on first use and cached in a private field.

private var _batteryEmpty: ImageVector? = null

/**
 * This group is indented with tabs; the getters are otherwise identical to the if-then-assign ones
 * elsewhere.
 */
val KiteIcons.BatteryEmpty: ImageVector
	@Composable get() {
		if (_batteryEmpty == null) {
			_batteryEmpty = ImageVector.vectorResource(R.drawable.ki_battery_empty)
		}
		return _batteryEmpty!!
	}

private var _batteryFull: ImageVector? = null

/**
 * BatteryFull, like BatteryEmpty and BatteryHalf, loads its own drawable; no getter here takes a
 * level or picks among them.
 */
val KiteIcons.BatteryFull: ImageVector
	@Composable get() {
		if (_batteryFull == null) {
			_batteryFull = ImageVector.vectorResource(R.drawable.ki_battery_full)
		}
		return _batteryFull!!
	}

private var _batteryHalf: ImageVector? = null

val KiteIcons.BatteryHalf: ImageVector
	@Composable get() {
		if (_batteryHalf == null) {
			_batteryHalf = ImageVector.vectorResource(R.drawable.ki_battery_half)
		}
		return _batteryHalf!!
	}

private var _batteryWifi7: ImageVector? = null

/**
 * BatteryWifi7 and BatteryWifi7Filled are unrelated to Wifi7 and Wifi7Filled; each keeps its own
 * cache.
 */
val KiteIcons.BatteryWifi7: ImageVector
	@Composable get() {
		if (_batteryWifi7 == null) {
			_batteryWifi7 = ImageVector.vectorResource(R.drawable.ki_battery_wifi_7)
		}
		return _batteryWifi7!!
	}

private var _batteryWifi7Filled: ImageVector? = null

val KiteIcons.BatteryWifi7Filled: ImageVector
	@Composable get() {
		if (_batteryWifi7Filled == null) {
			_batteryWifi7Filled = ImageVector.vectorResource(R.drawable.ki_battery_wifi_7_f)
		}
		return _batteryWifi7Filled!!
	}

private var _billing: ImageVector? = null

/**
 * Billing and BillingFilled cache separately.
 */
val KiteIcons.Billing: ImageVector
	@Composable get() {
		if (_billing == null) {
			_billing = ImageVector.vectorResource(R.drawable.ki_billing)
		}
		return _billing!!
	}

private var _billingFilled: ImageVector? = null

val KiteIcons.BillingFilled: ImageVector
	@Composable get() {
		if (_billingFilled == null) {
			_billingFilled = ImageVector.vectorResource(R.drawable.ki_billing_f)
		}
		return _billingFilled!!
	}

private var _biometrics: ImageVector? = null

/**
 * Biometrics has a single cache.
 */
val KiteIcons.Biometrics: ImageVector
	@Composable get() {
		if (_biometrics == null) {
			_biometrics = ImageVector.vectorResource(R.drawable.ki_biometrics)
		}
		return _biometrics!!
	}

private var _blockSender: ImageVector? = null

/**
 * BlockSender has a single cache.
 */
val KiteIcons.BlockSender: ImageVector
	@Composable get() {
		if (_blockSender == null) {
			_blockSender = ImageVector.vectorResource(R.drawable.ki_block_sender)
		}
		return _blockSender!!
	}

private var _bold: ImageVector? = null

/**
 * Trace for Bold: the first read loads `ki_bold` into `_bold`; later reads return it.
 */
val KiteIcons.Bold: ImageVector
	@Composable get() {
		if (_bold == null) {
			_bold = ImageVector.vectorResource(R.drawable.ki_bold)
		}
		return _bold!!
	}

private var _bookmark: ImageVector? = null

/**
 * Bookmark and BookmarkFilled cache separately.
 */
val KiteIcons.Bookmark: ImageVector
	@Composable get() {
		if (_bookmark == null) {
			_bookmark = ImageVector.vectorResource(R.drawable.ki_bookmark)
		}
		return _bookmark!!
	}

private var _bookmarkFilled: ImageVector? = null

val KiteIcons.BookmarkFilled: ImageVector
	@Composable get() {
		if (_bookmarkFilled == null) {
			_bookmarkFilled = ImageVector.vectorResource(R.drawable.ki_bookmark_f)
		}
		return _bookmarkFilled!!
	}

private var _brokenImage: ImageVector? = null

/**
 * BrokenImage and BrokenImageFilled cache separately.
 */
val KiteIcons.BrokenImage: ImageVector
	@Composable get() {
		if (_brokenImage == null) {
			_brokenImage = ImageVector.vectorResource(R.drawable.ki_broken_image)
		}
		return _brokenImage!!
	}

private var _brokenImageFilled: ImageVector? = null

val KiteIcons.BrokenImageFilled: ImageVector
	@Composable get() {
		if (_brokenImageFilled == null) {
			_brokenImageFilled = ImageVector.vectorResource(R.drawable.ki_broken_image_f)
		}
		return _brokenImageFilled!!
	}

private var _bug: ImageVector? = null

/**
 * Bug and BugFilled cache separately.
 */
val KiteIcons.Bug: ImageVector
	@Composable get() {
		if (_bug == null) {
			_bug = ImageVector.vectorResource(R.drawable.ki_bug)
		}
		return _bug!!
	}

private var _bugFilled: ImageVector? = null

val KiteIcons.BugFilled: ImageVector
	@Composable get() {
		if (_bugFilled == null) {
			_bugFilled = ImageVector.vectorResource(R.drawable.ki_bug_f)
		}
		return _bugFilled!!
	}

private var _calculator: ImageVector? = null

/**
 * Calculator closes this group.
 */
val KiteIcons.Calculator: ImageVector
	@Composable get() {
		if (_calculator == null) {
			_calculator = ImageVector.vectorResource(R.drawable.ki_calculator)
		}
		return _calculator!!
	}

// Cached vector icons for the arrow, bank, and related glyphs, each loaded from
// its drawable resource on first use.

private var _ArrowDown: ImageVector? = null

/**
 * The if has no braces: the single assignment, split over two lines, is its body, so the load
 * still runs only while `_ArrowDown` is null.
 */
val KiteIcons.ArrowDown: ImageVector
    @Composable get() {
        if (_ArrowDown == null) _ArrowDown = ImageVector.vectorResource(
            R.drawable.ki_arrow_down)
        // The field name is capitalised in this group, matching the property name; it is still a
        // private top-level var.
        return _ArrowDown!!
    }

private var _ArrowDownLeft: ImageVector? = null

/**
 * The arrow properties cover eight directions, each with its own field and drawable.
 */
val KiteIcons.ArrowDownLeft: ImageVector
    @Composable get() {
        if (_ArrowDownLeft == null) _ArrowDownLeft = ImageVector.vectorResource(
            R.drawable.ki_arrow_down_left)
        return _ArrowDownLeft!!
    }

private var _ArrowDownRight: ImageVector? = null

val KiteIcons.ArrowDownRight: ImageVector
    @Composable get() {
        if (_ArrowDownRight == null) _ArrowDownRight = ImageVector.vectorResource(
            R.drawable.ki_arrow_down_right)
        return _ArrowDownRight!!
    }

private var _ArrowLeft: ImageVector? = null

val KiteIcons.ArrowLeft: ImageVector
    @Composable get() {
        if (_ArrowLeft == null) _ArrowLeft = ImageVector.vectorResource(
            R.drawable.ki_arrow_left)
        return _ArrowLeft!!
    }

private var _ArrowRight: ImageVector? = null

val KiteIcons.ArrowRight: ImageVector
    @Composable get() {
        if (_ArrowRight == null) _ArrowRight = ImageVector.vectorResource(
            R.drawable.ki_arrow_right)
        return _ArrowRight!!
    }

private var _ArrowUp: ImageVector? = null

val KiteIcons.ArrowUp: ImageVector
    @Composable get() {
        // ArrowUp's assignment fits on one line; behaviour is the same as in the wrapped ones.
        if (_ArrowUp == null) _ArrowUp = ImageVector.vectorResource(R.drawable.ki_arrow_up)
        return _ArrowUp!!
    }

private var _ArrowUpLeft: ImageVector? = null

val KiteIcons.ArrowUpLeft: ImageVector
    @Composable get() {
        if (_ArrowUpLeft == null) _ArrowUpLeft = ImageVector.vectorResource(
            R.drawable.ki_arrow_up_left)
        return _ArrowUpLeft!!
    }

private var _ArrowUpRight: ImageVector? = null

val KiteIcons.ArrowUpRight: ImageVector
    @Composable get() {
        if (_ArrowUpRight == null) _ArrowUpRight = ImageVector.vectorResource(
            R.drawable.ki_arrow_up_right)
        return _ArrowUpRight!!
    }

private var _Asterisk: ImageVector? = null

/**
 * Asterisk has a single cache.
 */
val KiteIcons.Asterisk: ImageVector
    @Composable get() {
        if (_Asterisk == null) _Asterisk = ImageVector.vectorResource(R.drawable.ki_asterisk)
        return _Asterisk!!
    }

private var _At: ImageVector? = null

/**
 * At's getter has the same shape; its short name changes nothing.
 */
val KiteIcons.At: ImageVector
    @Composable get() {
        if (_At == null) _At = ImageVector.vectorResource(R.drawable.ki_at)
        return _At!!
    }

private var _Attachment: ImageVector? = null

/**
 * Trace for Attachment: the first read loads `ki_attachment` into `_Attachment`; later reads
 * return it.
 */
val KiteIcons.Attachment: ImageVector
    @Composable get() {
        if (_Attachment == null) _Attachment = ImageVector.vectorResource(R.drawable.ki_attachment)
        return _Attachment!!
    }

private var _AudioDescription: ImageVector? = null

/**
 * AudioDescription has a single cache.
 */
val KiteIcons.AudioDescription: ImageVector
    @Composable get() {
        if (_AudioDescription == null) _AudioDescription = ImageVector.vectorResource(
            R.drawable.ki_audio_description)
        return _AudioDescription!!
    }

private var _Autopay: ImageVector? = null

/**
 * Autopay has a single cache.
 */
val KiteIcons.Autopay: ImageVector
    @Composable get() {
        if (_Autopay == null) _Autopay = ImageVector.vectorResource(R.drawable.ki_autopay)
        return _Autopay!!
    }

private var _Backspace: ImageVector? = null

/**
 * Backspace and BackspaceFilled cache separately.
 */
val KiteIcons.Backspace: ImageVector
    @Composable get() {
        if (_Backspace == null) _Backspace = ImageVector.vectorResource(R.drawable.ki_backspace)
        return _Backspace!!
    }

private var _BackspaceFilled: ImageVector? = null

val KiteIcons.BackspaceFilled: ImageVector
    @Composable get() {
        if (_BackspaceFilled == null) _BackspaceFilled = ImageVector.vectorResource(
            R.drawable.ki_backspace_f)
        return _BackspaceFilled!!
    }

private var _Bank: ImageVector? = null

/**
 * Bank and BankFilled use the capitalised fields of this group, not the lowercase `_bank` ones in
 * the list at the top.
 */
val KiteIcons.Bank: ImageVector
    @Composable get() {
        if (_Bank == null) _Bank = ImageVector.vectorResource(R.drawable.ki_bank)
        return _Bank!!
    }

private var _BankFilled: ImageVector? = null

val KiteIcons.BankFilled: ImageVector
    @Composable get() {
        if (_BankFilled == null) _BankFilled = ImageVector.vectorResource(R.drawable.ki_bank_f)
        return _BankFilled!!
    }

private var _Barn: ImageVector? = null

/**
 * Barn closes this group.
 */
val KiteIcons.Barn: ImageVector
    @Composable get() {
        if (_Barn == null) _Barn = ImageVector.vectorResource(R.drawable.ki_barn)
        return _Barn!!
    }

// Generated icon accessors on KiteIcons for the icons from A through Archive;
// each one loads its vector drawable once and keeps it in a cache field for
// later reads.

private var _archive: ImageVector? = null

/**
 * Archive is read and written only through `_archive`.
 */
public val KiteIcons.Archive: ImageVector
    @Composable
    get() {
        if (_archive == null) {
            _archive = ImageVector.vectorResource(R.drawable.ki_archive)
        }
        return _archive!!
    }

private var _appleWatch: ImageVector? = null

public val KiteIcons.AppleWatch: ImageVector
    @Composable
    get() {
        if (_appleWatch == null) {
            _appleWatch = ImageVector.vectorResource(R.drawable.ki_apple_watch)
        }
        return _appleWatch!!
    }

private var _apple: ImageVector? = null

public val KiteIcons.Apple: ImageVector
    @Composable
    get() {
        if (_apple == null) {
            _apple = ImageVector.vectorResource(R.drawable.ki_apple)
        }
        return _apple!!
    }

private var _announcementFilled: ImageVector? = null

/**
 * Announcement and AnnouncementFilled cache separately.
 */
public val KiteIcons.AnnouncementFilled: ImageVector
    @Composable
    get() {
        if (_announcementFilled == null) {
            _announcementFilled = ImageVector.vectorResource(R.drawable.ki_announcement_f)
        }
        return _announcementFilled!!
    }

private var _announcement: ImageVector? = null

public val KiteIcons.Announcement: ImageVector
    @Composable
    get() {
        if (_announcement == null) {
            _announcement = ImageVector.vectorResource(R.drawable.ki_announcement)
        }
        return _announcement!!
    }

private var _android: ImageVector? = null

/**
 * Android has a single cache like every other icon; the platform name gives it no special
 * handling.
 */
public val KiteIcons.Android: ImageVector
    @Composable
    get() {
        if (_android == null) {
            _android = ImageVector.vectorResource(R.drawable.ki_android)
        }
        return _android!!
    }

private var _amplifiedAudio: ImageVector? = null

/**
 * AmplifiedAudio has a single cache.
 */
public val KiteIcons.AmplifiedAudio: ImageVector
    @Composable
    get() {
        if (_amplifiedAudio == null) {
            _amplifiedAudio = ImageVector.vectorResource(R.drawable.ki_amplified_audio)
        }
        return _amplifiedAudio!!
    }

private var _alignRight: ImageVector? = null

/**
 * The align properties cover right, left, justify and center, four caches.
 */
public val KiteIcons.AlignRight: ImageVector
    @Composable
    get() {
        if (_alignRight == null) {
            _alignRight = ImageVector.vectorResource(R.drawable.ki_align_right)
        }
        return _alignRight!!
    }

private var _alignLeft: ImageVector? = null

public val KiteIcons.AlignLeft: ImageVector
    @Composable
    get() {
        if (_alignLeft == null) {
            _alignLeft = ImageVector.vectorResource(R.drawable.ki_align_left)
        }
        return _alignLeft!!
    }

private var _alignJustify: ImageVector? = null

public val KiteIcons.AlignJustify: ImageVector
    @Composable
    get() {
        if (_alignJustify == null) {
            _alignJustify = ImageVector.vectorResource(R.drawable.ki_align_justify)
        }
        return _alignJustify!!
    }

private var _alignCenter: ImageVector? = null

public val KiteIcons.AlignCenter: ImageVector
    @Composable
    get() {
        if (_alignCenter == null) {
            _alignCenter = ImageVector.vectorResource(R.drawable.ki_align_center)
        }
        return _alignCenter!!
    }

private var _airplay: ImageVector? = null

public val KiteIcons.Airplay: ImageVector
    @Composable
    get() {
        if (_airplay == null) {
            _airplay = ImageVector.vectorResource(R.drawable.ki_airplay)
        }
        return _airplay!!
    }

private var _agentFilled: ImageVector? = null

/**
 * Trace for AgentFilled: the first read loads `ki_agent_f` into `_agentFilled`; later reads return
 * it.
 */
public val KiteIcons.AgentFilled: ImageVector
    @Composable
    get() {
        if (_agentFilled == null) {
            _agentFilled = ImageVector.vectorResource(R.drawable.ki_agent_f)
        }
        return _agentFilled!!
    }

private var _agent: ImageVector? = null

public val KiteIcons.Agent: ImageVector
    @Composable
    get() {
        if (_agent == null) {
            _agent = ImageVector.vectorResource(R.drawable.ki_agent)
        }
        return _agent!!
    }


/**
 * ActivityFilled uses the field from the list at the top, so no field is declared beside it.
 */
public val KiteIcons.ActivityFilled: ImageVector
    @Composable
    get() {
        if (_activityFilled == null) {
            _activityFilled = ImageVector.vectorResource(R.drawable.ki_activity_f)
        }
        return _activityFilled!!
    }

private var _activity: ImageVector? = null

/**
 * Activity reads `_activity`, declared just above.
 */
public val KiteIcons.Activity: ImageVector
    @Composable
    get() {
        if (_activity == null) {
            _activity = ImageVector.vectorResource(R.drawable.ki_activity)
        }
        return _activity!!
    }

private var _a11Y: ImageVector? = null

/**
 * A11Y maps to field `_a11Y` and drawable `ki_a11y`; the case of the Y differs between them.
 */
public val KiteIcons.A11Y: ImageVector
    @Composable
    get() {
        if (_a11Y == null) {
            _a11Y = ImageVector.vectorResource(R.drawable.ki_a11y)
        }
        return _a11Y!!
    }


/**
 * A uses `_a` from the first line of fields; like every getter, it loads on the first read and
 * returns the cached vector afterwards.
 */
public val KiteIcons.A: ImageVector
    @Composable
    get() {
        if (_a == null) {
            _a = ImageVector.vectorResource(R.drawable.ki_a)
        }
        return _a!!
    }

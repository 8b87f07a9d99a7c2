/*
 * Exposes vector icons as Compose extension properties on KiteIcons, each backed by a private
 * top-level nullable ImageVector that acts as a one-slot cache. Reading a property inside a
 * composition checks its slot. On the first read it builds the vector from a drawable resource
 * with ImageVector.vectorResource and stores it, and later reads return that stored instance
 * without touching resources again. The slots are file-level state shared by every composition in
 * the process, and nothing in this file clears them. Because the loader is itself composable, each
 * getter is marked @Composable and can only be read from composable code.
 */
@file:JvmName("KiteIconsHyphenGeneratedKt")

package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/**
 * Cache slot for LightningFilled: null until the first read, then the loaded vector for the rest
 * of the process. Every other private slot in the file follows the same rule for its own property.
 */
private var _lightningFilled: ImageVector? = null

/**
 * Declared as an extension on KiteIcons rather than a member, so the icon set can grow by adding
 * top-level properties without editing KiteIcons itself.
 */
public val KiteIcons.LightningFilled: ImageVector
    /**
     * Required because vectorResource is a composable function that reads the current context's
     * resources. Reading this property from a plain function or a coroutine will not compile.
     */
    @Composable
    get() {
        // Only the first read takes this branch. For example, a screen that reads LightningFilled
        // in three places loads ki_lightning_f once, and the other two reads skip straight to the
        // return.
        if (_lightningFilled == null) {
            // Parses the vector drawable into an ImageVector using the resources of the
            // composition doing the first read. That result is what every later caller gets.
            _lightningFilled = ImageVector.vectorResource(id = R.drawable.ki_lightning_f)
        }
        // The slot is a mutable top-level var, so Kotlin will not smart-cast it to non-null after
        // the check. The !! asserts what the branch above has just ensured, since vectorResource
        // returns a non-null ImageVector.
        return _lightningFilled!!
    }

/**
 * Each icon pairs one slot with one property; renaming or removing one without the other breaks
 * the getter that reads it.
 */
private var _like: ImageVector? = null

public val KiteIcons.Like: ImageVector
    @Composable
    get() {
        if (_like == null) {
            _like = ImageVector.vectorResource(id = R.drawable.ki_like)
        }
        return _like!!
    }

private var _likeFilled: ImageVector? = null

/**
 * Filled variants here consistently read the drawable whose name ends in _f, while the plain
 * variant reads the name without the suffix, as with ki_like and ki_like_f.
 */
public val KiteIcons.LikeFilled: ImageVector
    @Composable
    get() {
        if (_likeFilled == null) {
            // Resource ids come from the generated R class, so a missing drawable fails the build
            // rather than this line at runtime.
            _likeFilled = ImageVector.vectorResource(id = R.drawable.ki_like_f)
        }
        return _likeFilled!!
    }

private var _link: ImageVector? = null

/**
 * Link, LinkBroken, Linkedin and Linkout each keep a separate slot, so loading one never loads or
 * reuses another.
 */
public val KiteIcons.Link: ImageVector
    @Composable
    get() {
        if (_link == null) {
            _link = ImageVector.vectorResource(id = R.drawable.ki_link)
        }
        return _link!!
    }

private var _linkBroken: ImageVector? = null

/**
 * Multi-word drawable names map to camel-case properties, so ki_link_broken becomes LinkBroken.
 */
public val KiteIcons.LinkBroken: ImageVector
    @Composable
    get() {
        if (_linkBroken == null) {
            _linkBroken = ImageVector.vectorResource(id = R.drawable.ki_link_broken)
        }
        return _linkBroken!!
    }

private var _linkedin: ImageVector? = null

/**
 * Same first-read load and return as the other getters, keyed to ki_linkedin.
 */
public val KiteIcons.Linkedin: ImageVector
    @Composable
    get() {
        if (_linkedin == null) {
            _linkedin = ImageVector.vectorResource(id = R.drawable.ki_linkedin)
        }
        return _linkedin!!
    }

private var _linkout: ImageVector? = null

public val KiteIcons.Linkout: ImageVector
    @Composable
    get() {
        if (_linkout == null) {
            _linkout = ImageVector.vectorResource(id = R.drawable.ki_linkout)
        }
        return _linkout!!
    }

private var _list: ImageVector? = null

/**
 * Inside this getter, List refers to the KiteIcons extension being declared. A file that imports
 * both this property and kotlin.collections.List must qualify whichever one it means.
 */
public val KiteIcons.List: ImageVector
    @Composable
    get() {
        if (_list == null) {
            _list = ImageVector.vectorResource(id = R.drawable.ki_list)
        }
        return _list!!
    }

private var _listAlt: ImageVector? = null

/**
 * Part of the list family (List, ListAlt, ListClose, ListExpand, ListOrdered, ListUnordered), each
 * cached independently.
 */
public val KiteIcons.ListAlt: ImageVector
    @Composable
    get() {
        if (_listAlt == null) {
            _listAlt = ImageVector.vectorResource(id = R.drawable.ki_list_alt)
        }
        return _listAlt!!
    }

private var _listClose: ImageVector? = null

public val KiteIcons.ListClose: ImageVector
    @Composable
    get() {
        if (_listClose == null) {
            _listClose = ImageVector.vectorResource(id = R.drawable.ki_list_close)
        }
        return _listClose!!
    }

private var _listExpand: ImageVector? = null

public val KiteIcons.ListExpand: ImageVector
    @Composable
    get() {
        if (_listExpand == null) {
            _listExpand = ImageVector.vectorResource(id = R.drawable.ki_list_expand)
        }
        return _listExpand!!
    }

/**
 * Same cache-then-return shape; the first composition to read ListOrdered pays for parsing
 * ki_list_ordered.
 */
private var _listOrdered: ImageVector? = null

public val KiteIcons.ListOrdered: ImageVector
    @Composable
    get() {
        if (_listOrdered == null) {
            _listOrdered = ImageVector.vectorResource(id = R.drawable.ki_list_ordered)
        }
        return _listOrdered!!
    }

private var _listUnordered: ImageVector? = null

public val KiteIcons.ListUnordered: ImageVector
    @Composable
    get() {
        if (_listUnordered == null) {
            _listUnordered = ImageVector.vectorResource(id = R.drawable.ki_list_unordered)
        }
        return _listUnordered!!
    }

private var _liveTv: ImageVector? = null

/**
 * LiveTv has four variants across plain, Cross and Filled, each with its own slot and drawable.
 */
public val KiteIcons.LiveTv: ImageVector
    @Composable
    get() {
        if (_liveTv == null) {
            _liveTv = ImageVector.vectorResource(id = R.drawable.ki_live_tv)
        }
        return _liveTv!!
    }

private var _liveTvCross: ImageVector? = null

/**
 * The Cross variant reads ki_live_tv_cross, and adding Filled to it appends _f to that name below.
 */
public val KiteIcons.LiveTvCross: ImageVector
    @Composable
    get() {
        if (_liveTvCross == null) {
            _liveTvCross = ImageVector.vectorResource(id = R.drawable.ki_live_tv_cross)
        }
        return _liveTvCross!!
    }

private var _liveTvCrossFilled: ImageVector? = null

/**
 * Combines both modifiers: Cross then Filled in the property name, _cross then _f in the drawable
 * name.
 */
public val KiteIcons.LiveTvCrossFilled: ImageVector
    @Composable
    get() {
        if (_liveTvCrossFilled == null) {
            // The suffix order in the drawable name matches the word order in the property name,
            // so new combined variants should follow the same order.
            _liveTvCrossFilled = ImageVector.vectorResource(id = R.drawable.ki_live_tv_cross_f)
        }
        return _liveTvCrossFilled!!
    }

private var _liveTvFilled: ImageVector? = null

public val KiteIcons.LiveTvFilled: ImageVector
    @Composable
    get() {
        if (_liveTvFilled == null) {
            _liveTvFilled = ImageVector.vectorResource(id = R.drawable.ki_live_tv_f)
        }
        return _liveTvFilled!!
    }

/**
 * Same cache-then-return shape, keyed to ki_location_arrow.
 */
private var _locationArrow: ImageVector? = null

public val KiteIcons.LocationArrow: ImageVector
    @Composable
    get() {
        if (_locationArrow == null) {
            _locationArrow = ImageVector.vectorResource(id = R.drawable.ki_location_arrow)
        }
        return _locationArrow!!
    }

// Cached icon vectors, each loaded from its drawable on first use.
private var _governmentBuilding: ImageVector? = null
/**
 * These slots are all declared before their getters. Top-level property initialisers run in file
 * order, but each of these starts as null, so declaration order has no effect.
 */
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
/**
 * This group's getters pass the id positionally, which is equivalent to the named id argument used
 * in the first block.
 */
private var _homeSpeaker: ImageVector? = null

/**
 * No visibility modifier means public by Kotlin's default, so these are as visible as the
 * properties explicitly marked public above.
 */
val KiteIcons.HomeSpeaker: ImageVector
    @Composable get() {
        if (_homeSpeaker == null) {
            _homeSpeaker = ImageVector.vectorResource(R.drawable.ki_home_speaker)
        }
        // Returns the cached instance. After the first read, every caller receives the same
        // ImageVector object.
        return _homeSpeaker!!
    }

/**
 * Reads ki_home_f, matching the Filled-to-_f naming used throughout the file.
 */
val KiteIcons.HomeFilled: ImageVector
    @Composable get() {
        if (_homeFilled == null) {
            _homeFilled = ImageVector.vectorResource(R.drawable.ki_home_f)
        }
        return _homeFilled!!
    }

val KiteIcons.HomeCameraFilled: ImageVector
    @Composable get() {
        if (_homeCameraFilled == null) {
            _homeCameraFilled = ImageVector.vectorResource(R.drawable.ki_home_camera_f)
        }
        return _homeCameraFilled!!
    }

val KiteIcons.HomeCamera: ImageVector
    @Composable get() {
        if (_homeCamera == null) {
            _homeCamera = ImageVector.vectorResource(R.drawable.ki_home_camera)
        }
        return _homeCamera!!
    }

val KiteIcons.HomeApplianceFilled: ImageVector
    @Composable get() {
        if (_homeApplianceFilled == null) {
            _homeApplianceFilled = ImageVector.vectorResource(R.drawable.ki_home_appliance_f)
        }
        return _homeApplianceFilled!!
    }

val KiteIcons.HomeAppliance: ImageVector
    @Composable get() {
        if (_homeAppliance == null) {
            _homeAppliance = ImageVector.vectorResource(R.drawable.ki_home_appliance)
        }
        return _homeAppliance!!
    }

/**
 * Home, HomeAppliance, HomeCamera and HomeSpeaker are separate icons, and each has its own slot
 * and drawable.
 */
val KiteIcons.Home: ImageVector
    @Composable get() {
        if (_home == null) {
            _home = ImageVector.vectorResource(R.drawable.ki_home)
        }
        return _home!!
    }

val KiteIcons.HighPriority: ImageVector
    @Composable get() {
        if (_highPriority == null) {
            _highPriority = ImageVector.vectorResource(R.drawable.ki_high_priority)
        }
        return _highPriority!!
    }

val KiteIcons.HeartFilled: ImageVector
    @Composable get() {
        if (_heartFilled == null) {
            _heartFilled = ImageVector.vectorResource(R.drawable.ki_heart_f)
        }
        return _heartFilled!!
    }

val KiteIcons.HeartCross: ImageVector
    @Composable get() {
        if (_heartCross == null) {
            _heartCross = ImageVector.vectorResource(R.drawable.ki_heart_cross)
        }
        return _heartCross!!
    }

/**
 * Heart, HeartCross and HeartFilled each load their own drawable; HeartCross does not derive from
 * Heart.
 */
val KiteIcons.Heart: ImageVector
    @Composable get() {
        if (_heart == null) {
            _heart = ImageVector.vectorResource(R.drawable.ki_heart)
        }
        return _heart!!
    }

val KiteIcons.Headphones: ImageVector
    @Composable get() {
        if (_headphones == null) {
            _headphones = ImageVector.vectorResource(R.drawable.ki_headphones)
        }
        return _headphones!!
    }

val KiteIcons.Hand: ImageVector
    @Composable get() {
        if (_hand == null) {
            _hand = ImageVector.vectorResource(R.drawable.ki_hand)
        }
        return _hand!!
    }

val KiteIcons.Guide: ImageVector
    @Composable get() {
        if (_guide == null) {
            _guide = ImageVector.vectorResource(R.drawable.ki_guide)
        }
        return _guide!!
    }

val KiteIcons.GridFilled: ImageVector
    @Composable get() {
        if (_gridFilled == null) {
            _gridFilled = ImageVector.vectorResource(R.drawable.ki_grid_f)
        }
        return _gridFilled!!
    }

val KiteIcons.Grid: ImageVector
    @Composable get() {
        if (_grid == null) {
            _grid = ImageVector.vectorResource(R.drawable.ki_grid)
        }
        return _grid!!
    }

/**
 * Last getter of this group; its slot is the first one declared in the group above.
 */
val KiteIcons.GovernmentBuilding: ImageVector
    @Composable get() {
        if (_governmentBuilding == null) {
            _governmentBuilding = ImageVector.vectorResource(R.drawable.ki_government_building)
        }
        return _governmentBuilding!!
    }

// ── Backing properties ────────────────────────────────────────

private var _filter: ImageVector? = null
/**
 * This slot list includes icons whose getters appear under a later section heading, so a getter is
 * found by its slot name rather than by its position in the file.
 */
private var _filterFilled: ImageVector? = null
private var _flag: ImageVector? = null
private var _flagFilled: ImageVector? = null
private var _flame: ImageVector? = null
private var _folder: ImageVector? = null
private var _folderFilled: ImageVector? = null
private var _fullScreen: ImageVector? = null
private var _fullScreenFilled: ImageVector? = null
private var _fullScreenReturn: ImageVector? = null
private var _fullScreenReturnFilled: ImageVector? = null
private var _gameConsole: ImageVector? = null
private var _gameConsoleFilled: ImageVector? = null
/**
 * The slot for FiberFilled, whose getter is placed among the game console getters further down.
 */
private var _fiberFilled: ImageVector? = null
private var _forward: ImageVector? = null
private var _freightTruck: ImageVector? = null
private var _freightTruckFilled: ImageVector? = null

// ── F ────────────────────────────────────────────────────────

val KiteIcons.Filter: ImageVector
    /**
     * Same on-demand load as the other getters: parse ki_filter once, then return the cached
     * vector.
     */
    @Composable get() {
        if (_filter == null) {
            _filter = ImageVector.vectorResource(R.drawable.ki_filter)
        }
        return _filter!!
    }

/**
 * Reads ki_filter_f, the Filled counterpart of Filter.
 */
val KiteIcons.FilterFilled: ImageVector
    @Composable get() {
        if (_filterFilled == null) {
            _filterFilled = ImageVector.vectorResource(R.drawable.ki_filter_f)
        }
        return _filterFilled!!
    }

val KiteIcons.Flag: ImageVector
    @Composable get() {
        if (_flag == null) {
            _flag = ImageVector.vectorResource(R.drawable.ki_flag)
        }
        return _flag!!
    }

val KiteIcons.FlagFilled: ImageVector
    @Composable get() {
        if (_flagFilled == null) {
            _flagFilled = ImageVector.vectorResource(R.drawable.ki_flag_f)
        }
        return _flagFilled!!
    }

val KiteIcons.Flame: ImageVector
    @Composable get() {
        if (_flame == null) {
            _flame = ImageVector.vectorResource(R.drawable.ki_flame)
        }
        return _flame!!
    }

val KiteIcons.Folder: ImageVector
    @Composable get() {
        if (_folder == null) {
            _folder = ImageVector.vectorResource(R.drawable.ki_folder)
        }
        return _folder!!
    }

val KiteIcons.FolderFilled: ImageVector
    @Composable get() {
        if (_folderFilled == null) {
            _folderFilled = ImageVector.vectorResource(R.drawable.ki_folder_f)
        }
        return _folderFilled!!
    }

/**
 * Forward has no Filled variant in this file, so it has a single slot and drawable.
 */
val KiteIcons.Forward: ImageVector
    @Composable get() {
        if (_forward == null) {
            _forward = ImageVector.vectorResource(R.drawable.ki_forward)
        }
        return _forward!!
    }

val KiteIcons.FreightTruck: ImageVector
    @Composable get() {
        if (_freightTruck == null) {
            _freightTruck = ImageVector.vectorResource(R.drawable.ki_freight_truck)
        }
        return _freightTruck!!
    }

/**
 * Reads ki_freight_truck_f on the first access only.
 */
val KiteIcons.FreightTruckFilled: ImageVector
    @Composable get() {
        if (_freightTruckFilled == null) {
            _freightTruckFilled = ImageVector.vectorResource(R.drawable.ki_freight_truck_f)
        }
        return _freightTruckFilled!!
    }

val KiteIcons.FullScreen: ImageVector
    @Composable get() {
        if (_fullScreen == null) {
            _fullScreen = ImageVector.vectorResource(R.drawable.ki_full_screen)
        }
        return _fullScreen!!
    }

val KiteIcons.FullScreenFilled: ImageVector
    @Composable get() {
        if (_fullScreenFilled == null) {
            _fullScreenFilled = ImageVector.vectorResource(R.drawable.ki_full_screen_f)
        }
        return _fullScreenFilled!!
    }

val KiteIcons.FullScreenReturn: ImageVector
    @Composable get() {
        if (_fullScreenReturn == null) {
            _fullScreenReturn = ImageVector.vectorResource(R.drawable.ki_full_screen_return)
        }
        return _fullScreenReturn!!
    }

/**
 * Three-part name: FullScreenReturn plus Filled maps to ki_full_screen_return_f.
 */
val KiteIcons.FullScreenReturnFilled: ImageVector
    @Composable get() {
        if (_fullScreenReturnFilled == null) {
            _fullScreenReturnFilled = ImageVector.vectorResource(R.drawable.ki_full_screen_return_f)
        }
        return _fullScreenReturnFilled!!
    }

// ── G ────────────────────────────────────────────────────────

val KiteIcons.GameConsole: ImageVector
    /**
     * Getter annotation on its own line, as in the other getters of this group; the load-once
     * behaviour is unchanged.
     */
    @Composable get() {
        if (_gameConsole == null) {
            _gameConsole = ImageVector.vectorResource(R.drawable.ki_game_console)
        }
        return _gameConsole!!
    }

val KiteIcons.GameConsoleFilled: ImageVector
    @Composable get() {
        if (_gameConsoleFilled == null) {
            _gameConsoleFilled = ImageVector.vectorResource(R.drawable.ki_game_console_f)
        }
        return _gameConsoleFilled!!
    }

/**
 * Read from composable code like the rest. The first access parses ki_fiber_f and stores it in the
 * slot declared earlier among the backing properties.
 */
val KiteIcons.FiberFilled: ImageVector
    @Composable get() {
        if (_fiberFilled == null) {
            _fiberFilled = ImageVector.vectorResource(R.drawable.ki_fiber_f)
        }
        return _fiberFilled!!
    }

// Cached vector icons, each loaded from its drawable resource on first use.

// Icon cache (ImageVector instances)
private var _emailReadReceiptFilled: ImageVector? = null

/**
 * In this group each slot sits directly above its getter, but the behaviour matches the groups
 * where all slots are listed first.
 */
val KiteIcons.EmailReadReceiptFilled: ImageVector
    @Composable get() {
        if (_emailReadReceiptFilled == null) {
            // Uses the same _f suffix rule, applied here to a three-word name.
            _emailReadReceiptFilled = ImageVector.vectorResource(R.drawable.ki_email_read_receipt_f)
        }
        return _emailReadReceiptFilled!!
    }

/**
 * Email read receipt icons come in a plain and a Filled form, cached separately so each is parsed
 * at most once.
 */
private var _emailReadReceipt: ImageVector? = null

val KiteIcons.EmailReadReceipt: ImageVector
    @Composable get() {
        if (_emailReadReceipt == null) {
            _emailReadReceipt = ImageVector.vectorResource(R.drawable.ki_email_read_receipt)
        }
        return _emailReadReceipt!!
    }

/**
 * Slot for EditFilled; it stays null until some composition reads that property.
 */
private var _editFilled: ImageVector? = null

val KiteIcons.EditFilled: ImageVector
    @Composable get() {
        if (_editFilled == null) {
            _editFilled = ImageVector.vectorResource(R.drawable.ki_edit_f)
        }
        return _editFilled!!
    }

private var _edit: ImageVector? = null

val KiteIcons.Edit: ImageVector
    @Composable get() {
        if (_edit == null) {
            _edit = ImageVector.vectorResource(R.drawable.ki_edit)
        }
        return _edit!!
    }

/**
 * DvrNav and DvrNavFilled map to ki_dvr_nav and ki_dvr_nav_f.
 */
private var _dvrNavFilled: ImageVector? = null

val KiteIcons.DvrNavFilled: ImageVector
    @Composable get() {
        if (_dvrNavFilled == null) {
            _dvrNavFilled = ImageVector.vectorResource(R.drawable.ki_dvr_nav_f)
        }
        return _dvrNavFilled!!
    }

private var _dvrNav: ImageVector? = null

val KiteIcons.DvrNav: ImageVector
    @Composable get() {
        if (_dvrNav == null) {
            _dvrNav = ImageVector.vectorResource(R.drawable.ki_dvr_nav)
        }
        return _dvrNav!!
    }

private var _dropper: ImageVector? = null

val KiteIcons.Dropper: ImageVector
    @Composable get() {
        if (_dropper == null) {
            _dropper = ImageVector.vectorResource(R.drawable.ki_dropper)
        }
        return _dropper!!
    }

/**
 * Dropdown and Dropper are distinct icons with distinct drawables, despite their similar names.
 */
private var _dropdown: ImageVector? = null

val KiteIcons.Dropdown: ImageVector
    @Composable get() {
        if (_dropdown == null) {
            _dropdown = ImageVector.vectorResource(R.drawable.ki_dropdown)
        }
        return _dropdown!!
    }

private var _dragDropFilled: ImageVector? = null

val KiteIcons.DragDropFilled: ImageVector
    @Composable get() {
        if (_dragDropFilled == null) {
            _dragDropFilled = ImageVector.vectorResource(R.drawable.ki_drag_drop_f)
        }
        return _dragDropFilled!!
    }

private var _dragDrop: ImageVector? = null

val KiteIcons.DragDrop: ImageVector
    @Composable get() {
        if (_dragDrop == null) {
            _dragDrop = ImageVector.vectorResource(R.drawable.ki_drag_drop)
        }
        return _dragDrop!!
    }

/**
 * Download has only a plain variant here, so there is one slot and one drawable.
 */
private var _download: ImageVector? = null

val KiteIcons.Download: ImageVector
    @Composable get() {
        if (_download == null) {
            _download = ImageVector.vectorResource(R.drawable.ki_download)
        }
        return _download!!
    }

/**
 * Doorbell icons follow the plain/_f pairing like the others.
 */
private var _doorbellFilled: ImageVector? = null

val KiteIcons.DoorbellFilled: ImageVector
    @Composable get() {
        if (_doorbellFilled == null) {
            _doorbellFilled = ImageVector.vectorResource(R.drawable.ki_doorbell_f)
        }
        return _doorbellFilled!!
    }

private var _doorbell: ImageVector? = null

val KiteIcons.Doorbell: ImageVector
    @Composable get() {
        if (_doorbell == null) {
            _doorbell = ImageVector.vectorResource(R.drawable.ki_doorbell)
        }
        return _doorbell!!
    }

/**
 * Same cache-then-return shape, keyed to ki_dog.
 */
private var _dog: ImageVector? = null

val KiteIcons.Dog: ImageVector
    @Composable get() {
        if (_dog == null) {
            _dog = ImageVector.vectorResource(R.drawable.ki_dog)
        }
        return _dog!!
    }

/**
 * DocumentFilled and Document each cache their own parsed vector.
 */
private var _documentFilled: ImageVector? = null

val KiteIcons.DocumentFilled: ImageVector
    @Composable get() {
        if (_documentFilled == null) {
            _documentFilled = ImageVector.vectorResource(R.drawable.ki_document_f)
        }
        return _documentFilled!!
    }

private var _document: ImageVector? = null

val KiteIcons.Document: ImageVector
    @Composable get() {
        if (_document == null) {
            _document = ImageVector.vectorResource(R.drawable.ki_document)
        }
        return _document!!
    }

/**
 * Slot for DislikeFilled, filled by the getter below on its first read.
 */
private var _dislikeFilled: ImageVector? = null

/**
 * Mirrors LikeFilled near the top of the file, reading ki_dislike_f instead of ki_like_f.
 */
val KiteIcons.DislikeFilled: ImageVector
    @Composable get() {
        // Null only before the first read in the process; later reads skip this branch.
        if (_dislikeFilled == null) {
            _dislikeFilled = ImageVector.vectorResource(R.drawable.ki_dislike_f)
        }
        // The !! cannot fail at this point, because the branch above has just stored a non-null
        // vector in the slot.
        return _dislikeFilled!!
    }

package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/**
 * Holds the vector once loaded. Every icon in this file follows the same pattern, each with its
 * own private cache field and drawable. The field lives at file level, so the value outlives any
 * single composition and is shared by all callers.
 */
private var _lightningFilled: ImageVector? = null

public val KiteIcons.LightningFilled: ImageVector
    /**
     * vectorResource is a composable call that reads the current resources, so this getter can
     * only be read from inside composition.
     */
    @Composable
    get() {
        // Only the first read builds the vector. Later reads skip resource parsing and return the
        // stored instance. Whatever resources are current at that first read decide the cached
        // value for the rest of the process.
        if (_lightningFilled == null) {
            _lightningFilled = ImageVector.vectorResource(id = R.drawable.ki_lightning_f)
        }
        // The field was either already set or assigned just above, so it is non-null at this
        // point.
        return _lightningFilled!!
    }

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

public val KiteIcons.LikeFilled: ImageVector
    @Composable
    get() {
        if (_likeFilled == null) {
            _likeFilled = ImageVector.vectorResource(id = R.drawable.ki_like_f)
        }
        return _likeFilled!!
    }

private var _link: ImageVector? = null

public val KiteIcons.Link: ImageVector
    @Composable
    get() {
        if (_link == null) {
            _link = ImageVector.vectorResource(id = R.drawable.ki_link)
        }
        return _link!!
    }

private var _linkBroken: ImageVector? = null

public val KiteIcons.LinkBroken: ImageVector
    @Composable
    get() {
        if (_linkBroken == null) {
            _linkBroken = ImageVector.vectorResource(id = R.drawable.ki_link_broken)
        }
        return _linkBroken!!
    }

private var _linkedin: ImageVector? = null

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

public val KiteIcons.List: ImageVector
    @Composable
    get() {
        if (_list == null) {
            _list = ImageVector.vectorResource(id = R.drawable.ki_list)
        }
        return _list!!
    }

private var _listAlt: ImageVector? = null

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

public val KiteIcons.LiveTv: ImageVector
    @Composable
    get() {
        if (_liveTv == null) {
            _liveTv = ImageVector.vectorResource(id = R.drawable.ki_live_tv)
        }
        return _liveTv!!
    }

private var _liveTvCross: ImageVector? = null

public val KiteIcons.LiveTvCross: ImageVector
    @Composable
    get() {
        if (_liveTvCross == null) {
            _liveTvCross = ImageVector.vectorResource(id = R.drawable.ki_live_tv_cross)
        }
        return _liveTvCross!!
    }

private var _liveTvCrossFilled: ImageVector? = null

public val KiteIcons.LiveTvCrossFilled: ImageVector
    @Composable
    get() {
        if (_liveTvCrossFilled == null) {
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

private var _locationArrow: ImageVector? = null

public val KiteIcons.LocationArrow: ImageVector
    @Composable
    get() {
        if (_locationArrow == null) {
            _locationArrow = ImageVector.vectorResource(id = R.drawable.ki_location_arrow)
        }
        return _locationArrow!!
    }

package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/**
 * One backing field per getter below, where null means not yet loaded. Nothing here sets a field
 * back to null, so the first vector loaded stays for the life of the process and every composition
 * shares it.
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
    /**
     * This is required because ImageVector.vectorResource is itself composable and reads resources
     * from the current composition.
     */
    @Composable
    get() {
        // The !! is needed because Kotlin cannot smart-cast a mutable top-level var after a null
        // check.
        if (_servicesFilled != null) return _servicesFilled!!
        // The vector is built from the resources of whichever composition reads it first. A later
        // configuration change gets this cached instance instead of a reload.
        return ImageVector.vectorResource(id = R.drawable.ki_services_f).also { _servicesFilled = it }
    }

/**
 * Every getter below follows the same pattern, and a Filled name maps to the drawable with the _f
 * suffix. A new icon needs its own private field as well as its own getter. If two getters shared
 * a field, whichever loaded first would be returned for both.
 */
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
        return ImageVector.vectorResource(id = R.drawable.ki_send).also { _send = it }
    }

public val KiteIcons.Select: ImageVector
    @Composable
    get() {
        if (_select != null) return _select!!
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
        return ImageVector.vectorResource(id = R.drawable.ki_save).also { _save = it }
    }

public val KiteIcons.RouterWaveFilled: ImageVector
    @Composable
    get() {
        if (_routerWaveFilled != null) return _routerWaveFilled!!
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
        return ImageVector.vectorResource(id = R.drawable.ki_rocketship).also { _rocketship = it }
    }

public val KiteIcons.RobotFilled: ImageVector
    @Composable
    get() {
        if (_robotFilled != null) return _robotFilled!!
        return ImageVector.vectorResource(id = R.drawable.ki_robot_f).also { _robotFilled = it }
    }

package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Generated icon accessors. Each getter loads its drawable on first use and caches the vector.
@Suppress("UnusedReceiverParameter")
val KiteIcons.Ticket: ImageVector
    @Composable get() {
        // The first call stores the vector for the life of the process, so later calls return it
        // even if resources change, such as a new theme or density. Nothing clears it.
        if (_ticket == null) {
            _ticket = ImageVector.vectorResource(R.drawable.ki_ticket)
        }

        // This cannot be null here, because the branch above assigns it and only this getter
        // writes the private field.
        return _ticket!!
    }

/**
 * Null means the icon has not been loaded yet. The field is file-private and top-level, so one
 * value is shared by every caller.
 */
private var _ticket: ImageVector? = null

/**
 * The KiteIcons receiver only groups the icons under one name and is never read. That is why the
 * unused-receiver warning is suppressed on each accessor.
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
        if (_thread == null) {
            _thread = ImageVector.vectorResource(R.drawable.ki_thread)
        }

        return _thread!!
    }

private var _thread: ImageVector? = null

@Suppress("UnusedReceiverParameter")
val KiteIcons.ThermostatFilled: ImageVector
    @Composable get() {
        if (_thermostatFilled == null) {
            // Each Filled accessor loads the drawable ending in "_f", and its plain counterpart
            // loads the one without that suffix. Each has its own cache field, so one never fills
            // the other.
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
        if (_tablet == null) {
            _tablet = ImageVector.vectorResource(R.drawable.ki_tablet)
        }

        return _tablet!!
    }

private var _tablet: ImageVector? = null

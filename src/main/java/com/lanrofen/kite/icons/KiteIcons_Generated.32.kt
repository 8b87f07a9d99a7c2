package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Generated icon accessors on KiteIcons for the icons from A through Archive;
// each one loads its vector drawable once and keeps it in a cache field for
// later reads.

private var _archive: ImageVector? = null

public val KiteIcons.Archive: ImageVector
    /**
     * The getter must be composable because ImageVector.vectorResource reads resources through the
     * current composition, so this property can only be read inside a composable.
     */
    @Composable
    get() {
        // Only the first read loads the drawable. Later reads return the cached vector even if
        // resources or configuration have changed since then.
        if (_archive == null) {
            _archive = ImageVector.vectorResource(R.drawable.ki_archive)
        }
        // The field was set just above if it was null, so the assertion sees a non-null value
        // here.
        return _archive!!
    }

/**
 * Each icon below repeats the Archive pattern with its own cache field and drawable.
 */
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

public val KiteIcons.AnnouncementFilled: ImageVector
    @Composable
    get() {
        if (_announcementFilled == null) {
            // Filled variants load drawables with an _f suffix, such as ki_announcement_f for
            // AnnouncementFilled.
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

public val KiteIcons.Android: ImageVector
    @Composable
    get() {
        if (_android == null) {
            _android = ImageVector.vectorResource(R.drawable.ki_android)
        }
        return _android!!
    }

private var _amplifiedAudio: ImageVector? = null

public val KiteIcons.AmplifiedAudio: ImageVector
    @Composable
    get() {
        if (_amplifiedAudio == null) {
            _amplifiedAudio = ImageVector.vectorResource(R.drawable.ki_amplified_audio)
        }
        return _amplifiedAudio!!
    }

private var _alignRight: ImageVector? = null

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

private var _activityFilled: ImageVector? = null

public val KiteIcons.ActivityFilled: ImageVector
    @Composable
    get() {
        if (_activityFilled == null) {
            _activityFilled = ImageVector.vectorResource(R.drawable.ki_activity_f)
        }
        return _activityFilled!!
    }

private var _activity: ImageVector? = null

public val KiteIcons.Activity: ImageVector
    @Composable
    get() {
        if (_activity == null) {
            _activity = ImageVector.vectorResource(R.drawable.ki_activity)
        }
        return _activity!!
    }

private var _a11Y: ImageVector? = null

public val KiteIcons.A11Y: ImageVector
    @Composable
    get() {
        if (_a11Y == null) {
            _a11Y = ImageVector.vectorResource(R.drawable.ki_a11y)
        }
        return _a11Y!!
    }

private var _a: ImageVector? = null

public val KiteIcons.A: ImageVector
    @Composable
    get() {
        if (_a == null) {
            _a = ImageVector.vectorResource(R.drawable.ki_a)
        }
        return _a!!
    }

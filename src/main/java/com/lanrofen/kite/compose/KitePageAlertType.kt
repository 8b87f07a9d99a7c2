/*
 * Defines the four page alert variants and turns each into a KiteAlertStatus built from the
 * caller's KiteTokens. The status holds a border colour, an icon colour, an icon token and a
 * localized content description for the icon. The caller passes the tokens, so the same variant
 * can render differently under different token sets.
 */
package com.lanrofen.kite.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanrofen.kite.R
import com.lanrofen.kite.tokens.KiteTokens

/**
 * Closed set of alert variants supported by the Kite page alert.
 *
 * Each variant maps to its own set of alert tokens in [KiteTokens].
 */
public enum class KitePageAlertType {
    /** Negative / error / critical. */
    Negative,

    /** Caution / warning. */
    Caution,

    /** Neutral / informational. */
    Neutral,

    /** Positive / success. */
    Positive,
    /**
     * The semicolon ends the constant list, which Kotlin requires before an enum declares members.
     */
    ;

    /**
     * This must be called from composition because stringResource reads the current resources,
     * which also makes the description follow locale changes.
     */
    @Composable
    internal fun status(tokens: KiteTokens): KiteAlertStatus = when (this) {
        Negative -> KiteAlertStatus(
            borderColor = tokens.alertNegativeBorderLeftColor,
            iconColor = tokens.alertNegativeStatusIconColor,
            iconToken = tokens.alertNegativeStatusIconName,
            iconContentDescription = stringResource(R.string.kite_alert_status_negative_description),
        )

        Caution -> KiteAlertStatus(
            borderColor = tokens.alertCautionBorderLeftColor,
            iconColor = tokens.alertCautionStatusIconColor,
            iconToken = tokens.alertCautionStatusIconName,
            iconContentDescription = stringResource(R.string.kite_alert_status_caution_description),
        )

        Neutral -> KiteAlertStatus(
            borderColor = tokens.alertNeutralBorderLeftColor,
            iconColor = tokens.alertNeutralStatusIconColor,
            iconToken = tokens.alertNeutralStatusIconName,
            iconContentDescription = stringResource(R.string.kite_alert_status_neutral_description),
        )

        Positive -> KiteAlertStatus(
            borderColor = tokens.alertPositiveBorderLeftColor,
            iconColor = tokens.alertPositiveStatusIconColor,
            iconToken = tokens.alertPositiveStatusIconName,
            iconContentDescription = stringResource(R.string.kite_alert_status_positive_description),
        )
    }
}

/*
 * Describes a SWITCH row by two lambdas. The first reports the switch's state, and the second is
 * run by DebugListAdapter.onSwitchClicked when the user toggles it. The companion factories build
 * these rows from the three flag kinds, using the flag's title and prettyPrint text as label and
 * description. They wrap the caller's toggle function, so the descriptor itself keeps no mutable
 * state.
 */
package com.velbelix.spectrumnews.dev.helper

import android.content.Context
import com.velbelix.spectrumnews.data.ABTestFlag
import com.velbelix.spectrumnews.data.AppFeature
import com.velbelix.spectrumnews.data.AppFeatureFlag
import com.velbelix.spectrumnews.data.DebugFeatureFlag
import com.velbelix.spectrumnews.managers.ABTestManager
import com.velbelix.spectrumnews.managers.AppFeatureManager

/**
 * Both lambdas are evaluated on each call, so getInitialState reports the flag's value at that
 * moment rather than when the row was built.
 */
class DebugListSwitchDescriptor(title: String, description: String? = null, val getInitialState:(() -> Boolean), val toggleOnSwitchChanged:(() -> Unit)): DebugListItemDescriptor(title = title, description = description, type = DebugListItemType.SWITCH) {
    companion object {
        /**
         * Each factory captures feature and context. A null context is passed straight to the
         * feature lookup; the A/B test lookup needs one, so without it the flag reads off.
         */
        fun forABTestFlag(feature: ABTestFlag, context: Context?, toggleFeature: ((ABTestFlag) -> Unit)): DebugListSwitchDescriptor {
            return DebugListSwitchDescriptor(
                title = feature.title,
                description = feature.prettyPrint(),
                getInitialState = {
                    context?.let { ABTestManager.isABTestFlagEnabled(feature, it) } == true
                },
                toggleOnSwitchChanged = {
                    toggleFeature(feature)
                },
            )
        }
        /**
         * Has the same shape as forABTestFlag, but reads its state from
         * AppFeatureManager.isFeatureEnabled.
         */
        fun forDebugFeature(feature: DebugFeatureFlag, context: Context?, toggleFeature: ((DebugFeatureFlag) -> Unit)): DebugListSwitchDescriptor {
            return DebugListSwitchDescriptor(
                title = feature.title,
                description = feature.prettyPrint(),
                getInitialState = {
                    AppFeatureManager.isFeatureEnabled(feature,context)
                },
                toggleOnSwitchChanged = {
                    toggleFeature(feature)
                },
            )
        }
        /**
         * The toggle callback is typed with AppFeature while the feature is an AppFeatureFlag, so
         * the callback receives the flag through that broader type.
         */
        fun forAppFeature(feature: AppFeatureFlag, context: Context?, toggleFeature: ((AppFeature) -> Unit)): DebugListSwitchDescriptor {
            return DebugListSwitchDescriptor(
                title = feature.title,
                description = feature.prettyPrint(),
                getInitialState = {
                    AppFeatureManager.isFeatureEnabled(feature,context)
                },
                toggleOnSwitchChanged = {
                    toggleFeature(feature)
                },
            )
        }
    }
}

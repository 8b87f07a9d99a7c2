/*
 * Builds the developer screen as one RecyclerView fed by a list of row descriptors that is
 * assembled once per view. Switch rows call back into toggle, which writes the flipped flag value
 * to default preferences. Navigation rows send the fragment's NavController to the subscriptions
 * and Compose destinations.
 */
package com.velbelix.spectrumnews.dev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.AppFeature
import com.velbelix.spectrumnews.data.DebugFeatureFlag
import com.velbelix.spectrumnews.databinding.DebugSettingsBinding
import com.velbelix.spectrumnews.dev.helper.DebugListAdapter
import com.velbelix.spectrumnews.dev.helper.DebugListEnvironmentsDescriptor
import com.velbelix.spectrumnews.dev.helper.DebugListHeaderDescriptor
import com.velbelix.spectrumnews.dev.helper.DebugListItemDescriptor
import com.velbelix.spectrumnews.dev.helper.DebugListNavigationDescriptor
import com.velbelix.spectrumnews.dev.helper.DebugListSwitchDescriptor
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.AppFeatureManager

private const val BLUE_GREEN_HEADER_OFF = "off"
private const val BLUE_GREEN_HEADER_VALUE_BLUE = "blue"
private const val BLUE_GREEN_HEADER_VALUE_GREEN = "green"

/**
 * The developer settings: the environments in use, a switch for each debug feature flag (kept in
 * the default preferences under the flag's key, where [AppFeatureManager] reads it), the push
 * subscriptions screen and the compose playground's screens.
 */
class DebugFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DebugSettingsBinding.inflate(inflater, container, false)
        // binding.toolbar is nullable, so back-navigation tracking is set up only when the
        // inflated layout has a toolbar.
        binding.toolbar?.root?.setupBackNavigationTracking(requireActivity(), findNavController())
        binding.debugList.layoutManager = LinearLayoutManager(context)
        // The descriptors are built here, once per view creation, so the environments row shows
        // the flag values read at that moment.
        binding.debugList.adapter = DebugListAdapter(descriptors())
        return binding.root
    }

    private fun descriptors(): List<DebugListItemDescriptor> {
        val context = requireContext()
        // Rows keep list order: the environments row and flag header first, then one switch per
        // DebugFeatureFlag in enum declaration order, then the push and Compose sections. A new
        // enum constant therefore gets a switch row without any change here.
        return listOf(
            DebugListEnvironmentsDescriptor(
                AppFeatureManager.isFeatureEnabled(DebugFeatureFlag.DEV_AEM, context),
                AppFeatureManager.isFeatureEnabled(DebugFeatureFlag.DEV_RAVEN, context)
            ),
            DebugListHeaderDescriptor("Debug flags"),
        ) + DebugFeatureFlag.values().map { DebugListSwitchDescriptor.forDebugFeature(it, context, ::toggle) } + listOf(
            DebugListHeaderDescriptor("Push notifications"),
            DebugListNavigationDescriptor("Subscriptions", "the device's news topics") {
                // Navigating by destination id needs that id in the current navigation graph,
                // otherwise NavController throws.
                findNavController().navigate(R.id.subscriptionsFragment)
            },
            DebugListHeaderDescriptor("Compose playground"),
            DebugListNavigationDescriptor("Playground", "the weather card, type and buttons") {
                findNavController().navigate(R.id.composePreviewFragment)
            },
            DebugListNavigationDescriptor("Sections", "the region's sections in Compose") {
                findNavController().navigate(R.id.composeSectionsFragment)
            },
        )
    }

    /**
     * Reads the feature's current state through AppFeatureManager and stores the opposite under
     * feature.key. For a flag that is on, false is written. The edit extension applies the change
     * without a synchronous commit.
     */
    private fun toggle(feature: AppFeature) {
        val enabled = AppFeatureManager.isFeatureEnabled(feature, context)
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit { putBoolean(feature.key, !enabled) }
    }
}

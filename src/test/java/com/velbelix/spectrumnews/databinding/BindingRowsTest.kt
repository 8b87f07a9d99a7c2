/*
 * Inflates single data-binding layouts with the app theme, wraps each root in its generated Impl
 * with no binding component, then sets data and a handler and calls executePendingBindings before
 * asserting on the views. Handlers are anonymous objects that record what they receive in a list,
 * so each assertion compares the recorded calls, in order, with the expected ones. The
 * subscriptions test instead uses a real RecyclerView with SubscriptionsListAdapter, which it
 * measures and lays out so the adapter creates and binds its rows.
 */
package com.velbelix.spectrumnews.databinding

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.adapters.SectionsListAdapterHandler
import com.velbelix.spectrumnews.adapters.SubscriptionsListAdapter
import com.velbelix.spectrumnews.data.FirebaseSubscription
import com.velbelix.spectrumnews.data.SpectrumSection
import com.velbelix.spectrumnews.dev.helper.DebugListAdapterHandler
import com.velbelix.spectrumnews.dev.helper.DebugListItemDescriptor
import com.velbelix.spectrumnews.dev.helper.DebugListSwitchDescriptor
import com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The layouts of this part inflate with the tags their Impl looks for, show the data bound to them
 * and hand their clicks to the handler. Each Impl is made from its inflated layout the way the
 * app's mapper would; a list's rows come from its adapter through the mapper.
 */
@RunWith(RobolectricTestRunner::class)
class BindingRowsTest {

    /** The app's theme, which the screens' activity gives these views. */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.Theme_SpectrumNews)

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Inflated without a parent and left unattached, so the returned view is the layout's own
     * root.
     */
    private fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, null, false)

    @Test
    fun sectionRowShowsItsSectionAndOpensIt() {
        val opened = mutableListOf<SpectrumSection>()
        val section = SpectrumSection(name = "Politics", path = "/politics")
        // The null is the binding component; the Impl binds to the views inside the inflated root.
        val binding = SectionsListBindingImpl(null, inflate(R.layout.sections_list))
        binding.setObj(section)
        binding.setHandler(object : SectionsListAdapterHandler {
            override fun onSectionClicked(spectrumSection: SpectrumSection) { opened += spectrumSection }
        })
        // Applies the section and handler set above right away instead of on the next frame, so
        // the views hold them before the assertions.
        binding.executePendingBindings()

        assertEquals("Politics", binding.sectionTitle.text.toString())
        // A click on the row's root reports the bound section exactly once.
        binding.root.performClick()
        assertEquals(listOf(section), opened)
    }

    @Test
    fun subscriptionsListShowsEachPushTopicWithItsDate() {
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Starts empty; the two rows come only from update.
        val adapter = SubscriptionsListAdapter(emptyList())
        list.adapter = adapter
        adapter.update(listOf(FirebaseSubscription("austin-news", "2026-12-01"), FirebaseSubscription("austin-weather", "2026-12-02")))
        // An exact 480 by 800 measure followed by a layout makes the RecyclerView create and bind
        // a row view for each item.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        ShadowLooper.idleMainLooper()

        // Each row's holder must be a ReusableViewHolder carrying a
        // FirebaseSubscriptionCellBinding; any other type throws ClassCastException.
        val rows = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)).let { (it as ReusableViewHolder).binding as FirebaseSubscriptionCellBinding } }
        assertEquals(listOf("austin-news" to "2026-12-01", "austin-weather" to "2026-12-02"),
            rows.map { it.subscriptionName.text.toString() to it.subscriptionDate.text.toString() })
    }

    @Test
    fun debugSwitchRowShowsItsFlagAndReportsTheToggle() {
        val toggled = mutableListOf<DebugListSwitchDescriptor>()
        // The flag's getter returns true and its setter does nothing, so the switch starts
        // checked.
        val flag = DebugListSwitchDescriptor("Weather Notifications", "show weather notifications", { true }, {})
        val binding = DevItemSwitchBindingImpl(null, inflate(R.layout.dev_item_switch))
        binding.setObj(flag)
        binding.setHandler(object : DebugListAdapterHandler {
            override fun onRowClicked(obj: DebugListItemDescriptor, context: Context?) {}
            override fun onSwitchClicked(switch: CompoundButton, obj: DebugListSwitchDescriptor) { toggled += obj }
        })
        binding.executePendingBindings()

        assertEquals("Weather Notifications", binding.devNavTitle.text.toString())
        // The description is the root's second child, found by position.
        val description = (binding.root as ViewGroup).getChildAt(1) as TextView
        assertEquals("show weather notifications", description.text.toString())
        assertEquals(View.VISIBLE, description.visibility)
        assertTrue(binding.devToggle.isChecked)
        // Turning the switch off in code must reach onSwitchClicked once, with the bound
        // descriptor.
        binding.devToggle.isChecked = false
        assertEquals(listOf(flag), toggled)
    }

    @Test
    fun noEntitlementButtonsReachTheHandler() {
        val clicks = mutableListOf<String>()
        val binding = FragmentNoEntitlementsBindingImpl(null, inflate(R.layout.fragment_no_entitlements))
        // Only continue and try-a-different-account record a click, and the list must match the
        // order of the two taps.
        binding.setHandler(object : ContentRestrictedViewHandler {
            override fun onNotNowClicked(view: View) {}
            override fun onSignInClicked(view: View) {}
            override fun onContinueClicked() { clicks += "continue" }
            override fun onTryADifferentAccountClicked() { clicks += "different account" }
        })
        binding.executePendingBindings()

        binding.continueButton.performClick()
        binding.tryADifferentAccountButton.performClick()
        assertEquals(listOf("continue", "different account"), clicks)
    }
}

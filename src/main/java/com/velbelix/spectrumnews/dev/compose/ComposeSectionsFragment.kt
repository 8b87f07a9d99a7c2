/*
 * Shows a region's sections as a Compose list and turns a tap on a row into navigation.
 * ComposeSectionsFragment reads the saved region and passes its sections to SectionsScreen.
 * SectionsScreen wraps them in a Scaffold and hands the Scaffold's inner padding to SectionsList,
 * which emits one SectionItem per section. A tap on a row sends that section back up through the
 * callback chain to the fragment. The fragment then navigates with the section's name and path.
 */
package com.velbelix.spectrumnews.dev.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.lanrofen.kite.compose.KiteSnackbarHost
import com.lanrofen.kite.compose.KiteTheme
import com.theapache64.rebugger.Rebugger
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.SpectrumSection
import com.velbelix.spectrumnews.managers.SharedPreferenceManager

@Composable
private fun SectionsTitle() {
    Text(
        text = "Sections",
        modifier = Modifier.semantics(mergeDescendants = false) { heading() }
    )
}

@Composable
private fun SectionsTopBar() {
    TopAppBar(
        title = { SectionsTitle() },
        windowInsets = AppBarDefaults.topAppBarWindowInsets,
        backgroundColor = KiteTheme.tokens.colorSurface
    )
}

@Composable
private fun SectionsSnackbarHost(snackbarHostState: SnackbarHostState) {
    KiteSnackbarHost(snackbarHostState)
}

/**
 * Stateless: it draws whatever list it receives and reports clicks upward, and its snackbar slot
 * shows each snackbar with the Kite yellow action color.
 */
@Composable
fun SectionsScreen(sections: List<SpectrumSection>, onSectionClicked: (SpectrumSection) -> Unit) {
    Scaffold(
        scaffoldState = rememberScaffoldState(),
        topBar = {
        },
        snackbarHost = {
            SnackbarHost(it) { data ->
                Snackbar(snackbarData = data,
                         actionColor = KiteTheme.tokens.colorFlamelightYellow)
            }
        }
    ) { innerPadding ->
        Rebugger(
            trackMap = mapOf("sections" to sections),
        )
        // innerPadding goes in as contentPadding rather than as a modifier padding. Rows can then
        // scroll beneath the Scaffold's bars while the first and last rows still clear them at the
        // scroll ends.
        SectionsList(sections = sections,
                     onSectionClicked = onSectionClicked,
                     contentPadding = innerPadding)
    }
}

@Composable
fun SectionsList(modifier: Modifier = Modifier, sections: List<SpectrumSection>, onSectionClicked: (SpectrumSection) -> Unit, contentPadding: PaddingValues) {

    // An empty sections list renders no rows and no placeholder.
    LazyColumn(modifier = modifier, contentPadding = contentPadding) {
        // Rows are identified by position only, since no key lambda is given.
        items(sections) {
            SectionItem(it, onSectionClicked)
        }
    }

}

@Composable
fun SectionItem(section: SpectrumSection, onSectionClicked: (SpectrumSection) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // clickable is applied before padding, so the whole padded row is the touch target and
        // ripple area, not just the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSectionClicked(section) }
                .padding(
                    horizontal = KiteTheme.tokens.spacingMd,
                    vertical = KiteTheme.tokens.spacingSm),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            // With SpaceBetween, the name sits at the start of the row and the chevron at the end.
            Text(
                text = section.name,
                style = KiteTheme.typography.body
            )
            Image(painterResource(id = R.drawable.ki_chevron_right),
                  contentDescription = "",
                  modifier = Modifier
                      .align(Alignment.CenterVertically)
                      .size(KiteTheme.tokens.listItemIconHeight),
                  colorFilter = ColorFilter.tint(KiteTheme.tokens.colorGray25)
            )
        }
        // The start padding is horizontal, so the divider stays 1 dp tall. That padding indents
        // its start by spacingMd, lining it up with the row text above, at half the chevron's gray
        // alpha.
        Divider(modifier = Modifier.fillMaxWidth().height(1.dp).padding(start = KiteTheme.tokens.spacingMd),
                color = KiteTheme.tokens.colorGray25.copy(alpha = 0.5f))
    }
}

/**
 * The sections list drawn in Compose, a playground screen: the saved region's sections, a tap
 * opening the section's list as the sections tab does.
 */
internal class ComposeSectionsFragment : ComposeFragment() {
    /**
     * A missing region, or a region with null sections, becomes an empty list through orEmpty. On
     * a tap, the fragment navigates by the generated action's id and puts the arguments in a plain
     * bundle under the keys "title" and "path", so the destination must read those same keys.
     */
    override val content: @Composable () -> Unit = {
        SectionsScreen(SharedPreferenceManager.getRegion(requireContext())?.sections.orEmpty()) { section ->
            findNavController().navigate(
                ComposeSectionsFragmentDirections.actionComposeSectionsFragmentToSectionListDetailsFragment().actionId,
                bundleOf("title" to section.name, "path" to section.path)
            )
        }
    }
}

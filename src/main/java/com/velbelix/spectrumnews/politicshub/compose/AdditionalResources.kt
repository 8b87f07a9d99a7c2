/*
 * Renders a section that lists a set of external links (a website and social profiles), each as a
 * tappable row. AdditionalResources places a fixed, localized title and description above the list
 * by passing AdditionalResourceContent into SectionWithTitleAndDescription as its trailing content
 * slot. AdditionalResourceContent draws one AdditionalResourceRow per resource, in list order,
 * between two full-width dividers. Each row picks its icon and label from the resource's subtype
 * and hands the resource back through onClick, leaving the handling of a tap to the caller.
 */
package com.velbelix.spectrumnews.politicshub.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.politicshub.AdditionalResource
import com.velbelix.spectrumnews.data.politicshub.AdditionalResources
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme

@Composable
fun AdditionalResources(
    additionalResources: AdditionalResources,
    showTopDivider: Boolean = true,
    onClick: (AdditionalResource) -> Unit = {},
) {
    SectionWithTitleAndDescription(
        title = stringResource(R.string.politics_hub_issues_additional_resources_title),
        description = stringResource(R.string.politics_hub_issues_additional_resources_description),
        showTopDivider = showTopDivider,
    ) {
        // The same onClick is handed to every row, so one caller-side handler receives whichever
        // resource was tapped.
        AdditionalResourceContent(additionalResources, onClick)
    }
}

@Composable
fun AdditionalResourceContent(
    additionalResources: AdditionalResources,
    onClick: (AdditionalResource) -> Unit = {},
) {
    Box(
        modifier = Modifier.background(SpectrumNewsTheme.tokens.colorWhite),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The outer dividers span the full width, while the dividers between rows are inset;
            // with an empty list forEach never runs, so last() is not called and only these two
            // dividers are drawn.
            Divider(thickness = 1.dp)
            // Every row but the last one gets a divider below it
            additionalResources.resources.forEach { resource ->
                AdditionalResourceRow(resource, resource != additionalResources.resources.last(), onClick)
            }
            Divider(thickness = 1.dp)
        }
    }
}

@Composable
fun AdditionalResourceRow(
    resource: AdditionalResource,
    showDivider: Boolean = true,
    onClick: (AdditionalResource) -> Unit = {},
) {
    // This when is used as an expression without an else, so it must cover every subtype; adding a
    // new kind of resource fails to compile until a branch with its icon and label is added here.
    val (iconRes, labelRes) = when (resource) {
        is AdditionalResource.Facebook -> R.drawable.ki_facebook to R.string.candidate_facebook
        is AdditionalResource.Instagram -> R.drawable.ki_instagram to R.string.candidate_instagram
        is AdditionalResource.Twitter -> R.drawable.ki_x_twitter to R.string.candidate_twitter
        is AdditionalResource.Website -> R.drawable.ki_internet to R.string.candidate_website
    }

    // Keyed on onClick and resource, the wrapper lambda is reused across recompositions and only
    // rebuilt when either input changes.
    val onClickRow = remember(onClick, resource) { { onClick(resource) } }

    // clickable is applied before padding, so the padded area around the icon and label also
    // responds to taps.
    Row(
        modifier = Modifier.clickable(onClick = onClickRow)
            .fillMaxWidth()
            .padding(
                horizontal = SpectrumNewsTheme.tokens.spacingMd,
                vertical = SpectrumNewsTheme.tokens.spacingXs
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icons are decorative, with no content description; the label text is what
        // accessibility services read for the row.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(SpectrumNewsTheme.tokens.size20),
            tint = SpectrumNewsTheme.tokens.colorPrimary
        )
        Spacer(modifier = Modifier.width(SpectrumNewsTheme.tokens.spacingXs))
        // weight(1f) lets the label take all remaining width, which pushes the link-out icon to
        // the row's end edge.
        Text(
            text = stringResource(labelRes),
            modifier = Modifier.weight(1f),
            style = SpectrumNewsTheme.typography.body,
        )
        Icon(
            painter = painterResource(R.drawable.ki_linkout),
            contentDescription = null,
            modifier = Modifier.size(SpectrumNewsTheme.tokens.size16),
            tint = SpectrumNewsTheme.tokens.colorPrimary
        )
    }
    // The start padding matches the row's horizontal spacing, so the divider begins under the icon
    // rather than at the screen edge.
    if (showDivider) {
        Divider(
            modifier = Modifier.padding(start = SpectrumNewsTheme.tokens.spacingMd),
            thickness = 1.dp
        )
    }
}

/**
 * Lays out an optional divider, then the title, the description and finally the caller's content,
 * with fixed spacing between them; only the title and description get horizontal padding, so
 * content controls its own insets.
 */
@Composable
fun SectionWithTitleAndDescription(
    title: String,
    description: String,
    showTopDivider: Boolean = true,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = SpectrumNewsTheme.tokens.spacingMd),
        horizontalAlignment = Alignment.Start
    ) {
        // Callers pass false to skip this divider, for example when nothing is drawn above the
        // section.
        if (showTopDivider) {
            Divider(
                modifier = Modifier.padding(
                    horizontal = SpectrumNewsTheme.tokens.spacingMd,
                    vertical = SpectrumNewsTheme.tokens.spacingSm
                ),
                thickness = 1.dp
            )
        }
        Spacer(modifier = Modifier.height(SpectrumNewsTheme.tokens.spacingSm))
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = SpectrumNewsTheme.tokens.spacingMd)
                .semantics { heading() },
            style = SpectrumNewsTheme.typography.title2
        )
        Spacer(modifier = Modifier.height(SpectrumNewsTheme.tokens.spacingXs))
        Text(
            text = description, modifier = Modifier.padding(horizontal = SpectrumNewsTheme.tokens.spacingMd),
            style = SpectrumNewsTheme.typography.caption1
        )
        Spacer(modifier = Modifier.height(SpectrumNewsTheme.tokens.spacingMd))

        content()
    }
}

/**
 * Wraps the section in SpectrumNewsTheme so the theme tokens and typography it reads are
 * available; one resource of each of the four types exercises every icon and label branch, and the
 * Instagram row, being last, is drawn without a divider below it.
 */
@Composable
fun AdditionalResourcesPreview() {
    SpectrumNewsTheme {
        AdditionalResources(
            additionalResources = AdditionalResources(
                resources = listOf(
                    AdditionalResource.Website("https://example.com"),
                    AdditionalResource.Facebook("https://facebook.com/example"),
                    AdditionalResource.Twitter("https://twitter.com/example"),
                    AdditionalResource.Instagram("https://instagram.com/example"),
                )
            )
        )
    }
}

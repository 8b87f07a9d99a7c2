/*
 * Supplies ready-made composable lambdas for five sample KiteDialog setups, each with placeholder
 * text and buttons whose onClick does nothing. Each dialog lambda fills the dialog's slots with
 * other vals in this object: an icon, a title, body text and a button row. Each button row calls
 * button composables in turn, and each button takes a label lambda. Because all the pieces are
 * vals on an object, each lambda instance is made once and then reused on every call. References
 * between vals sit inside lambda bodies, so they are read when the lambda runs, not when the
 * object is set up.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.lanrofen.kite.icons.CautionCircleFilled
import com.lanrofen.kite.icons.KiteIcons

/** Shared composable content used by the KiteDialog previews. */
internal object `ComposableSingletons$KiteDialogKt` {
  internal val `lambda$-822512548` =
      @Composable
      {
        Text("Dialog Title")
      }

  internal val `lambda$823317517`: @Composable RowScope.() -> Unit =
      {
        Text("Primary")
      }

  internal val `lambda$306523356`: @Composable RowScope.() -> Unit =
      {
        Text("Borderless")
      }

  /**
   * Buttons appear in call order, so Primary comes before Borderless.
   */
  internal val `lambda$1533915451` =
      @Composable
      {
        KitePrimaryButton(onClick = {}, content = `lambda$823317517`)
        KiteBorderlessButton(onClick = {}, content = `lambda$306523356`)
      }

  internal val `lambda$1951804153` =
      @Composable
      {
        // A null contentDescription gives the icon no spoken label.
        Icon(KiteIcons.CautionCircleFilled, contentDescription = null)
      }

  internal val `lambda$-1925274441` =
      @Composable
      {
        Text("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Cras nibh nisi, auctor placerat.")
      }

  internal val `lambda$-438526207` =
      @Composable
      {
        // The dialog passes a no-op onDismissRequest, so a dismiss request leaves the dialog as it
        // is. The icon color comes from the theme's negative token, and this read happens each
        // time the lambda composes.
        KiteDialog(
            onDismissRequest = {},
            icon = `lambda$1951804153`,
            iconColor = KiteTheme.tokens.colorNegative,
            title = `lambda$-822512548`,
            text = `lambda$-1925274441`,
            buttons = `lambda$1533915451`,
        )
      }

  internal val `lambda$-292462643` =
      @Composable
      {
        Text("Dialog Title")
      }

  internal val `lambda$2066464254`: @Composable RowScope.() -> Unit =
      {
        Text("Primary")
      }

  internal val `lambda$-1709339636`: @Composable RowScope.() -> Unit =
      {
        Text("Secondary")
      }

  internal val `lambda$126638157`: @Composable RowScope.() -> Unit =
      {
        Text("Borderless")
      }

  /**
   * Three buttons, one of each kind, in the order primary, secondary, borderless.
   */
  internal val `lambda$-424786388` =
      @Composable
      {
        KitePrimaryButton(onClick = {}, content = `lambda$2066464254`)
        KiteSecondaryButton(onClick = {}, content = `lambda$-1709339636`)
        KiteBorderlessButton(onClick = {}, content = `lambda$126638157`)
      }

  internal val `lambda$-689433878` =
      @Composable
      {
        Icon(KiteIcons.CautionCircleFilled, contentDescription = null)
      }

  internal val `lambda$-954081368` =
      @Composable
      {
        Text("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Cras nibh nisi, auctor placerat.")
      }

  internal val `lambda$41466610` =
      @Composable
      {
        // This dialog has the same icon, title and text as the first one and differs only in its
        // three-button row.
        KiteDialog(
            onDismissRequest = {},
            icon = `lambda$-689433878`,
            iconColor = KiteTheme.tokens.colorNegative,
            title = `lambda$-292462643`,
            text = `lambda$-954081368`,
            buttons = `lambda$-424786388`,
        )
      }

  internal val `lambda$400930062` =
      @Composable
      {
        Text("Dialog Title")
      }

  internal val `lambda$-1535110337`: @Composable RowScope.() -> Unit =
      {
        Text("First")
      }

  internal val `lambda$-1015946931`: @Composable RowScope.() -> Unit =
      {
        Text("Second")
      }

  internal val `lambda$389903976`: @Composable RowScope.() -> Unit =
      {
        Text("Third")
      }

  internal val `lambda$268606317` =
      @Composable
      {
        KitePrimaryButton(onClick = {}, content = `lambda$-1535110337`)
        KiteSecondaryButton(onClick = {}, content = `lambda$-1015946931`)
        // A second primary button is added here, so the row has two primary buttons, one on each
        // side of the secondary button.
        KitePrimaryButton(onClick = {}, content = `lambda$389903976`)
      }

  internal val `lambda$3958827` =
      @Composable
      {
        Icon(KiteIcons.CautionCircleFilled, contentDescription = null)
      }

  internal val `lambda$-260688663` =
      @Composable
      {
        Text("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Cras nibh nisi, auctor placerat.")
      }

  internal val `lambda$734859315` =
      @Composable
      {
        KiteDialog(
            onDismissRequest = {},
            icon = `lambda$3958827`,
            iconColor = KiteTheme.tokens.colorNegative,
            title = `lambda$400930062`,
            text = `lambda$-260688663`,
            buttons = `lambda$268606317`,
        )
      }

  internal val `lambda$-1038700126` =
      @Composable
      {
        Text("Dialog Title")
      }

  internal val `lambda$1889257619`: @Composable RowScope.() -> Unit =
      {
        Text("Primary")
      }

  internal val `lambda$838568769` =
      @Composable
      {
        KitePrimaryButton(onClick = {}, content = `lambda$1889257619`)
      }

  internal val `lambda$-242290243` =
      @Composable
      {
        Text("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Cras nibh nisi, auctor placerat.")
      }

  internal val `lambda$-1059681145` =
      @Composable
      {
        // No icon or iconColor is passed, so both take whatever defaults KiteDialog declares.
        KiteDialog(
            onDismissRequest = {},
            title = `lambda$-1038700126`,
            text = `lambda$-242290243`,
            buttons = `lambda$838568769`,
        )
      }

  internal val `lambda$-603662796` =
      @Composable
      {
        Text("Dialog Title")
      }

  internal val `lambda$1755264101`: @Composable RowScope.() -> Unit =
      {
        Text("Primary")
      }

  internal val `lambda$-735986541` =
      @Composable
      {
        KitePrimaryButton(onClick = {}, content = `lambda$1755264101`)
      }

  internal val `lambda$-269733543` =
      @Composable
      {
        // Only a title and one button are passed, with no icon and no body text, which gives the
        // smallest setup in this object.
        KiteDialog(
            onDismissRequest = {},
            title = `lambda$-603662796`,
            buttons = `lambda$-735986541`,
        )
      }
}
